package kd.bos.flydb.jdbc.util.encode;

/**
 * description: Writes a Boolean parameter as true or false
 */
public final class BooleanEncoder implements Encoder {
    public static final BooleanEncoder INSTANCE = new BooleanEncoder();
}
