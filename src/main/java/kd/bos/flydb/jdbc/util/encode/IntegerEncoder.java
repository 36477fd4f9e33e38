package kd.bos.flydb.jdbc.util.encode;

/**
 * description: Writes an Integer parameter as plain digits
 */
public final class IntegerEncoder implements Encoder {
    public static final IntegerEncoder INSTANCE = new IntegerEncoder();
}
