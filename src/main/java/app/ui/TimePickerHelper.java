package app.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Lets a tap on the view pick a time of day and writes it into the view as hh:mm AM/PM.
 */
public class TimePickerHelper {
    private final TextView view;
    private final Context context;

    public TimePickerHelper(TextView view, Context context) {
        this.view = view;
        this.context = context;
        view.setOnClickListener(v -> showPicker());
    }

    private void showPicker() {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(context, (picker, hour, minute) -> {
            int shownHour = hour % 12 == 0 ? 12 : hour % 12;
            view.setText(String.format(Locale.US, "%02d:%02d %s", shownHour, minute, hour < 12 ? "AM" : "PM"));
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
    }
}
