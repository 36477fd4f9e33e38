package kd.bos.flydb.jdbc.util.encode;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * description: Writes a parameter's value as a sql literal: a number as plain digits, else its text
 */
public interface Encoder {

    default String encode(Object value, Calendar cal) {
        return value instanceof Number ? new BigDecimal(value.toString()).toPlainString() : value.toString();
    }
}
