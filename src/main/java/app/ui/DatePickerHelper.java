package app.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lets a tap on the view pick a date, within the optional earliest and latest dates, and writes it
 * into the view as dd/MM/yyyy.
 */
public class DatePickerHelper {
    public static final String DATE_FORMAT = "dd/MM/yyyy";

    private final TextView view;
    private final Context context;
    private final Calendar minDate;
    private final Calendar maxDate;

    public DatePickerHelper(TextView view, Context context, Calendar minDate, Calendar maxDate) {
        this.view = view;
        this.context = context;
        this.minDate = minDate;
        this.maxDate = maxDate;
        view.setOnClickListener(v -> showPicker());
    }

    private void showPicker() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        Calendar shown = Calendar.getInstance();
        try {
            shown.setTime(format.parse(view.getText().toString()));
        } catch (ParseException e) {
            // an empty or foreign text starts the picker at today
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            view.setText(format.format(picked.getTime()));
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        dialog.show();
    }
}
