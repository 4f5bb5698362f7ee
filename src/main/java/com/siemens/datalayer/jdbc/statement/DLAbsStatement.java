/*
 * Base for JDBC-style statements that pass SQL to the connection's SQL endpoint: queries keep
 * their result in a field, updates return the endpoint's count, and both refuse to run once closed
 * and wrap failures in SQLException.
 */
package com.siemens.datalayer.jdbc.statement;

import com.siemens.datalayer.jdbc.connection.DLConnection;
import com.siemens.datalayer.jdbc.resultset.DLResultSet;

import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class DLAbsStatement {

    public static final String STATEMENT_COLUMN_NAME = "@STATEMENT";

    String sql;

    protected int resultSetType = ResultSet.TYPE_SCROLL_INSENSITIVE;

    protected ResultSet lastResultSet = null;

    private int maxRows = 0;

    private int fetchSize = 1;

    private int fetchDirection = ResultSet.FETCH_FORWARD;

    boolean isClosed = false;

    DLConnection connection;

    DLResultSet resultSet;

    /**
     * Chains to the connection-only constructor, so resultSetType keeps its scroll-insensitive
     * default.
     */
    public DLAbsStatement(String sql, DLConnection conn){
        this(conn);
        this.sql = sql;
    }

    public DLAbsStatement(DLConnection conn, int resultSetType) {
        connection = conn;
        this.resultSetType = resultSetType;
    }

    public DLAbsStatement(DLConnection conn) {
        connection = conn;
    }

    /**
     * Returns true on success; the rows are stored in resultSet, not returned, so callers read
     * that field afterward.
     */
    public boolean executeForResultSet(String query) throws SQLException{
        if (isClosed) throw new SQLException("This statement is closed.");
        try {
            this.resultSet = this.connection.getSqlEndpoint().executeQuery(query);
            return true;
        } catch (Throwable ex) {
            throw new SQLException(ex);
        }
    }

    public int executeForResult(String update) throws SQLException {
        if (isClosed) throw new SQLException("This statement is closed.");
        try {
            return this.connection.getSqlEndpoint().executeUpdate(update);
        } catch (Throwable ex) {
            throw new SQLException(ex);
        }
    }

}
