package kd.bos.flydb.jdbc.util.encode;

/**
 * description: Writes a Short parameter as plain digits
 */
public final class ShortEncoder implements Encoder {
    public static final ShortEncoder INSTANCE = new ShortEncoder();
}
