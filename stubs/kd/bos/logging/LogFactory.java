// Stand-in for Kingdee's kd.bos.logging.LogFactory: hands each log on to java.util.logging.
package kd.bos.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogFactory {

    private LogFactory() {
    }

    public static Log getLog(String name) {
        Logger logger = Logger.getLogger(name);
        return (message, throwable) -> logger.log(Level.WARNING, message, throwable);
    }
}
