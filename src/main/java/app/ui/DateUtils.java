/*
 * Turns epoch milliseconds into a Calendar in the default time zone and locale.
 */
package app.ui;

import java.util.Calendar;

public final class DateUtils {

    private DateUtils() {
    }

    public static Calendar fromMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
