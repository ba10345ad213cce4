/*
 * Wraps one ProgressDialog that the caller shows before a request starts and hides when it ends.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;

import com.torvotro.medions.patient.R;

/**
 * A modal "please wait" dialog shown while a request runs.
 */
public class ProgressHelper {
    private final ProgressDialog dialog;

    public ProgressHelper(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.please_wait));
        // Not cancelable, so the back button cannot close it; only hide does.
        dialog.setCancelable(false);
    }

    public void show() {
        dialog.show();
    }

    public void hide() {
        dialog.dismiss();
    }
}
