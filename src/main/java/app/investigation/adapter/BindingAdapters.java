package app.investigation.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * View setters that the bindings use for the service's dates and images.
 */
public final class BindingAdapters {
    /** How the service writes dates. */
    private static final String SERVICE_DATE = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String SHOWN_DATE = "dd MMM yyyy";

    private BindingAdapters() {
    }

    /**
     * Shows a service date as, for example, "05 Mar 2024"; text in another form is shown as it is.
     */
    public static void setDateText(TextView view, String date) {
        if (date == null || date.isEmpty()) {
            view.setText("");
            return;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat(SERVICE_DATE, Locale.US);
            view.setText(new SimpleDateFormat(SHOWN_DATE, Locale.US).format(in.parse(date)));
        } catch (ParseException e) {
            view.setText(date);
        }
    }

    /**
     * Shows an image that the service sends as a Base64 string; none, or one that doesn't decode,
     * clears the view.
     */
    public static void loadImage(ImageView view, String base64) {
        Bitmap bitmap = null;
        if (base64 != null && !base64.isEmpty()) {
            try {
                byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException e) {
                // not Base64: nothing to show
            }
        }
        view.setImageBitmap(bitmap);
    }
}
