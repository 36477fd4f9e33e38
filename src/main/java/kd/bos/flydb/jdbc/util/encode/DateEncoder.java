/*
 * Formats date values as quoted literals by a SimpleDateFormat pattern in the calendar's time
 * zone.
 */
package kd.bos.flydb.jdbc.util.encode;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * description: Writes a Date parameter as 'yyyy-MM-dd' in the calendar's time zone
 */
public class DateEncoder implements Encoder {
    /**
     * Doubled quotes emit literal single quotes.
     */
    public static final DateEncoder INSTANCE = new DateEncoder("''yyyy-MM-dd''");

    private final String pattern;

    protected DateEncoder(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public String encode(Object value, Calendar cal) {
        // A new formatter per call, as SimpleDateFormat holds mutable state.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(cal.getTimeZone());
        return format.format(value);
    }
}
