package kd.bos.flydb.common.exception;

/**
 * description: Helpers for exceptions
 */
public final class ExceptionUtil {

    private ExceptionUtil() {
    }

    /**
     * the first CoreException in the cause chain, else the throwable itself
     */
    public static Throwable tryUnwrapCoreException(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof CoreException) {
                return t;
            }
        }
        return throwable;
    }
}
