/*
 * Answers JDBC column questions from parallel arrays given at construction, one entry per column
 * in the same order. JDBC column number n reads index n - 1, and the column count is the length of
 * the names array. The type code is not stored; each call derives it from the type name through
 * DLResultSetUtil.nameToType. Only names, labels, type names, type codes, display sizes and the
 * table name are answered. Every other property, and both wrapper methods, throws the exception
 * built by DLNotSupportedException.notSupport().
 */
package com.siemens.datalayer.jdbc.metadata;

import com.siemens.datalayer.jdbc.exception.DLNotSupportedException;
import com.siemens.datalayer.jdbc.util.DLResultSetUtil;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Column metadata of a DLResultSet, held in arrays indexed by column from 0; JDBC's column
 * numbers start at 1.
 */
public class DLResultSetMetaData implements ResultSetMetaData {
    /**
     * One table name serves every column, so getTableName never reads its argument.
     */
    private final String tableName;
    private final String[] columnNames;
    private final String[] columnLabels;
    private final String[] typeNames;
    private final int[] columnSizes;

    /**
     * The arrays are stored as given, not copied. Labels, type names and sizes each need at least
     * as many entries as columnNames, or a lookup past their end fails.
     */
    public DLResultSetMetaData(String tableName, String[] columnNames, String[] columnLabels, String[] typeNames, int[] columnSizes) {
        this.tableName = tableName;
        this.columnNames = columnNames;
        this.columnLabels = columnLabels;
        this.typeNames = typeNames;
        this.columnSizes = columnSizes;
    }

    @Override
    public int getColumnCount() throws SQLException {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) throws SQLException {
        // A column outside 1 to getColumnCount() makes the array access throw
        // ArrayIndexOutOfBoundsException; the same holds for the label, type and size lookups
        // below.
        return columnNames[column - 1];
    }

    @Override
    public String getColumnLabel(int column) throws SQLException {
        return columnLabels[column - 1];
    }

    @Override
    public String getColumnTypeName(int column) throws SQLException {
        return typeNames[column - 1];
    }

    @Override
    public int getColumnType(int column) throws SQLException {
        // Derived on each call from the stored name, so it always agrees with getColumnTypeName;
        // for example a column typed "Long" gives Types.BIGINT.
        return DLResultSetUtil.nameToType(typeNames[column - 1]);
    }

    @Override
    public int getColumnDisplaySize(int column) throws SQLException {
        // Returned as supplied; this class never measures values itself.
        return columnSizes[column - 1];
    }

    @Override
    public String getTableName(int column) throws SQLException {
        // The column number is not checked, so any number, even one out of range, returns the same
        // name, or null if the constructor got null.
        return tableName;
    }

    /**
     * From here to the end of the class, each method throws without reading its argument. A caller
     * asking about nullability, precision, writability or wrapping gets the not-supported
     * exception rather than a default answer.
     */
    @Override
    public boolean isAutoIncrement(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean isCaseSensitive(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean isSearchable(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean isCurrency(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int isNullable(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean isSigned(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String getSchemaName(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getPrecision(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getScale(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String getCatalogName(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean isReadOnly(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean isWritable(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean isDefinitelyWritable(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String getColumnClassName(int column) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }
}
