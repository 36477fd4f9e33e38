/*
 * Tests how results are read back through the driver. The query_values table gets one row with id
 * 7 and every column filled, and one row with id 8 and every other column null. The tests read
 * each value both by index and by label and check the defaults and wasNull that nulls give. They
 * also cover execute with getResultSet, paging that survives a fetch size changed mid-stream, and
 * the type, class, precision and scale that the metadata reports for each column.
 */
package kd.bos.flydb.jdbc.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class QueryTest {

    @BeforeAll
    static void createTable() throws SQLException {
        // The second insert names only id, so every other column of row 8 is null, the case the
        // second half of the first test reads.
        TestDatabase.run("CREATE TABLE query_values (id INT, big BIGINT, price DECIMAL(10, 2), ratio DOUBLE, "
                        + "name VARCHAR(20), flag BOOLEAN, made DATE, moment TIME, stamp TIMESTAMP, link VARCHAR(40), amount INT)",
                "INSERT INTO query_values VALUES (7, 9000000000, 12.50, 0.25, 'seven', TRUE, DATE '2024-02-29', "
                        + "TIME '08:30:00', TIMESTAMP '2024-02-29 08:30:00.123', 'http://example.com/seven', 3)",
                "INSERT INTO query_values (id) VALUES (8)");
    }

    @Test
    void readsEachValueByIndexAndByLabel() throws Exception {
        try (Connection connection = DriverManager.getConnection(TestDatabase.URL)) {
            // ORDER BY id fixes row 7 first and row 8 second, which the two blocks of assertions
            // rely on.
            ResultSet resultSet = connection.createStatement().executeQuery("SELECT * FROM query_values ORDER BY id");
            assertTrue(resultSet.next());
            assertEquals(7, resultSet.getInt(1));
            assertEquals(7, resultSet.getInt("id"));
            // Getters convert across types: the INT column reads as a short, and the DECIMAL 12.50
            // reads as float 12.5f as well as BigDecimal 12.50 with its scale kept.
            assertEquals((short) 7, resultSet.getShort(1));
            assertEquals((short) 7, resultSet.getShort("id"));
            assertEquals(9000000000L, resultSet.getLong(2));
            assertEquals(9000000000L, resultSet.getLong("big"));
            assertEquals(new BigDecimal("12.50"), resultSet.getBigDecimal(3));
            assertEquals(new BigDecimal("12.50"), resultSet.getBigDecimal("price"));
            assertEquals(12.5f, resultSet.getFloat(3));
            assertEquals(12.5f, resultSet.getFloat("price"));
            assertEquals(0.25d, resultSet.getDouble(4));
            assertEquals(0.25d, resultSet.getDouble("ratio"));
            assertEquals("seven", resultSet.getString(5));
            assertEquals("seven", resultSet.getString("name"));
            assertTrue(resultSet.getBoolean(6));
            assertTrue(resultSet.getBoolean("flag"));
            assertEquals(Date.valueOf("2024-02-29"), resultSet.getDate(7));
            assertEquals(Date.valueOf("2024-02-29"), resultSet.getDate("made"));
            assertEquals(Time.valueOf("08:30:00"), resultSet.getTime(8));
            assertEquals(Time.valueOf("08:30:00"), resultSet.getTime("moment"));
            assertEquals(Timestamp.valueOf("2024-02-29 08:30:00.123"), resultSet.getTimestamp(9));
            assertEquals(Timestamp.valueOf("2024-02-29 08:30:00.123"), resultSet.getTimestamp("stamp"));
            // getURL builds a java.net.URL from the VARCHAR text in both forms.
            assertEquals(new URL("http://example.com/seven"), resultSet.getURL(10));
            assertEquals(new URL("http://example.com/seven"), resultSet.getURL("link"));
            assertEquals("seven", resultSet.getObject(5));
            assertEquals("seven", resultSet.getObject("name"));
            // wasNull describes only the most recent get, here the non-null name.
            assertFalse(resultSet.wasNull());

            // Row 8: reading the null name sets wasNull, and reading id right after clears it
            // again, showing that each get resets the flag.
            assertTrue(resultSet.next());
            assertNull(resultSet.getString("name"));
            assertTrue(resultSet.wasNull());
            assertEquals(8, resultSet.getInt("id"));
            assertFalse(resultSet.wasNull());
            assertNull(resultSet.getObject(2));
            assertTrue(resultSet.wasNull());
            // A null reads as 0.0 from getDouble and as null from getURL.
            assertEquals(0.0d, resultSet.getDouble(4));
            assertNull(resultSet.getURL(10));
            // Primitive getters turn null into 0, 0L or false and leave wasNull true, by index and
            // by label alike; only wasNull tells such a 0 from a stored 0.
            assertEquals(0, resultSet.getInt(11));
            assertTrue(resultSet.wasNull());
            assertEquals(0, resultSet.getInt("amount"));
            assertTrue(resultSet.wasNull());
            assertEquals(0L, resultSet.getLong(2));
            assertTrue(resultSet.wasNull());
            assertEquals(0L, resultSet.getLong("big"));
            assertTrue(resultSet.wasNull());
            assertFalse(resultSet.getBoolean(6));
            assertTrue(resultSet.wasNull());
            assertFalse(resultSet.getBoolean("flag"));
            assertTrue(resultSet.wasNull());
            // Only two rows exist, so a third next() is false.
            assertFalse(resultSet.next());

            Statement statement = connection.createStatement();
            // execute returns true when the statement produced a result set, which getResultSet
            // then returns.
            assertTrue(statement.execute("SELECT name FROM query_values WHERE id = 7"));
            ResultSet executed = statement.getResultSet();
            assertTrue(executed.next());
            assertEquals("seven", executed.getString(1));
            assertFalse(executed.next());
        }
    }

    /**
     * Reads system_range 1 to 7 and changes the result set's fetch size after the first row, so
     * the later pages use a new size. The list must still hold 1 to 7 once each and in order, with
     * no row dropped or repeated across page boundaries.
     */
    private static List<Integer> readAll(Statement statement, int fetchSizeAfterFirstRow) throws SQLException {
        List<Integer> values = new ArrayList<>();
        ResultSet resultSet = statement.executeQuery("SELECT * FROM system_range(1, 7) ORDER BY 1");
        while (resultSet.next()) {
            values.add(resultSet.getInt(1));
            if (values.size() == 1) {
                resultSet.setFetchSize(fetchSizeAfterFirstRow);
            }
        }
        return values;
    }

    @Test
    void fetchesPageByPage() throws SQLException {
        List<Integer> expected = List.of(1, 2, 3, 4, 5, 6, 7);
        // fetchSize=2 in the URL pages the seven rows as 1,2 | 3,4 | 5,6 | 7, so the last page
        // comes back partly full.
        try (Connection connection = DriverManager.getConnection(TestDatabase.URL + "?fetchSize=2")) {
            assertEquals(expected, readAll(connection.createStatement(), 2));
            Statement statement = connection.createStatement();
            // A statement's own fetch size replaces the connection's 2 for its queries.
            statement.setFetchSize(3);
            assertEquals(expected, readAll(statement, 3));
            assertEquals(expected, readAll(connection.createStatement(), 1));
            // Zero is accepted as a fetch size and the seven rows still come back in full.
            Statement hintIgnored = connection.createStatement();
            hintIgnored.setFetchSize(0);
            assertEquals(expected, readAll(hintIgnored, 0));
        }
    }

    @Test
    void describesTheColumns() throws SQLException {
        try (Connection connection = DriverManager.getConnection(TestDatabase.URL)) {
            // The alias makes column 1's label "number" while its name stays "id"; column 2 has no
            // alias, so its label is its name.
            ResultSetMetaData metaData = connection.createStatement().executeQuery("SELECT id AS number, big, price, "
                    + "ratio, name, flag, made, moment, stamp FROM query_values").getMetaData();
            assertEquals(9, metaData.getColumnCount());
            assertEquals("number", metaData.getColumnLabel(1));
            assertEquals("id", metaData.getColumnName(1));
            assertEquals("big", metaData.getColumnLabel(2));
            int[] types = {Types.INTEGER, Types.BIGINT, Types.DECIMAL, Types.DOUBLE, Types.VARCHAR, Types.BOOLEAN,
                    Types.DATE, Types.TIME, Types.TIMESTAMP};
            String[] typeNames = {"INTEGER", "BIGINT", "DECIMAL", "DOUBLE", "VARCHAR", "BOOLEAN", "DATE", "TIME", "TIMESTAMP"};
            Class<?>[] classes = {Integer.class, Long.class, BigDecimal.class, Double.class, String.class, Boolean.class,
                    Date.class, Time.class, Timestamp.class};
            // Precision and scale come out per type rather than from the declaration: DECIMAL(10,
            // 2) reports precision 23 and scale 10, VARCHAR(20) reports Integer.MAX_VALUE, and
            // BOOLEAN reports 0.
            int[] precisions = {10, 19, 23, 23, Integer.MAX_VALUE, 0, 3, 3, 3};
            int[] scales = {0, 0, 10, 10, 0, 0, 0, 0, 0};
            // The arrays are indexed from 0 and the columns from 1, hence the i + 1 in each call.
            for (int i = 0; i < 9; i++) {
                assertEquals(types[i], metaData.getColumnType(i + 1));
                assertEquals(typeNames[i], metaData.getColumnTypeName(i + 1));
                assertEquals(classes[i].getName(), metaData.getColumnClassName(i + 1));
                assertEquals(precisions[i], metaData.getPrecision(i + 1));
                assertEquals(scales[i], metaData.getScale(i + 1));
            }
        }
    }
}
