/*
 * Turns JDBC-style query, update and metadata requests into calls on HTTP endpoints of a
 * data-layer service and wraps their replies as result sets. The constructor builds the service
 * URL from the properties, then one ConnectionEndpoint holding the connection id and credentials,
 * which the metadata and SQL endpoints share; each of those two gets a callback that reconnects
 * through it with the same retry count. Most public methods log, pass to a private helper that
 * calls an endpoint with the connection's id and converts the ResultSetInfo via
 * DLResultSetFactory, and turn any Throwable into an SQLException carrying only the message text.
 */
package com.siemens.datalayer.jdbc.connection;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.siemens.datalayer.jdbc.Driver;
import com.siemens.datalayer.jdbc.core.HostSpec;
import com.siemens.datalayer.jdbc.core.WildcardExpression;
import com.siemens.datalayer.jdbc.http.ConnectionEndpoint;
import com.siemens.datalayer.jdbc.http.MetaDataEndpoint;
import com.siemens.datalayer.jdbc.http.SqlDataEndpoint;
import com.siemens.datalayer.jdbc.http.bean.ConnectionInfo;
import com.siemens.datalayer.jdbc.http.bean.ResultSetInfo;
import com.siemens.datalayer.jdbc.resultset.DLResultSet;
import com.siemens.datalayer.jdbc.util.DLResultSetFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.StringJoiner;

public class DLSqlEndpoint {
    private String user;
    private HostSpec[] hostSpecs;
    private String database;
    /**
     * Gives the id sent with every endpoint call and is handed to each result set the factory
     * builds.
     */
    private DLConnection connection;
    private Properties props;

    /**
     * Stored only; nothing in this class reads it.
     */
    String driverUrl;
    private String url;

    private ObjectMapper objectMapper = new ObjectMapper();

    private MetaDataEndpoint metaDataEndpoint;
    private SqlDataEndpoint sqlDataEndpoint;
    private ConnectionEndpoint connectionEndpoint;
    /**
     * Used both when creating the ConnectionEndpoint and in the reconnect callbacks, so the two
     * always agree.
     */
    private static final int reConnectionTimes=3;

    public DLSqlEndpoint(HostSpec[] hostSpecs, String user, String database, Properties props, String driverUrl, DLConnection connection) {
        this.hostSpecs = hostSpecs;
        this.user = user;
        this.database = database;
        this.props = props;
        this.driverUrl = driverUrl;
        this.connection = connection;
        this.url = getUrl(props);
        // The connection must already have its id here, since it is copied into the credentials at
        // construction; the password comes from the "password" property.
        ConnectionInfo connectionInfo = ConnectionInfo.builder().connectionId(connection.getConnectionId()).username(user).password(props.getProperty("password")).build();
        this.connectionEndpoint = new ConnectionEndpoint(connectionInfo,url,reConnectionTimes);
        // The lambda runs only when the endpoint invokes it, and reconnects the shared
        // ConnectionEndpoint, so a reconnect seen by metadata calls also serves SQL calls.
        this.metaDataEndpoint = new MetaDataEndpoint(connectionEndpoint,()->connectionEndpoint.reConnection(reConnectionTimes));
        this.sqlDataEndpoint = new SqlDataEndpoint(connectionEndpoint,()->connectionEndpoint.reConnection(reConnectionTimes));

    }

    private String getUrl(Properties props) {
        // The "ssl" property set to true reaches the service over HTTPS, so that the password and
        // the session's traffic travel encrypted; else plain HTTP.
        return (Boolean.parseBoolean(props.getProperty("ssl")) ? "https://" : "http://") + props.get("DLHOST") + ":" + props.get("DLPORT");
    }

    /**
     * Needs no service call: both schema and catalog are the database name given at construction.
     */
    public String getSchema() throws SQLException {
        Driver.writeLog("get Schema"); 
        try {
            return getSchemaStr();
        } catch (Throwable ex) {
            throw new SQLException("getCatalogStr error :" + ex.getMessage());
        }
    }

    public String getCatalog() throws SQLException {
        Driver.writeLog("get catalog"); 
        try {
            return getCatalogStr();
        } catch (Throwable ex) {
            throw new SQLException("getCatalogStr error :" + ex.getMessage());
        }
    }

    public DLResultSet executeQuery(String sql) throws SQLException {
        Driver.writeLog("execute query - " + sql);

        try {
            return executeQueryResult(sql);
        } catch (Throwable ex) {
            // The message holds the SQL, a line break, then the cause's message.
            throw new SQLException("executeQuery error :" + sql + "\n" + ex.getMessage());
        }
    }

    public int executeUpdate(String sql) throws SQLException {
        Driver.writeLog("execute update - " + sql);

        try {
            return update(sql);
        } catch (Throwable ex) {
            throw new SQLException("executeUpdate error :" + sql + "\n" + ex.getMessage());
        }
    }


    public ResultSet getCatalogs() throws SQLException {
        Driver.writeLog("get catalogs");
        try {
            return getCatalogResult();
        } catch (Throwable ex) {
            // Names the database field, since this method takes no argument.
            throw new SQLException("getCatalogResult error :" + database + "\n " + ex.getMessage());
        }
    }

    /**
     * The parameter shadows the database field, so the request and the error message use the
     * caller's value.
     */
    public ResultSet getDatabaseSchemas(String database) throws SQLException {
        Driver.writeLog("get Database Schemas from database: " + database);
        try {
            return getDatabaseSchemasResult(database);
        } catch (Throwable ex) {
            throw new SQLException("getDatabaseSchemasResult error :" + database + "\n " + ex.getMessage());
        }
    }

    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        Driver.writeLog(String.format("get tables from catalog: %s schema: %s", catalog, schemaPattern));

        try {
            return getTablesResult(catalog, schemaPattern, tableNamePattern, types);
        } catch (Throwable ex) {
            throw new SQLException("getTablesResult error :" + schemaPattern + "\n " + ex.getMessage());
        }
    }

    public ResultSet getTableColumns(String catalog, String schemaPattern, String table, String columnNamePattern) throws SQLException {
        Driver.writeLog(String.format("get table columns from catalog: %s schema: %s table: %s columnNamePattern: %s", catalog, schemaPattern, table, columnNamePattern));

        try {
            return getTableColumnsResult(catalog, schemaPattern, table, columnNamePattern);
        } catch (Throwable ex) {
            throw new SQLException("getTableColumnsResult error :" + table + "\n " + ex.getMessage());
        }
    }

    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        Driver.writeLog(String.format("get table primary keys from catalog: %s schema: %s table: %s ", catalog, schema, table));

        try {
            return getPrimaryKeysResult(catalog, schema, table);
        } catch (Throwable ex) {
            throw new SQLException("getTablePrimaryKeys error :" + table + "\n " + ex.getMessage());
        }
    }

    /**
     * A new list on each call, holding one entry that maps "*" to a wildcard expression; every
     * factory call in this class receives it.
     */
    private List<Object[]> defaultEnvironment() {
        List<Object[]> env = new ArrayList<>();
        env.add(new Object[]{"*", new WildcardExpression("*")});
        return env;
    }

    private String getSchemaStr() {
        return database;
    }

    private String getCatalogStr() {
        return this.database;
    }

    /**
     * Neither logs nor wraps errors, so whatever the endpoint or factory throws reaches the caller
     * unchanged.
     */
    public DLResultSet getTableTypes() throws SQLException {
        ResultSetInfo tableTypes = metaDataEndpoint.getTableTypes(connection.getConnectionId());
        return DLResultSetFactory.getDLResultSetFromEndPoint("", tableTypes, defaultEnvironment(), connection);
    }

    /**
     * Type info is read from the endpoint's table-info call.
     */
    public ResultSet getTypeInfo() throws SQLException {
        ResultSetInfo tableInfo = metaDataEndpoint.getTableInfo(connection.getConnectionId());
        return DLResultSetFactory.getDLResultSetFromEndPoint("", tableInfo, defaultEnvironment(), connection);
    }

    private DLResultSet getCatalogResult() throws SQLException {
        ResultSetInfo catalogResponse = metaDataEndpoint.getCatalog(connection.getConnectionId());
        return DLResultSetFactory.getDLResultSetFromEndPoint("", catalogResponse, defaultEnvironment(), connection);
    }

    private ResultSet getDatabaseSchemasResult(String database) throws SQLException {
        ResultSetInfo databaseSchemasResponse = metaDataEndpoint.getSchemas(connection.getConnectionId(), database, null);
        return DLResultSetFactory.getDLResultSetFromEndPoint("", databaseSchemasResponse, defaultEnvironment(), connection);
    }

    private ResultSet getTablesResult(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        // Null types give an empty string, as does an empty array.
        String type = "";
        if (types != null) {
            StringJoiner joiner = new StringJoiner(",");
            // Example: {"TABLE","VIEW"} becomes "TABLE,VIEW".
            Arrays.stream(types).forEach(s -> joiner.add(s));
            type = joiner.toString();
        }
        ResultSetInfo table = metaDataEndpoint.getTable(connection.getConnectionId(), catalog, schemaPattern, tableNamePattern, type);
        return DLResultSetFactory.getDLResultSetFromEndPoint("", table, defaultEnvironment(), connection);
    }

    private ResultSet getTableColumnsResult(String catalog, String schemaPattern, String table, String columnNamePattern) throws SQLException {
        ResultSetInfo columns = metaDataEndpoint.getColumns(connection.getConnectionId(), catalog, schemaPattern, table, columnNamePattern);
        // The table name is passed to the factory here and for primary keys, where other calls
        // pass an empty string.
        return DLResultSetFactory.getDLResultSetFromEndPoint(table, columns, defaultEnvironment(), connection);
    }

    private ResultSet getPrimaryKeysResult(String catalog, String schema, String table) throws SQLException {
        ResultSetInfo primaryKeys = metaDataEndpoint.getPrimaryKeys(connection.getConnectionId(), catalog, schema, table);
        return DLResultSetFactory.getDLResultSetFromEndPoint(table, primaryKeys, defaultEnvironment(), connection);
    }

    private DLResultSet executeQueryResult(String sql) throws SQLException {
        ResultSetInfo executeQuery = sqlDataEndpoint.getExecuteQuery(connection.getConnectionId(), sql);
        return DLResultSetFactory.getDLResultSetFromEndPoint("", executeQuery, defaultEnvironment(), connection);
    }

    /**
     * Returns the endpoint's count as is, without building a result set.
     */
    private int update(String sql) {
        return sqlDataEndpoint.getExecuteUpdate(connection.getConnectionId(), sql);
    }

}
