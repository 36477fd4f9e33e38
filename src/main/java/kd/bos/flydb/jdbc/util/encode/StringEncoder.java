package kd.bos.flydb.jdbc.util.encode;

import java.util.Calendar;

/**
 * description: Writes a String parameter in single quotes, each quote doubled
 */
public final class StringEncoder implements Encoder {
    public static final StringEncoder INSTANCE = new StringEncoder();

    @Override
    public String encode(Object value, Calendar cal) {
        return "'" + value.toString().replace("'", "''") + "'";
    }
}
