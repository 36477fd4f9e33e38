// Stand-in for the FlyDB server's wire data types, mapped from kd.bos.algo's.
package kd.bos.flydb.server.http.packet.common;

import java.sql.Types;

public enum DataType {
    INTEGER, BIGINT, DECIMAL, DOUBLE, VARCHAR, DATETIME, DATE, TIME, BOOLEAN, NULL;

    public static DataType convertToDataType(kd.bos.algo.DataType dataType) {
        switch (kd.bos.algo.DataType.toSqlType(dataType)) {
            case Types.INTEGER:
                return INTEGER;
            case Types.BIGINT:
                return BIGINT;
            case Types.DECIMAL:
                return DECIMAL;
            case Types.DOUBLE:
                return DOUBLE;
            case Types.VARCHAR:
                return VARCHAR;
            case Types.TIMESTAMP:
                return DATETIME;
            case Types.DATE:
                return DATE;
            case Types.TIME:
                return TIME;
            case Types.BOOLEAN:
                return BOOLEAN;
            default:
                return NULL;
        }
    }
}
