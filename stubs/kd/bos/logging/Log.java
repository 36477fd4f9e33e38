// Stand-in for Kingdee's kd.bos.logging.Log: only what the driver calls.
package kd.bos.logging;

public interface Log {

    void warn(String message, Throwable throwable);
}
