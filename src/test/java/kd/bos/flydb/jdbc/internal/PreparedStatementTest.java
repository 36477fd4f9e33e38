/*
 * Tests how a prepared statement writes its parameters into the query. The prepared_items table is
 * created once in H2 through TestDatabase.run, and one connection is opened before all tests and
 * closed after them. The tests check that each typed setter's value reaches the query and matches
 * the stored row, and that setObject converts to a target SQL type or refuses. The calendar forms
 * of setDate, setTime and setTimestamp must write the value in that calendar's time zone.
 */
package kd.bos.flydb.jdbc.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PreparedStatementTest {

    private static Connection connection;

    @BeforeAll
    static void createTable() throws SQLException {
        // Rows 1 and 3 differ only in qty and note, so qty = 3 alone singles out row 1. Row 2
        // holds the non-ASCII name, the date and time values and a NULL note; the stored
        // 'O''Brien' checks that a parameter's quote is doubled.
        TestDatabase.run("CREATE TABLE prepared_items (id INT, name VARCHAR(20), qty INT, big BIGINT, "
                        + "price DECIMAL(10, 2), ratio DOUBLE, active BOOLEAN, made DATE, moment TIME, stamp TIMESTAMP, note VARCHAR(20))",
                "INSERT INTO prepared_items VALUES (1, 'O''Brien', 3, 9000000000, 12.50, 0.25, TRUE, NULL, NULL, NULL, 'one'), "
                        + "(2, '张三', 4, 1, 1, 1, FALSE, DATE '2024-02-29', TIME '08:30:00', TIMESTAMP '2024-02-29 08:30:00.123456', NULL), "
                        + "(3, 'O''Brien', 4, 9000000000, 12.50, 0.25, TRUE, NULL, NULL, NULL, 'three')");
        connection = DriverManager.getConnection(TestDatabase.URL);
    }

    @AfterAll
    static void close() throws SQLException {
        connection.close();
    }

    @Test
    void writesEachParameterIntoTheQuery() throws SQLException {
        // The first branch matches only row 1 and the second only row 2; IS NOT DISTINCT FROM lets
        // the null from setNull equal the NULL note, where = would never match.
        PreparedStatement statement = connection.prepareStatement("SELECT id, name FROM prepared_items "
                + "WHERE (name = ? AND qty = ? AND big = ? AND price = ? AND ratio = ? AND active = ?) "
                + "OR (name = ? AND made = ? AND moment = ? AND stamp = ? AND note IS NOT DISTINCT FROM ? AND id = ?) ORDER BY id");
        // StringEncoder writes this as 'O''Brien', doubling the quote so the literal stays closed.
        statement.setString(1, "O'Brien");
        statement.setInt(2, 3);
        statement.setLong(3, 9000000000L);
        statement.setBigDecimal(4, new BigDecimal("12.50"));
        statement.setDouble(5, 0.25);
        statement.setBoolean(6, true);
        statement.setString(7, "张三");
        statement.setDate(8, Date.valueOf("2024-02-29"));
        statement.setTime(9, Time.valueOf("08:30:00"));
        // TimestampEncoder keeps the fraction: the nanos 123456000 format as "123456000", and
        // dropping the trailing "000" leaves .123456, so the value equals the stored microseconds.
        statement.setTimestamp(10, Timestamp.valueOf("2024-02-29 08:30:00.123456"));
        statement.setNull(11, Types.VARCHAR);
        // The string "2" is converted to an integer before it is written, so it compares with the
        // INT id.
        statement.setObject(12, "2", Types.INTEGER);
        ResultSet resultSet = statement.executeQuery();
        assertTrue(resultSet.next());
        assertEquals(1, resultSet.getInt("id"));
        assertTrue(resultSet.next());
        assertEquals("张三", resultSet.getString("name"));
        assertFalse(resultSet.next());
        // After execution the statement's metadata gives the labels of the query's columns.
        assertEquals("name", statement.getMetaData().getColumnLabel(2));
    }

    /**
     * Round-trips one value through "SELECT ? AS v" with a target type and returns what the server
     * hands back, so each assertion shows the conversion setObject made.
     */
    private static Object select(Object value, int targetSqlType) throws SQLException {
        PreparedStatement statement = connection.prepareStatement("SELECT ? AS v");
        statement.setObject(1, value, targetSqlType);
        ResultSet resultSet = statement.executeQuery();
        assertTrue(resultSet.next());
        return resultSet.getObject(1);
    }

    @Test
    void setObjectConvertsToTheTargetTypeOrRefuses() throws SQLException {
        // "0" as BOOLEAN gives false and 2 as BIT gives true; a BigInteger past the range of long
        // keeps all 20 digits as DECIMAL, and a TIMESTAMP read back with getObject is a string
        // with three-digit milliseconds.
        assertEquals(12, select("12", Types.INTEGER));
        assertEquals(false, select("0", Types.BOOLEAN));
        assertEquals("7", select(7, Types.VARCHAR));
        assertEquals(new BigDecimal("1.5"), select(1.5d, Types.DECIMAL));
        assertEquals(9000000000L, select(new BigDecimal("9000000000"), Types.BIGINT));
        assertEquals(true, select(2, Types.BIT));
        assertEquals(new BigDecimal("12345678901234567890"), select(new BigInteger("12345678901234567890"), Types.DECIMAL));
        assertEquals("2024-01-02 03:04:05.000", select("2024-01-02 03:04:05", Types.TIMESTAMP));
        // Without a target type the parameter's Java class picks the encoder. 0.1f goes through
        // Encoder's default, new BigDecimal("0.1").toPlainString(), so it returns 0.1 exactly
        // rather than the float's binary value.
        PreparedStatement untyped = connection.prepareStatement("SELECT ? AS s, ? AS n, ? AS f");
        untyped.setObject(1, "a");
        untyped.setObject(2, 42);
        untyped.setObject(3, 0.1f);
        ResultSet resultSet = untyped.executeQuery();
        assertTrue(resultSet.next());
        assertEquals("a", resultSet.getString("s"));
        assertEquals(42, resultSet.getInt("n"));
        assertEquals(new BigDecimal("0.1"), resultSet.getBigDecimal("f"));
        PreparedStatement statement = connection.prepareStatement("SELECT ? AS v");
        // Every refusal is thrown by setObject itself, before any query runs: an unknown class, an
        // ARRAY target, text that is not an integer, a number as DATE, and an arbitrary object as
        // VARCHAR.
        assertThrows(SQLException.class, () -> statement.setObject(1, new Object()));
        assertThrows(SQLException.class, () -> statement.setObject(1, "a", Types.ARRAY));
        assertThrows(SQLException.class, () -> statement.setObject(1, "a", Types.INTEGER));
        assertThrows(SQLException.class, () -> statement.setObject(1, 1, Types.DATE));
        assertThrows(SQLException.class, () -> statement.setObject(1, new Object(), Types.VARCHAR));
    }

    @Test
    void calendarFormsWriteInTheCalendarsTimeZone() throws SQLException {
        // Shanghai is UTC+8, so 20:04:05.5Z is 04:04:05.5 on the next day: the date rolls to
        // 2024-01-02, the time drops the half second, and the timestamp's nanos 500000000 lose six
        // trailing zeros to read .500.
        Calendar shanghai = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        long instant = Instant.parse("2024-01-01T20:04:05.5Z").toEpochMilli();
        PreparedStatement statement = connection.prepareStatement("SELECT ? AS d, ? AS t, ? AS ts");
        statement.setDate(1, new Date(instant), shanghai);
        statement.setTime(2, new Time(instant), shanghai);
        statement.setTimestamp(3, new Timestamp(instant), shanghai);
        ResultSet resultSet = statement.executeQuery();
        assertTrue(resultSet.next());
        assertEquals("2024-01-02", resultSet.getString("d"));
        assertEquals("04:04:05", resultSet.getString("t"));
        assertEquals("2024-01-02 04:04:05.500", resultSet.getString("ts"));
    }
}
