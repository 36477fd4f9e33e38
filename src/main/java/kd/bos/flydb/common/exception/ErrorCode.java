/*
 * Lists the client-side failures, each pairing a reason text with a numeric vendor code from 10001
 * to 10007; in each reason that has one, {0} marks the single slot where a caller's detail text
 * goes.
 */
package kd.bos.flydb.common.exception;

/**
 * description: The error codes of FlyDB, each a MessageFormat reason and a vendor code
 */
public enum ErrorCode {
    /**
     * The reason is only the slot, so the whole message text comes from the supplied detail.
     */
    ClientError_UnsupportedFeature("{0}", 10001),
    ClientError_ServerUnavailable("The FlyDB server is unavailable.", 10002),
    ClientError_IOException("IO error: {0}", 10003),
    ClientError_Unexpected("Unexpected error: {0}", 10004),
    ClientError_UnwrapFail("Cannot unwrap to {0}", 10005),
    ClientError_StatementHasBeenClosed("Statement has been closed", 10006),
    ClientError_ResultSetHasBeenClosed("ResultSet has been closed", 10007);

    public final String reason;
    public final int vendorCode;

    ErrorCode(String reason, int vendorCode) {
        this.reason = reason;
        this.vendorCode = vendorCode;
    }
}
