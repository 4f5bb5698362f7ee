/*
 * STAND-IN for the remote data layer service, which can't be had here. A small working
 * replacement, not the real service: it answers each operation of application.yml at its path
 * with {"code":10000,"message":...,"data":...}, running the SQL and the metadata calls for real on
 * an embedded H2 database seeded from standin-seed.sql. A token it did not hand out gets code
 * 10400; a refused login or failing SQL gets code 10500 with H2's message. Restarting it forgets
 * every token and every change.
 */
package com.siemens.datalayer.jdbc.stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.siemens.datalayer.jdbc.http.bean.ConnectionInfo;
import com.siemens.datalayer.jdbc.http.bean.ResultSetInfo;
import com.siemens.datalayer.jdbc.http.bean.Response;
import com.siemens.datalayer.jdbc.util.DLResultSetUtil;
import com.siemens.datalayer.jdbc.util.YamlUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;

import org.h2.tools.RunScript;

public class DataLayerStandIn {
    private final ObjectMapper mapper = new ObjectMapper();
    private final String databaseUrl = "jdbc:h2:mem:standin-" + UUID.randomUUID();
    /** Keeps the in-memory database alive while the service runs. */
    private final Connection keeper;
    private final Map<String, Connection> sessions = new HashMap<>();
    /** Operation names by path, as application.yml gives them. */
    private final Map<String, String> operations = new HashMap<>();
    private final HttpServer server;

    /**
     * Starts the service on the loopback address; port 0 takes a free port. The user and password
     * are the database's, the ones that createConnection must be sent.
     */
    public DataLayerStandIn(int port, String user, String password) throws IOException, SQLException {
        keeper = DriverManager.getConnection(databaseUrl, user, password);
        try (Reader seed = new InputStreamReader(getClass().getResourceAsStream("/standin-seed.sql"), StandardCharsets.UTF_8)) {
            RunScript.execute(keeper, seed);
        }
        for (String endpoint : List.of("ConnectionEndpoint", "SqlDataEndpoint", "MetaDataEndpoint")) {
            Map<String, Map<String, String>> endpointAddress = (Map) YamlUtil.getValue("endpoint." + endpoint);
            endpointAddress.forEach((operation, address) -> operations.put(address.get("url"), operation));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() throws SQLException {
        server.stop(0);
        for (Connection session : sessions.values()) {
            session.close();
        }
        keeper.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response<Object> reply;
        try {
            reply = answer(exchange);
        } catch (Exception e) {
            reply = new Response<>(10500, e.getMessage(), null);
        }
        byte[] body = mapper.writeValueAsBytes(reply);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Response<Object> answer(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if ("createConnection".equals(operations.get(path))) {
            ConnectionInfo info = mapper.readValue(exchange.getRequestBody(), ConnectionInfo.class);
            Connection session = DriverManager.getConnection(databaseUrl, info.getUsername(), info.getPassword());
            String token = UUID.randomUUID().toString();
            sessions.put(token, session);
            return new Response<>(10000, "connected", token);
        }
        Connection session = sessions.get(exchange.getRequestHeaders().getFirst("Authorization"));
        if (session == null) {
            return new Response<>(10400, "Unknown session, connect again", null);
        }
        // Every other path ends with the connection id.
        String operation = operations.getOrDefault(path.substring(0, path.lastIndexOf('/') + 1), "");
        Map<String, String> parameters = parameters(exchange.getRequestURI().getRawQuery());
        DatabaseMetaData metaData = session.getMetaData();
        Object data;
        switch (operation) {
            case "getExecuteQuery":
                try (Statement statement = session.createStatement()) {
                    data = resultSetInfo(statement.executeQuery(parameters.get("sql")));
                }
                break;
            case "getExecuteUpdate":
                try (Statement statement = session.createStatement()) {
                    data = statement.executeUpdate(parameters.get("sql"));
                }
                break;
            case "getCatalog":
                data = resultSetInfo(metaData.getCatalogs());
                break;
            case "getSchemas":
                data = resultSetInfo(metaData.getSchemas(parameters.get("catalog"), parameters.get("schemaPattern")));
                break;
            case "getTable":
                String types = parameters.get("types");
                data = resultSetInfo(metaData.getTables(parameters.get("catalog"), parameters.get("schemaPattern"),
                        parameters.get("tableNamePattern"), types == null || types.isEmpty() ? null : types.split(",")));
                break;
            case "getColumns":
                data = resultSetInfo(metaData.getColumns(parameters.get("catalog"), parameters.get("schemaPattern"),
                        parameters.get("tableNamePattern"), parameters.get("columnNamePattern")));
                break;
            case "getPrimaryKeys":
                data = resultSetInfo(metaData.getPrimaryKeys(parameters.get("catalog"), parameters.get("schema"), parameters.get("table")));
                break;
            case "getTableTypes":
                data = resultSetInfo(metaData.getTableTypes());
                break;
            case "getTableInfo":
                data = resultSetInfo(metaData.getTypeInfo());
                break;
            default:
                return new Response<>(10404, "No operation at " + path, null);
        }
        return new Response<>(10000, "success", data);
    }

    /**
     * A parameter sent without a value stands for null.
     */
    private static Map<String, String> parameters(String rawQuery) {
        Map<String, String> parameters = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            parameters.put(name, equals < 0 ? null : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return parameters;
    }

    /**
     * Labels and type names joined by commas; numbers and booleans travel as they are, every
     * other value as its text, which is how Date, Time and Timestamp read it back.
     */
    private static ResultSetInfo resultSetInfo(ResultSet resultSet) throws SQLException {
        try (resultSet) {
            ResultSetMetaData metaData = resultSet.getMetaData();
            int columnCount = metaData.getColumnCount();
            StringJoiner names = new StringJoiner(",");
            StringJoiner types = new StringJoiner(",");
            for (int i = 1; i <= columnCount; i++) {
                String typeName = DLResultSetUtil.typeToName(metaData.getColumnType(i));
                names.add(metaData.getColumnLabel(i));
                types.add(typeName == null ? "OTHER" : typeName);
            }
            List<Object[]> rows = new ArrayList<>();
            while (resultSet.next()) {
                Object[] row = new Object[columnCount];
                for (int i = 1; i <= columnCount; i++) {
                    Object value = resultSet.getObject(i);
                    row[i - 1] = value instanceof Number || value instanceof Boolean ? value : resultSet.getString(i);
                }
                rows.add(row);
            }
            return new ResultSetInfo(names.toString(), types.toString(), rows);
        }
    }

    /**
     * Arguments: port, database user, database password.
     */
    public static void main(String[] args) throws Exception {
        DataLayerStandIn standIn = new DataLayerStandIn(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("Stand-in data layer service listening on port " + standIn.getPort());
    }
}
