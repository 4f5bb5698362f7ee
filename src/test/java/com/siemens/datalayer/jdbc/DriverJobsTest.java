package com.siemens.datalayer.jdbc;

import com.siemens.datalayer.jdbc.stub.DataLayerStandIn;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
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
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * One test for each job of the driver, through DriverManager against the stand-in service.
 */
class DriverJobsTest extends StandInTest {

    /**
     * Checks four cases: the right password, a wrong password, a port with no listener, and a TLS
     * request.
     */
    @Test
    void connectsWithTheRightPasswordOnly() throws Exception {
        try (Connection connection = connect()) {
            assertFalse(connection.isClosed());
        }
        SQLException refused = assertThrows(SQLException.class, () -> DriverManager.getConnection(url(), USER, "wrong"));
        assertTrue(refused.getMessage().contains("Wrong user name or password"), refused.getMessage());

        // Binding port 0 lets the system pick a free port. The socket is closed right away, so a
        // connection there most likely finds nothing listening.
        int freePort;
        try (ServerSocket socket = new ServerSocket(0)) {
            freePort = socket.getLocalPort();
        }
        assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:datalayer://localhost:" + freePort + "/STANDIN", USER, PASSWORD));

        // With ssl set to true, the driver has to open with a TLS handshake. The plain socket
        // below never answers one, so the attempt must fail.
        Properties tls = new Properties();
        tls.setProperty("user", USER);
        tls.setProperty("password", PASSWORD);
        tls.setProperty("ssl", "true");
        // Not in try-with-resources, because it is closed inside the block once the single client
        // has been accepted.
        ServerSocket service = new ServerSocket(0);
        // The connection runs on another thread because accept() blocks this one until the driver
        // dials in.
        CompletableFuture<Void> attempt = CompletableFuture.runAsync(() -> assertThrows(SQLException.class,
                () -> DriverManager.getConnection("jdbc:datalayer://localhost:" + service.getLocalPort() + "/STANDIN", tls)));
        try (Socket client = service.accept()) {
            service.close();
            // 0x16 is the TLS record type for a handshake, so the first byte shows the driver
            // started TLS rather than sending credentials.
            assertEquals(0x16, client.getInputStream().read(), "a TLS handshake comes first, not the password in plain text");
        }
        // get() rethrows, wrapped, any assertion failure from the other thread, so the test also
        // fails if that connection did not end in an SQLException.
        attempt.get();
    }

    @Test
    void catalogAndSchemaAreTheDatabaseOfTheUrl() throws Exception {
        try (Connection connection = connect()) {
            assertEquals("STANDIN", connection.getCatalog());
            assertEquals("STANDIN", connection.getSchema());
        }
    }

    @Test
    void queryReadsRowsByIndexAndByLabel() throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            ResultSet rows = statement.executeQuery("SELECT * FROM EMPLOYEE ORDER BY ID");
            // The cursor starts before the first row, so no column can be read until next() is
            // called.
            SQLException beforeNext = assertThrows(SQLException.class, () -> rows.getString(1));
            assertEquals("There is no current row", beforeNext.getMessage());

            assertTrue(rows.next());
            assertEquals(1, rows.getRow());
            // The lower-case label "id" finds column ID, so label lookup ignores case.
            assertEquals(1L, rows.getLong("id"));
            assertEquals("Ada Park", rows.getString(2));
            assertEquals(1, rows.getInt("DEPARTMENT_ID"));
            assertEquals(new BigDecimal("5200.50"), rows.getBigDecimal("SALARY"));
            // Asking for scale 2 turns the ID 1 into 1.00.
            assertEquals(new BigDecimal("1.00"), rows.getBigDecimal("ID", 2));
            assertEquals(4.5, rows.getDouble(5));
            assertTrue(rows.getBoolean("active"));
            assertEquals(Date.valueOf("2019-03-01"), rows.getDate("HIRED"));
            assertEquals(Time.valueOf("08:30:00"), rows.getTime(8));
            assertEquals(Timestamp.valueOf("2024-05-06 10:15:30"), rows.getTimestamp("UPDATED"));
            assertEquals("team lead", rows.getObject("NOTE"));
            assertFalse(rows.wasNull());

            assertTrue(rows.next());
            // The second row has no NOTE, so getString gives null and wasNull reports it.
            assertNull(rows.getString("NOTE"));
            assertTrue(rows.wasNull());

            // Trace over three rows: last gives row 3, previous gives row 2 ("Bo Lind"), first
            // then relative(2) gives row 3 (ID 3), and absolute(-3) gives row 1. Three next calls
            // then reach rows 2 and 3 and fail on the third, leaving the cursor after the last
            // row, where getRow is 0.
            assertTrue(rows.last());
            assertEquals(3, rows.getRow());
            assertTrue(rows.previous());
            assertEquals("Bo Lind", rows.getString("name"));
            assertTrue(rows.first());
            assertTrue(rows.relative(2));
            assertEquals(3, rows.getLong(1));
            assertTrue(rows.absolute(-3));
            assertEquals(1, rows.getRow());
            assertFalse(rows.next() && rows.next() && rows.next());
            assertTrue(rows.isAfterLast());
            assertEquals(0, rows.getRow());

            // The decimal has 19 significant digits, more than a double holds exactly, so the
            // exact read proves no detour through floating point.
            ResultSet exact = statement.executeQuery("SELECT CAST('12345678901234567.25' AS DECIMAL(20, 2)), '42', NOTE FROM EMPLOYEE WHERE ID = 2");
            assertTrue(exact.next());
            assertEquals(new BigDecimal("12345678901234567.25"), exact.getBigDecimal(1));
            // At scale 1, .25 becomes .3; half-even rounding would give .2.
            assertEquals(new BigDecimal("12345678901234567.3"), exact.getBigDecimal(1, 1));
            // The text '42' is converted on request to an Integer.
            assertEquals(42, exact.getObject(2, Integer.class));
            assertNull(exact.getNString(3));

            // execute returns true when the statement produced rows, which getResultSet then hands
            // over.
            assertTrue(statement.execute("SELECT NAME FROM DEPARTMENT WHERE ID = 2"));
            ResultSet department = statement.getResultSet();
            assertTrue(department.next());
            assertEquals("Operations", department.getString(1));

            // The misspelled SELEC is meant to draw the service's syntax error, which must appear
            // in the SQLException message.
            SQLException badSql = assertThrows(SQLException.class, () -> statement.executeQuery("SELEC NAME FROM EMPLOYEE"));
            assertTrue(badSql.getMessage().contains("Syntax error in SQL statement"), badSql.getMessage());
        }
    }

    @Test
    void resultSetMetaDataDescribesTheColumns() throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            // NAME is aliased, and the checks show the alias is reported as both the column name
            // and the label.
            ResultSetMetaData metaData = statement.executeQuery("SELECT ID, NAME AS FULL_NAME, SALARY, ACTIVE, HIRED, SHIFT_START, UPDATED FROM EMPLOYEE").getMetaData();
            assertEquals(7, metaData.getColumnCount());
            assertEquals("FULL_NAME", metaData.getColumnName(2));
            assertEquals("FULL_NAME", metaData.getColumnLabel(2));
            String[] typeNames = new String[7];
            int[] types = new int[7];
            for (int i = 1; i <= 7; i++) {
                typeNames[i - 1] = metaData.getColumnTypeName(i);
                types[i - 1] = metaData.getColumnType(i);
            }
            // Type names mix Java class names with the SQL name DECIMAL, and each still maps to
            // the matching java.sql.Types code.
            assertArrayEquals(new String[]{"Long", "String", "DECIMAL", "Boolean", "Date", "Time", "Timestamp"}, typeNames);
            assertArrayEquals(new int[]{Types.BIGINT, Types.VARCHAR, Types.DECIMAL, Types.BOOLEAN, Types.DATE, Types.TIME, Types.TIMESTAMP}, types);
            // Display size is the longest text among the label and the values: FULL_NAME (9) beats
            // every name, and column 7 is the 19-character timestamp text.
            assertEquals("FULL_NAME".length(), metaData.getColumnDisplaySize(2));
            assertEquals("2024-05-06 10:15:30".length(), metaData.getColumnDisplaySize(7));
        }
    }

    @Test
    void updateAnswersTheCountAndChangesTheData() throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            // One INSERT with two value groups reports an update count of 2.
            assertEquals(2, statement.executeUpdate("INSERT INTO DEPARTMENT VALUES (10, 'Sales'), (11, 'Support')"));
            ResultSet rows = statement.executeQuery("SELECT NAME FROM DEPARTMENT WHERE ID >= 10 ORDER BY ID");
            assertTrue(rows.next());
            assertEquals("Sales", rows.getString(1));
            assertTrue(rows.next());
            assertEquals("Support", rows.getString(1));

            SQLException badSql = assertThrows(SQLException.class, () -> statement.executeUpdate("INSERT INTO NO_SUCH_TABLE VALUES (1)"));
            // The service's error names the missing table, and the driver keeps that text in the
            // message.
            assertTrue(badSql.getMessage().contains("NO_SUCH_TABLE"), badSql.getMessage());
        }
    }

    @Test
    void databaseMetaDataAnswersTheServiceDatabase() throws Exception {
        try (Connection connection = connect()) {
            DatabaseMetaData metaData = connection.getMetaData();
            // A null type filter lists every table, while asking only for views lists none.
            assertEquals(List.of("DEPARTMENT", "EMPLOYEE"), column(metaData.getTables(null, "PUBLIC", "%", null), "TABLE_NAME"));
            assertEquals(List.of(), column(metaData.getTables(null, "PUBLIC", "%", new String[]{"VIEW"}), "TABLE_NAME"));
            assertEquals(List.of("ID", "NAME"), column(metaData.getColumns(null, "PUBLIC", "DEPARTMENT", "%"), "COLUMN_NAME"));
            assertEquals(List.of("ID"), column(metaData.getPrimaryKeys(null, "PUBLIC", "EMPLOYEE"), "COLUMN_NAME"));
            // The first catalog found is passed back to getSchemas, so the catalog name the driver
            // reports is one it also accepts.
            String catalog = column(metaData.getCatalogs(), "TABLE_CAT").get(0);
            assertTrue(column(metaData.getSchemas(), "TABLE_SCHEM").contains("PUBLIC"));
            assertTrue(column(metaData.getSchemas(catalog, null), "TABLE_SCHEM").contains("PUBLIC"));
            assertTrue(column(metaData.getTableTypes(), "TABLE_TYPE").contains("BASE TABLE"));
            assertTrue(column(metaData.getTypeInfo(), "TYPE_NAME").contains("CHARACTER VARYING"));
            // getConnection hands back the connection that made the metadata.
            assertEquals(connection, metaData.getConnection());
        }
    }

    @Test
    void reconnectsAfterTheServiceLostTheSession() throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            assertTrue(statement.executeQuery("SELECT ID FROM DEPARTMENT").next());
            int port = standIn.getPort();
            standIn.stop();
            standIn = new DataLayerStandIn(port, USER, PASSWORD);
            // The first query after the restart fails; the next one succeeds, so the driver
            // reconnects after that failure rather than beforehand.
            assertThrows(SQLException.class, () -> statement.executeQuery("SELECT ID FROM DEPARTMENT"));
            assertEquals(List.of("1", "2"), column(statement.executeQuery("SELECT ID FROM DEPARTMENT ORDER BY ID"), "ID"));
        }
    }

    /**
     * Reads each remaining row's value under the label as a string, consuming the result set; with
     * no rows the list is empty.
     */
    private static List<String> column(ResultSet rows, String label) throws SQLException {
        List<String> values = new ArrayList<>();
        while (rows.next()) {
            values.add(rows.getString(label));
        }
        return values;
    }
}
