package kd.bos.flydb.jdbc.util.encode;

/**
 * description: Writes a Time parameter as 'HH:mm:ss' in the calendar's time zone
 */
public final class TimeEncoder extends DateEncoder {
    public static final TimeEncoder INSTANCE = new TimeEncoder();

    private TimeEncoder() {
        super("''HH:mm:ss''");
    }
}
