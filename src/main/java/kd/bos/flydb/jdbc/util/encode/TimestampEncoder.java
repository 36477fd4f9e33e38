package kd.bos.flydb.jdbc.util.encode;

import java.sql.Timestamp;
import java.util.Calendar;

/**
 * description: Writes a Timestamp parameter as 'yyyy-MM-dd HH:mm:ss.fff' in the calendar's time zone, keeping its fraction
 */
public final class TimestampEncoder extends DateEncoder {
    public static final TimestampEncoder INSTANCE = new TimestampEncoder();

    private TimestampEncoder() {
        super("''yyyy-MM-dd HH:mm:ss.");
    }

    @Override
    public String encode(Object value, Calendar cal) {
        // the nanos in nine digits, trailing zeros dropped down to milliseconds
        String fraction = String.format("%09d", ((Timestamp) value).getNanos()).replaceFirst("0{1,6}$", "");
        return super.encode(value, cal) + fraction + "'";
    }
}
