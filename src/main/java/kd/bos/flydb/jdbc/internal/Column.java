/*
 * Describes one result-set column: its field name, alias and engine data type, plus the JDBC
 * precision and scale that the constructor derives once. The engine type is mapped to the
 * packet-level type, and a fixed precision/scale pair is chosen for each kind. After construction
 * nothing changes the fields, and the getters only read them.
 */
package kd.bos.flydb.jdbc.internal;

import kd.bos.algo.DataType;

/**
 * description: The column for ResultSet
 */
public final class Column {
    private String name;
    private String alias;
    //DataType in kd.bos.algo
    private DataType dataType;

    //for jdbc
    private int precision;
    private int scale;

    public Column(String fieldName, String fieldAlias, DataType dataType) {
        // The assert is checked only when the JVM runs with assertions enabled; without them a
        // null type is passed on to the conversion below unchecked.
        assert dataType != null;
        this.name = fieldName;
        this.alias = fieldAlias;
        this.dataType = dataType;
        // The packet-level type is used only to choose precision and scale; getDataType still
        // returns the engine type given to the constructor.
        kd.bos.flydb.server.http.packet.common.DataType toDataType = kd.bos.flydb.server.http.packet.common.DataType.convertToDataType(dataType);
        setPrecisionAndScale(toDataType);
    }

    private final void setPrecisionAndScale(kd.bos.flydb.server.http.packet.common.DataType toDataType) {
        // There is no default branch, so any kind not listed keeps precision and scale at 0, the
        // same as BOOLEAN and NULL.
        switch (toDataType) {
            case INTEGER:
                setPrecisionAndScale(10, 0);
                break;
            case BIGINT:
                setPrecisionAndScale(19, 0);
                break;
            case DECIMAL:
            case DOUBLE:
                // DECIMAL and DOUBLE share 23 total digits with 10 after the point, which leaves
                // 13 digits before it.
                setPrecisionAndScale(23, 10);
                break;
            case VARCHAR:
                // Integer.MAX_VALUE is reported for VARCHAR, so no fixed length limit is
                // advertised.
                setPrecisionAndScale(Integer.MAX_VALUE, 0);
                break;
            case DATETIME:
            case DATE:
            case TIME:
                setPrecisionAndScale(3, 0);
                break;
            case BOOLEAN:
            case NULL:
                setPrecisionAndScale(0, 0);
                break;
        }
    }

    private void setPrecisionAndScale(int precision, int scale) {
        this.precision = precision;
        this.scale = scale;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public DataType getDataType() {
        return dataType;
    }

    public int getPrecision() {
        return precision;
    }

    public int getScale() {
        return scale;
    }
}
