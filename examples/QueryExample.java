// Example: connects with the URL in its first argument through DriverManager, prepares the SQL in its second
// with the other arguments as string parameters, and prints each column's label and type name, then each row.
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class QueryExample {

    public static void main(String[] args) throws SQLException {
        try (Connection connection = DriverManager.getConnection(args[0]);
             PreparedStatement statement = connection.prepareStatement(args[1])) {
            for (int i = 2; i < args.length; i++) {
                statement.setString(i - 1, args[i]);
            }
            ResultSet resultSet = statement.executeQuery();
            ResultSetMetaData metaData = resultSet.getMetaData();
            int count = metaData.getColumnCount();
            for (int i = 1; i <= count; i++) {
                System.out.print(metaData.getColumnLabel(i) + " " + metaData.getColumnTypeName(i) + (i < count ? "\t" : "\n"));
            }
            while (resultSet.next()) {
                for (int i = 1; i <= count; i++) {
                    System.out.print(resultSet.getString(i) + (i < count ? "\t" : "\n"));
                }
            }
        }
    }
}
