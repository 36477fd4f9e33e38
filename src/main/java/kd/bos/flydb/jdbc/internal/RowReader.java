/*
 * Adapts one row of a query result to JDBC-style getters, addressed either by 1-based column index
 * or by column alias. The reader is built once from the column list, and then setRow swaps in each
 * row as the cursor advances. Every getter first validates its argument and records which column
 * it touched, so that wasNull can later report on that same column. SQL nulls become 0 or false
 * for primitive getters and stay null for object getters.
 */
package kd.bos.flydb.jdbc.internal;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLDataException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.algo.Row;

public final class RowReader {


    /**
     * Upper bound for index validation, fixed at construction from the size of the column list.
     */
    private final int columnCount;

    /**
     * Current row. It is null until setRow is called, and the index-based getters reject access
     * while it is null.
     */
    private Row row;

    /**
     * 0-based position of the column read last. Every getter sets it before reading, and it is 0
     * before any read.
     */
    private int columnIdx;

    private final Map<String, Integer> aliasMap;


    public RowReader(List<Column> columns){
        this.columnCount = columns.size();
        this.aliasMap = new HashMap<>(columnCount);
        // alias -> 1-based column index
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            // With duplicate aliases the later column overwrites the earlier entry, so a label
            // resolves to the last column carrying it.
            aliasMap.put(column.getAlias(), i + 1);
        }
    }

    public void setRow(Row row) {
        this.row = row;
    }

    /**
     * The range check comes before the row check, so a bad index is reported even when no row is
     * set. With 3 columns, index 3 maps to position 2, while index 0 or 4 throws.
     */
    private void checkIndexAndSetPos(int index) throws java.sql.SQLException {
        if (index < 1 || index > columnCount) {
            throw new java.sql.SQLException(String.format("Wrong index position. Is %s but must be in 1-%s range", index, columnCount));
        } else if (row == null) {
            throw new SQLDataException("wrong row position", "22023");
        } else {
            setPosition(index - 1);
        }
    }

    private void setPosition(int newIndex) {
        columnIdx = newIndex;
    }

    /**
     * Tests the raw value at the last-read position, not the converted result. This lets a caller
     * tell a stored 0 apart from a null that getIntValue turned into 0.
     */
    public boolean wasNull() {
        return Objects.isNull(row.get(columnIdx));
    }

    public String getStringValue(int columnIndex) throws java.sql.SQLException {
        checkIndexAndSetPos(columnIndex);
        return row.getString(columnIdx);
    }

    public boolean getBooleanValue(int columnIndex) throws java.sql.SQLException {
        checkIndexAndSetPos(columnIndex);
        // A null boolean is reported as false.
        return row.getBoolean(columnIdx) == null ? false : row.getBoolean(columnIdx);
    }

    /**
     * Numbers are narrowed with shortValue, so Long 70000 yields 4464. Any other value is parsed
     * from its string form, and text such as "abc" throws NumberFormatException rather than
     * SQLException.
     */
    public short getShortValue(int columnIndex) throws java.sql.SQLException {
        checkIndexAndSetPos(columnIndex);
        Object value = row.get(columnIdx);
        if (value == null) {
            return 0;
        }else if (value instanceof Number) {
            return ((Number) value).shortValue();
        }else {
            return Short.parseShort(String.valueOf(value));
        }
    }

    public int getIntValue(int columnIndex) throws java.sql.SQLException {
        checkIndexAndSetPos(columnIndex);
        return row.getInteger(columnIdx) == null ? 0 : row.getInteger(columnIdx);
    }

    public long getLongValue(int columnIndex) throws java.sql.SQLException {
        checkIndexAndSetPos(columnIndex);
        return row.getLong(columnIdx) == null ? 0L : row.getLong(columnIdx);
    }

    public float getFloatValue(int columnIndex) throws java.sql.SQLException {
        checkIndexAndSetPos(columnIndex);
        // Float and double are both read through getBigDecimal and narrowed from it, with null
        // giving 0.
        return row.getBigDecimal(columnIdx) == null ? 0.0F : row.getBigDecimal(columnIdx).floatValue();
    }

    public double getDoubleValue(int columnIndex) throws java.sql.SQLException {
        checkIndexAndSetPos(columnIndex);
        return row.getBigDecimal(columnIdx) == null ? 0.0d : row.getBigDecimal(columnIdx).doubleValue();
    }

    public BigDecimal getBigDecimalValue(int columnIndex) throws java.sql.SQLException {
        checkIndexAndSetPos(columnIndex);
        return row.getBigDecimal(columnIdx);
    }

    public Date getDateValue(int columnIndex) throws java.sql.SQLException {
        checkIndexAndSetPos(columnIndex);
        // The result is a new java.sql.Date carrying the same epoch milliseconds as the row's date
        // value.
        return row.getDate(columnIdx) == null ? null :new Date(row.getDate(columnIdx).getTime());
    }

    public Time getTimeValue(int columnIndex) throws java.sql.SQLException {
        checkIndexAndSetPos(columnIndex);
        // Time is built from the full timestamp milliseconds, so the date portion stays inside the
        // value.
        return row.getTimestamp(columnIdx) == null ? null : new Time(row.getTimestamp(columnIdx).getTime());
    }

    public Timestamp getTimestampValue(int columnIndex) throws java.sql.SQLException {
        checkIndexAndSetPos(columnIndex);
        return row.getTimestamp(columnIdx);
    }

    public Object getValue(int columnIndex) throws java.sql.SQLException {
        checkIndexAndSetPos(columnIndex);
        return row.get(columnIdx);
    }

    /**
     * The lookup is an exact HashMap key match. Unlike the index check, this method does not
     * verify that a row has been set.
     */
    private void checkLabelAndSetPos(String columnLabel) throws java.sql.SQLException {
        if (!aliasMap.containsKey(columnLabel)){
            throw new java.sql.SQLException("unknown columnLable:" + columnLabel);
        }
        setPosition(aliasMap.get(columnLabel) - 1);
    }

    public String getStringValue(String columnLabel) throws java.sql.SQLException {
        checkLabelAndSetPos(columnLabel);
        // Label getters hand the label itself to Row; the alias map here serves only for
        // validation and for the position that wasNull uses.
        return row.getString(columnLabel);
    }

    public boolean getBooleanValue(String columnLabel) throws java.sql.SQLException {
        checkLabelAndSetPos(columnLabel);
        return row.getBoolean(columnLabel) == null ? false : row.getBoolean(columnLabel);
    }

    public short getShortValue(String columnLabel) throws java.sql.SQLException {
        checkLabelAndSetPos(columnLabel);
        Object value = row.get(columnLabel);
        if (value == null) {
            return 0;
        }else if (value instanceof Number) {
            return ((Number) value).shortValue();
        }else {
            return Short.parseShort(String.valueOf(value));
        }
    }

    public int getIntValue(String columnLabel) throws java.sql.SQLException {
        checkLabelAndSetPos(columnLabel);
        return row.getInteger(columnLabel) == null ? 0 : row.getInteger(columnLabel);
    }

    public long getLongValue(String columnLabel) throws java.sql.SQLException {
        checkLabelAndSetPos(columnLabel);
        return row.getLong(columnLabel) == null ? 0L : row.getLong(columnLabel);
    }

    public float getFloatValue(String columnLabel) throws java.sql.SQLException {
        checkLabelAndSetPos(columnLabel);
        return row.getBigDecimal(columnLabel) == null ? 0.0F : row.getBigDecimal(columnLabel).floatValue();
    }

    public double getDoubleValue(String columnLabel) throws java.sql.SQLException {
        checkLabelAndSetPos(columnLabel);
        return row.getBigDecimal(columnLabel) == null ? 0.0d : row.getBigDecimal(columnLabel).doubleValue();
    }

    public BigDecimal getBigDecimalValue(String columnLabel) throws java.sql.SQLException {
        checkLabelAndSetPos(columnLabel);
        return row.getBigDecimal(columnLabel);
    }

    public Date getDateValue(String columnLabel) throws java.sql.SQLException {
        checkLabelAndSetPos(columnLabel);
        return row.getDate(columnLabel) == null ? null :new Date(row.getDate(columnLabel).getTime());
    }

    public Time getTimeValue(String columnLabel) throws java.sql.SQLException {
        checkLabelAndSetPos(columnLabel);
        return row.getTimestamp(columnLabel) == null ? null : new Time(row.getTimestamp(columnLabel).getTime());
    }

    public Timestamp getTimestampValue(String columnLabel) throws java.sql.SQLException {
        checkLabelAndSetPos(columnLabel);
        return row.getTimestamp(columnLabel);
    }

    public Object getValue(String columnLabel) throws java.sql.SQLException {
        checkLabelAndSetPos(columnLabel);
        return row.get(columnLabel);
    }


    /**
     * Returns the 1-based index recorded for the alias at construction.
     */
    public int findColumn(String columnLabel) {
        return aliasMap.get(columnLabel);
    }
}
