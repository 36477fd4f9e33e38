/*
 * JUnit tests that reach the FlyDB internal driver only through DriverManager and the java.sql
 * interfaces. They check how a URL's path and query, plus any Properties, turn into catalog,
 * schema, fetch size and user, and what the driver and its DatabaseMetaData report. They also
 * check that closing a connection, statement or result set takes effect on the server's session
 * count and on later calls. Failures come out as SQLException whose error code is a vendor code
 * from ErrorCode or the server's own, with a message of the form "[code]: text".
 */
package kd.bos.flydb.jdbc.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.junit.jupiter.api.Test;

import kd.bos.flydb.common.exception.ErrorCode;

class DriverTest {

    /**
     * The two path segments after the host become catalog sales and schema public, and the query
     * part sets fetch size 2 and user guest, as the first two tests assert.
     */
    private static final String URL = "jdbc:flydb://internal/sales/public?fetchSize=2&user=guest";

    /**
     * Properties holding only a user; the first test passes "tester" while the URL says guest and
     * expects "tester", so a property wins over the URL's user.
     */
    private static Properties user(String name) {
        Properties info = new Properties();
        info.setProperty("user", name);
        return info;
    }

    @Test
    void connectsWithTheUrlAndItsProperties() throws SQLException {
        try (Connection connection = DriverManager.getConnection(URL, user("tester"))) {
            assertEquals("sales", connection.getCatalog());
            assertEquals("public", connection.getSchema());
            assertEquals(2, connection.createStatement().getFetchSize());
            assertEquals("tester", connection.getMetaData().getUserName());
        }
        // With no path or query, catalog and schema are null and a new statement's fetch size
        // falls back to 5000.
        try (Connection connection = DriverManager.getConnection("jdbc:flydb://internal")) {
            assertNull(connection.getCatalog());
            assertNull(connection.getSchema());
            assertEquals(5000, connection.createStatement().getFetchSize());
        }
        java.sql.Driver driver = DriverManager.getDriver(URL);
        // A URL of another driver gives null rather than an exception, as the java.sql.Driver
        // contract requires, so DriverManager can try other drivers.
        assertNull(driver.connect("jdbc:h2:mem:flydb", new Properties()));
        assertEquals(1, driver.getMajorVersion());
        assertEquals(0, driver.getMinorVersion());
    }

    @Test
    void describesTheDriverAndItsDatabase() throws SQLException {
        // No Properties are passed here, so getUserName must come from user=guest in the URL.
        try (Connection connection = DriverManager.getConnection(URL)) {
            DatabaseMetaData metaData = connection.getMetaData();
            assertEquals("FlyDB JDBC Internal Driver", metaData.getDriverName());
            assertEquals("1.0", metaData.getDriverVersion());
            assertEquals(URL, metaData.getURL());
            assertEquals("guest", metaData.getUserName());
            assertTrue(metaData.isReadOnly());
            assertSame(connection, metaData.getConnection());
            // The catalogs and schemas each hold exactly one row, the one named in the URL; the
            // catalog is read by its label TABLE_CAT and the schema by index.
            ResultSet catalogs = metaData.getCatalogs();
            assertTrue(catalogs.next());
            assertEquals("sales", catalogs.getString("TABLE_CAT"));
            assertFalse(catalogs.next());
            ResultSet schemas = metaData.getSchemas();
            assertTrue(schemas.next());
            assertEquals("public", schemas.getString(1));
            assertFalse(schemas.next());
        }
    }

    @Test
    void closingReleasesTheSessionAndAnswersWithClientErrors() throws SQLException {
        // Each open connection shows up as one server session, so this count tells whether a close
        // really released one.
        String sessions = "SELECT COUNT(*) FROM information_schema.sessions";
        try (Connection connection = DriverManager.getConnection(TestDatabase.URL)) {
            // Opened outside try-with-resources so it can be closed partway through while the
            // first connection keeps querying.
            Connection other = DriverManager.getConnection(TestDatabase.URL);
            Statement statement = connection.createStatement();
            ResultSet resultSet = statement.executeQuery(sessions);
            assertTrue(resultSet.next());
            // This count includes both connections; the later query must see exactly one fewer.
            long open = resultSet.getLong(1);
            other.close();
            assertTrue(other.isClosed());
            resultSet.close();
            assertTrue(resultSet.isClosed());
            // After close, even a plain getter on the result set throws, carrying the
            // ResultSetHasBeenClosed vendor code.
            SQLException closedResult = assertThrows(SQLException.class, resultSet::getFetchSize);
            assertEquals(ErrorCode.ClientError_ResultSetHasBeenClosed.vendorCode, closedResult.getErrorCode());
            resultSet = statement.executeQuery(sessions);
            assertTrue(resultSet.next());
            assertEquals(open - 1, resultSet.getLong(1));
            // Running another query on the same statement must close the result set it returned
            // before.
            ResultSet replaced = resultSet;
            resultSet = statement.executeQuery(sessions);
            assertTrue(replaced.isClosed());
            // Closing the statement closes its current result set too, and getResultSet then
            // throws with the StatementHasBeenClosed code.
            statement.close();
            assertTrue(statement.isClosed());
            assertTrue(resultSet.isClosed());
            SQLException closedStatement = assertThrows(SQLException.class, statement::getResultSet);
            assertEquals(ErrorCode.ClientError_StatementHasBeenClosed.vendorCode, closedStatement.getErrorCode());
        }
    }

    @Test
    void errorsCarryTheirCodeAndMessage() throws SQLException {
        try (Connection connection = DriverManager.getConnection(TestDatabase.URL)) {
            // Both refusals share the UnsupportedFeature code, and each message names the refused
            // method with its signature, e.g. "[code]: Unsupported prepareCall(String sql).".
            int unsupported = ErrorCode.ClientError_UnsupportedFeature.vendorCode;
            SQLException prepareCall = assertThrows(SQLException.class, () -> connection.prepareCall("CALL 1"));
            assertEquals("[" + unsupported + "]: Unsupported prepareCall(String sql).", prepareCall.getMessage());
            Statement statement = connection.createStatement();
            SQLException update = assertThrows(SQLException.class, () -> statement.executeUpdate("DELETE FROM t"));
            assertEquals("[" + unsupported + "]: Unsupported executeUpdate(String sql).", update.getMessage());
            // A failure raised by the server keeps H2's own error code (DIVISION_BY_ZERO_1), and
            // the message starts with that code in brackets followed by H2's text.
            SQLException failed = assertThrows(SQLException.class, () -> statement.executeQuery("SELECT 1 / 0"));
            assertEquals(org.h2.api.ErrorCode.DIVISION_BY_ZERO_1, failed.getErrorCode());
            assertTrue(failed.getMessage().startsWith("[22012]: Division by zero"), failed.getMessage());
            // Unwrapping to a type the connection does not implement fails with the UnwrapFail
            // code, and the message names the requested class.
            SQLException unwrap = assertThrows(SQLException.class, () -> connection.unwrap(java.sql.Driver.class));
            assertEquals(ErrorCode.ClientError_UnwrapFail.vendorCode, unwrap.getErrorCode());
            assertTrue(unwrap.getMessage().contains("java.sql.Driver"), unwrap.getMessage());
        }
        // The driver reads flydb.server.url when connecting; IFEXISTS=TRUE stops H2 from creating
        // the missing in-memory database, so getConnection fails with ServerUnavailable.
        System.setProperty("flydb.server.url", "jdbc:h2:mem:missing;IFEXISTS=TRUE");
        try {
            SQLException unavailable = assertThrows(SQLException.class, () -> DriverManager.getConnection(TestDatabase.URL));
            assertEquals(ErrorCode.ClientError_ServerUnavailable.vendorCode, unavailable.getErrorCode());
        } finally {
            // Cleared in finally so a failed assertion cannot leave later tests pointed at the
            // missing database.
            System.clearProperty("flydb.server.url");
        }
    }
}
