package kd.bos.flydb.jdbc.util.parameter;

import java.util.Calendar;

import kd.bos.flydb.jdbc.util.encode.Encoder;

/**
 * description: A parameter of a prepared statement, written as a sql literal by its encoder
 */
public class Parameter {
    public static final Parameter NULL_PARAMETER = new Parameter(null, null);

    private final Encoder encoder;
    private final Object value;

    public Parameter(Encoder encoder, Object value) {
        this.encoder = encoder;
        this.value = value;
    }

    public String toEncodeText() {
        return toEncodeText(Calendar.getInstance());
    }

    protected String toEncodeText(Calendar cal) {
        return value == null ? "null" : encoder.encode(value, cal);
    }
}
