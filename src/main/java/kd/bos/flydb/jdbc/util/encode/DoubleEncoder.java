package kd.bos.flydb.jdbc.util.encode;

/**
 * description: Writes a Double parameter as plain digits
 */
public final class DoubleEncoder implements Encoder {
    public static final DoubleEncoder INSTANCE = new DoubleEncoder();
}
