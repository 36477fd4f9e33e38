package kd.bos.flydb.jdbc.util.encode;

/**
 * description: Writes a BigDecimal parameter as plain digits
 */
public final class BigDecimalEncoder implements Encoder {
    public static final BigDecimalEncoder INSTANCE = new BigDecimalEncoder();
}
