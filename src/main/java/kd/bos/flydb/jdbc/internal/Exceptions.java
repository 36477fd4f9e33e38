/*
 * Builds the driver's SQLExceptions in two ways: from an ErrorCode whose reason template is filled
 * in by MessageFormat, or by translating a caught throwable and choosing a vendor code by its
 * kind. The SQL state is always an empty string. The unqualified SQLException used here is a class
 * in this same package, not java.sql.SQLException, and it is returned as a java.sql.SQLException.
 */
package kd.bos.flydb.jdbc.internal;

import java.io.IOException;
import java.text.MessageFormat;

import kd.bos.exception.KDException;
import kd.bos.flydb.common.exception.CoreException;
import kd.bos.flydb.common.exception.ErrorCode;
import kd.bos.flydb.common.exception.ExceptionUtil;

/**
 * @description: wrap sql exceptions
 */
public final class Exceptions {

    private Exceptions() {
    }

    /**
     * create unsupported exception
     */
    public static java.sql.SQLException newUnsupportedException(Object... args) {
        // The args fill the unsupported-feature reason template; Connection passes the text of the
        // rejected method signature.
        return newSQLException(ErrorCode.ClientError_UnsupportedFeature, args);
    }

    /**
     * format the message
     */
    private static String format(ErrorCode errorCode, Object... args) {
        // MessageFormat replaces {n} placeholders and treats single quotes as escapes. A period is
        // then appended when missing, so "Server busy" becomes "Server busy.", while a reason
        // already ending in a period is left alone.
        String reason = MessageFormat.format(errorCode.reason, args);
        if (!reason.endsWith(".")) {
            reason += '.';
        }

        return reason;
    }

    /**
     * create new SQLException
     */
    public static java.sql.SQLException newSQLException(ErrorCode errorCode, Object... args) {
        String reason = format(errorCode, args);

        return new SQLException(reason, "", errorCode.vendorCode);
    }

    /**
     * create new SQLException
     */
    public static java.sql.SQLException newSQLException(Throwable cause, ErrorCode errorCode, Object... args) {
        String reason = format(errorCode, args);

        return new SQLException(reason, "", errorCode.vendorCode, cause);
    }

    /**
     * wrap for throwable
     */
    public static java.sql.SQLException wrap(Throwable throwable) {
        // Every check below applies to whatever ExceptionUtil.tryUnwrapCoreException returns, not
        // to the original argument.
        throwable = ExceptionUtil.tryUnwrapCoreException(throwable);
        if (throwable instanceof CoreException) {
            CoreException coreException = (CoreException) throwable;
            // Keeps the CoreException's own message and vendor code but attaches no cause.
            return new SQLException(throwable.getMessage(), "", coreException.getVendorCode());
        } else if (throwable instanceof KDException) {
            KDException kdException = (KDException) throwable;
            // Matched case-insensitively; any other KDException error code falls through to the
            // unexpected-error result at the end.
            if ("DubboServiceLookup".equalsIgnoreCase(kdException.getErrorCode().getCode())) {
                //service lookup failed: the server is unavailable
                return new SQLException(ErrorCode.ClientError_ServerUnavailable.reason, "", ErrorCode.ClientError_ServerUnavailable.vendorCode, throwable);
            }
        } else if (throwable instanceof SQLException) {
            // One of this package's SQLExceptions is returned unchanged, so wrapping an already
            // wrapped exception does not nest it again.
            return (SQLException) throwable;
        } else if (throwable instanceof IOException) {
            return new SQLException(throwable.getMessage(), "", ErrorCode.ClientError_IOException.vendorCode, throwable);
        }

        // Everything else, including KDExceptions with other codes, keeps its message and cause
        // under the unexpected-error vendor code.
        return new SQLException(throwable.getMessage(), "", ErrorCode.ClientError_Unexpected.vendorCode, throwable);
    }
}
