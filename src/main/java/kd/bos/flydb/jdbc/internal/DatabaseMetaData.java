/*
 * Answers the JDBC metadata questions for one connection, mostly with fixed constants that
 * describe a read-only, forward-only, non-transactional engine. Only a few answers are read at
 * call time: the read-only flag and the isolation level come from the connection, and the url, the
 * user and the database and schema names come from the DriverUri. getCatalogs and getSchemas wrap
 * one of those names in a one-column, one-row result set built by rowOf. Most other catalog
 * queries, such as tables, columns, keys and procedures, throw through
 * Exceptions.newUnsupportedException instead of returning an empty result set.
 */
package kd.bos.flydb.jdbc.internal;

import java.sql.RowIdLifetime;
import java.util.ArrayList;

import kd.bos.algo.DataType;
import kd.bos.flydb.common.exception.ErrorCode;

/**
 * description: The database metadata for Connection
 */
public class DatabaseMetaData implements java.sql.DatabaseMetaData {
    /**
     * Asked on every call for the read-only flag and the isolation level, and returned as is by
     * getConnection, so those answers follow the connection's current state.
     */
    private final Connection connection;
    /**
     * Parsed url that supplies the url text, the user property and the database and schema names.
     */
    private final DriverUri uri;

    /**
     * Stores both references without checks; a null uri only shows up later, as a
     * NullPointerException, when a method that reads it is called.
     */
    public DatabaseMetaData(Connection connection, DriverUri uri) {
        this.connection = connection;
        this.uri = uri;
    }

    /**
     * False agrees with supportsStoredProcedures answering false and with getProcedures throwing.
     */
    @Override
    public boolean allProceduresAreCallable() throws java.sql.SQLException {
        return false;
    }

    /**
     * Every table the user can name is reported as selectable; there is no table listing to
     * compare against, since getTables throws.
     */
    @Override
    public boolean allTablesAreSelectable() throws java.sql.SQLException {
        return true;
    }

    /**
     * The full string given to the DriverUri constructor, including any ?key=value part, with
     * nothing stripped.
     */
    @Override
    public String getURL() throws java.sql.SQLException {
        return uri.getUrl();
    }

    /**
     * The session context holds the url's query pairs overlaid by the connection Properties, so
     * with ?user=a in the url and user=b in the Properties this returns "b", and null when neither
     * gives a user.
     */
    @Override
    public String getUserName() throws java.sql.SQLException {
        return uri.getSessionContext().getProperty("user");
    }

    /**
     * Reads the connection's flag on each call rather than a copy taken at construction.
     */
    @Override
    public boolean isReadOnly() throws java.sql.SQLException {
        return connection.isReadOnly();
    }

    /**
     * All four null-ordering answers are false, so no position for null in sorted output is
     * claimed.
     */
    @Override
    public boolean nullsAreSortedHigh() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean nullsAreSortedLow() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean nullsAreSortedAtStart() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean nullsAreSortedAtEnd() throws java.sql.SQLException {
        return false;
    }

    /**
     * Fixed name; there is no matching version string, because getDatabaseProductVersion throws.
     */
    @Override
    public String getDatabaseProductName() throws java.sql.SQLException {
        return "FlyDB";
    }

    /**
     * Tools that print product details must catch this; getDatabaseMajorVersion and
     * getDatabaseMinorVersion behave the same way.
     */
    @Override
    public String getDatabaseProductVersion() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getDatabaseProductVersion()");
    }

    @Override
    public String getDriverName() throws java.sql.SQLException {
        return Driver.DRIVER_NAME;
    }

    /**
     * Joins the two Driver constants with a dot, so a major of 1 and a minor of 2 would give
     * "1.2"; it always agrees with the two getters below.
     */
    @Override
    public String getDriverVersion() throws java.sql.SQLException {
        return Driver.DRIVER_VERSION_MAJOR + "." + Driver.DRIVER_VERSION_MINOR;
    }

    @Override
    public int getDriverMajorVersion() {
        return Driver.DRIVER_VERSION_MAJOR;
    }

    @Override
    public int getDriverMinorVersion() {
        return Driver.DRIVER_VERSION_MINOR;
    }

    /**
     * Neither local-file answer is true, so no per-table file storage is claimed.
     */
    @Override
    public boolean usesLocalFiles() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean usesLocalFilePerTable() throws java.sql.SQLException {
        return false;
    }

    /**
     * All eight identifier-case answers are false, for quoted and unquoted names alike, so a tool
     * learns neither how names are stored nor that mixed case is supported.
     */
    @Override
    public boolean supportsMixedCaseIdentifiers() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean storesUpperCaseIdentifiers() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean storesLowerCaseIdentifiers() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean storesMixedCaseIdentifiers() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsMixedCaseQuotedIdentifiers() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean storesUpperCaseQuotedIdentifiers() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean storesLowerCaseQuotedIdentifiers() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean storesMixedCaseQuotedIdentifiers() throws java.sql.SQLException {
        return false;
    }

    /**
     * Identifiers are quoted with a double quote; ClientParser also treats a double quote as
     * opening a quoted run, so a ? inside a quoted name is not taken as a placeholder.
     */
    @Override
    public String getIdentifierQuoteString() throws java.sql.SQLException {
        return "\"";
    }

    /**
     * Empty strings here and in the four function lists mean no extra keywords or functions are
     * advertised, not that none exist.
     */
    @Override
    public String getSQLKeywords() throws java.sql.SQLException {
        return "";
    }

    @Override
    public String getNumericFunctions() throws java.sql.SQLException {
        return "";
    }

    @Override
    public String getStringFunctions() throws java.sql.SQLException {
        return "";
    }

    @Override
    public String getSystemFunctions() throws java.sql.SQLException {
        return "";
    }

    @Override
    public String getTimeDateFunctions() throws java.sql.SQLException {
        return "";
    }

    /**
     * Backslash escapes _ and % in patterns; ClientParser likewise skips the byte after a
     * backslash inside quotes unless noBackslashEscapes is set.
     */
    @Override
    public String getSearchStringEscape() throws java.sql.SQLException {
        return "\\";
    }

    @Override
    public String getExtraNameCharacters() throws java.sql.SQLException {
        return "";
    }

    /**
     * Neither ALTER TABLE form is claimed, so schema-changing tools should not offer them.
     */
    @Override
    public boolean supportsAlterTableWithAddColumn() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsAlterTableWithDropColumn() throws java.sql.SQLException {
        return false;
    }

    /**
     * Aliases in select lists are allowed, which lets result columns carry labels that differ from
     * their names.
     */
    @Override
    public boolean supportsColumnAliasing() throws java.sql.SQLException {
        return true;
    }

    /**
     * Reports that any expression combining null with a non-null value yields null.
     */
    @Override
    public boolean nullPlusNonNullIsNull() throws java.sql.SQLException {
        return true;
    }

    /**
     * Both overloads answer false, whatever type codes are passed to the second one.
     */
    @Override
    public boolean supportsConvert() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsConvert(int fromType, int toType) throws java.sql.SQLException {
        return false;
    }

    /**
     * Table aliases are supported, but supportsDifferentTableCorrelationNames below is false, so
     * an alias is not claimed to have to differ from the table name.
     */
    @Override
    public boolean supportsTableCorrelationNames() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsDifferentTableCorrelationNames() throws java.sql.SQLException {
        return false;
    }

    /**
     * ORDER BY and GROUP BY are reported as accepting expressions and columns that are not in the
     * select list.
     */
    @Override
    public boolean supportsExpressionsInOrderBy() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsOrderByUnrelated() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsGroupBy() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsGroupByUnrelated() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsGroupByBeyondSelect() throws java.sql.SQLException {
        return true;
    }

    /**
     * True, and paired with the backslash from getSearchStringEscape as the escape character.
     */
    @Override
    public boolean supportsLikeEscapeClause() throws java.sql.SQLException {
        return true;
    }

    /**
     * One result set per statement; supportsMultipleOpenResults below answers false as well.
     */
    @Override
    public boolean supportsMultipleResultSets() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsMultipleTransactions() throws java.sql.SQLException {
        return false;
    }

    /**
     * Even NOT NULL column constraints are not claimed.
     */
    @Override
    public boolean supportsNonNullableColumns() throws java.sql.SQLException {
        return false;
    }

    /**
     * All three grammar levels and all three ANSI-92 levels answer false, so generic tools get no
     * grammar guarantee and must rely on the individual flags.
     */
    @Override
    public boolean supportsMinimumSQLGrammar() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsCoreSQLGrammar() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsExtendedSQLGrammar() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsANSI92EntryLevelSQL() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsANSI92IntermediateSQL() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsANSI92FullSQL() throws java.sql.SQLException {
        return false;
    }

    /**
     * Integrity constraints are not claimed; all of the key queries below throw as well.
     */
    @Override
    public boolean supportsIntegrityEnhancementFacility() throws java.sql.SQLException {
        return false;
    }

    /**
     * Outer joins are supported in a limited form: supportsLimitedOuterJoins is true while
     * supportsFullOuterJoins is false.
     */
    @Override
    public boolean supportsOuterJoins() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsFullOuterJoins() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsLimitedOuterJoins() throws java.sql.SQLException {
        return true;
    }

    /**
     * The schema and catalog terms match the uri: its first path segment is the "database" that
     * getCatalogs returns, and its second is the schema.
     */
    @Override
    public String getSchemaTerm() throws java.sql.SQLException {
        return "schema";
    }

    @Override
    public String getProcedureTerm() throws java.sql.SQLException {
        return "procedure";
    }

    @Override
    public String getCatalogTerm() throws java.sql.SQLException {
        return "database";
    }

    /**
     * A catalog name comes before the rest of a qualified name, joined by getCatalogSeparator's
     * ".".
     */
    @Override
    public boolean isCatalogAtStart() throws java.sql.SQLException {
        return true;
    }

    @Override
    public String getCatalogSeparator() throws java.sql.SQLException {
        return ".";
    }

    /**
     * All ten schema and catalog usage answers are false, so tools should not qualify names with a
     * schema or catalog in any kind of statement.
     */
    @Override
    public boolean supportsSchemasInDataManipulation() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsSchemasInProcedureCalls() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsSchemasInTableDefinitions() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsSchemasInIndexDefinitions() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsSchemasInPrivilegeDefinitions() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInDataManipulation() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInProcedureCalls() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInTableDefinitions() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInIndexDefinitions() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsCatalogsInPrivilegeDefinitions() throws java.sql.SQLException {
        return false;
    }

    /**
     * Positioned delete and update and SELECT FOR UPDATE are all false, in line with the
     * read-only, forward-only result sets reported below.
     */
    @Override
    public boolean supportsPositionedDelete() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsPositionedUpdate() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsSelectForUpdate() throws java.sql.SQLException {
        return false;
    }

    /**
     * No stored procedures; supportsStoredFunctionsUsingCallSyntax is false too.
     */
    @Override
    public boolean supportsStoredProcedures() throws java.sql.SQLException {
        return false;
    }

    /**
     * Subqueries are claimed in comparisons, EXISTS, IN and quantified predicates, and correlated
     * subqueries as well.
     */
    @Override
    public boolean supportsSubqueriesInComparisons() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInExists() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInIns() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsSubqueriesInQuantifieds() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsCorrelatedSubqueries() throws java.sql.SQLException {
        return true;
    }

    /**
     * Both UNION and UNION ALL are supported.
     */
    @Override
    public boolean supportsUnion() throws java.sql.SQLException {
        return true;
    }

    @Override
    public boolean supportsUnionAll() throws java.sql.SQLException {
        return true;
    }

    /**
     * All four answers about staying open across commit and rollback are false, which agrees with
     * supportsTransactions answering false.
     */
    @Override
    public boolean supportsOpenCursorsAcrossCommit() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsOpenCursorsAcrossRollback() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsOpenStatementsAcrossCommit() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsOpenStatementsAcrossRollback() throws java.sql.SQLException {
        return false;
    }

    /**
     * Every getMax answer in this run is 0, which JDBC defines as no limit or an unknown limit,
     * not a limit of zero.
     */
    @Override
    public int getMaxBinaryLiteralLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxCharLiteralLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnNameLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInGroupBy() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInIndex() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInOrderBy() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInSelect() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxColumnsInTable() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxConnections() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxCursorNameLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxIndexLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxSchemaNameLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxProcedureNameLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxCatalogNameLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxRowSize() throws java.sql.SQLException {
        return 0;
    }

    /**
     * False, though it only matters once getMaxRowSize reports a limit, and that answer is 0.
     */
    @Override
    public boolean doesMaxRowSizeIncludeBlobs() throws java.sql.SQLException {
        return false;
    }

    @Override
    public int getMaxStatementLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxStatements() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxTableNameLength() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxTablesInSelect() throws java.sql.SQLException {
        return 0;
    }

    @Override
    public int getMaxUserNameLength() throws java.sql.SQLException {
        return 0;
    }

    /**
     * Not a constant: it returns whatever level the connection reports at call time, even though
     * supportsTransactionIsolationLevel answers false for every level.
     */
    @Override
    public int getDefaultTransactionIsolation() throws java.sql.SQLException {
        return connection.getTransactionIsolation();
    }

    /**
     * No transactions are claimed, and the transaction answers that follow are all false.
     */
    @Override
    public boolean supportsTransactions() throws java.sql.SQLException {
        return false;
    }

    /**
     * False for every level, including the one getDefaultTransactionIsolation returns.
     */
    @Override
    public boolean supportsTransactionIsolationLevel(int level) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsDataManipulationTransactionsOnly() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean dataDefinitionCausesTransactionCommit() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean dataDefinitionIgnoredInTransactions() throws java.sql.SQLException {
        return false;
    }

    /**
     * Throws instead of returning an empty result set; tools that browse procedures, tables or
     * columns get this exception and must handle it.
     */
    @Override
    public java.sql.ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getProcedures(String catalog, String schemaPattern, String procedureNamePattern)");
    }

    @Override
    public java.sql.ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern)");
    }

    /**
     * Table listing is not offered, so the only catalog data a tool can get is the single database
     * and schema row.
     */
    @Override
    public java.sql.ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types)");
    }

    @Override
    public java.sql.ResultSet getSchemas() throws java.sql.SQLException {
        return ResultSet.createResultSet(new Column("TABLE_SCHEM", "TABLE_SCHEM", DataType.STRING), rowOf(uri.getSchema()));
    }

    @Override
    public java.sql.ResultSet getCatalogs() throws java.sql.SQLException {
        return ResultSet.createResultSet(new Column("TABLE_CAT", "TABLE_CAT", DataType.STRING), rowOf(uri.getDatabase()));
    }

    /**
     * Table types throw like getTables, so a type filter has nothing to choose from.
     */
    @Override
    public java.sql.ResultSet getTableTypes() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getTableTypes()");
    }

    /**
     * Column metadata is only available from a query's own result set metadata, as QueryExample
     * reads it, since this throws.
     */
    @Override
    public java.sql.ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)");
    }

    @Override
    public java.sql.ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern)");
    }

    @Override
    public java.sql.ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern)");
    }

    @Override
    public java.sql.ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable)");
    }

    @Override
    public java.sql.ResultSet getVersionColumns(String catalog, String schema, String table) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getVersionColumns(String catalog, String schema, String table)");
    }

    /**
     * The key, index and type-info queries from here on all throw in the same way.
     */
    @Override
    public java.sql.ResultSet getPrimaryKeys(String catalog, String schema, String table) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getPrimaryKeys(String catalog, String schema, String table)");
    }

    @Override
    public java.sql.ResultSet getImportedKeys(String catalog, String schema, String table) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getImportedKeys(String catalog, String schema, String table)");
    }

    @Override
    public java.sql.ResultSet getExportedKeys(String catalog, String schema, String table) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getExportedKeys(String catalog, String schema, String table)");
    }

    @Override
    public java.sql.ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable)");
    }

    @Override
    public java.sql.ResultSet getTypeInfo() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getTypeInfo()");
    }

    @Override
    public java.sql.ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate)");
    }

    /**
     * Only TYPE_FORWARD_ONLY answers true; both scrollable types answer false.
     */
    @Override
    public boolean supportsResultSetType(int type) throws java.sql.SQLException {
        return type == java.sql.ResultSet.TYPE_FORWARD_ONLY;
    }

    /**
     * Both parts must hold: a forward-only type with updatable concurrency still answers false.
     */
    @Override
    public boolean supportsResultSetConcurrency(int type, int concurrency) throws java.sql.SQLException {
        return type == java.sql.ResultSet.TYPE_FORWARD_ONLY && concurrency == java.sql.ResultSet.CONCUR_READ_ONLY;
    }

    /**
     * All nine visibility and detection answers are false, for every result set type, including
     * forward-only.
     */
    @Override
    public boolean ownUpdatesAreVisible(int type) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean ownDeletesAreVisible(int type) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean ownInsertsAreVisible(int type) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean othersUpdatesAreVisible(int type) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean othersDeletesAreVisible(int type) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean othersInsertsAreVisible(int type) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean updatesAreDetected(int type) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean deletesAreDetected(int type) throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean insertsAreDetected(int type) throws java.sql.SQLException {
        return false;
    }

    /**
     * No batches; statements go one at a time.
     */
    @Override
    public boolean supportsBatchUpdates() throws java.sql.SQLException {
        return false;
    }

    /**
     * User-defined types throw like the other catalog queries.
     */
    @Override
    public java.sql.ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types)");
    }

    /**
     * The same object passed to the constructor, not a wrapper around it.
     */
    @Override
    public java.sql.Connection getConnection() throws java.sql.SQLException {
        return connection;
    }

    /**
     * Savepoints and named parameters are not supported; parameters are positional, as
     * ClientParser counts them.
     */
    @Override
    public boolean supportsSavepoints() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsNamedParameters() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsMultipleOpenResults() throws java.sql.SQLException {
        return false;
    }

    /**
     * Generated keys are not offered, and generatedKeyAlwaysReturned below answers false as well.
     */
    @Override
    public boolean supportsGetGeneratedKeys() throws java.sql.SQLException {
        return false;
    }

    /**
     * The type and table hierarchy queries throw.
     */
    @Override
    public java.sql.ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getSuperTypes(String catalog, String schemaPattern, String typeNamePattern)");
    }

    @Override
    public java.sql.ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getSuperTables(String catalog, String schemaPattern, String tableNamePattern)");
    }

    @Override
    public java.sql.ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern)");
    }

    /**
     * False for every holdability value, and getResultSetHoldability throws instead of naming one.
     */
    @Override
    public boolean supportsResultSetHoldability(int holdability) throws java.sql.SQLException {
        return false;
    }

    @Override
    public int getResultSetHoldability() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getResultSetHoldability()");
    }

    /**
     * The database version parts throw, like getDatabaseProductVersion.
     */
    @Override
    public int getDatabaseMajorVersion() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getDatabaseMajorVersion()");
    }

    @Override
    public int getDatabaseMinorVersion() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getDatabaseMinorVersion()");
    }

    /**
     * Reports JDBC 4.2 as a major of 4 and the minor of 2 below.
     */
    @Override
    public int getJDBCMajorVersion() throws java.sql.SQLException {
        return 4;
    }

    @Override
    public int getJDBCMinorVersion() throws java.sql.SQLException {
        return 2;
    }

    /**
     * sqlStateSQL is the constant inherited from java.sql.DatabaseMetaData, saying SQLSTATE values
     * follow the SQL standard's conventions.
     */
    @Override
    public int getSQLStateType() throws java.sql.SQLException {
        return sqlStateSQL;
    }

    @Override
    public boolean locatorsUpdateCopy() throws java.sql.SQLException {
        return false;
    }

    @Override
    public boolean supportsStatementPooling() throws java.sql.SQLException {
        return false;
    }

    /**
     * No RowId support, so getRowId should not be relied on.
     */
    @Override
    public RowIdLifetime getRowIdLifetime() throws java.sql.SQLException {
        return RowIdLifetime.ROWID_UNSUPPORTED;
    }

    /**
     * The filtered form throws even though the no-argument getSchemas returns a row; filtering by
     * catalog or pattern is not offered.
     */
    @Override
    public java.sql.ResultSet getSchemas(String catalog, String schemaPattern) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getSchemas(String catalog, String schemaPattern)");
    }

    @Override
    public boolean supportsStoredFunctionsUsingCallSyntax() throws java.sql.SQLException {
        return false;
    }

    /**
     * False, which fits supportsTransactions answering false.
     */
    @Override
    public boolean autoCommitFailureClosesAllResultSets() throws java.sql.SQLException {
        return false;
    }

    /**
     * Client info properties are not listed, so tools cannot discover which keys the session
     * context accepts.
     */
    @Override
    public java.sql.ResultSet getClientInfoProperties() throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getClientInfoProperties()");
    }

    /**
     * Function listing throws, and so do function columns and pseudo columns below.
     */
    @Override
    public java.sql.ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getFunctions(String catalog, String schemaPattern, String functionNamePattern)");
    }

    @Override
    public java.sql.ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern)");
    }

    @Override
    public java.sql.ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws java.sql.SQLException {
        throw Exceptions.newUnsupportedException("Unsupported getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern)");
    }

    @Override
    public boolean generatedKeyAlwaysReturned() throws java.sql.SQLException {
        return false;
    }

    /**
     * Succeeds only when this object itself is an instance of iface, with no delegate searched:
     * java.sql.DatabaseMetaData returns this, while java.sql.Connection throws
     * ClientError_UnwrapFail with the class name as the detail text.
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws java.sql.SQLException {
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }

        throw Exceptions.newSQLException(ErrorCode.ClientError_UnwrapFail, iface.getName());
    }

    /**
     * Uses the same test as unwrap, so it is true exactly when unwrap would return instead of
     * throwing.
     */
    @Override
    public boolean isWrapperFor(Class<?> iface) throws java.sql.SQLException {
        return iface.isInstance(this);
    }

    /**
     * Builds the single row that getSchemas and getCatalogs return; the value may be null, and the
     * list is sized for that one row.
     */
    private static ArrayList<Object[]> rowOf(String value) {
        ArrayList<Object[]> data = new ArrayList<>(1);
        data.add(new Object[]{value});
        return data;
    }
}
