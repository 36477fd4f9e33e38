package kd.bos.flydb.jdbc.util.encode;

/**
 * description: Writes a Float parameter as plain digits
 */
public final class FloatEncoder implements Encoder {
    public static final FloatEncoder INSTANCE = new FloatEncoder();
}
