package com.siemens.datalayer.jdbc.util;

import com.siemens.datalayer.jdbc.connection.DLConnection;
import com.siemens.datalayer.jdbc.http.bean.ResultSetInfo;
import com.siemens.datalayer.jdbc.resultset.DLResultSet;

import java.sql.SQLException;
import java.util.List;

/**
 * DLResultSet factory
 */
public class DLResultSetFactory {

    /**
     * new a DLResultSet from data of end point
     * @param tableName
     * @param resultSetInfo
     * @param queryEnvironment
     * @return DLResultSet
     * @throws SQLException
     */
    public static DLResultSet getDLResultSetFromEndPoint(String tableName, ResultSetInfo resultSetInfo, List<Object[]> queryEnvironment, DLConnection connection) throws SQLException {
        // resultSetInfo must not be null. Its column names and column types are passed on as
        // single strings, and its column values as a list of rows.
        return getDLResultSet(tableName, resultSetInfo.getColumnNames(),
                resultSetInfo.getColumnTypes(), resultSetInfo.getColumnValues(), queryEnvironment, connection);
    }

    /**
     * new a DLResultSet from columnNames and columnTypes
     * @param tableName
     * @param columnNames
     * @param columnTypes
     * @param queryEnvironment
     * @return DLResultSet
     * @throws SQLException
     */
    public static DLResultSet getDLResultSet(String tableName, String columnNames, String columnTypes, List<Object[]> columnValues, List<Object[]> queryEnvironment, DLConnection connection) throws SQLException {
        // Every call builds a new DLResultSet, so two result sets never share state through this
        // factory.
        return new DLResultSet(tableName, columnNames, columnTypes, columnValues, queryEnvironment, connection);
    }
}
