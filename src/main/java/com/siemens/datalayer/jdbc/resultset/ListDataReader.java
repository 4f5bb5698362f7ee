package com.siemens.datalayer.jdbc.resultset;

import com.siemens.datalayer.jdbc.core.DLResources;

import java.sql.SQLException;
import java.util.List;

/**
 * A DataReader over rows that are all held in memory. The cursor is the index of the current
 * row: -1 before the first row, the row count after the last.
 */
public class ListDataReader implements DataReader {
    private final String[] columnNames;
    private final String[] columnTypes;
    private final List<Object[]> values;
    private int cursor = -1;

    public ListDataReader(String[] columnNames, String[] columnTypes, List<Object[]> values) {
        this.columnNames = columnNames;
        this.columnTypes = columnTypes;
        this.values = values;
    }

    @Override
    public boolean next() {
        return relative(1);
    }

    @Override
    public boolean previous() {
        return relative(-1);
    }

    @Override
    public boolean first() {
        return absolute(1);
    }

    @Override
    public boolean last() {
        return absolute(-1);
    }

    /**
     * A positive row counts from the first row, a negative one from the last; 0, or a row past
     * either end, leaves the cursor before the first or after the last row.
     */
    @Override
    public boolean absolute(int row) {
        return moveTo(row >= 0 ? row - 1 : values.size() + row);
    }

    @Override
    public boolean relative(int rows) {
        return moveTo(cursor + rows);
    }

    private boolean moveTo(int index) {
        cursor = Math.max(-1, Math.min(index, values.size()));
        return hasRow();
    }

    private boolean hasRow() {
        return cursor >= 0 && cursor < values.size();
    }

    @Override
    public void beforeFirst() {
        cursor = -1;
    }

    @Override
    public void afterLast() {
        cursor = values.size();
    }

    @Override
    public boolean isBeforeFirst() {
        return !values.isEmpty() && cursor < 0;
    }

    @Override
    public boolean isAfterLast() {
        return !values.isEmpty() && cursor >= values.size();
    }

    @Override
    public boolean isFirst() {
        return hasRow() && cursor == 0;
    }

    @Override
    public boolean isLast() {
        return hasRow() && cursor == values.size() - 1;
    }

    @Override
    public int getRow() {
        return hasRow() ? cursor + 1 : 0;
    }

    @Override
    public Object getField(int columnIndex) throws SQLException {
        if (!hasRow()) {
            throw new SQLException(DLResources.getString("noCurrentRow"));
        }
        if (columnIndex < 1 || columnIndex > columnNames.length) {
            throw new SQLException(DLResources.getString("invalidColumnName") + ": " + columnIndex);
        }
        return values.get(cursor)[columnIndex - 1];
    }

    @Override
    public int findColumn(String columnLabel) throws SQLException {
        for (int i = 0; i < columnNames.length; i++) {
            if (columnNames[i].equalsIgnoreCase(columnLabel)) {
                return i + 1;
            }
        }
        throw new SQLException(DLResources.getString("invalidColumnName") + ": " + columnLabel);
    }

    @Override
    public String[] getColumnNames() {
        return columnNames;
    }

    @Override
    public String[] getColumnTypes() {
        return columnTypes;
    }

    /**
     * Each column's size is the length of the longest text among its name and its values.
     */
    @Override
    public int[] getColumnSizes() {
        int[] sizes = new int[columnNames.length];
        for (int i = 0; i < columnNames.length; i++) {
            sizes[i] = columnNames[i].length();
            for (Object[] row : values) {
                sizes[i] = Math.max(sizes[i], String.valueOf(row[i]).length());
            }
        }
        return sizes;
    }

    /**
     * The rows come with no table, so there is no alias.
     */
    @Override
    public String getTableAlias() {
        return null;
    }

    /**
     * Every row is fetched at once.
     */
    @Override
    public int fetchSize() {
        return values.size();
    }
}
