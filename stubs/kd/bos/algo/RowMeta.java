// Stand-in for Kingdee's kd.bos.algo.RowMeta: the fields of a row, 0-based.
package kd.bos.algo;

import java.util.Arrays;

public class RowMeta {
    private final String[] fieldNames;
    private final String[] fieldAliases;
    private final DataType[] dataTypes;

    public RowMeta(String[] fieldNames, String[] fieldAliases, DataType[] dataTypes) {
        this.fieldNames = fieldNames;
        this.fieldAliases = fieldAliases;
        this.dataTypes = dataTypes;
    }

    public int getFieldCount() {
        return fieldNames.length;
    }

    public String getFieldName(int index) {
        return fieldNames[index];
    }

    public String getFieldAlias(int index) {
        return fieldAliases[index];
    }

    public DataType getDataType(int index) {
        return dataTypes[index];
    }

    public int getFieldIndex(String alias) {
        return Arrays.asList(fieldAliases).indexOf(alias);
    }
}
