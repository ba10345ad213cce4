/*
 * Builds and shows a two-button alert dialog from the title, message and button texts given to the
 * constructor. The positive button calls the optional listener with the dialog. The listener is
 * read when the button is tapped, so it may be set before or after show.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A yes/no question. The listener hears only the positive answer; the negative one just closes.
 */
public class AlertDialogHelper {
    private final Context context;
    private final String title;
    private final String message;
    private final String negative;
    private final String positive;
    /**
     * Optional; when it is null, the positive button only closes the dialog, as alert dialog
     * buttons do after a click.
     */
    private OnPositiveListener listener;

    public AlertDialogHelper(Context context, String title, String message, String negative, String positive) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.negative = negative;
        this.positive = positive;
    }

    public void setListener(OnPositiveListener listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a new dialog, so calling it twice shows two dialogs.
     */
    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negative, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(positive, (dialog, which) -> {
                    if (listener != null) {
                        listener.onPositive(dialog);
                    }
                })
                .show();
    }

    public interface OnPositiveListener {
        void onPositive(DialogInterface dialog);
    }
}
