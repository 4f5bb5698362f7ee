/*
 * Checks the driver's ground rules end to end against the HTTP service that StandInTest starts
 * once for the class: settings lookup in YamlUtil, how DriverManager treats URLs, how
 * HttpClientUtil maps reply codes to exceptions, how DLResultSet expands a wildcard, and how the
 * getters handle NULL, empty text and cursor state. Each test opens its own connection through
 * connect() and closes it with try-with-resources, so only the static standIn service is shared.
 * The reply-code test skips the driver and posts straight to the paths read from the settings.
 */
package com.siemens.datalayer.jdbc;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.siemens.datalayer.jdbc.connection.DLConnection;
import com.siemens.datalayer.jdbc.core.ColumnName;
import com.siemens.datalayer.jdbc.core.WildcardExpression;
import com.siemens.datalayer.jdbc.exception.EndpointException;
import com.siemens.datalayer.jdbc.exception.EndpointLostException;
import com.siemens.datalayer.jdbc.http.bean.ConnectionInfo;
import com.siemens.datalayer.jdbc.http.bean.ResultSetInfo;
import com.siemens.datalayer.jdbc.resultset.DLResultSet;
import com.siemens.datalayer.jdbc.util.HttpClientUtil;
import com.siemens.datalayer.jdbc.util.YamlUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rules that the jobs rest on: settings lookup, URL parsing, reply codes, wildcard expansion,
 * and the getters' NULL, empty-text and cursor rules.
 */
class DriverRulesTest extends StandInTest {

    @Test
    void yamlKeysAreSplitAtPointsAndTrimmed() {
        // A key with no points returns the whole subtree as a map.
        assertTrue(YamlUtil.getValue("endpoint") instanceof Map);
        assertTrue(((Map<?, ?>) YamlUtil.getValue("endpoint.SqlDataEndpoint")).containsKey("getExecuteQuery"));
        // Spaces around each segment are trimmed and the empty segment between the two points is
        // skipped, so this resolves the same leaf as endpoint.SqlDataEndpoint.getExecuteQuery.url.
        assertEquals("/jdbc/query/", YamlUtil.getValue(" endpoint . SqlDataEndpoint..getExecuteQuery.url"));
        // A blank key or one made only of points resolves to null, not to the root map.
        assertNull(YamlUtil.getValue(" "));
        assertNull(YamlUtil.getValue("..."));
        assertNull(YamlUtil.getValue("endpoint.NoSuchEndpoint.getExecuteQuery.url"));
        // Walking past a leaf string gives null rather than an error.
        assertNull(YamlUtil.getValue("endpoint.SqlDataEndpoint.getExecuteQuery.url.more"));
    }

    @Test
    void urlsOfOtherDriversAndUrlsWithoutPortAreRefused() {
        // A URL with another subprotocol is refused.
        assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:other://localhost:1/STANDIN", USER, PASSWORD));
        // A datalayer URL without a port is refused too, and the message starts with the URL it
        // could not use.
        SQLException noPort = assertThrows(SQLException.class, () -> DriverManager.getConnection("jdbc:datalayer://localhost/STANDIN", USER, PASSWORD));
        assertTrue(noPort.getMessage().startsWith("Cannot connect to jdbc:datalayer://localhost/STANDIN"), noPort.getMessage());
    }

    @Test
    void replyCodesDecideBetweenDataLostSessionAndError() throws Exception {
        String connectionUrl = "http://localhost:" + standIn.getPort() + YamlUtil.getValue("endpoint.ConnectionEndpoint.createConnection.url");
        MediaType json = MediaType.get("application/json; charset=utf-8");
        String login = new ObjectMapper().writeValueAsString(new ConnectionInfo("id", USER, PASSWORD));
        // The right credentials get a token string back from createConnection.
        assertNotNull(HttpClientUtil.request(connectionUrl, "POST", null, null, RequestBody.create(login, json), String.class));

        String wrongLogin = new ObjectMapper().writeValueAsString(new ConnectionInfo("id", USER, "wrong"));
        EndpointException refused = assertThrows(EndpointException.class,
                () -> HttpClientUtil.request(connectionUrl, "POST", null, null, RequestBody.create(wrongLogin, json), String.class));
        // The service answers HTTP 200 either way and puts 10500 in the body. HttpClientUtil turns
        // that code into an EndpointException that keeps both the code and the message.
        assertEquals(10500, refused.getCode());
        assertTrue(refused.getMessage().contains("Wrong user name or password"), refused.getMessage());

        // Every path other than createConnection ends with the connection id, here "id". The
        // service cuts the path after its last slash to find the operation.
        String queryUrl = "http://localhost:" + standIn.getPort() + YamlUtil.getValue("endpoint.SqlDataEndpoint.getExecuteQuery.url") + "id";
        Headers unknownToken = new Headers.Builder().add("Authorization", "unknown").build();
        // A token the service never handed out gets code 10400, which surfaces as
        // EndpointLostException rather than a plain EndpointException.
        assertThrows(EndpointLostException.class,
                () -> HttpClientUtil.request(queryUrl, "GET", unknownToken, Map.of("sql", "SELECT 1"), null, ResultSetInfo.class));
    }

    @Test
    void wildcardExpandsToTheReaderColumnsAndNoOtherAliasIsAccepted() throws Exception {
        try (Connection connection = connect()) {
            List<Object[]> rows = new ArrayList<>();
            rows.add(new Object[]{7, "Ada", true});
            List<Object[]> environment = new ArrayList<>();
            // The select list: LABEL is an alias for column "name", then a bare wildcard.
            environment.add(new Object[]{"LABEL", new ColumnName("name")});
            environment.add(new Object[]{"*", new WildcardExpression("*")});
            ResultSetMetaData metaData = new DLResultSet("T", "ID,NAME,FLAG", "Int,String,bool", rows, environment, (DLConnection) connection).getMetaData();
            // One aliased column plus the three reader columns gives 4, in select-list order.
            assertEquals(4, metaData.getColumnCount());
            String[] names = {metaData.getColumnName(1), metaData.getColumnName(2), metaData.getColumnName(3), metaData.getColumnName(4)};
            assertArrayEquals(new String[]{"LABEL", "ID", "NAME", "FLAG"}, names);
            // LABEL takes the type of NAME, so the lowercase "name" in the ColumnName is matched
            // to the reader column NAME.
            assertEquals("String", metaData.getColumnTypeName(1));
            assertEquals("Int", metaData.getColumnTypeName(2));
            // The type name "bool" maps to Types.BOOLEAN.
            assertEquals(Types.BOOLEAN, metaData.getColumnType(4));
            assertEquals("T", metaData.getTableName(1));

            List<Object[]> otherAlias = new ArrayList<>();
            // A wildcard qualified by an alias is refused while the result set is being built,
            // before any row is read.
            otherAlias.add(new Object[]{"*", new WildcardExpression("e.*")});
            SQLException refused = assertThrows(SQLException.class,
                    () -> new DLResultSet("T", "ID,NAME", "Int,String", rows, otherAlias, (DLConnection) connection));
            assertEquals("Invalid column name: e.*", refused.getMessage());
        }
    }

    @Test
    void gettersReadNullAndEmptyTextByTheirOwnRules() throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            // With ID >= 2 ordered by ID, the first row has a NULL NOTE and the second an empty
            // NOTE.
            ResultSet rows = statement.executeQuery("SELECT NOTE, CAST(NULL AS INT) AS NOTHING, CAST(NULL AS DATE) AS NO_DATE FROM EMPLOYEE WHERE ID >= 2 ORDER BY ID");
            assertTrue(rows.next());
            // A NULL integer reads as 0, so only wasNull tells it apart from a real 0.
            assertEquals(0, rows.getInt("NOTHING"));
            assertTrue(rows.wasNull());
            assertEquals(0, rows.getLong(2));
            // Object getters such as getBigDecimal and getDate return null instead of a default.
            assertNull(rows.getBigDecimal(2));
            assertNull(rows.getDate("NO_DATE"));
            // A NULL text column reads as false for getBoolean.
            assertFalse(rows.getBoolean(1));
            assertNull(rows.getBytes(1));

            assertTrue(rows.next());
            // Empty text stays "" and does not count as NULL.
            assertEquals("", rows.getString("NOTE"));
            assertFalse(rows.wasNull());
            // Empty text reads as 0 for getInt, as an empty array for getBytes by index, and as
            // null for getTimestamp.
            assertEquals(0, rows.getInt(1));
            assertArrayEquals(new byte[0], rows.getBytes(1));
            assertNull(rows.getBytes("NOTE"));
            assertNull(rows.getTimestamp(1));
        }
    }

    @Test
    void gettersNeedARowAndAnOpenResultSet() throws Exception {
        try (Connection connection = connect(); Statement statement = connection.createStatement()) {
            ResultSet empty = statement.executeQuery("SELECT NAME FROM EMPLOYEE WHERE ID < 0");
            // No rows means the cursor is not before the first row.
            assertFalse(empty.isBeforeFirst());
            assertFalse(empty.next());
            // Once next has returned false, both the getters and wasNull throw because there is no
            // current row.
            assertThrows(SQLException.class, () -> empty.getString(1));
            assertThrows(SQLException.class, () -> empty.wasNull());

            ResultSet rows = statement.executeQuery("SELECT NAME FROM EMPLOYEE");
            assertTrue(rows.next());
            SQLException unknownLabel = assertThrows(SQLException.class, () -> rows.getString("NO_SUCH_COLUMN"));
            assertEquals("Invalid column name: NO_SUCH_COLUMN", unknownLabel.getMessage());
            // Index 2 is beyond the single selected column.
            assertThrows(SQLException.class, () -> rows.getString(2));
            rows.close();
            // After close, every getter throws with this fixed message.
            SQLException closed = assertThrows(SQLException.class, () -> rows.getString(1));
            assertEquals("The result set is closed", closed.getMessage());
        }
    }
}
