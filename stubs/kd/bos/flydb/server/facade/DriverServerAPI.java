// Stand-in for the FlyDB server, which in Cosmic is a distributed SQL engine reached over RPC.
// It runs in-process and hands each query to the embedded H2 database named by the system
// property flydb.server.url, one H2 connection a session, and keeps every row of a result.
package kd.bos.flydb.server.facade;

import java.sql.DriverManager;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.algo.ArrayRow;
import kd.bos.algo.DataType;
import kd.bos.algo.Row;
import kd.bos.algo.RowMeta;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.flydb.common.exception.CoreException;
import kd.bos.flydb.server.QueryContext;
import kd.bos.flydb.server.ResultInfo;

public final class DriverServerAPI implements WorkerAPI {
    private static final DriverServerAPI INSTANCE = new DriverServerAPI();
    private static final String DEFAULT_URL = "jdbc:h2:mem:flydb;DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE";

    private final Map<String, java.sql.Connection> sessions = new ConcurrentHashMap<>();
    // statement id -> session id
    private final Map<String, String> statements = new ConcurrentHashMap<>();
    private final Map<String, List<Row>> results = new ConcurrentHashMap<>();

    private DriverServerAPI() {
    }

    public static DriverServerAPI get() {
        return INSTANCE;
    }

    public String openSession(Properties sessionContext, String clientName) {
        try {
            String sessionId = UUID.randomUUID().toString();
            sessions.put(sessionId, DriverManager.getConnection(System.getProperty("flydb.server.url", DEFAULT_URL)));
            return sessionId;
        } catch (SQLException e) {
            throw new KDException(new ErrorCode("DubboServiceLookup"), e);
        }
    }

    public String prepare(String sessionId, String sql) {
        String statementId = UUID.randomUUID().toString();
        statements.put(statementId, sessionId);
        return statementId;
    }

    public ResultInfo executeQuery(QueryContext context, String statementId, String sql, Object[] params) {
        try (java.sql.Statement statement = sessions.get(statements.get(statementId)).createStatement()) {
            if (context.getQueryTimeout() > 0) {
                statement.setQueryTimeout(context.getQueryTimeout());
            }
            java.sql.ResultSet resultSet = statement.executeQuery(sql);
            ResultSetMetaData metaData = resultSet.getMetaData();
            int count = metaData.getColumnCount();
            String[] names = new String[count];
            String[] aliases = new String[count];
            DataType[] dataTypes = new DataType[count];
            for (int i = 0; i < count; i++) {
                names[i] = metaData.getColumnName(i + 1);
                aliases[i] = metaData.getColumnLabel(i + 1);
                dataTypes[i] = toDataType(metaData.getColumnType(i + 1));
            }
            RowMeta rowMeta = new RowMeta(names, aliases, dataTypes);
            List<Row> rows = new ArrayList<>();
            while (resultSet.next()) {
                Object[] values = new Object[count];
                for (int i = 0; i < count; i++) {
                    values[i] = resultSet.getObject(i + 1);
                }
                rows.add(new ArrayRow(rowMeta, values));
            }
            String resultId = UUID.randomUUID().toString();
            results.put(resultId, rows);
            return new ResultInfo(resultId, rows.size(), rowMeta);
        } catch (SQLException e) {
            throw new CoreException(e.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public List<Row> fetch(String resultId, int fetchSize, int offset) {
        List<Row> rows = results.get(resultId);
        return rows.subList(Math.min(offset, rows.size()), Math.min(offset + fetchSize, rows.size()));
    }

    public void closeStatement(String statementId) {
        statements.remove(statementId);
    }

    public void closeResult(String resultId) {
        results.remove(resultId);
    }

    public void closeSession(String sessionId) throws SQLException {
        sessions.remove(sessionId).close();
    }

    private static DataType toDataType(int sqlType) {
        switch (sqlType) {
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
                return DataType.INTEGER;
            case Types.BIGINT:
                return DataType.LONG;
            case Types.DECIMAL:
            case Types.NUMERIC:
                return DataType.BIG_DECIMAL;
            case Types.REAL:
            case Types.FLOAT:
            case Types.DOUBLE:
                return DataType.DOUBLE;
            case Types.BOOLEAN:
                return DataType.BOOLEAN;
            case Types.DATE:
                return DataType.DATE;
            case Types.TIME:
                return DataType.TIME;
            case Types.TIMESTAMP:
                return DataType.TIMESTAMP;
            case Types.NULL:
                return DataType.NULL;
            default:
                return DataType.STRING;
        }
    }
}
