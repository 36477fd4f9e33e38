package kd.bos.flydb.jdbc.internal;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * description: The driver's url for the tests, and the tables they set up in the server stand-in's H2 database
 */
final class TestDatabase {
    static final String URL = "jdbc:flydb://internal/test";

    private TestDatabase() {
    }

    static void run(String... sql) throws SQLException {
        // This is the same in-memory database the server reads by default. DB_CLOSE_DELAY=-1 keeps
        // it alive after this connection closes, and DATABASE_TO_LOWER makes unquoted names lower
        // case.
        try (Connection h2 = DriverManager.getConnection("jdbc:h2:mem:flydb;DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE");
             Statement statement = h2.createStatement()) {
            for (String each : sql) {
                statement.execute(each);
            }
        }
    }
}
