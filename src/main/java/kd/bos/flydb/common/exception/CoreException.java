package kd.bos.flydb.common.exception;

/**
 * description: The exception that the FlyDB server raises, with its vendor code
 */
public class CoreException extends RuntimeException {
    private final int vendorCode;

    public CoreException(int vendorCode, String message) {
        super(message);
        this.vendorCode = vendorCode;
    }

    public int getVendorCode() {
        return vendorCode;
    }
}
