/*
 * Builds JDBC exceptions whose message is prefixed with the bracketed vendor code; reason
 * "timeout" with code 42 gives "[42]: timeout".
 */
package kd.bos.flydb.jdbc.internal;

public class SQLException extends java.sql.SQLException {

    public SQLException(String reason, String SQLState, int vendorCode) {
        super("[" + vendorCode + "]: " + reason, SQLState, vendorCode);
    }

    public SQLException(String reason, String SQLState, int vendorCode, Throwable cause) {
        super("[" + vendorCode + "]: " + reason, SQLState, vendorCode, cause);
    }


}
