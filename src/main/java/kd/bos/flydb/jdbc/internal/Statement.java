/*
 * Implements a query-only JDBC statement over the connection's executor. Each execution runs under
 * the connection's lock: it closes the previous result and server-side statement, prepares and
 * runs the SQL, queues a ResultSet, and executeQuery then takes that ResultSet as the current
 * result. getMoreResults and getResultSet work on that current result, and close releases the
 * current result, any queued results and the server statement. Most other JDBC operations throw an
 * unsupported exception.
 */
package kd.bos.flydb.jdbc.internal;

import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.List;

import kd.bos.flydb.common.exception.ErrorCode;
import kd.bos.flydb.server.QueryContext;
import kd.bos.flydb.server.ResultInfo;

public class Statement implements java.sql.Statement {

    /**
     * Owner of the lock, the executor and the connection id used for every server call.
     */
    private final Connection connection;

    /**
     * Rows per fetch, passed to both the QueryContext and each ResultSet; the setter ignores 0.
     */
    private int fetchSize;

    /**
     * Server handle of the last prepared statement. It is replaced on every execution and released
     * on close.
     */
    private String statementId;

    /**
     * Passed unchanged into each QueryContext; -1 is the value used until setQueryTimeout is
     * called, and any int is stored.
     */
    private int queryTimeout = -1;

    /**
     * Results executed but not yet handed out: executeInternal appends to it and executeQuery
     * removes its head.
     */
    private List<ResultSet> results = new ArrayList<>();

    protected ResultSet currResult;

    /**
     * Set only after every close step has succeeded.
     */
    private boolean closed;

    public Statement(Connection connection, int fetchSize) {
        this.connection = connection;
        this.fetchSize = fetchSize;
    }

    @Override
    public java.sql.ResultSet executeQuery(String sql) throws java.sql.SQLException {
        try {
            // Holding the connection's lock keeps prepare and execute on the shared executor from
            // interleaving with other holders of that lock, and the finally block releases it even
            // when execution throws.
            connection.getLock().lock();
            executeInternal(sql);
            // Takes the ResultSet that executeInternal just queued.
            currResult = results.remove(0);
            return currResult;
        } finally {
            connection.getLock().unlock();
        }
    }

    private void executeInternal(String sql) throws java.sql.SQLException {
        try {
            // The old result is closed and the old server statement released before preparing the
            // new one, so each Statement holds at most one server statement at a time.
            if (currResult != null) {
                currResult.close();
            }
            if (statementId != null) {
                connection.getExecutor().closeStatement(statementId);
            }
            statementId = connection.getExecutor()
                    .prepare(connection.getConnectionId(), sql);
            // Plain statements carry no bind parameters, hence the empty argument array.
            ResultInfo resultInfo = this.connection.getExecutor().executeQuery(new QueryContext(queryTimeout, fetchSize), statementId, sql, new Object[]{});
            results.add(new ResultSet(this, resultInfo, fetchSize));
        } catch (Exception e) {
            // Checked and unchecked failures alike surface to callers as SQLException.
            throw Exceptions.wrap(e);
        }
    }


    @Override
    public int executeUpdate(String sql) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported executeUpdate(String sql)");
    }

    @Override
    public void close() throws java.sql.SQLException {
        if (!closed) {
            try {
                if (currResult != null) {
                    currResult.close();
                }
                // Also closes results that were queued but never handed out.
                if (results != null && !results.isEmpty()) {
                    for (ResultSet result : results) {
                        result.close();
                    }
                }
                if (statementId != null) {
                    connection.getExecutor().closeStatement(statementId);
                }
                // Set last, so if any step above throws, the statement stays open and a later
                // close retries every step.
                closed = true;
            } catch (Exception e) {
                throw Exceptions.wrap(e);
            }
        }
    }

    @Override
    public int getMaxFieldSize() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getMaxFieldSize().");
    }

    @Override
    public void setMaxFieldSize(int max) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported setMaxFieldSize(int max).");
    }

    @Override
    public int getMaxRows() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getMaxRows().");
    }

    @Override
    public void setMaxRows(int max) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported setMaxRows(int max).");
    }

    @Override
    public void setEscapeProcessing(boolean enable) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported setEscapeProcessing(boolean enable).");
    }

    @Override
    public int getQueryTimeout() throws java.sql.SQLException {
        return this.queryTimeout;
    }

    @Override
    public void setQueryTimeout(int seconds) throws java.sql.SQLException {
        this.queryTimeout = seconds;
    }

    @Override
    public void cancel() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported cancel().");
    }

    @Override
    public SQLWarning getWarnings() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getWarnings().");
    }

    @Override
    public void clearWarnings() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported clearWarnings().");
    }

    @Override
    public void setCursorName(String name) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported setCursorName(String name).");
    }

    @Override
    public boolean execute(String sql) throws java.sql.SQLException {
        executeQuery(sql);
        // Whenever executeQuery returns normally, currResult holds the new ResultSet and this
        // returns true; failures propagate as exceptions instead.
        return currResult instanceof ResultSet;
    }

    @Override
    public java.sql.ResultSet getResultSet() throws java.sql.SQLException {
        // Returns null once getMoreResults has cleared the current result.
        checkNotClosed();
        if (currResult instanceof ResultSet) {
            return currResult;
        }
        return null;
    }

    protected void checkNotClosed() throws java.sql.SQLException {
        if (closed) {
            throw Exceptions.newSQLException(ErrorCode.ClientError_StatementHasBeenClosed);
        }
    }

    @Override
    public int getUpdateCount() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getUpdateCount().");
    }

    @Override
    public boolean getMoreResults() throws java.sql.SQLException {
        // The no-argument form closes the current result before checking for more.
        return getMoreResults(Statement.CLOSE_CURRENT_RESULT);
    }

    @Override
    public void setFetchDirection(int direction) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported setFetchDirection(int direction).");
    }

    @Override
    public int getFetchDirection() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getFetchDirection().");
    }

    @Override
    public void setFetchSize(int rows) throws java.sql.SQLException {
        // Zero leaves the previous size in place; negative values are stored as given.
        if (rows != 0) {
            this.fetchSize = rows;
        }
    }

    @Override
    public int getFetchSize() throws java.sql.SQLException {
        return this.fetchSize;
    }

    @Override
    public int getResultSetConcurrency() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getResultSetConcurrency().");
    }

    @Override
    public int getResultSetType() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getResultSetType().");
    }

    @Override
    public void addBatch(String sql) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported addBatch(String sql).");
    }

    @Override
    public void clearBatch() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported clearBatch().");
    }

    @Override
    public int[] executeBatch() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported executeBatch()");
    }

    @Override
    public java.sql.Connection getConnection() throws java.sql.SQLException {
        return this.connection;
    }

    @Override
    public boolean getMoreResults(int current) throws java.sql.SQLException {
        checkNotClosed();
        // currResult is kept only while the current result reports isHasMoreData. Otherwise it is
        // cleared and false is returned, so getResultSet gives null afterwards. With
        // KEEP_CURRENT_RESULT the result stays open.
        if (currResult instanceof ResultSet) {
            ResultSet result = currResult;
            if (current == CLOSE_CURRENT_RESULT) {
                result.close();
            }
            if (result.isHasMoreData()) {
                return true;
            }
        }
        currResult = null;
        return false;
    }

    @Override
    public java.sql.ResultSet getGeneratedKeys() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getGeneratedKeys().");
    }

    @Override
    public int executeUpdate(String sql, int autoGeneratedKeys) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported executeUpdate(String sql, int autoGeneratedKeys).");
    }

    @Override
    public int executeUpdate(String sql, int[] columnIndexes) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported executeUpdate(String sql, int[] columnIndexes).");
    }

    @Override
    public int executeUpdate(String sql, String[] columnNames) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported executeUpdate(String sql, String[] columnNames).");
    }

    @Override
    public boolean execute(String sql, int autoGeneratedKeys) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported execute(String sql, int autoGeneratedKeys).");
    }

    @Override
    public boolean execute(String sql, int[] columnIndexes) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported execute(String sql, int[] columnIndexes).");
    }

    @Override
    public boolean execute(String sql, String[] columnNames) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported execute(String sql, String[] columnNames).");
    }

    @Override
    public int getResultSetHoldability() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getResultSetHoldability().");
    }

    @Override
    public boolean isClosed() throws java.sql.SQLException {
        return this.closed;
    }

    @Override
    public void setPoolable(boolean poolable) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported setPoolable(boolean poolable).");
    }

    @Override
    public boolean isPoolable() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported isPoolable().");
    }

    @Override
    public void closeOnCompletion() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported closeOnCompletion().");
    }

    @Override
    public boolean isCloseOnCompletion() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported isCloseOnCompletion().");
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws java.sql.SQLException {
        // Succeeds for any interface or class this object is an instance of, including
        // java.sql.Statement; otherwise it throws ClientError_UnwrapFail carrying the requested
        // name.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        } else {
            throw Exceptions.newSQLException(ErrorCode.ClientError_UnwrapFail, iface.getName());
        }
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws java.sql.SQLException {
        return iface.isInstance(this);
    }
}
