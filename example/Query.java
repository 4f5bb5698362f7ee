/*
 * Example: the part a JDBC client plays, and no more. It connects with a URL, a user and a
 * password, runs one query and prints the column labels and each row.
 * Arguments: URL USER PASSWORD SQL
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringJoiner;

public class Query {
    public static void main(String[] args) throws SQLException {
        try (Connection connection = DriverManager.getConnection(args[0], args[1], args[2]);
             Statement statement = connection.createStatement();
             ResultSet rows = statement.executeQuery(args[3])) {
            ResultSetMetaData metaData = rows.getMetaData();
            StringJoiner labels = new StringJoiner(" | ");
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                labels.add(metaData.getColumnLabel(i));
            }
            System.out.println(labels);
            while (rows.next()) {
                StringJoiner row = new StringJoiner(" | ");
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    row.add(rows.getString(i));
                }
                System.out.println(row);
            }
        }
    }
}
