// Stand-in for Kingdee's kd.bos.exception.ErrorCode: only what the driver and the server stand-in call.
package kd.bos.exception;

public class ErrorCode {
    private final String code;

    public ErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
