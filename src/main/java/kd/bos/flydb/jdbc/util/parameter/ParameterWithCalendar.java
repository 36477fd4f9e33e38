package kd.bos.flydb.jdbc.util.parameter;

import java.util.Calendar;

import kd.bos.flydb.jdbc.util.encode.Encoder;

/**
 * description: A date, time or timestamp parameter written in the time zone of its calendar
 */
public class ParameterWithCalendar extends Parameter {
    private final Calendar cal;

    public ParameterWithCalendar(Encoder encoder, Object value, Calendar cal) {
        super(encoder, value);
        this.cal = cal;
    }

    @Override
    public String toEncodeText() {
        return toEncodeText(cal);
    }
}
