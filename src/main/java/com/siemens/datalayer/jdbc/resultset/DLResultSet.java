/*
 * Presents rows held in memory as a read-only JDBC ResultSet. The constructor splits the
 * comma-separated column names and types, wraps the row values in a ListDataReader, and replaces
 * each wildcard entry of the query environment with one entry per reader column. Most getters
 * funnel into getObject(int), which checks that the set is open and that the cursor has reached a
 * row before asking the reader for the field; the typed getters then parse the field's text form.
 * Cursor moves are passed to the reader, which alone holds the position, so next() must come
 * before any getter. getMetaData evaluates each query-environment expression against sample
 * literals once and caches the result, while update, LOB, stream and most wrapper methods throw
 * DLNotSupportedException.
 */
package com.siemens.datalayer.jdbc.resultset;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.StrUtil;

import com.siemens.datalayer.jdbc.connection.DLConnection;
import com.siemens.datalayer.jdbc.core.ColumnName;
import com.siemens.datalayer.jdbc.core.DLResources;
import com.siemens.datalayer.jdbc.core.DLSQLState;
import com.siemens.datalayer.jdbc.core.Expression;
import com.siemens.datalayer.jdbc.core.WildcardExpression;
import com.siemens.datalayer.jdbc.exception.DLNotSupportedException;
import com.siemens.datalayer.jdbc.exception.DLSQLException;
import com.siemens.datalayer.jdbc.metadata.DLResultSetMetaData;
import com.siemens.datalayer.jdbc.statement.DLAbsStatement;
import com.siemens.datalayer.jdbc.statement.DLStatement;
import com.siemens.datalayer.jdbc.util.StringConverter;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class DLResultSet implements ResultSet {
    /**
     * Only setFetchSize writes to this logger, to report that the hint is ignored.
     */
    Logger logger = Logger.getLogger("com.siemens.datalayer.jdbc.resultset");
    /**
     * Set by close() and never cleared; checkOpen and checkIfClosed both test it, and most cursor
     * and getter paths run one of them first.
     */
    private boolean isClosed = false;

    private DLConnection connection;
    /**
     * Obtained from the connection in the constructor; its only use in this class is as an entry
     * in the map that getMetaData evaluates expressions against.
     */
    private DLStatement statement = null;

    /**
     * Returns the same reader object this result set reads from, so a cursor move made through it
     * is seen by every getter here.
     */
    public DataReader getReader() {
        return reader;
    }

    private DataReader reader = null;

    /**
     * The sentinel -1 means no getter has run yet, and wasNull throws in that state; preAccessor
     * stores the index before its checks, so a read that then fails is still recorded.
     */
    private int lastIndexRead = -1;
    /**
     * Each entry is an Object[] of {name, Expression}; the constructor edits this list in place
     * and getMetaData makes one metadata column per entry.
     */
    private List<Object[]> queryEnvironment;

    /**
     * Returns the name passed to the constructor, which is also the table name given to the
     * metadata.
     */
    public String getTableName() {
        return tableName;
    }

    private String tableName;
    /**
     * Built on the first getMetaData call and reused after that.
     */
    private ResultSetMetaData resultSetMetaData;


    /**
     * The names and types must be comma-separated and in the same column order as the values in
     * each row array. The connection must hand back a DLStatement. The query-environment list must
     * allow removal and insertion, because wildcards are expanded in it directly.
     */
    public DLResultSet(String tableName,String columnNames, String columnTypes, List<Object[]> columnValues, List<Object[]> queryEnvironment, DLConnection connection) throws SQLException {
        this.tableName = tableName;
        this.connection = connection;
        // The cast fails with ClassCastException if the connection returns any other Statement
        // type.
        this.statement = (DLStatement) connection.createStatement();
        // String.split neither trims nor keeps trailing empty parts: "ID,NAME" gives [ID, NAME],
        // but "ID, NAME" gives a second name with a leading space that would not match "NAME".
        this.reader = new ListDataReader(columnNames.split(","), columnTypes.split(","),columnValues);
        this.queryEnvironment = queryEnvironment;

        // The alias is needed so that a qualified wildcard such as "t.*" can be recognised below.
        String tableAlias = reader.getTableAlias();
        // Expand wildcards
        for (int i = 0; i < queryEnvironment.size(); i++) {
            Object[] o = queryEnvironment.get(i);
            // Only wildcard entries are rewritten; every other entry keeps its name and
            // expression.
            if (o[1] instanceof WildcardExpression) {
                WildcardExpression asteriskExpression = (WildcardExpression) o[1];
                String asterisk = asteriskExpression.toString();
                // With alias "t", both "t.*" and "T.*" match because the comparison ignores case.
                // "x.*" matches neither form and throws, and so does any qualified wildcard when
                // the reader has no alias.
                if (asterisk.equals("*") ||
                        (tableAlias != null && asterisk.equalsIgnoreCase(tableAlias + ".*"))) {
                    // The entry is removed and the columns are inserted at i, i+1 and so on, so
                    // they take the wildcard's place in order. For example, [a, *, b] with reader
                    // columns ID,NAME becomes [a, ID, NAME, b]. The loop re-reads size() on each
                    // pass, so it sees the longer list; the next index is an inserted ColumnName
                    // entry, which is not a wildcard and is passed over.
                    queryEnvironment.remove(i);
                    for (int j=0;j<reader.getColumnNames().length;++j){
                        queryEnvironment.add(i+j,new Object[]{reader.getColumnNames()[j],new ColumnName(reader.getColumnNames()[j])});
                    }
                } else {
                    throw new SQLException(DLResources.getString("invalidColumnName") + ": " + asterisk);
                }
            }
        }
    }

    /**
     * Every indexed getter calls this through getObject(int), so closed and no-row checks happen
     * in one place.
     */
    private void preAccessor(int columnIndex) throws SQLException {
        lastIndexRead = columnIndex;
        checkOpen();
        // The reader reports before-first until next() or another move lands on a row, so reading
        // straight after construction throws noCurrentRow.
        if (isBeforeFirst()) {
            throw new SQLException(DLResources.getString("noCurrentRow"));
        }
    }

    /**
     * Unlike checkIfClosed, this throws with the closedResultSet message, so a getter on a closed
     * set fails with that text.
     */
    private void checkOpen() throws SQLException {
        if (isClosed) {
            throw new SQLException(DLResources.getString("closedResultSet"));
        }
    }

    @Override
    public void close() throws SQLException {
        // Only the flag changes; the reader and statement are left untouched, and a second call
        // has no further effect.
        isClosed = true;
    }

    @Override
    public boolean wasNull() throws SQLException {
        // Rather than keeping the last value, this reads the last column again through getString
        // on the current row. It is the way to tell a stored null from the 0 or false that the
        // primitive getters return for null.
        if (lastIndexRead >= 0) {
            String res = getString(lastIndexRead);
            return res == null;
        } else {
            throw new SQLException(DLResources.getString("noGetMethod"));
        }
    }

    @Override
    public Object getObject(int columnIndex) throws SQLException {
        // Column numbering is whatever the reader uses; findColumn returns indexes in the same
        // scheme, so the label overloads pass them through unchanged.
        preAccessor(columnIndex);
        return reader.getField(columnIndex);
    }

    @Override
    public Object getObject(String columnLabel) throws SQLException {
        return getObject(findColumn(columnLabel));
    }

    @Override
    public Object getObject(int i, Map<String,Class<?>> map) throws SQLException {
        // The type map is ignored, and the value comes back exactly as the reader holds it.
        return getObject(i);
    }

    @Override
    public Object getObject(String colName, Map<String, Class<?>> map) throws SQLException {
        // As with the index form, the map plays no part in the result.
        return getObject(colName);
    }

    @Override 
    public <T> T getObject(int columnIndex, Class<T> type)
            throws SQLException { 
        // The field value is converted to the asked type, so text "42" read as Integer gives 42.
        // A value that does not convert throws here; null stays null.
        return Convert.convert(type, getObject(columnIndex));
    } 
  
    @Override 
    public <T> T getObject(String columnLabel, Class<T> type) 
            throws SQLException { 
        // Unlike the index form, the label form throws instead of converting.
        throw DLNotSupportedException.notSupport();
    } 

    @Override
    public String getString(int columnInd) throws SQLException {
        // getObject runs twice, and each call repeats the closed and row checks. A non-null value
        // becomes its toString, so Integer 42 gives "42", and every typed getter below parses that
        // text.
        return getObject(columnInd) == null ? null : String.valueOf(getObject(columnInd));
    }

    @Override
    public String getString(String colName) throws SQLException {
        return getString(findColumn(colName));
    }

    @Override
    public boolean getBoolean(int columnInd) throws SQLException {
        // Boolean.parseBoolean accepts only "true" in any case: "TRUE" gives true, while "1",
        // "yes" and null give false.
        return Boolean.parseBoolean(getString(columnInd));
    }

    @Override
    public boolean getBoolean(String colName) throws SQLException {
        return getBoolean(findColumn(colName));
    }

    @Override
    public byte getByte(int columnInd) throws SQLException {
        String s= getString(columnInd);
        // Null and "" both give 0. Text outside -128 to 127, such as "200", or text that is not an
        // integer throws NumberFormatException rather than SQLException.
        return StrUtil.isEmpty(s) ? 0 : Byte.parseByte(s);
    }

    @Override
    public byte getByte(String colName) throws SQLException {
        // The label goes through getString(String), which resolves the index with findColumn and
        // then follows the same path as the index form.
        String s= getString(colName);
        return StrUtil.isEmpty(s) ? 0 : Byte.parseByte(s);
    }

    @Override
    public short getShort(int columnInd) throws SQLException {
        String s= getString(columnInd);
        // The short range is -32768 to 32767, so "40000" throws NumberFormatException, and null or
        // "" gives 0.
        return StrUtil.isEmpty(s) ? 0 : Short.parseShort(s);
    }

    @Override
    public short getShort(String colName) throws SQLException {
        String s= getString(colName);
        return StrUtil.isEmpty(s) ? 0 : Short.parseShort(s);
    }

    @Override
    public int getInt(int columnInd) throws SQLException {
        String s= getString(columnInd);
        // "42" gives 42, while "4.5" and "abc" throw NumberFormatException. Null and "" give 0, so
        // only wasNull tells them apart from a stored zero.
        return StrUtil.isEmpty(s) ? 0 : Integer.parseInt(s);
    }

    @Override
    public int getInt(String colName) throws SQLException {
        String s= getString(colName);
        return StrUtil.isEmpty(s) ? 0 : Integer.parseInt(s);
    }

    @Override
    public long getLong(int columnInd) throws SQLException {
        String s= getString(columnInd);
        // The whole 64-bit range parses, so "9223372036854775807" comes back intact; text one past
        // that throws.
        return StrUtil.isEmpty(s) ? 0 : Long.parseLong(s);
    }

    @Override
    public long getLong(String colName) throws SQLException {
        String s= getString(colName);
        return StrUtil.isEmpty(s) ? 0 : Long.parseLong(s);
    }

    @Override
    public float getFloat(int columnInd) throws SQLException {
        String s= getString(columnInd);
        // Float.parseFloat accepts exponent forms, so "1e3" gives 1000.0. Text with more precision
        // than a float holds is rounded to the nearest float.
        return StrUtil.isEmpty(s) ? 0 : Float.parseFloat(s);
    }

    @Override
    public float getFloat(String colName) throws SQLException {
        String s= getString(colName);
        return StrUtil.isEmpty(s) ? 0 : Float.parseFloat(s);
    }

    @Override
    public BigDecimal getBigDecimal(int columnInd, int scale) throws SQLException {
        String s= getString(columnInd);
        // The text is read as a decimal and rounded half up to the scale: "12345" with scale 2
        // gives 12345.00, and "1.555" gives 1.56.
        return StrUtil.isEmpty(s) ? null : new BigDecimal(s).setScale(scale, RoundingMode.HALF_UP);
    }

    @Override
    public BigDecimal getBigDecimal(String colName, int scale) throws SQLException {
        String s= getString(colName);
        // The label form rounds half up in the same way, so "0.125" with scale 2 gives 0.13.
        return StrUtil.isEmpty(s) ? null : new BigDecimal(s).setScale(scale, RoundingMode.HALF_UP);
    }

    @Override
    public BigDecimal getBigDecimal(int columnInd) throws SQLException {
        String s= getString(columnInd);
        // The text is read as a decimal with all its digits: "12345678901234567890" stays as it
        // is. Null or empty gives null, unlike the primitive getters.
        return StrUtil.isEmpty(s) ? null : new BigDecimal(s);
    }

    @Override
    public BigDecimal getBigDecimal(String colName) throws SQLException {
        String s= getString(colName);
        // Text that is not a decimal, such as "1,5", throws NumberFormatException from the
        // BigDecimal constructor.
        return StrUtil.isEmpty(s) ? null : new BigDecimal(s);
    }

    @Override
    public byte[] getBytes(int columnInd) throws SQLException {
        String s= getString(columnInd);
        // Only null gives null here; "" passes the test and gives a zero-length array, and other
        // text is encoded as UTF-8, so "é" gives two bytes.
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public byte[] getBytes(String colName) throws SQLException {
        String s= getString(colName);
        // The label form returns null for both null and "" before encoding the text as UTF-8.
        return StrUtil.isEmpty(s) ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public Time getTime(int columnInd) throws SQLException {
        String s= getString(columnInd);
        // Time.valueOf needs the text in hh:mm:ss form, so "12:30:05" works; any other shape
        // throws IllegalArgumentException.
        return StrUtil.isEmpty(s) ? null : Time.valueOf(s);
    }

    @Override
    public Time getTime(String colName) throws SQLException {
        String s= getString(colName);
        return StrUtil.isEmpty(s) ? null : Time.valueOf(s);
    }

    @Override
    public Time getTime(int columnInd, Calendar cal) throws SQLException {
        String s= getString(columnInd);
        // The Calendar is not used, so the result is the same as from getTime(int).
        return StrUtil.isEmpty(s) ? null : Time.valueOf(s);
    }

    @Override
    public Time getTime(String colName, Calendar cal) throws SQLException {
        String s= getString(colName);
        return StrUtil.isEmpty(s) ? null : Time.valueOf(s);
    }

    @Override
    public Timestamp getTimestamp(int columnInd) throws SQLException {
        String s= getString(columnInd);
        // Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss with optional fractional seconds; a date
        // alone, without the time part, throws IllegalArgumentException.
        return StrUtil.isEmpty(s) ? null : Timestamp.valueOf(s);
    }

    @Override
    public Timestamp getTimestamp(String colName) throws SQLException {
        String s= getString(colName);
        return StrUtil.isEmpty(s) ? null : Timestamp.valueOf(s);
    }

    @Override
    public Timestamp getTimestamp(int columnInd, Calendar cal) throws SQLException {
        String s= getString(columnInd);
        // The Calendar is not used, so the text is read in the JVM default time zone, as in the
        // overload without it.
        return StrUtil.isEmpty(s) ? null : Timestamp.valueOf(s);
    }

    @Override
    public Timestamp getTimestamp(String colName, Calendar cal) throws SQLException {
        String s= getString(colName);
        return StrUtil.isEmpty(s) ? null : Timestamp.valueOf(s);
    }

    @Override
    public double getDouble(String colName) throws SQLException {
        String s=getString(colName);
        // Null and "" give 0.0; "NaN" and "Infinity" parse to those special values.
        return StrUtil.isEmpty(s) ? 0 : Double.parseDouble(s);
    }

    @Override
    public double getDouble(int columnInd) throws SQLException {
        String s=getString(columnInd);
        return StrUtil.isEmpty(s) ? 0 : Double.parseDouble(s);
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        // Warnings are never collected, so this is null even on a closed set.
        return null;
    }

    @Override
    public void clearWarnings() throws SQLException {
        // There is nothing to clear, so the only effect is the closed check.
        checkIfClosed();
    }

    @Override
    public int findColumn(String colName) throws SQLException {
        // The reader maps the label to an index; the getter that then uses that index runs the
        // open and row checks.
        return reader.findColumn(colName);
    }

    @Override
    public boolean isBeforeFirst() throws SQLException {
        checkIfClosed();
        // preAccessor relies on this test, so its closed check runs before the reader is asked.
        return reader.isBeforeFirst();
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        checkIfClosed();
        return reader.isAfterLast();
    }

    @Override
    public boolean isFirst() throws SQLException {
        checkIfClosed();
        return reader.isFirst();
    }

    @Override
    public boolean isLast() throws SQLException {
        checkIfClosed();
        return reader.isLast();
    }

    @Override
    public void beforeFirst() throws SQLException {
        checkIfClosed();
        // The position lives only in the reader, so this and the other cursor methods pass the
        // move or query straight to it.
        reader.beforeFirst();
    }

    private void checkIfClosed() throws SQLException {
        if (isClosed)
            throw new SQLException();
    }

    @Override
    public void afterLast() throws SQLException {
        checkIfClosed();
        reader.afterLast();
    }

    @Override
    public boolean first() throws SQLException {
        checkIfClosed();
        return reader.first();
    }

    @Override
    public boolean last() throws SQLException {
        checkIfClosed();
        return reader.last();
    }

    @Override
    public int getRow() throws SQLException {
        return reader.getRow();
    }

    @Override
    public boolean absolute(int row) throws SQLException {
        checkIfClosed();
        return reader.absolute(row);
    }

    @Override
    public boolean relative(int delta) throws SQLException {
        checkIfClosed();
        return reader.relative(delta);
    }

    @Override
    public boolean previous() throws SQLException {
        return reader.previous();
    }

    @Override
    public boolean next() throws SQLException {
        checkIfClosed();
        // Each getter reads the row the reader is on after this returns true.
        return reader.next();
    }

    /**
     * Returns the fetch size reported by the underlying reader.
     *
     * @return The fetchSize.
     * @throws SQLException If errors occurred.
     */
    @Override
    public int getFetchSize() throws SQLException {
        // Whatever the reader reports is returned unchanged, and setFetchSize never alters it.
        return reader.fetchSize();
    }

    @Override
    public int getType() throws SQLException {
        // The scroll-insensitive type matches the way absolute, relative and previous are all
        // passed to the reader.
        return TYPE_SCROLL_INSENSITIVE;
    }

    @Override
    public int getConcurrency() throws SQLException {
        return CONCUR_READ_ONLY;
    }

    @Override
    public Date getDate(int columnInd, Calendar cal) throws SQLException {
        String s= getString(columnInd);
        // Date.valueOf needs yyyy-[m]m-[d]d and throws IllegalArgumentException for other shapes;
        // the Calendar is not used.
        return StrUtil.isEmpty(s) ? null : Date.valueOf(s);
    }

    @Override
    public Date getDate(String colName, Calendar cal) throws SQLException {
        String s= getString(colName);
        return StrUtil.isEmpty(s) ? null : Date.valueOf(s);
    }

    @Override
    public Date getDate(int columnInd) throws SQLException {
        String s= getString(columnInd);
        // Text that carries a time part as well does not match the date-only form and throws.
        return StrUtil.isEmpty(s) ? null : Date.valueOf(s);
    }

    @Override
    public Date getDate(String colName) throws SQLException {
        String s= getString(colName);
        return StrUtil.isEmpty(s) ? null : Date.valueOf(s);
    }

    @Override
    public URL getURL(int columnInd) throws SQLException {
        try {
            String s = getString(columnInd);
            // Null gives null, but "" reaches the URL constructor and fails as malformed. The
            // resulting SQLException carries only the fixed message, not the parse error's
            // details.
            return s == null ? null : new URL(s);
        } catch (MalformedURLException ex) {
            throw new SQLException("Failed to parse URL");
        }
    }

    @Override
    public URL getURL(String colName) throws SQLException {
        try {
            String s = getString(colName);
            // The label form handles null, "" and malformed text in the same way as the index
            // form.
            return s == null ? null : new URL(s);
        } catch (MalformedURLException ex) {
            throw new SQLException("Failed to parse URL");
        }
    }

    @Override
    public int getFetchDirection() throws SQLException {
        // Reported as forward even though the cursor can move both ways through the reader.
        return FETCH_FORWARD;
    }

    @Override
    public boolean isClosed() throws SQLException {
        // Reads the flag directly, so unlike the cursor methods it never throws after close.
        return isClosed;
    }

    @Override
	public String getNString(int columnIndex) throws SQLException {
		// National strings are read through the same path as getString, with no separate
		// conversion.
		return getString(columnIndex);
	}

	@Override
	public String getNString(String columnLabel) throws SQLException {
		return getNString(findColumn(columnLabel));
	}

    /** {@inheritDoc} */
    public Statement getStatement() throws SQLException {
        // Returns null even though the statement field holds a statement; that object is only
        // placed in the metadata evaluation map.
        return null;
    }

    /** {@inheritDoc} */
    public ResultSetMetaData getMetaData() throws SQLException {
        // Built once and cached, so later changes to the query environment are not reflected in
        // the metadata.
        if (resultSetMetaData == null){
            String[] readerTypeNames = reader.getColumnTypes();
            String[] readerColumnNames = reader.getColumnNames();
            int[]readerColumnSizes = reader.getColumnSizes();
            String tableAlias = reader.getTableAlias();
            // The column count comes from the query-environment entries, which the constructor has
            // already expanded, not from the reader's columns.
            int columnCount = queryEnvironment.size();
            String[] columnNames = new String[columnCount];
            String[] columnLabels = new String[columnCount];
            int[] columnSizes=new int[columnCount];
            String[] typeNames = new String[columnCount];
            HashMap<String, Object> env = new HashMap<>();
            for (int i = 0; i < readerTypeNames.length; i++) {
                // Each reader column is given the sample value that StringConverter returns for
                // its type name, so that expressions can be evaluated without real row data.
                Object literal = StringConverter.getLiteralForTypeName(readerTypeNames[i]);
                // Column keys are upper-cased, and with an alias each column is also stored as
                // alias + "." + the upper-cased name. The alias itself keeps its case.
                String columnName =  readerColumnNames[i].toUpperCase();
                env.put(columnName, literal);
                if(tableAlias != null) {
                    env.put(tableAlias + "." + columnName, literal);
                }
            }
            // Adds the statement under the shared key, so that expressions which refer to that
            // name resolve to it.
            env.put(DLAbsStatement.STATEMENT_COLUMN_NAME, statement);

            for (int i = 0; i < columnCount; i++) {
                Object[] o = queryEnvironment.get(i);
                // The entry's name serves as both the column name and the column label.
                columnNames[i] = String.valueOf(o[0]);
                columnLabels[i] = columnNames[i];
                Object result = null;
                try {
                    Expression expr = (Expression) o[1];
                    // default size, replaced by the reader's size for plain column references
                    int columnSize=20;
                    if(expr instanceof ColumnName){
                        // For a plain column reference, the first used column is matched without
                        // regard to case: "id" finds the reader column "ID" and takes its size. A
                        // name that is not found keeps 20.
                        String usedColumn = expr.usedColumns().get(0);
                        for(int k=0;k<readerColumnNames.length;k++){
                            if(usedColumn.equalsIgnoreCase(readerColumnNames[k])){
                                columnSize=readerColumnSizes[k];
                                break;
                            }
                        }
                    }
                    // The size is stored before evaluation, so a NullPointerException from eval
                    // still leaves it set. One raised earlier in this block leaves the array
                    // default of 0.
                    columnSizes[i]=columnSize;

                    // The value eval returns decides the type name: a sample literal from the map
                    // yields the name StringConverter gives for that literal's type.
                    result = expr.eval(env);
                }catch (NullPointerException e){
                    // unresolved expressions fall back to the generic type name below
                }

                // Only a NullPointerException is caught above, so any other exception from eval
                // passes out of getMetaData.
                if (result != null) {
                    typeNames[i] = StringConverter.getTypeNameForLiteral(result);
                } else {
                    typeNames[i] = "expression";
                }
            }
            // The metadata is given the table name and four arrays of the same length, one slot
            // per query-environment entry.
            resultSetMetaData = new DLResultSetMetaData(tableName, columnNames, columnLabels, typeNames,columnSizes);
        }
        return resultSetMetaData;
    }

    @Override
	public Reader getCharacterStream(int columnIndex) throws SQLException {
		// Character streams are refused, and text must be read with getString.
		throw DLNotSupportedException.notSupport();
	}

	@Override
	public Reader getCharacterStream(String columnLabel) throws SQLException {
		throw DLNotSupportedException.notSupport();
	}

    /** {@inheritDoc} */
    public void setFetchDirection(int direction) throws SQLException {
        // Refused even for FETCH_FORWARD, the direction that getFetchDirection reports.
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Fetch size hints are not supported; a non-negative value is only logged.
     *
     * @param rows The requested fetch size.
     * @throws SQLException if the value is negative.
     */
    public void setFetchSize(int rows) throws SQLException {
        // Zero and positive values change nothing, and getFetchSize still returns the reader's
        // value.
        if(rows < 0) {
            throw new DLSQLException("Fetch size must be a value greater to or equal to 0.", DLSQLState.INVALID_PARAMETER_VALUE);
        } else {
            logger.info("not support setFetchSize!");
        }
    }

    /** {@inheritDoc} */
    public boolean rowUpdated() throws SQLException {
        // Every method from this one to the end of the class throws DLNotSupportedException, so
        // the set cannot be updated and no LOB, stream or row id can be read from it.
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public boolean rowInserted() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public boolean rowDeleted() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNull(int columnIndex) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateByte(int columnIndex, byte x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateShort(int columnIndex, short x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateInt(int columnIndex, int x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateLong(int columnIndex, long x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateFloat(int columnIndex, float x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateDouble(int columnIndex, double x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateString(int columnIndex, String x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateDate(int columnIndex, Date x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateTime(int columnIndex, Time x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateAsciiStream(int columnIndex, InputStream x, int length)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBinaryStream(int columnIndex, InputStream x, int length)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateCharacterStream(int columnIndex, Reader x, int length)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateObject(int columnIndex, Object x, int scaleOrLength)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateObject(int columnIndex, Object x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNull(String columnLabel) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBoolean(String columnLabel, boolean x)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateByte(String columnLabel, byte x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateShort(String columnLabel, short x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateInt(String columnLabel, int x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateLong(String columnLabel, long x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateFloat(String columnLabel, float x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateDouble(String columnLabel, double x)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBigDecimal(String columnLabel, BigDecimal x)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateString(String columnLabel, String x)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBytes(String columnLabel, byte[] x)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateDate(String columnLabel, Date x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateTime(String columnLabel, Time x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateTimestamp(String columnLabel, Timestamp x)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateAsciiStream(String columnLabel, InputStream x,
                                  int length) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBinaryStream(String columnLabel, InputStream x,
                                   int length) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateCharacterStream(String columnLabel, Reader reader,
                                      int length) throws SQLException {
        // The parameter named reader hides the field of the same name within this method.
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateObject(String columnLabel, Object x, int scaleOrLength)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateObject(String columnLabel, Object x)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void insertRow() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateRow() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void deleteRow() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void refreshRow() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void cancelRowUpdates() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void moveToInsertRow() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void moveToCurrentRow() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public Ref getRef(int columnIndex) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public Blob getBlob(int columnIndex) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public Clob getClob(int columnIndex) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public Array getArray(int columnIndex) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public Ref getRef(String columnLabel) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public Blob getBlob(String columnLabel) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public Clob getClob(String columnLabel) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public Array getArray(String columnLabel) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateRef(int columnIndex, Ref x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateRef(String columnLabel, Ref x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBlob(int columnIndex, Blob x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBlob(String columnLabel, Blob x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateClob(int columnIndex, Clob x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateClob(String columnLabel, Clob x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateArray(int columnIndex, Array x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateArray(String columnLabel, Array x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public RowId getRowId(int columnIndex) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public RowId getRowId(String columnLabel) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateRowId(String columnLabel, RowId x) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public int getHoldability() throws SQLException {
        // Holdability is not reported; callers get an exception instead of a constant.
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNString(int columnIndex, String nString) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNString(String columnLabel, String nString) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public NClob getNClob(int columnIndex) throws SQLException {
        // NClob values are refused, and text columns must be read with getString or getNString.
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public NClob getNClob(String columnLabel) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public SQLXML getSQLXML(String columnLabel) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateSQLXML(int columnIndex, SQLXML xmlObject)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateSQLXML(String columnLabel, SQLXML xmlObject)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNCharacterStream(int columnIndex, Reader reader,
                                       long length) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNCharacterStream(String columnLabel, Reader reader,
                                       long length) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateAsciiStream(int columnIndex, InputStream inputStream,
                                  long length) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBinaryStream(int columnIndex, InputStream inputStream,
                                   long length) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateCharacterStream(int columnIndex, Reader reader,
                                      long length) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateAsciiStream(String columnLabel, InputStream inputStream,
                                  long length) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBinaryStream(String columnLabel,
                                   InputStream inputStream, long length) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateCharacterStream(String columnLabel, Reader reader,
                                      long length) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBlob(int columnIndex, InputStream inputStream,
                           long length) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBlob(String columnLabel, InputStream inputStream,
                           long length) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateClob(int columnIndex, Reader reader, long length)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateClob(String columnLabel, Reader reader, long length)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNClob(int columnIndex, Reader reader, long length)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNClob(String columnLabel, Reader reader, long length)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNCharacterStream(int columnIndex, Reader reader)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNCharacterStream(String columnLabel, Reader reader)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateAsciiStream(int columnIndex, InputStream inputStream)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBinaryStream(int columnIndex,
                                   InputStream inputStream) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateCharacterStream(int columnIndex, Reader reader)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateAsciiStream(String columnLabel,
                                  InputStream inputStream) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBinaryStream(String columnLabel, InputStream inputStream)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateCharacterStream(String columnLabel, Reader reader)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBlob(int columnIndex, InputStream inputStream)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateBlob(String columnLabel, InputStream inputStream)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateClob(int columnIndex, Reader reader) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateClob(String columnLabel, Reader reader)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNClob(int columnIndex, Reader reader)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public void updateNClob(String columnLabel, Reader reader)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Unwrapping is refused even for this class's own type, and isWrapperFor below throws as
        // well instead of returning false.
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        // Byte streams are refused, so binary access goes through getBytes, which returns UTF-8
        // bytes of the text form.
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public InputStream getAsciiStream(String columnLabel) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public InputStream getUnicodeStream(String columnLabel)
            throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public InputStream getBinaryStream(String columnLabel) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /** {@inheritDoc} */
    public String getCursorName() throws SQLException {
        // No cursor name exists, because rows come from memory and not from a named server cursor.
        throw DLNotSupportedException.notSupport();
    }
}
