package kd.bos.flydb.jdbc.util.encode;

/**
 * description: Writes a Long parameter as plain digits
 */
public final class LongEncoder implements Encoder {
    public static final LongEncoder INSTANCE = new LongEncoder();
}
