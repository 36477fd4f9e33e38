/*
 * Client-side, read-only, forward-only JDBC result set over rows that a remote worker holds under
 * a result id. The public constructor fetches the first batch at once, and next() pulls each later
 * batch through WorkerAPI when the current one runs out. It stops fetching once the running offset
 * equals the total count from ResultInfo. Typed getters go to a single RowReader that next()
 * points at the current row. createResultSet instead wraps a one-column in-memory table that never
 * talks to the server. Scrolling, updating, streams, LOBs and calendar-aware getters all throw
 * unsupported exceptions.
 */
package kd.bos.flydb.jdbc.internal;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLType;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.bos.algo.ArrayRow;
import kd.bos.algo.DataType;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;
import kd.bos.flydb.common.exception.ErrorCode;
import kd.bos.flydb.server.ResultInfo;
import kd.bos.flydb.server.facade.WorkerAPI;

public class ResultSet implements java.sql.ResultSet {
    /**
     * Owning statement, returned by getStatement() and used by close() to reach the connection; it
     * is null for the in-memory form built by createResultSet.
     */
    private final Statement statement;
    /**
     * Server-side handle passed to every fetch and to closeResult; null marks the in-memory form,
     * so close() skips the remote call.
     */
    private final String resultId;
    private final RowReader rowReader;
    /**
     * Total row count reported by the server, compared against offset to decide when the last
     * batch has been fetched.
     */
    private final long total;
    /**
     * Column descriptors in RowMeta field order, shared by the RowReader and by every
     * ResultSetMetaData that getMetaData() builds.
     */
    private final List<Column> columns;
    /**
     * Batch size for later remote fetches; setFetchSize changes it, so a new value applies from
     * the next batch onward.
     */
    private int fetchSize;
    /**
     * Set only after a close succeeds, so a failed remote close leaves it false and a later
     * close() tries again.
     */
    private boolean closed;
    /**
     * Current batch only; next() replaces the whole list each time a new batch arrives, so earlier
     * rows are no longer held here.
     */
    private List<Row> rows;
    /**
     * True while rows remain on the server beyond the current batch; it stays false for small
     * results and for the in-memory form.
     */
    private boolean hasMoreData = false;
    /**
     * Position in the current batch of the row the next call to next() will hand out; it equals
     * rows.size() once the batch is used up.
     */
    private int rowIndex = 0;
    /**
     * Position in the whole result where the next remote fetch starts, i.e. how many rows have
     * been requested so far.
     */
    private int offset = 0;

    /**
     * Builds a result set over a server-side result, doing one remote fetch during construction so
     * the first batch is ready before next() is called.
     */
    public ResultSet(Statement statement, ResultInfo resultInfo, int fetchSize) {
        this.statement = statement;
        this.resultId = resultInfo.getResultId();
        // The size given here is used for the first fetch below and for every later fetch until
        // setFetchSize changes it.
        this.fetchSize = fetchSize;
        // 获取总行数
        this.total = resultInfo.getCount();

        // The first batch always starts at offset 0, since offset has not moved yet.
        rows = WorkerAPI.getRemote().fetch(resultId, fetchSize, offset);

        // A result no larger than one batch needs no further fetches, e.g. total 3000 with
        // fetchSize 5000 leaves hasMoreData false; with total 12000 the flag turns on and offset
        // moves to 5000, the start of the second batch.
        if (total > fetchSize) {
            hasMoreData = true;
            offset += fetchSize;
        }

        // Column order follows the server's RowMeta, so column i here is field i of every fetched
        // Row.
        RowMeta rowMeta = resultInfo.getRowMeta();
        int fieldCount = rowMeta.getFieldCount();
        columns = new ArrayList<>(fieldCount);
        for (int i = 0; i < fieldCount; i++) {
            String fieldName = rowMeta.getFieldName(i);
            String fieldAlias = rowMeta.getFieldAlias(i);
            DataType dataType = rowMeta.getDataType(i);

            columns.add(new Column(fieldName, fieldAlias, dataType));
        }
        // The reader is created last because it needs the complete column list.
        rowReader = new RowReader(columns);
    }

    /**
     * In-memory form: every row is supplied up front, no statement or result id exists, and
     * hasMoreData stays false, so next() only walks the list.
     */
    private ResultSet(Column column, ArrayList<Object[]> data) {
        this.statement = null;
        this.resultId = null;
        // Never used for fetching here, since this form makes no remote calls; it is only what
        // getFetchSize reports.
        this.fetchSize = 5000;
        this.total = data.size();
        // The column list is fixed at exactly one entry; each Object[] in data is taken as that
        // row's values.
        this.columns = Collections.singletonList(column);
        // A one-field RowMeta built from the column's name, alias and type, so each ArrayRow reads
        // like a row from the server.
        RowMeta rowMeta = new RowMeta(new String[]{column.getName()}, new String[]{column.getAlias()}, new DataType[]{column.getDataType()});
        // Rows are wrapped once here; total equals data.size(), so an empty list gives a result
        // set whose first next() returns false.
        this.rows = new ArrayList<>(data.size());
        for (Object[] values : data) {
            rows.add(new ArrayRow(rowMeta, values));
        }
        rowReader = new RowReader(columns);
    }

    /**
     * Public entry for the in-memory form, e.g. for building a single-column answer on the client
     * without a server query.
     */
    public static ResultSet createResultSet(Column column, ArrayList<Object[]> data) {
        return new ResultSet(column, data);
    }

    /**
     * Moves to the next row, fetching a new batch when the current one is used up and the server
     * still has rows; the reader's current row is set here and read by every getter.
     */
    @Override
    public boolean next() throws SQLException {
        try {
            // Fires only at the exact end of the current batch while more data is expected; rows
            // left in the batch are served first by the branch below.
            if (hasMoreData && rowIndex == rows.size()) {
                // The request uses the current fetchSize and offset, so a size changed by
                // setFetchSize takes effect here.
                rows = WorkerAPI.getRemote().fetch(resultId, fetchSize, offset);
                rowIndex = 0;
                // Offset moves by the number of rows actually returned, so a short last batch
                // still lands on total. Example: total 12000, fetchSize 5000 gives offsets 5000,
                // then 10000, then 12000 after a 2000-row batch.
                offset += rows.size();
                // Only an exact match with total stops further fetching; once it does, the end of
                // this batch ends the result.
                if (offset == total) {
                    hasMoreData = false;
                }
                // Re-entering with rowIndex 0 hands out the first row of the batch just fetched
                // through the normal path below.
                return next();
            }
            // rowIndex is advanced after the read, so it always names the row that the next call
            // will return.
            if (rowIndex < rows.size()) {
                rowReader.setRow(rows.get(rowIndex++));
                return true;
            } else {
                // Keeps rowIndex pinned at the end, so repeated calls after the last row keep
                // returning false without fetching again.
                rowIndex = rows.size();
                // Clearing the reader's row stops getters from still reading the last row once the
                // cursor has moved past the end.
                rowReader.setRow(null);
                return false;
            }
        } catch (Exception e) {
            // Any failure, including one from the remote fetch, is converted by Exceptions.wrap
            // before being thrown, so callers see the JDBC exception contract.
            throw Exceptions.wrap(e);
        }
    }

    /**
     * Reports whether more batches remain on the server; it turns false once offset reaches total,
     * and it is always false for the in-memory form.
     */
    public boolean isHasMoreData() {
        return hasMoreData;
    }

    /**
     * Releases the server-side result once; later calls do nothing after a successful close.
     */
    @Override
    public void close() throws SQLException {
        try {
            if (!closed) {
                // The in-memory form has no server result, so only the flag is set.
                if (resultId != null) {
                    // The executor is reached through the statement's connection, unwrapped to
                    // this package's Connection type, which offers closeResult.
                    Connection connection = statement.getConnection().unwrap(Connection.class);
                    connection.getExecutor().closeResult(resultId);
                }
                // Set after the remote call, so an exception from closeResult leaves the set open
                // and a later close() repeats the release.
                closed = true;
            }
        } catch (Exception e) {
            throw Exceptions.wrap(e);
        }
    }

    /**
     * Throws once close() has succeeded; in this class it is called only by the fetch-direction
     * and fetch-size methods.
     */
    private void checkClose() throws SQLException {
        if (closed) {
            throw Exceptions.newSQLException(ErrorCode.ClientError_ResultSetHasBeenClosed);
        }
    }

    /**
     * Answers for the value last read by the RowReader, so it is meaningful only right after a
     * getter call on the current row.
     */
    @Override
    public boolean wasNull() throws SQLException {
        return rowReader.wasNull();
    }

    /**
     * Index-based getters all read the row that the last successful next() set on the RowReader;
     * type conversion is done by the reader.
     */
    @Override
    public String getString(int columnIndex) throws SQLException {
        return rowReader.getStringValue(columnIndex);
    }

    @Override
    public boolean getBoolean(int columnIndex) throws SQLException {
        return rowReader.getBooleanValue(columnIndex);
    }

    /**
     * Single-byte and raw-byte reads have no RowReader counterpart, so they throw rather than
     * convert.
     */
    @Override
    public byte getByte(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getByte");
    }

    @Override
    public short getShort(int columnIndex) throws SQLException {
        return rowReader.getShortValue(columnIndex);
    }

    @Override
    public int getInt(int columnIndex) throws SQLException {
        return rowReader.getIntValue(columnIndex);
    }

    @Override
    public long getLong(int columnIndex) throws SQLException {
        return rowReader.getLongValue(columnIndex);
    }

    @Override
    public float getFloat(int columnIndex) throws SQLException {
        return rowReader.getFloatValue(columnIndex);
    }

    @Override
    public double getDouble(int columnIndex) throws SQLException {
        return rowReader.getDoubleValue(columnIndex);
    }

    /**
     * This older overload goes to the same reader call as getBigDecimal(int).
     */
    @Override
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        return rowReader.getBigDecimalValue(columnIndex);
    }

    /**
     * Byte-array access is not offered in either its index or its label form.
     */
    @Override
    public byte[] getBytes(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getBytes");
    }

    /**
     * Date, time and timestamp values come from the reader's own conversion; the Calendar
     * overloads further down are not supported.
     */
    @Override
    public Date getDate(int columnIndex) throws SQLException {
        return rowReader.getDateValue(columnIndex);
    }

    @Override
    public Time getTime(int columnIndex) throws SQLException {
        return rowReader.getTimeValue(columnIndex);
    }

    @Override
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        return rowReader.getTimestampValue(columnIndex);
    }

    /**
     * Column values are never exposed as streams; all stream getters, by index or label, throw.
     */
    @Override
    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getAsciiStream");
    }

    @Override
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getUnicodeStream");
    }

    @Override
    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getBinaryStream");
    }

    /**
     * Label-based getters mirror the index-based ones, and the RowReader resolves the label to a
     * column.
     */
    @Override
    public String getString(String columnLabel) throws SQLException {
        return rowReader.getStringValue(columnLabel);
    }

    @Override
    public boolean getBoolean(String columnLabel) throws SQLException {
        return rowReader.getBooleanValue(columnLabel);
    }

    @Override
    public byte getByte(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getByte");
    }

    @Override
    public short getShort(String columnLabel) throws SQLException {
        return rowReader.getShortValue(columnLabel);
    }

    @Override
    public int getInt(String columnLabel) throws SQLException {
        return rowReader.getIntValue(columnLabel);
    }

    @Override
    public long getLong(String columnLabel) throws SQLException {
        return rowReader.getLongValue(columnLabel);
    }

    @Override
    public float getFloat(String columnLabel) throws SQLException {
        return rowReader.getFloatValue(columnLabel);
    }

    @Override
    public double getDouble(String columnLabel) throws SQLException {
        return rowReader.getDoubleValue(columnLabel);
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
        return rowReader.getBigDecimalValue(columnLabel);
    }

    @Override
    public byte[] getBytes(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getBytes");
    }

    @Override
    public Date getDate(String columnLabel) throws SQLException {
        return rowReader.getDateValue(columnLabel);
    }

    @Override
    public Time getTime(String columnLabel) throws SQLException {
        return rowReader.getTimeValue(columnLabel);
    }

    @Override
    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        return rowReader.getTimestampValue(columnLabel);
    }

    @Override
    public InputStream getAsciiStream(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getAsciiStream(String columnLabel)");
    }

    @Override
    public InputStream getUnicodeStream(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getUnicodeStream(String columnLabel)");
    }

    @Override
    public InputStream getBinaryStream(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getBinaryStream(String columnLabel)");
    }

    /**
     * Warning chains are not kept, so both reading and clearing warnings throw instead of
     * returning empty.
     */
    @Override
    public SQLWarning getWarnings() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getWarnings()");
    }

    @Override
    public void clearWarnings() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported clearWarnings()");
    }

    /**
     * Named cursors are not supported.
     */
    @Override
    public String getCursorName() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getCursorName()");
    }

    /**
     * Each call builds a new metadata object over the same column list, so both always agree on
     * column count and order.
     */
    @Override
    public java.sql.ResultSetMetaData getMetaData() throws SQLException {
        return new ResultSetMetaData(columns);
    }

    /**
     * Returns the value as the RowReader holds it, without a requested target type.
     */
    @Override
    public Object getObject(int columnIndex) throws SQLException {
        return rowReader.getValue(columnIndex);
    }

    @Override
    public Object getObject(String columnLabel) throws SQLException {
        return rowReader.getValue(columnLabel);
    }

    /**
     * Label lookup is done by the RowReader, the same path the label-based getters use.
     */
    @Override
    public int findColumn(String columnLabel) throws SQLException {
        return rowReader.findColumn(columnLabel);
    }

    @Override
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getCharacterStream(int columnIndex)");
    }

    @Override
    public Reader getCharacterStream(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getCharacterStream(String columnLabel)");
    }

    /**
     * Both BigDecimal getters without a scale reach the same reader call as their scale-taking
     * overloads.
     */
    @Override
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        return rowReader.getBigDecimalValue(columnIndex);
    }

    @Override
    public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
        return rowReader.getBigDecimalValue(columnLabel);
    }

    /**
     * The cursor only moves forward through next(), so every position query and move is
     * unsupported.
     */
    @Override
    public boolean isBeforeFirst() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported isBeforeFirst()");
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported isAfterLast()");
    }

    @Override
    public boolean isFirst() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported isFirst()");
    }

    @Override
    public boolean isLast() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported isLast()");
    }

    @Override
    public void beforeFirst() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported beforeFirst()");
    }

    @Override
    public void afterLast() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported afterLast()");
    }

    @Override
    public boolean first() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported first()");
    }

    @Override
    public boolean last() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported last()");
    }

    /**
     * No row counter is kept across batches, so the current row number cannot be reported.
     */
    @Override
    public int getRow() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getRow()");
    }

    @Override
    public boolean absolute(int row) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported absolute(int row)");
    }

    @Override
    public boolean relative(int rows) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported relative(int rows)");
    }

    /**
     * Going back is impossible, since earlier batches are dropped once a new one is fetched.
     */
    @Override
    public boolean previous() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported previous()");
    }

    /**
     * The direction is ignored; only the closed check runs, so a call on a closed set still fails.
     */
    @Override
    public void setFetchDirection(int direction) throws SQLException {
        checkClose();
    }

    /**
     * Always answers 0 on an open set, whatever direction was passed to setFetchDirection.
     */
    @Override
    public int getFetchDirection() throws SQLException {
        checkClose();
        return 0;
    }

    /**
     * Changes the size of later remote fetches; the current batch is not fetched again.
     */
    @Override
    public void setFetchSize(int rows) throws SQLException {
        checkClose();
        // Zero is treated as "keep the current size", e.g. fetchSize 5000 stays 5000 after
        // setFetchSize(0).
        if (rows != 0) {
            this.fetchSize = rows;
        }
    }

    /**
     * Reports the live batch size, including one changed after construction; the in-memory form
     * reports 5000.
     */
    @Override
    public int getFetchSize() throws SQLException {
        checkClose();
        return fetchSize;
    }

    /**
     * Type, concurrency and holdability are not reported; each of these queries throws.
     */
    @Override
    public int getType() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getType()");
    }

    @Override
    public int getConcurrency() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getConcurrency()");
    }

    /**
     * Row change detection does not apply, since rows cannot be changed through this set.
     */
    @Override
    public boolean rowUpdated() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported rowUpdated()");
    }

    @Override
    public boolean rowInserted() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported rowInserted()");
    }

    @Override
    public boolean rowDeleted() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported rowDeleted()");
    }

    /**
     * The set is read-only: every update method, by index or label, throws without touching the
     * current row.
     */
    @Override
    public void updateNull(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNull(int columnIndex)");
    }

    @Override
    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBoolean(int columnIndex, boolean x)");
    }

    @Override
    public void updateByte(int columnIndex, byte x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateByte(int columnIndex, byte x)");
    }

    @Override
    public void updateShort(int columnIndex, short x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateShort(int columnIndex, short x)");
    }

    @Override
    public void updateInt(int columnIndex, int x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateInt(int columnIndex, int x)");
    }

    @Override
    public void updateLong(int columnIndex, long x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateLong(int columnIndex, long x)");
    }

    @Override
    public void updateFloat(int columnIndex, float x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateFloat(int columnIndex, float x)");
    }

    @Override
    public void updateDouble(int columnIndex, double x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateDouble(int columnIndex, double x)");
    }

    @Override
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBigDecimal(int columnIndex, BigDecimal x)");
    }

    @Override
    public void updateString(int columnIndex, String x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateString(int columnIndex, String x)");
    }

    @Override
    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBytes(int columnIndex, byte[] x)");
    }

    @Override
    public void updateDate(int columnIndex, Date x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateDate(int columnIndex, Date x)");
    }

    @Override
    public void updateTime(int columnIndex, Time x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateTime(int columnIndex, Time x)");
    }

    @Override
    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateTimestamp(int columnIndex, Timestamp x)");
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateAsciiStream(int columnIndex, InputStream x, int length)");
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBinaryStream(int columnIndex, InputStream x, int length)");
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateCharacterStream(int columnIndex, Reader x, int length)");
    }

    @Override
    public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateObject(int columnIndex, Object x, int scaleOrLength)");
    }

    @Override
    public void updateObject(int columnIndex, Object x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateObject(int columnIndex, Object x)");
    }

    /**
     * Label-based updates are refused the same way as index-based ones.
     */
    @Override
    public void updateNull(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNull(String columnLabel)");
    }

    @Override
    public void updateBoolean(String columnLabel, boolean x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBoolean(String columnLabel, boolean x)");
    }

    @Override
    public void updateByte(String columnLabel, byte x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateByte(String columnLabel, byte x)");
    }

    @Override
    public void updateShort(String columnLabel, short x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateShort(String columnLabel, short x)");
    }

    @Override
    public void updateInt(String columnLabel, int x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateInt(String columnLabel, int x)");
    }

    @Override
    public void updateLong(String columnLabel, long x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateLong(String columnLabel, long x)");
    }

    @Override
    public void updateFloat(String columnLabel, float x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateFloat(String columnLabel, float x)");
    }

    @Override
    public void updateDouble(String columnLabel, double x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateDouble(String columnLabel, double x)");
    }

    @Override
    public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBigDecimal(String columnLabel, BigDecimal x)");
    }

    @Override
    public void updateString(String columnLabel, String x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateString(String columnLabel, String x)");
    }

    @Override
    public void updateBytes(String columnLabel, byte[] x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBytes(String columnLabel, byte[] x)");
    }

    @Override
    public void updateDate(String columnLabel, Date x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateDate(String columnLabel, Date x)");
    }

    @Override
    public void updateTime(String columnLabel, Time x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateTime(String columnLabel, Time x)");
    }

    @Override
    public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateTimestamp(String columnLabel, Timestamp x)");
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateAsciiStream(String columnLabel, InputStream x, int length)");
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBinaryStream(String columnLabel, InputStream x, int length)");
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateCharacterStream(String columnLabel, Reader reader, int length)");
    }

    @Override
    public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateObject(String columnLabel, Object x, int scaleOrLength)");
    }

    @Override
    public void updateObject(String columnLabel, Object x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateObject(String columnLabel, Object x)");
    }

    /**
     * Row-level edit operations and the insert row are unsupported as well.
     */
    @Override
    public void insertRow() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported insertRow()");
    }

    @Override
    public void updateRow() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateRow()");
    }

    @Override
    public void deleteRow() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported deleteRow()");
    }

    @Override
    public void refreshRow() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported refreshRow()");
    }

    @Override
    public void cancelRowUpdates() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported cancelRowUpdates()");
    }

    @Override
    public void moveToInsertRow() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported moveToInsertRow()");
    }

    @Override
    public void moveToCurrentRow() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported moveToCurrentRow()");
    }

    /**
     * Returns the owning statement, which is null for a set made by createResultSet.
     */
    @Override
    public java.sql.Statement getStatement() throws SQLException {
        return statement;
    }

    /**
     * Type mapping is not supported; a null or empty map falls back to the plain getObject, while
     * a non-empty map throws.
     */
    @Override
    public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
        if (map != null && !map.isEmpty()) {
            throw new SQLException("Method ResultSet.getObject(int columnIndex, Map<String, Class<?>> map) not " +
                    "supported for non empty map");
        }
        return getObject(columnIndex);
    }


    /**
     * Ref, Blob, Clob and Array values cannot be read by index.
     */
    @Override
    public Ref getRef(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getRef(int columnIndex)");
    }

    @Override
    public Blob getBlob(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getBlob(int columnIndex)");
    }

    @Override
    public Clob getClob(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getClob(int columnIndex)");
    }

    @Override
    public Array getArray(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getArray(int columnIndex)");
    }

    /**
     * Same rule as the index form: only a null or empty map is accepted, and the value then comes
     * from the plain getObject.
     */
    @Override
    public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
        if (map != null && !map.isEmpty()) {
            throw new SQLException("Method ResultSet.getObject(String columnLabel, Map<String, Class<?>> map) not " +
                    "supported");
        }
        return getObject(columnLabel);
    }

    /**
     * Ref, Blob, Clob and Array values cannot be read by label either.
     */
    @Override
    public Ref getRef(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getRef(String columnLabel)");
    }

    @Override
    public Blob getBlob(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getBlob(String columnLabel)");
    }

    @Override
    public Clob getClob(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getClob(String columnLabel)");
    }

    @Override
    public Array getArray(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getArray(String columnLabel)");
    }

    /**
     * Calendar-aware date, time and timestamp reads throw; only the plain forms above are served.
     */
    @Override
    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getDate(int columnIndex, Calendar cal)");
    }

    @Override
    public Date getDate(String columnLabel, Calendar cal) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getDate(String columnLabel, Calendar cal)");
    }

    @Override
    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getTime(int columnIndex, Calendar cal)");
    }

    @Override
    public Time getTime(String columnLabel, Calendar cal) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getTime(String columnLabel, Calendar cal)");
    }

    @Override
    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getTimestamp(int columnIndex, Calendar cal)");
    }

    @Override
    public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getTimestamp(String columnLabel, Calendar cal)");
    }

    /**
     * Builds a URL from the column's string form; a null value gives null, and text that cannot be
     * parsed becomes an SQLException naming the value.
     */
    @Override
    public URL getURL(int columnIndex) throws SQLException {
        Object value = rowReader.getValue(columnIndex);
        if (value == null) {
            return null;
        }
        try {
            // Any value type is accepted through toString, so a non-string column that prints as a
            // valid URL also succeeds.
            return new URL(value.toString());
        } catch (MalformedURLException e) {
            throw new SQLException(String.format("Could not parse '%s' as URL", value), e);
        }
    }

    /**
     * Same parsing as the index form, with the column found by label.
     */
    @Override
    public URL getURL(String columnLabel) throws SQLException {
        Object value = rowReader.getValue(columnLabel);
        if (value == null) {
            return null;
        }
        try {
            return new URL(value.toString());
        } catch (MalformedURLException e) {
            throw new SQLException(String.format("Could not parse '%s' as URL", value), e);
        }
    }

    /**
     * Ref, Blob, Clob and Array updates throw like the other update methods.
     */
    @Override
    public void updateRef(int columnIndex, Ref x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateRef(int columnIndex, Ref x)");
    }

    @Override
    public void updateRef(String columnLabel, Ref x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateRef(String columnLabel, Ref x)");
    }

    @Override
    public void updateBlob(int columnIndex, Blob x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBlob(int columnIndex, Blob x)");
    }

    @Override
    public void updateBlob(String columnLabel, Blob x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBlob(String columnLabel, Blob x)");
    }

    @Override
    public void updateClob(int columnIndex, Clob x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateClob(int columnIndex, Clob x)");
    }

    @Override
    public void updateClob(String columnLabel, Clob x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateClob(String columnLabel, Clob x)");
    }

    @Override
    public void updateArray(int columnIndex, Array x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateArray(int columnIndex, Array x)");
    }

    @Override
    public void updateArray(String columnLabel, Array x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateArray(String columnLabel, Array x)");
    }

    /**
     * Row ids are neither readable nor updatable.
     */
    @Override
    public RowId getRowId(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getRowId(int columnIndex)");
    }

    @Override
    public RowId getRowId(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getRowId(String columnLabel)");
    }

    @Override
    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateRowId(int columnIndex, RowId x)");
    }

    @Override
    public void updateRowId(String columnLabel, RowId x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateRowId(String columnLabel, RowId x)");
    }

    /**
     * Holdability is not reported.
     */
    @Override
    public int getHoldability() throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getHoldability()");
    }

    /**
     * Reflects only the local flag set by a successful close(); it makes no remote call.
     */
    @Override
    public boolean isClosed() throws SQLException {
        return closed;
    }

    /**
     * National-character updates are refused like every other update.
     */
    @Override
    public void updateNString(int columnIndex, String nString) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNString(int columnIndex, String nString)");
    }

    @Override
    public void updateNString(String columnLabel, String nString) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNString(String columnLabel, String nString)");
    }

    @Override
    public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNClob(int columnIndex, NClob nClob)");
    }

    @Override
    public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNClob(String columnLabel, NClob nClob)");
    }

    /**
     * NClob and SQLXML values are not readable, by index or by label.
     */
    @Override
    public NClob getNClob(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getNClob(int columnIndex)");
    }

    @Override
    public NClob getNClob(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getNClob(String columnLabel)");
    }

    @Override
    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getSQLXML(int columnIndex)");
    }

    @Override
    public SQLXML getSQLXML(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getSQLXML(String columnLabel)");
    }

    @Override
    public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateSQLXML(int columnIndex, SQLXML xmlObject)");
    }

    @Override
    public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateSQLXML(String columnLabel, SQLXML xmlObject)");
    }

    /**
     * National strings are read through the ordinary string path, so they get the same conversion
     * as getString.
     */
    @Override
    public String getNString(int columnIndex) throws SQLException {
        return getString(columnIndex);
    }

    @Override
    public String getNString(String columnLabel) throws SQLException {
        return getString(columnLabel);
    }

    /**
     * National character streams are not offered for reading.
     */
    @Override
    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getNCharacterStream(int columnIndex)");
    }

    @Override
    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getNCharacterStream(String columnLabel)");
    }

    /**
     * Length-taking stream and LOB updates, with a long length, throw like the rest.
     */
    @Override
    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNCharacterStream(int columnIndex, Reader x, long " +
                "length)");
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNCharacterStream(String columnLabel, Reader " +
                "reader, long length)");
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateAsciiStream(int columnIndex, InputStream x, long " +
                "length)");
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBinaryStream(int columnIndex, InputStream x, long " +
                "length)");
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateCharacterStream(int columnIndex, Reader x, long " +
                "length)");
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateAsciiStream(String columnLabel, InputStream x, " +
                "long length)");
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBinaryStream(String columnLabel, InputStream x, " +
                "long length)");
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateCharacterStream(String columnLabel, Reader " +
                "reader, long length)");
    }

    /**
     * Blob, Clob and NClob updates from streams or readers, with or without a length, are all
     * refused.
     */
    @Override
    public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBlob(int columnIndex, InputStream inputStream, " +
                "long length)");
    }

    @Override
    public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBlob(String columnLabel, InputStream inputStream, " +
                "long length)");
    }

    @Override
    public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateClob(int columnIndex, Reader reader, long length)");
    }

    @Override
    public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateClob(String columnLabel, Reader reader, long " +
                "length)");
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNClob(int columnIndex, Reader reader, long length)");
    }

    @Override
    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNClob(String columnLabel, Reader reader, long " +
                "length)");
    }

    /**
     * Update overloads without a length are unsupported in the same way.
     */
    @Override
    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNCharacterStream(int columnIndex, Reader x)");
    }

    @Override
    public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNCharacterStream(String columnLabel, Reader " +
                "reader)");
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateAsciiStream(int columnIndex, InputStream x)");
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBinaryStream(int columnIndex, InputStream x)");
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateCharacterStream(int columnIndex, Reader x)");
    }

    @Override
    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateAsciiStream(String columnLabel, InputStream x)");
    }

    @Override
    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBinaryStream(String columnLabel, InputStream x)");
    }

    @Override
    public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateCharacterStream(String columnLabel, Reader reader)");
    }

    @Override
    public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBlob(int columnIndex, InputStream inputStream)");
    }

    @Override
    public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateBlob(String columnLabel, InputStream inputStream)");
    }

    @Override
    public void updateClob(int columnIndex, Reader reader) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateClob(int columnIndex, Reader reader)");
    }

    @Override
    public void updateClob(String columnLabel, Reader reader) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateClob(String columnLabel, Reader reader)");
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNClob(int columnIndex, Reader reader)");
    }

    @Override
    public void updateNClob(String columnLabel, Reader reader) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateNClob(String columnLabel, Reader reader)");
    }

    /**
     * Conversion to a caller-given class is not supported; callers can use the plain getObject or
     * a typed getter.
     */
    @Override
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getObject(int columnIndex, Class<T> type)");
    }

    @Override
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getObject(String columnLabel, Class<T> type)");
    }

    /**
     * SQLType-based update overloads throw like every other update.
     */
    @Override
    public void updateObject(int columnIndex, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateObject(int columnIndex, Object x, SQLType " +
                "targetSqlType, int scaleOrLength)");
    }

    @Override
    public void updateObject(String columnLabel, Object x, SQLType targetSqlType, int scaleOrLength) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateObject(String columnLabel, Object x, SQLType " +
                "targetSqlType, int scaleOrLength)");
    }

    @Override
    public void updateObject(int columnIndex, Object x, SQLType targetSqlType) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateObject(int columnIndex, Object x, SQLType " +
                "targetSqlType)");
    }

    @Override
    public void updateObject(String columnLabel, Object x, SQLType targetSqlType) throws SQLException {
        throw Exceptions.newUnsupportedException("Unsupported updateObject(String columnLabel, Object x, SQLType " +
                "targetSqlType)");
    }

    /**
     * Only unwraps to a type this object already is; there is no delegate to try, so any other
     * interface ends in an exception.
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw Exceptions.newSQLException(ErrorCode.ClientError_UnwrapFail, iface);
    }

    /**
     * Answers true exactly in the cases where unwrap would succeed.
     */
    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }
}
