/*
 * Presents the data layer service as a JDBC Connection by owning one DLSqlEndpoint, created in the
 * constructor with this connection passed in, and sending getCatalog and getSchema to it.
 * createStatement and getMetaData hand this connection to new DLStatement and DLDatabaseMetaData
 * objects. DLDatabaseMetaData reaches the service by calling getSqlEndpoint. Apart from the
 * endpoint, the only state is a random id and a closed flag. Every other Connection method throws
 * DLNotSupportedException, which is an SQLFeatureNotSupportedException.
 */
package com.siemens.datalayer.jdbc.connection;

import com.siemens.datalayer.jdbc.core.HostSpec;
import com.siemens.datalayer.jdbc.exception.DLNotSupportedException;
import com.siemens.datalayer.jdbc.metadata.DLDatabaseMetaData;
import com.siemens.datalayer.jdbc.statement.DLStatement;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * A JDBC connection to the data layer service. Building it opens the session: its DLSqlEndpoint
 * logs in with the user and the "password" property, and every statement runs through that
 * endpoint. What the service offers no way to do throws DLNotSupportedException.
 */
public class DLConnection implements Connection {
    /**
     * A random UUID in string form, fixed for the object's life, so two connections for the same
     * host and user still get different ids.
     */
    private final String connectionId = UUID.randomUUID().toString();
    /**
     * Final and assigned once in the constructor, so every statement, metadata query and
     * getCatalog or getSchema call of this connection shares one endpoint.
     */
    private final DLSqlEndpoint sqlEndpoint;
    /**
     * Starts false. Only close changes it, and nothing in this class sets it back, so once closed
     * the connection reports closed for good.
     */
    private boolean isClosed = false;

    /**
     * Field initializers run before this body, so the endpoint receives this connection with its
     * id and flag set but sqlEndpoint still null. A getSqlEndpoint call made inside the endpoint's
     * constructor would return null. A RuntimeException from building the endpoint leaves this
     * constructor, and Driver.connect turns it into an SQLException.
     */
    public DLConnection(HostSpec[] hostSpecs, String user, String database, Properties props, String driverUrl) {
        // connectionId is already set here, since the endpoint's constructor reads it.
        this.sqlEndpoint = new DLSqlEndpoint(hostSpecs, user, database, props, driverUrl, this);
    }

    public String getConnectionId() {
        return connectionId;
    }

    /**
     * DLDatabaseMetaData uses this accessor for each supported metadata query. After construction
     * it returns the same endpoint on every call.
     */
    public DLSqlEndpoint getSqlEndpoint() {
        return sqlEndpoint;
    }

    /**
     * The only statement factory that works: each call returns a new DLStatement bound to this
     * connection. The overloads taking result-set type, concurrency or holdability throw.
     */
    @Override
    public Statement createStatement() throws SQLException {
        return new DLStatement(this);
    }

    /**
     * Builds a new metadata object per call. Each one holds only this connection, so all of them
     * query the same endpoint.
     */
    @Override
    public DatabaseMetaData getMetaData() throws SQLException {
        return new DLDatabaseMetaData(this);
    }

    /**
     * Answered by the endpoint on each call, with no caching here. Because setCatalog throws, the
     * catalog can't be changed through this connection.
     */
    @Override
    public String getCatalog() throws SQLException {
        return sqlEndpoint.getCatalog();
    }

    /**
     * Works like getCatalog: the endpoint answers, and because setSchema throws, the schema stays
     * whatever the endpoint reports.
     */
    @Override
    public String getSchema() throws SQLException {
        return sqlEndpoint.getSchema();
    }

    /**
     * The service has no call to end a session, so closing only marks the connection closed.
     */
    @Override
    public void close() throws SQLException {
        isClosed = true;
    }

    /**
     * Reflects only calls to close on this object. It makes no call to the service.
     */
    @Override
    public boolean isClosed() throws SQLException {
        return isClosed;
    }

    /**
     * Every PreparedStatement overload throws, whatever SQL, key flag, column indexes or names it
     * is given, so only createStatement yields something that runs SQL.
     */
    @Override
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * All three prepareCall forms throw, and nativeSQL below throws too, so neither procedure
     * calls nor SQL translation are offered.
     */
    @Override
    public CallableStatement prepareCall(String sql) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String nativeSQL(String sql) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * All transaction control throws: auto-commit get and set, commit, both rollbacks, isolation
     * and savepoints. A pool or framework that calls setAutoCommit on checkout receives
     * SQLFeatureNotSupportedException.
     */
    @Override
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean getAutoCommit() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public void commit() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public void rollback() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public void setReadOnly(boolean readOnly) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean isReadOnly() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public void setCatalog(String catalog) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public void setTransactionIsolation(int level) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getTransactionIsolation() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws on every call, even when there is no warning, so code that reads warnings after each
     * statement has to handle SQLFeatureNotSupportedException.
     */
    @Override
    public SQLWarning getWarnings() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public void clearWarnings() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws for every argument pair, including TYPE_FORWARD_ONLY with CONCUR_READ_ONLY, because
     * the arguments are never examined.
     */
    @Override
    public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public Map<String,Class<?>> getTypeMap() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public void setTypeMap(Map<String,Class<?>> map) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public void setHoldability(int holdability) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getHoldability() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public Savepoint setSavepoint() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public Savepoint setSavepoint(String name) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public void rollback(Savepoint savepoint) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public void releaseSavepoint(Savepoint savepoint) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * None of the large-object or SQLXML factories creates a value. Each one throws.
     */
    @Override
    public Clob createClob() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public Blob createBlob() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public NClob createNClob() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public SQLXML createSQLXML() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws for any timeout, including zero, so a pool that validates connections with isValid
     * gets an exception rather than true or false.
     */
    @Override
    public boolean isValid(int timeout) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * The interface allows only SQLClientInfoException here, so the not-supported exception is
     * passed as its cause. The null map gives no per-property failure status.
     */
    @Override
    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        throw new SQLClientInfoException(null, DLNotSupportedException.notSupport());
    }

    @Override
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        throw new SQLClientInfoException(null, DLNotSupportedException.notSupport());
    }

    @Override
    public String getClientInfo(String name) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public Properties getClientInfo() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws for any schema, so getSchema keeps returning what the endpoint reports.
     */
    @Override
    public void setSchema(String schema) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws for any executor, null included, so close, which only sets the flag, is the one way
     * to end the connection here.
     */
    @Override
    public void abort(Executor executor) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getNetworkTimeout() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws even when iface is Connection or DLConnection, which this object is. isWrapperFor
     * below throws as well, so callers can't reach the concrete class this way.
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }
}
