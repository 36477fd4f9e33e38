/*
 * A JDBC connection whose constructor opens a server session through one shared DriverServerAPI
 * and whose close ends that session. Statements and metadata objects it creates receive this
 * connection, and statements also receive the fetch size read from the URI. Setters for
 * transactions, catalog, schema, read-only mode and isolation do nothing. The matching getters
 * report auto-commit on, read-only, READ_COMMITTED, and a database and schema taken from the URI.
 * Most optional JDBC features throw unsupported-feature SQLExceptions built by Exceptions.
 */
package kd.bos.flydb.jdbc.internal;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.SQLClientInfoException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

import kd.bos.flydb.common.exception.ErrorCode;
import kd.bos.flydb.server.facade.DriverServerAPI;

/**
 * description: The connection for DriverManager
 */
public class Connection implements java.sql.Connection {
    /**
     * One instance is obtained when the class loads and is shared by every connection; getExecutor
     * hands the same instance to other classes.
     */
    private static DriverServerAPI executor = DriverServerAPI.get();
    private final DriverUri uri;
    private final String connectionId;
    private final int fetchSize;
    /**
     * Supplied by the caller and only returned by getLock; no method in this class acquires or
     * releases it.
     */
    private final ReentrantLock lock;
    /**
     * Becomes true only after closeSession returns without throwing; if closing fails it stays
     * false.
     */
    private boolean closed;

    public Connection(DriverUri uri, ReentrantLock lock) throws java.sql.SQLException {
        try {
            this.uri = uri;
            this.fetchSize = uri.getFetchSize();
            this.lock = lock;
            // The session is opened with the URI's session context and a fixed client label, and
            // the returned id later identifies it to closeSession. Any exception here, including
            // one from the URI getters, passes through Exceptions.wrap, so callers always get a
            // java.sql.SQLException.
            this.connectionId = executor.openSession(uri.getSessionContext(), "cosmic-internal");
        } catch (Exception e) {
            throw Exceptions.wrap(e);
        }
    }

    public ReentrantLock getLock() {
        return lock;
    }

    public DriverUri getUri() {
        return uri;
    }

    public String getConnectionId() {
        return this.connectionId;
    }

    public static DriverServerAPI getExecutor() {
        return executor;
    }

    @Override
    public java.sql.Statement createStatement() throws java.sql.SQLException {
        // Each new statement gets the fetch size read from the URI at construction; changing the
        // URI object afterwards does not affect it.
        return new Statement(this, fetchSize);
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(String sql) throws java.sql.SQLException {
        // The SQL text is handed to the statement as is; nothing is parsed or sent to the server
        // here.
        return new PreparedStatement(this, sql, fetchSize);
    }

    @Override
    public CallableStatement prepareCall(String sql) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported prepareCall(String sql)");
    }

    @Override
    public String nativeSQL(String sql) throws java.sql.SQLException {
        // Returns the SQL unchanged; no JDBC escape syntax is translated.
        return sql;
    }

    /**
     * Ignored on purpose: getAutoCommit always returns true, and commit and rollback do nothing,
     * so every statement behaves as its own unit.
     */
    @Override
    public void setAutoCommit(boolean autoCommit) throws java.sql.SQLException {
        //do nothing
    }

    @Override
    public boolean getAutoCommit() throws java.sql.SQLException {
        return true;
    }

    @Override
    public void commit() throws java.sql.SQLException {
        //do nothing
    }

    @Override
    public void rollback() throws java.sql.SQLException {
        //do nothing
    }

    @Override
    public void close() throws java.sql.SQLException {
        // A second close after a successful one does nothing. If closeSession throws, the error is
        // swallowed and closed stays false, so a later close tries again with the same
        // connectionId.
        if (!this.closed) {
            try {
                executor.closeSession(connectionId);
                this.closed = true;
            } catch (Exception e) {
                //ignore
            }
        }
    }

    @Override
    public boolean isClosed() throws java.sql.SQLException {
        return closed;
    }

    @Override
    public java.sql.DatabaseMetaData getMetaData() throws java.sql.SQLException {
        // A new metadata object is built on every call from this connection and its URI.
        return new DatabaseMetaData(this, uri);
    }

    @Override
    public void setReadOnly(boolean readOnly) throws java.sql.SQLException {
        //do nothing
    }

    @Override
    public boolean isReadOnly() throws java.sql.SQLException {
        // Always reports read-only, whatever was passed to setReadOnly.
        return true;
    }

    @Override
    public void setCatalog(String catalog) throws java.sql.SQLException {
        //do nothing
    }

    @Override
    public String getCatalog() throws java.sql.SQLException {
        // The catalog always comes from the URI database name, because setCatalog changes nothing.
        return uri.getDatabase();
    }

    @Override
    public void setTransactionIsolation(int level) throws java.sql.SQLException {
        //do nothing
    }

    @Override
    public int getTransactionIsolation() throws java.sql.SQLException {
        // Refers to the constant inherited from java.sql.Connection through the interface, since
        // this class shadows that name.
        return Connection.TRANSACTION_READ_COMMITTED;
    }

    @Override
    public SQLWarning getWarnings() throws java.sql.SQLException {
        // Throws instead of returning null, so generic JDBC code that polls for warnings must
        // catch this exception.
        throw Exceptions.newUnsupportedException("Unsupported getWarnings()");
    }

    @Override
    public void clearWarnings() throws java.sql.SQLException {
        //do nothing
    }

    @Override
    public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws java.sql.SQLException {
        // Only the no-argument createStatement and the single-argument prepareStatement are
        // supported; every overload taking type, concurrency, holdability, keys or column lists
        // throws.
        throw Exceptions.newUnsupportedException("Unsupported createStatement(int resultSetType, int resultSetConcurrency)");
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported prepareStatement(String sql, int resultSetType, int resultSetConcurrency)");
    }

    @Override
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported prepareCall(String sql, int resultSetType, int resultSetConcurrency)");
    }

    @Override
    public Map<String, Class<?>> getTypeMap() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getTypeMap()");
    }

    @Override
    public void setTypeMap(Map<String, Class<?>> map) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported setTypeMap(Map<String, Class<?>> map)");
    }

    @Override
    public void setHoldability(int holdability) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported setHoldability(int holdability)");
    }

    @Override
    public int getHoldability() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getHoldability()");
    }

    @Override
    public Savepoint setSavepoint() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported setSavepoint()");
    }

    @Override
    public Savepoint setSavepoint(String name) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported setSavepoint(String name)");
    }

    @Override
    public void rollback(Savepoint savepoint) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported rollback(Savepoint savepoint)");
    }

    @Override
    public void releaseSavepoint(Savepoint savepoint) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported releaseSavepoint(Savepoint savepoint)");
    }

    @Override
    public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability)");
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported repareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)");
    }

    @Override
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)");
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported prepareStatement(String sql, int autoGeneratedKeys)");
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported prepareStatement(String sql, int[] columnIndexes)");
    }

    @Override
    public java.sql.PreparedStatement prepareStatement(String sql, String[] columnNames) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported prepareStatement(String sql, String[] columnNames)");
    }

    @Override
    public Clob createClob() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported createClob()");
    }

    @Override
    public Blob createBlob() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported createBlob()");
    }

    @Override
    public NClob createNClob() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported createNClob()");
    }

    @Override
    public SQLXML createSQLXML() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported createSQLXML()");
    }

    @Override
    public boolean isValid(int timeout) throws java.sql.SQLException {
        // Returns true without contacting the server and ignores the timeout, even after close.
        return true;
    }

    @Override
    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        // Unlike the other unsupported calls, the client-info setters throw SQLClientInfoException
        // directly, with no message and without going through Exceptions.
        throw new SQLClientInfoException();
    }

    @Override
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        throw new SQLClientInfoException();
    }

    @Override
    public String getClientInfo(String name) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getClientInfo(String name)");
    }

    @Override
    public Properties getClientInfo() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getClientInfo()");
    }

    @Override
    public Array createArrayOf(String typeName, Object[] elements) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported createArrayOf(String typeName, Object[] elements)");
    }

    @Override
    public Struct createStruct(String typeName, Object[] attributes) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported createStruct(String typeName, Object[] attributes)");
    }

    @Override
    public void setSchema(String schema) throws java.sql.SQLException {
        //do nothing
    }

    @Override
    public String getSchema() throws java.sql.SQLException {
        // Like getCatalog, this reads the value from the URI, because setSchema has no effect.
        return uri.getSchema();
    }

    @Override
    public void abort(Executor executor) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported abort(Executor executor)");
    }

    @Override
    public void setNetworkTimeout(Executor executor, int milliseconds) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported setNetworkTimeout(Executor executor, int milliseconds)");
    }

    @Override
    public int getNetworkTimeout() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getNetworkTimeout()");
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws java.sql.SQLException {
        // There is no wrapped delegate, so unwrapping succeeds only when this connection itself
        // implements iface; otherwise the error names the requested interface.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }

        throw Exceptions.newSQLException(ErrorCode.ClientError_UnwrapFail, iface.getName());
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws java.sql.SQLException {
        // Uses the same test as unwrap, so unwrap succeeds exactly when this returns true.
        return iface.isInstance(this);
    }
}
