/*
 * Answers JDBC metadata calls for one DLConnection and keeps no state besides that connection.
 * Each of the eight listing queries (catalogs, both getSchemas forms, tables, columns, primary
 * keys, table types and type info) fetches the endpoint from the connection on every call. It
 * returns the endpoint's ResultSet unchanged, so result shape and pattern matching belong to the
 * endpoint. getDriverMajorVersion and getDriverMinorVersion answer locally from Driver's
 * constants, and getConnection returns the wrapped connection. Every other capability flag, limit,
 * name or listing throws, so a tool probing features gets an exception instead of a value.
 */
package com.siemens.datalayer.jdbc.metadata;

import com.siemens.datalayer.jdbc.Driver;
import com.siemens.datalayer.jdbc.connection.DLConnection;
import com.siemens.datalayer.jdbc.exception.DLNotSupportedException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * Database metadata of a DLConnection: catalogs, schemas, tables, columns, keys and types come
 * from the data layer service through the connection's DLSqlEndpoint. Everything else throws
 * DLNotSupportedException.
 */
public class DLDatabaseMetaData implements DatabaseMetaData {
    /**
     * Final and set once. The endpoint is looked up through it on each query and is never stored
     * here.
     */
    private final DLConnection connection;

    /**
     * There is no null check. With a null connection, getConnection returns null and each
     * forwarding query throws NullPointerException.
     */
    public DLDatabaseMetaData(DLConnection connection) {
        this.connection = connection;
    }

    /**
     * Returns the connection given to the constructor, typed as Connection.
     */
    @Override
    public Connection getConnection() throws SQLException {
        return connection;
    }

    /**
     * Nothing is filtered or reshaped here: the rows and columns are exactly those the endpoint
     * returns.
     */
    @Override
    public ResultSet getCatalogs() throws SQLException {
        return connection.getSqlEndpoint().getCatalogs();
    }

    /**
     * Passes null as the catalog to the same endpoint call the two-argument form uses.
     * getSchemas() and getSchemas(null, "X%") therefore make the identical call.
     */
    @Override
    public ResultSet getSchemas() throws SQLException {
        return connection.getSqlEndpoint().getDatabaseSchemas(null);
    }

    /**
     * The service is asked for the catalog's schemas; it takes no schema pattern.
     */
    @Override
    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
        // For example, getSchemas("c1", "A%") and getSchemas("c1", null) both send only "c1", so
        // any filtering by schema pattern has to happen on the returned rows.
        return connection.getSqlEndpoint().getDatabaseSchemas(catalog);
    }

    /**
     * All four arguments pass through unchanged, including null patterns and a null types array.
     * Any matching of LIKE-style patterns is left to the endpoint.
     */
    @Override
    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        return connection.getSqlEndpoint().getTables(catalog, schemaPattern, tableNamePattern, types);
    }

    /**
     * Maps the JDBC name getColumns onto the endpoint's getTableColumns, passing the arguments in
     * the same order.
     */
    @Override
    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        return connection.getSqlEndpoint().getTableColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern);
    }

    /**
     * Here table is an exact name, not a pattern. The three arguments are passed on unchanged.
     */
    @Override
    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
        return connection.getSqlEndpoint().getPrimaryKeys(catalog, schema, table);
    }

    /**
     * Takes no filter and caches nothing, so every call goes back to the endpoint.
     */
    @Override
    public ResultSet getTableTypes() throws SQLException {
        return connection.getSqlEndpoint().getTableTypes();
    }

    /**
     * Like getTableTypes, each call makes a fresh endpoint request and returns the endpoint's
     * ResultSet as is.
     */
    @Override
    public ResultSet getTypeInfo() throws SQLException {
        return connection.getSqlEndpoint().getTypeInfo();
    }

    /**
     * From here on, every method that returns a boolean throws for any argument. A tool that reads
     * these as capability hints gets SQLFeatureNotSupportedException, not false.
     */
    @Override
    public boolean allProceduresAreCallable() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean allTablesAreSelectable() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws even though the connection was opened from a URL. This class keeps only the
     * connection, and DLConnection has no getter for that URL.
     */
    @Override
    public String getURL() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * The user given at connect time is likewise not reachable through DLConnection, so this
     * throws.
     */
    @Override
    public String getUserName() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws, as isReadOnly on DLConnection does, so neither object tells whether writes are
     * allowed.
     */
    @Override
    public boolean isReadOnly() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * All four null-ordering questions throw, so callers can't learn where NULLs sort in ordered
     * results.
     */
    @Override
    public boolean nullsAreSortedHigh() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean nullsAreSortedLow() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean nullsAreSortedAtStart() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean nullsAreSortedAtEnd() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Product name and product version both throw. The only version known in this class is the
     * driver's numeric one.
     */
    @Override
    public String getDatabaseProductName() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String getDatabaseProductVersion() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * The name and version strings throw, while the two numeric getters below answer. With
     * Driver's constants 1 and 0, a caller could compose "1.0" itself.
     */
    @Override
    public String getDriverName() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String getDriverVersion() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Answers without the service from Driver.MAJOR_VERSION, so it always equals
     * Driver.getMajorVersion. The interface declares no SQLException for this method.
     */
    @Override
    public int getDriverMajorVersion() {
        return Driver.MAJOR_VERSION;
    }

    /**
     * Likewise comes from Driver.MINOR_VERSION, so it matches Driver.getMinorVersion.
     */
    @Override
    public int getDriverMinorVersion() {
        return Driver.MINOR_VERSION;
    }

    /**
     * Both local-file questions throw.
     */
    @Override
    public boolean usesLocalFiles() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean usesLocalFilePerTable() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * All eight identifier-case questions, quoted or unquoted, throw. Tools therefore can't decide
     * from these how to fold or quote names.
     */
    @Override
    public boolean supportsMixedCaseIdentifiers() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean storesUpperCaseIdentifiers() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean storesLowerCaseIdentifiers() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean storesMixedCaseIdentifiers() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * No quote string is returned, not even the space that would signal quoting is unsupported.
     * The call throws.
     */
    @Override
    public String getIdentifierQuoteString() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * The keyword list and all four function lists throw on every call, so there is no list to
     * offer for completion.
     */
    @Override
    public String getSQLKeywords() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String getNumericFunctions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String getStringFunctions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String getSystemFunctions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String getTimeDateFunctions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * No escape string is returned for the _ and % wildcards in the name patterns passed to
     * getTables or getColumns.
     */
    @Override
    public String getSearchStringEscape() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String getExtraNameCharacters() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * The SQL-feature questions from here through the join questions all throw. None of them is
     * answered by the endpoint.
     */
    @Override
    public boolean supportsAlterTableWithAddColumn() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsAlterTableWithDropColumn() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsColumnAliasing() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Null concatenation behaviour is not reported, so a tool can't predict whether NULL combined
     * with a value yields NULL.
     */
    @Override
    public boolean nullPlusNonNullIsNull() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsConvert() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws for any pair of java.sql.Types codes, not only for particular ones.
     */
    @Override
    public boolean supportsConvert(int fromType, int toType) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsTableCorrelationNames() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsDifferentTableCorrelationNames() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * The ordering and grouping questions through supportsGroupByBeyondSelect all throw, so a
     * query builder gets no guidance on ORDER BY or GROUP BY forms.
     */
    @Override
    public boolean supportsExpressionsInOrderBy() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsOrderByUnrelated() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsGroupBy() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsGroupByUnrelated() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsGroupByBeyondSelect() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Gives no answer on LIKE escape clauses, in line with getSearchStringEscape throwing above.
     */
    @Override
    public boolean supportsLikeEscapeClause() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws, so nothing is said here about multiple results from one DLStatement.
     */
    @Override
    public boolean supportsMultipleResultSets() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsMultipleTransactions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsNonNullableColumns() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * No grammar level is reported, not even the minimum one. Each of these throws.
     */
    @Override
    public boolean supportsMinimumSQLGrammar() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsCoreSQLGrammar() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsExtendedSQLGrammar() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsANSI92EntryLevelSQL() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsANSI92IntermediateSQL() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsANSI92FullSQL() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsIntegrityEnhancementFacility() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * All three outer-join questions throw, so a tool choosing join syntax from these flags must
     * fall back on its own default.
     */
    @Override
    public boolean supportsOuterJoins() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsFullOuterJoins() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsLimitedOuterJoins() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * The schema, procedure and catalog terms throw, so no display terms are offered.
     */
    @Override
    public String getSchemaTerm() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String getProcedureTerm() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String getCatalogTerm() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Catalog position and separator both throw, so a name such as catalog.schema.table can't be
     * assembled from metadata alone.
     */
    @Override
    public boolean isCatalogAtStart() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public String getCatalogSeparator() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * For none of the five statement kinds is it reported whether schema or catalog names may
     * appear, giving ten questions in all, each of which throws.
     */
    @Override
    public boolean supportsSchemasInDataManipulation() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsSchemasInProcedureCalls() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsSchemasInTableDefinitions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsSchemasInIndexDefinitions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsCatalogsInDataManipulation() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsCatalogsInProcedureCalls() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsCatalogsInTableDefinitions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Positioned delete and update, SELECT FOR UPDATE and stored procedures are each answered by
     * throwing.
     */
    @Override
    public boolean supportsPositionedDelete() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsPositionedUpdate() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsSelectForUpdate() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsStoredProcedures() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * All five subquery questions and both union questions throw.
     */
    @Override
    public boolean supportsSubqueriesInComparisons() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsSubqueriesInExists() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsSubqueriesInIns() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsSubqueriesInQuantifieds() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsCorrelatedSubqueries() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsUnion() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsUnionAll() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Whether cursors and statements survive a commit or rollback is not reported, matching commit
     * and rollback themselves throwing on DLConnection.
     */
    @Override
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Every getMax limit throws on each call, so not even 0, the JDBC value for no limit or
     * unknown, comes back. Callers get no bound on names, columns, rows or statements.
     */
    @Override
    public int getMaxBinaryLiteralLength() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxCharLiteralLength() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxColumnNameLength() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxColumnsInGroupBy() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxColumnsInIndex() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxColumnsInOrderBy() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxColumnsInSelect() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxColumnsInTable() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws, so the driver does not report how many concurrent connections the service accepts.
     */
    @Override
    public int getMaxConnections() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxCursorNameLength() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxIndexLength() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxSchemaNameLength() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxProcedureNameLength() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxCatalogNameLength() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxRowSize() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxStatementLength() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws, so no limit on open statements is given, though DLConnection's createStatement
     * itself counts nothing and can be called repeatedly.
     */
    @Override
    public int getMaxStatements() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxTableNameLength() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxTablesInSelect() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getMaxUserNameLength() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * The transaction questions throw, in line with DLConnection, where every transaction method
     * also throws.
     */
    @Override
    public int getDefaultTransactionIsolation() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsTransactions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws for every isolation level constant, including TRANSACTION_NONE.
     */
    @Override
    public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Both questions about DDL inside transactions throw.
     */
    @Override
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * The procedure listings throw, matching prepareCall throwing on the connection.
     */
    @Override
    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Privileges, row identifiers, version columns, foreign keys and indexes are not listed. Among
     * key information, only getPrimaryKeys above reaches the endpoint.
     */
    @Override
    public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws for every scope and nullable value.
     */
    @Override
    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Imported keys, exported keys and cross references all throw, so this metadata yields no
     * foreign-key relations.
     */
    @Override
    public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws whatever the unique and approximate flags are.
     */
    @Override
    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Result-set type and concurrency support are not reported. On DLConnection only the
     * no-argument createStatement works.
     */
    @Override
    public boolean supportsResultSetType(int type) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * All nine visibility and detection questions throw for every result-set type.
     */
    @Override
    public boolean ownUpdatesAreVisible(int type) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean ownDeletesAreVisible(int type) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean ownInsertsAreVisible(int type) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean othersUpdatesAreVisible(int type) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean othersDeletesAreVisible(int type) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean othersInsertsAreVisible(int type) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean updatesAreDetected(int type) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean deletesAreDetected(int type) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean insertsAreDetected(int type) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Batch updates, savepoints, named parameters, multiple open results and generated keys are
     * each answered by throwing.
     */
    @Override
    public boolean supportsBatchUpdates() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * User-defined types, super types, super tables and attributes throw for any pattern or type
     * array.
     */
    @Override
    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsSavepoints() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsNamedParameters() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsMultipleOpenResults() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsGetGeneratedKeys() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Holdability throws both as a question and as a getter, as setHoldability and getHoldability
     * do on DLConnection.
     */
    @Override
    public boolean supportsResultSetHoldability(int holdability) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getResultSetHoldability() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * The database version throws, so the driver's 1.0 is the only version this class reports.
     */
    @Override
    public int getDatabaseMajorVersion() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getDatabaseMinorVersion() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws even though the driver implements the JDBC interfaces. Driver.jdbcCompliant returns
     * false for the same driver.
     */
    @Override
    public int getJDBCMajorVersion() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public int getJDBCMinorVersion() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws, so the SQLSTATE convention in use is not reported.
     */
    @Override
    public int getSQLStateType() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * LOB locator behaviour is not reported, matching createBlob and createClob throwing on
     * DLConnection.
     */
    @Override
    public boolean locatorsUpdateCopy() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean supportsStatementPooling() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * RowId lifetime throws like the other questions.
     */
    @Override
    public RowIdLifetime getRowIdLifetime() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Call-syntax functions and auto-commit failure behaviour are not reported, and auto-commit
     * itself throws on DLConnection.
     */
    @Override
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Client info properties throw, matching getClientInfo on DLConnection.
     */
    @Override
    public ResultSet getClientInfoProperties() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * The function and function-column listings throw for any pattern.
     */
    @Override
    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    @Override
    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Pseudo columns throw, so getColumns above is the only column listing.
     */
    @Override
    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws, in line with supportsGetGeneratedKeys above.
     */
    @Override
    public boolean generatedKeyAlwaysReturned() throws SQLException {
        throw DLNotSupportedException.notSupport();
    }

    /**
     * Throws even when iface is DatabaseMetaData, which this object is. isWrapperFor below throws
     * too, so the concrete DLDatabaseMetaData can't be reached through these calls.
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
