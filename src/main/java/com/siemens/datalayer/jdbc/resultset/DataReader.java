package com.siemens.datalayer.jdbc.resultset;

import java.sql.SQLException;

/**
 * The rows behind a DLResultSet: the cursor moves over them as JDBC's navigation describes, and
 * fields are read from the current row by 1-based column index.
 */
public interface DataReader {

    boolean next();

    boolean previous();

    boolean first();

    boolean last();

    boolean absolute(int row);

    boolean relative(int rows);

    void beforeFirst();

    void afterLast();

    boolean isBeforeFirst();

    boolean isAfterLast();

    boolean isFirst();

    boolean isLast();

    /**
     * The current row number, starting at 1, or 0 when there is no current row.
     */
    int getRow();

    Object getField(int columnIndex) throws SQLException;

    int findColumn(String columnLabel) throws SQLException;

    String[] getColumnNames();

    String[] getColumnTypes();

    int[] getColumnSizes();

    String getTableAlias();

    int fetchSize();
}
