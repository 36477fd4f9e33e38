package kd.bos.flydb.jdbc.util.encode;

/**
 * description: Writes a Byte parameter as plain digits
 */
public final class ByteEncoder implements Encoder {
    public static final ByteEncoder INSTANCE = new ByteEncoder();
}
