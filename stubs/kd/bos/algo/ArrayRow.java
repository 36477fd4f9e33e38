// Stand-in for Kingdee's concrete rows: a row over Object[] and its RowMeta, converting a value
// of another Java type to the one asked for; null stays null.
package kd.bos.algo;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

public class ArrayRow implements Row {
    private final RowMeta rowMeta;
    private final Object[] values;

    public ArrayRow(RowMeta rowMeta, Object[] values) {
        this.rowMeta = rowMeta;
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public Object get(String label) {
        return get(rowMeta.getFieldIndex(label));
    }

    @Override
    public String getString(int index) {
        Object value = get(index);
        return value == null ? null : value.toString();
    }

    @Override
    public String getString(String label) {
        return getString(rowMeta.getFieldIndex(label));
    }

    @Override
    public Boolean getBoolean(int index) {
        return (Boolean) get(index);
    }

    @Override
    public Boolean getBoolean(String label) {
        return getBoolean(rowMeta.getFieldIndex(label));
    }

    @Override
    public Integer getInteger(int index) {
        BigDecimal value = getBigDecimal(index);
        return value == null ? null : value.intValue();
    }

    @Override
    public Integer getInteger(String label) {
        return getInteger(rowMeta.getFieldIndex(label));
    }

    @Override
    public Long getLong(int index) {
        BigDecimal value = getBigDecimal(index);
        return value == null ? null : value.longValue();
    }

    @Override
    public Long getLong(String label) {
        return getLong(rowMeta.getFieldIndex(label));
    }

    @Override
    public BigDecimal getBigDecimal(int index) {
        Object value = get(index);
        if (value == null || value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        return new BigDecimal(value.toString());
    }

    @Override
    public BigDecimal getBigDecimal(String label) {
        return getBigDecimal(rowMeta.getFieldIndex(label));
    }

    @Override
    public Date getDate(int index) {
        return (Date) get(index);
    }

    @Override
    public Date getDate(String label) {
        return getDate(rowMeta.getFieldIndex(label));
    }

    @Override
    public Timestamp getTimestamp(int index) {
        Date value = getDate(index);
        return value == null || value instanceof Timestamp ? (Timestamp) value : new Timestamp(value.getTime());
    }

    @Override
    public Timestamp getTimestamp(String label) {
        return getTimestamp(rowMeta.getFieldIndex(label));
    }
}
