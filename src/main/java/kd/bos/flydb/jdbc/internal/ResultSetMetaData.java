/*
 * Exposes a fixed list of Column descriptions through the JDBC ResultSetMetaData interface, using
 * JDBC's 1-based column indices. Per-column getters go through one bounds-checked lookup that
 * turns the index into a 0-based list position, then read the name, alias, precision, scale or
 * data type from that Column. Every capability query returns false, schema, table and catalog
 * names are empty strings, and nullability and display size throw SQLException. Unwrapping
 * succeeds only for interfaces this object itself implements.
 */
package kd.bos.flydb.jdbc.internal;

import java.util.List;

import kd.bos.algo.DataType;

public class ResultSetMetaData implements java.sql.ResultSetMetaData {

    /**
     * Stored as passed in; its size sets the valid index range.
     */
    private final List<Column> columns;

    public ResultSetMetaData(List<Column> columns){
        this.columns = columns;
    }

    @Override
    public int getColumnCount() throws java.sql.SQLException {
        return columns.size();
    }

    @Override
    public boolean isAutoIncrement(int column) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean isCaseSensitive(int column) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean isSearchable(int column) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean isCurrency(int column) throws java.sql.SQLException {
        return false;
    }

    @Override
    public int isNullable(int column) throws java.sql.SQLException {
        throw new java.sql.SQLException("Unsupported method isNullable.");
    }

    @Override
    public boolean isSigned(int column) throws java.sql.SQLException {
        return false;
    }

    @Override
    public int getColumnDisplaySize(int column) throws java.sql.SQLException {
        throw new java.sql.SQLException("Unsupported method getColumnDisplaySize.");
    }

    @Override
    public String getColumnLabel(int column) throws java.sql.SQLException {
        // The label is the column's alias, while getColumnName returns the underlying name.
        return getColumn(column).getAlias();
    }

    @Override
    public String getColumnName(int column) throws java.sql.SQLException {
        return getColumn(column).getName();
    }

    @Override
    public String getSchemaName(int column) throws java.sql.SQLException {
        return "";
    }

    @Override
    public int getPrecision(int column) throws java.sql.SQLException {
        return getColumn(column).getPrecision();
    }

    @Override
    public int getScale(int column) throws java.sql.SQLException {
        return getColumn(column).getScale();
    }

    @Override
    public String getTableName(int column) throws java.sql.SQLException {
        return "";
    }

    @Override
    public String getCatalogName(int column) throws java.sql.SQLException {
        return "";
    }

    @Override
    public int getColumnType(int column) throws java.sql.SQLException {
        // Translates the engine's DataType into a java.sql.Types code.
        return DataType.toSqlType(getColumn(column).getDataType());
    }

    @Override
    public String getColumnTypeName(int column) throws java.sql.SQLException {
        return getColumn(column).getDataType().getName();
    }

    @Override
    public boolean isReadOnly(int column) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean isWritable(int column) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean isDefinitelyWritable(int column) throws java.sql.SQLException {
        return false;
    }

    @Override
    public String getColumnClassName(int column) throws java.sql.SQLException {
        // Gives the fully qualified name of the Java class that the column's data type maps to.
        return getColumn(column).getDataType().getJavaType().getName();
    }

    /**
     * Valid indices run from 1 to the column count. With three columns, index 3 reads list element
     * 2, and index 0 or 4 throws SQLException instead of reaching the list.
     */
    private Column getColumn(int column) throws java.sql.SQLException {
        if (column < 1 || column > getColumnCount()) {
            throw new java.sql.SQLException(String.format("Wrong column index %s", column));
        } else {
            return columns.get(column - 1);
        }
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws java.sql.SQLException {
        // No delegate is held, so only this object itself can be returned, cast to the requested
        // type.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        } else {
            throw new java.sql.SQLException("The receiver is not a wrapper for " + iface.getName());
        }
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws java.sql.SQLException {
        return iface.isInstance(this);
    }
}
