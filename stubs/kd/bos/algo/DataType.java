// Stand-in for Kingdee's kd.bos.algo.DataType: one instance for each kind of value the driver maps.
package kd.bos.algo;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

public final class DataType {
    public static final DataType INTEGER = new DataType("INTEGER", Integer.class, Types.INTEGER);
    public static final DataType LONG = new DataType("BIGINT", Long.class, Types.BIGINT);
    public static final DataType BIG_DECIMAL = new DataType("DECIMAL", BigDecimal.class, Types.DECIMAL);
    public static final DataType DOUBLE = new DataType("DOUBLE", Double.class, Types.DOUBLE);
    public static final DataType STRING = new DataType("VARCHAR", String.class, Types.VARCHAR);
    public static final DataType BOOLEAN = new DataType("BOOLEAN", Boolean.class, Types.BOOLEAN);
    public static final DataType DATE = new DataType("DATE", Date.class, Types.DATE);
    public static final DataType TIME = new DataType("TIME", Time.class, Types.TIME);
    public static final DataType TIMESTAMP = new DataType("TIMESTAMP", Timestamp.class, Types.TIMESTAMP);
    public static final DataType NULL = new DataType("NULL", Object.class, Types.NULL);

    private final String name;
    private final Class<?> javaType;
    private final int sqlType;

    private DataType(String name, Class<?> javaType, int sqlType) {
        this.name = name;
        this.javaType = javaType;
        this.sqlType = sqlType;
    }

    public String getName() {
        return name;
    }

    public Class<?> getJavaType() {
        return javaType;
    }

    public static int toSqlType(DataType dataType) {
        return dataType.sqlType;
    }
}
