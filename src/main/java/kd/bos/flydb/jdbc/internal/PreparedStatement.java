/*
 * Runs a JDBC prepared statement by writing the parameter values into the SQL text on the client,
 * then sending the finished text through the inherited Statement.executeQuery. The constructor
 * parses the SQL once with ClientParser, which gives the query bytes and the byte offset of each
 * placeholder, and sizes a ParameterList to the parameter count. Each typed setter stores a
 * Parameter, which pairs the value with an encoder, in a 0-based slot for the 1-based JDBC index.
 * setObject goes through setInternalObject, which settles on a SQL type and hands the value to one
 * of those setters. executeQuery() then puts each parameter's encoded text where its placeholder
 * was. execute(), executeUpdate(), executeBatch(), every stream and LOB setter, and every variant
 * that takes SQL text throw SQLException.
 */
package kd.bos.flydb.jdbc.internal;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

import kd.bos.flydb.jdbc.util.ClientParser;
import kd.bos.flydb.jdbc.util.ParameterList;
import kd.bos.flydb.jdbc.util.encode.BigDecimalEncoder;
import kd.bos.flydb.jdbc.util.encode.BooleanEncoder;
import kd.bos.flydb.jdbc.util.encode.ByteEncoder;
import kd.bos.flydb.jdbc.util.encode.DateEncoder;
import kd.bos.flydb.jdbc.util.encode.DoubleEncoder;
import kd.bos.flydb.jdbc.util.encode.FloatEncoder;
import kd.bos.flydb.jdbc.util.encode.IntegerEncoder;
import kd.bos.flydb.jdbc.util.encode.LongEncoder;
import kd.bos.flydb.jdbc.util.encode.ShortEncoder;
import kd.bos.flydb.jdbc.util.encode.StringEncoder;
import kd.bos.flydb.jdbc.util.encode.TimeEncoder;
import kd.bos.flydb.jdbc.util.encode.TimestampEncoder;
import kd.bos.flydb.jdbc.util.parameter.Parameter;
import kd.bos.flydb.jdbc.util.parameter.ParameterWithCalendar;

public class PreparedStatement extends Statement implements java.sql.PreparedStatement {

    /**
     * Holds the parsed SQL as raw bytes (getQuery) plus the byte offset of each placeholder
     * (getParamPositions); it is set once in the constructor and only read afterwards.
     */
    private ClientParser parser;
    /**
     * One slot per placeholder, filled by the setters at 0-based index parameterIndex - 1 and read
     * back in placeholder order by getExecuteSql.
     */
    private ParameterList parameters;

    /**
     * The SQL is parsed here, once, so a syntax-level placeholder count is fixed for the life of
     * the statement; later setters and executions reuse the same parser and only replace values in
     * the parameter list.
     */
    public PreparedStatement(Connection connection,String sql,int fetchSize){
        super(connection,fetchSize);
        parser = ClientParser.parameterParts(sql,false);
        parameters = new ParameterList(parser.getParamCount());
    }

    @Override
    public java.sql.ResultSet executeQuery() throws SQLException {
        // The SQL is rebuilt from the current parameter values on every call, so setting a
        // parameter again between executions changes the next query text.
        String executeSql = getExecuteSql();
        // This calls the parent's executeQuery(String) directly; the override of that method in
        // this class throws, so a plain executeQuery(executeSql) would fail.
        return super.executeQuery(executeSql);
    }

    /**
     * Builds the SQL text by copying the query bytes between placeholders and putting each
     * parameter's encoded text where its one-byte placeholder was. Example: query bytes "a=? and
     * b=?" with positions 2 and 10. Pass one copies bytes 0..1 "a=", appends parameter 0 and sets
     * pos to 3. Pass two copies bytes 3..9 " and b=", appends parameter 1 and sets pos to 11. The
     * tail check then finds 11 - 11 = 0 bytes, so nothing more is appended.
     */
    private String getExecuteSql(){
        StringBuilder ret = new StringBuilder();
        int pos = 0;
        for(int i = 0;i < parser.getParamPositions().size(); i++){
            int paramPos = parser.getParamPositions().get(i);
            // Slice of the original bytes from the end of the previous placeholder up to, but not
            // including, this placeholder; its length is zero when two placeholders are adjacent.
            byte[] paramBeforeBytes = new byte[paramPos - pos];
            System.arraycopy(parser.getQuery(),pos,paramBeforeBytes,0,paramPos - pos);
            // The parameter's text form comes from its encoder, so quoting or escaping of the
            // value is decided there and not here.
            byte[] paramBytes = parameters.get(i).toEncodeText().getBytes(StandardCharsets.UTF_8);
            // Adding one skips exactly one byte, the placeholder itself, so the next slice or the
            // tail starts just after it.
            pos = paramPos + 1;
            //merge
            byte[] merge = new byte[paramBeforeBytes.length + paramBytes.length];
            System.arraycopy(paramBeforeBytes,0,merge,0,paramBeforeBytes.length);
            System.arraycopy(paramBytes,0,merge,paramBeforeBytes.length,paramBytes.length);
            // The slice and the parameter text are decoded together as UTF-8. Because the cut is
            // made at a placeholder byte, the slice ends on a character boundary.
            ret.append(new String(merge, StandardCharsets.UTF_8));
        }
        //text after the last param
        if(parser.getQuery().length - pos > 0){
            // Copies whatever follows the last placeholder. When there are no placeholders, pos is
            // still 0 and this copies the whole query.
            byte[] bytes = new byte[parser.getQuery().length - pos];
            System.arraycopy(parser.getQuery(),pos,bytes,0,parser.getQuery().length - pos);
            ret.append(new String(bytes, StandardCharsets.UTF_8));
        }
        return ret.toString();
    }

    @Override
    public void addBatch() throws SQLException {
    }

    @Override
    public void clearParameters() throws SQLException {
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        // Metadata is only available from a result already held in currResult, that is after
        // executeQuery(); before that, or when the current result is not a ResultSet, the call
        // fails.
        if(currResult instanceof ResultSet){
            return currResult.getMetaData();
        }
        throw new SQLException("Unsupported getMetaData before executeQuery()");
    }

    @Override
    public ParameterMetaData getParameterMetaData() throws SQLException {
        throw new SQLException("Unsupported getParameterMetaData()");
    }

    @Override
    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        // The sqlType argument is ignored; every null is stored as the same shared NULL_PARAMETER
        // instance.
        checkIndex(parameterIndex);
        parameters.set(parameterIndex - 1,Parameter.NULL_PARAMETER);
    }

    @Override
    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        checkIndex(parameterIndex);
        // Like the other typed setters, this boxes the value into a Parameter with the matching
        // encoder singleton and replaces any value already in that slot.
        parameters.set(parameterIndex - 1,new Parameter(BooleanEncoder.INSTANCE,x));
    }

    @Override
    public void setByte(int parameterIndex, byte x) throws SQLException {
        checkIndex(parameterIndex);
        parameters.set(parameterIndex - 1,new Parameter(ByteEncoder.INSTANCE,x));
    }

    @Override
    public void setShort(int parameterIndex, short x) throws SQLException {
        checkIndex(parameterIndex);
        parameters.set(parameterIndex - 1,new Parameter(ShortEncoder.INSTANCE,x));
    }

    @Override
    public void setInt(int parameterIndex, int x) throws SQLException {
        checkIndex(parameterIndex);
        parameters.set(parameterIndex - 1,new Parameter(IntegerEncoder.INSTANCE,x));
    }

    @Override
    public void setLong(int parameterIndex, long x) throws SQLException {
        checkIndex(parameterIndex);
        parameters.set(parameterIndex - 1,new Parameter(LongEncoder.INSTANCE,x));
    }

    @Override
    public void setFloat(int parameterIndex, float x) throws SQLException {
        checkIndex(parameterIndex);
        parameters.set(parameterIndex - 1,new Parameter(FloatEncoder.INSTANCE,x));
    }

    @Override
    public void setDouble(int parameterIndex, double x) throws SQLException {
        checkIndex(parameterIndex);
        parameters.set(parameterIndex - 1,new Parameter(DoubleEncoder.INSTANCE,x));
    }

    @Override
    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        checkIndex(parameterIndex);
        parameters.set(parameterIndex - 1,new Parameter(BigDecimalEncoder.INSTANCE,x));
    }

    @Override
    public void setString(int parameterIndex, String x) throws SQLException {
        checkIndex(parameterIndex);
        parameters.set(parameterIndex - 1,new Parameter(StringEncoder.INSTANCE,x));
    }

    @Override
    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        checkIndex(parameterIndex);
        // The index is validated first, so an index of 0 or less reports the index error rather
        // than the unsupported-method error.
        throw new SQLException("Unsupported setBytes(int parameterIndex, byte[] x)");
    }

    @Override
    public void setDate(int parameterIndex, Date x) throws SQLException {
        checkIndex(parameterIndex);
        parameters.set(parameterIndex - 1,new Parameter(DateEncoder.INSTANCE, x));
    }

    @Override
    public void setTime(int parameterIndex, Time x) throws SQLException {
        checkIndex(parameterIndex);
        parameters.set(parameterIndex - 1,new Parameter(TimeEncoder.INSTANCE, x));
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        checkIndex(parameterIndex);
        parameters.set(parameterIndex - 1,new Parameter(TimestampEncoder.INSTANCE, x));
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        throw new SQLException("Unsupported setAsciiStream(int parameterIndex, InputStream x, int length)");
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
        throw new SQLException("Unsupported setUnicodeStream(int parameterIndex, InputStream x, int length)");
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        throw new SQLException("Unsupported setBinaryStream(int parameterIndex, InputStream x, int length)");
    }

    @Override
    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        setInternalObject(parameterIndex,x,targetSqlType,null);
    }

    @Override
    public void setObject(int parameterIndex, Object x) throws SQLException {
        setInternalObject(parameterIndex,x,null,null);
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
        throw new SQLException("Unsupported setCharacterStream(int parameterIndex, Reader reader, int length)");
    }

    @Override
    public void setRef(int parameterIndex, Ref x) throws SQLException {
    }

    @Override
    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        throw new SQLException("Unsupported setBlob(int parameterIndex, Blob x)");
    }

    @Override
    public void setClob(int parameterIndex, Clob x) throws SQLException {
        throw new SQLException("Unsupported setClob(int parameterIndex, Clob x)");
    }

    @Override
    public void setArray(int parameterIndex, Array x) throws SQLException {
        throw new SQLException("Unsupported setArray(int parameterIndex, Array x)");
    }

    @Override
    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        checkIndex(parameterIndex);
        // Same as the two-argument form, but the Calendar travels with the value in a
        // ParameterWithCalendar so the encoder can take it into account.
        parameters.set(parameterIndex -1, new ParameterWithCalendar(DateEncoder.INSTANCE, x, cal));
    }

    @Override
    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        checkIndex(parameterIndex);
        parameters.set(parameterIndex -1, new ParameterWithCalendar(TimeEncoder.INSTANCE, x, cal));
    }

    @Override
    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        checkIndex(parameterIndex);
        parameters.set(parameterIndex -1, new ParameterWithCalendar(TimestampEncoder.INSTANCE, x, cal));
    }

    @Override
    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
        checkIndex(parameterIndex);
        // typeName, like sqlType, plays no part; the result is identical to the two-argument
        // setNull.
        parameters.set(parameterIndex - 1,Parameter.NULL_PARAMETER);
    }

    @Override
    public void setURL(int parameterIndex, URL x) throws SQLException {
        throw new SQLException("Unsupported setURL(int parameterIndex, URL x)");
    }

    @Override
    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        throw new SQLException("Unsupported setRowId(int parameterIndex, RowId x)");
    }

    @Override
    public void setNString(int parameterIndex, String value) throws SQLException {
        throw new SQLException("Unsupported setNString(int parameterIndex, String value)");
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
        throw new SQLException("Unsupported setNCharacterStream(int parameterIndex, Reader value, long length)");
    }

    @Override
    public void setNClob(int parameterIndex, NClob value) throws SQLException {
        throw new SQLException("Unsupported setNClob(int parameterIndex, NClob value)");
    }

    @Override
    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        throw new SQLException("Unsupported setClob(int parameterIndex, Reader reader, long length)");
    }

    @Override
    public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
        throw new SQLException("Unsupported setBlob(int parameterIndex, InputStream inputStream, long length)");
    }

    @Override
    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        throw new SQLException("Unsupported setNClob(int parameterIndex, Reader reader, long length)");
    }

    @Override
    public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        throw new SQLException("Unsupported setSQLXML(int parameterIndex, SQLXML xmlObject)");
    }

    @Override
    public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
        // The int is widened to Long to fit setInternalObject's signature, where null stands for
        // "no scale given".
        setInternalObject(parameterIndex,x,targetSqlType,(long)scaleOrLength);
    }

    /**
     * Works in two steps. First it settles the target SQL type, either by rejecting the
     * unsupported explicit types or, when none is given, by inferring one from the value's class.
     * Then it converts the value to that type and hands it to the matching typed setter, which
     * does the storing. Any conversion it cannot perform ends in SQLException.
     */
    private void setInternalObject(int parameterIndex, Object obj, Integer targetSqlType, Long scaleOrLength) throws SQLException {
        checkIndex(parameterIndex);
        // A null value becomes NULL_PARAMETER whatever target type was asked for, so none of the
        // type checks below run for it.
        if (obj == null) {
            parameters.set(parameterIndex - 1, Parameter.NULL_PARAMETER);
            return;
        }
        if(targetSqlType != null){
            // Only these explicit types are refused up front; any other explicit type goes on to
            // the conversion step, which may still refuse it for the given value class.
            switch (targetSqlType) {
                case Types.ROWID:
                case Types.DATALINK:
                case Types.JAVA_OBJECT:
                case Types.STRUCT:
                case Types.ARRAY:
                case Types.REF:
                case Types.SQLXML:
                    throw new SQLException("Type not supported");
            }
        }else if (obj instanceof String || obj instanceof Character) {
            // Inference only covers strings, characters and numbers; with no target type, any
            // other class, byte[] included, is refused right here.
            targetSqlType = Types.VARCHAR;
        }else if (obj instanceof Number) {
            // A Float is inferred as REAL and so stays a float. Every other Number is inferred as
            // DECIMAL, whose branch below picks a setter by the value's class.
            targetSqlType = obj instanceof Float ? Types.REAL : Types.DECIMAL;
        }else{
            throw new SQLException(String.format("Type %s not supported type",obj.getClass().getName()));
        }

        // From here targetSqlType is never null: it was either given or inferred above.
        if (obj instanceof String || obj instanceof Character) {
            if (targetSqlType == Types.BLOB)
                throw new SQLException(String.format("Cannot convert a %s to a Blob", (obj instanceof String) ? "string":"character"));

            String s = (obj instanceof String) ? (String) obj : ((Character) obj).toString();
            try {
                switch (targetSqlType) {
                    case Types.BIT:
                    case Types.BOOLEAN:
                        // Anything except "false" in any letter case or exactly "0" counts as
                        // true, so "FALSE" gives false while "no" and "1" both give true.
                        setBoolean(parameterIndex, !("false".equalsIgnoreCase(s) || "0".equals(s)));
                        break;
                    case Types.TINYINT:
                        setByte(parameterIndex, Byte.parseByte(s));
                        break;
                    case Types.SMALLINT:
                        setShort(parameterIndex, Short.parseShort(s));
                        break;
                    case Types.INTEGER:
                        setInt(parameterIndex, Integer.parseInt(s));
                        break;
                    case Types.BIGINT:
                        setLong(parameterIndex, Long.parseLong(s));
                        break;
                    case Types.REAL:
                        setFloat(parameterIndex, Float.parseFloat(s));
                        break;
                    case Types.FLOAT:
                    case Types.DOUBLE:
                        setDouble(parameterIndex, Double.parseDouble(s));
                        break;
                    case Types.DECIMAL:
                    case Types.NUMERIC:
                        setBigDecimal(parameterIndex, new BigDecimal(s));
                        break;
                    case Types.CHAR:
                    case Types.VARCHAR:
                    case Types.LONGVARCHAR:
                    case Types.NCHAR:
                    case Types.NVARCHAR:
                    case Types.LONGNVARCHAR:
                    case Types.CLOB:
                    case Types.NCLOB:
                        setString(parameterIndex, s);
                        break;
                    case Types.TIME:
                        // Time.valueOf expects "hh:mm:ss", for example "13:05:00"; a string in any
                        // other form throws IllegalArgumentException, which the catch below turns
                        // into SQLException.
                        setTime(parameterIndex, Time.valueOf((String)obj));
                        break;
                    case Types.TIMESTAMP:
                        // A timestamp string whose date part is all zeros is stored as a null
                        // Timestamp instead of being passed to Timestamp.valueOf.
                        if (s.startsWith("0000-00-00")) {
                            setTimestamp(parameterIndex, null);
                        } else {
                            setTimestamp(parameterIndex, Timestamp.valueOf(s));
                        }
                        break;
                    default:
                        throw new SQLException(String.format("Could not convert [%s] to %s", s, targetSqlType));
                }
            } catch (final IllegalArgumentException e) {
                // NumberFormatException from the parse calls is a subclass of
                // IllegalArgumentException, as are the valueOf failures, so every parse error on
                // the string ends up here. It is rethrown with SQLState "HY000" and the original
                // exception as the cause.
                throw new SQLException(String.format("Could not convert [%s] to java.sql.Type %s", s, targetSqlType), "HY000", e);
            }
        } else if (obj instanceof Number) {
            Number number = (Number)obj;
            // The integral types use Number's narrowing accessors, which keep only the low bits
            // without any range check; for example Integer 300 sent as TINYINT gives byteValue 44
            // (300 - 256).
            switch (targetSqlType) {
                case Types.TINYINT:
                    setByte(parameterIndex, number.byteValue());
                    break;
                case Types.SMALLINT:
                    setShort(parameterIndex, number.shortValue());
                    break;
                case Types.INTEGER:
                    setInt(parameterIndex, number.intValue());
                    break;
                case Types.BIGINT:
                    setLong(parameterIndex, number.longValue());
                    break;
                case Types.REAL:
                    setFloat(parameterIndex, number.floatValue());
                    break;
                case Types.FLOAT:
                case Types.DOUBLE:
                    setDouble(parameterIndex, number.doubleValue());
                    break;
                case Types.DECIMAL:
                case Types.NUMERIC:
                    // Picks a setter by the value's class. BigDecimal goes through unchanged,
                    // BigInteger is wrapped in a BigDecimal, Double and Float are sent as double,
                    // and every other Number, such as Integer or Long, is sent through longValue,
                    // so for example Integer 7 becomes setLong(7).
                    if(obj instanceof BigDecimal)
                        setBigDecimal(parameterIndex, (BigDecimal) obj);
                    else if (obj instanceof Double || obj instanceof Float) {
                        setDouble(parameterIndex, number.doubleValue());
                    } else if (obj instanceof BigInteger) {
                        setBigDecimal(parameterIndex, new BigDecimal((BigInteger) obj));
                    } else {
                        setLong(parameterIndex, number.longValue());
                    }
                    break;
                case Types.CHAR:
                case Types.VARCHAR:
                    setString(parameterIndex, number.toString());
                    break;
                case Types.BIT:
                    // Any value whose short form is not zero is true, so 2 gives true and 0 gives
                    // false.
                    setBoolean(parameterIndex, number.shortValue() != 0);
                    break;
                default:
                    throw new SQLException(String.format("Could not convert [%s] to %s", number, targetSqlType));
            }
        } else if(obj instanceof byte[]) {
            // A byte[] only reaches this branch with an explicit target type, since inference
            // refuses it; the binary types hand it to setBytes.
            switch (targetSqlType) {
                case  Types.BINARY:
                case  Types.LONGVARBINARY:
                case  Types.VARBINARY:
                    setBytes(parameterIndex, (byte[])obj);
                    break;
                default:
                    throw new SQLException("Can only convert a byte[] to BINARY, VARBINARY, LONGVARBINARY type");
            }
        } else {
            // Reached when an explicit target type was given for a value that is not a string,
            // character, number or byte[].
            throw new SQLException(String.format("Type %s not supported type",obj.getClass().getName()));
        }
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        throw new SQLException("Unsupported setAsciiStream(int parameterIndex, InputStream x, long length)");
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        throw new SQLException("Unsupported setBinaryStream(int parameterIndex, InputStream x, long length)");
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
        throw new SQLException("Unsupported setCharacterStream(int parameterIndex, Reader reader, long length)");
    }

    @Override
    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        throw new SQLException("Unsupported setAsciiStream(int parameterIndex, InputStream x)");
    }

    @Override
    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        throw new SQLException("Unsupported setBinaryStream(int parameterIndex, InputStream x)");
    }

    @Override
    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        throw new SQLException("Unsupported setCharacterStream(int parameterIndex, Reader reader)");
    }

    @Override
    public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
        throw new SQLException("Unsupported setNCharacterStream(int parameterIndex, Reader value)");
    }

    @Override
    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        throw new SQLException("Unsupported setClob(int parameterIndex, Reader reader)");
    }

    @Override
    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        throw new SQLException("Unsupported setBlob(int parameterIndex, InputStream inputStream)");
    }

    @Override
    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        throw new SQLException("Unsupported setNClob(int parameterIndex, Reader reader)");
    }

    private void checkIndex(int index) throws SQLException{
        // Only the lower bound is checked here; an index above the parameter count is not checked
        // in this method.
        if(index <= 0){
            throw new SQLException(String.format("wrong parameter index %s",index));
        }
    }

    @Override
    public boolean execute() throws SQLException {
        // Only executeQuery() without arguments can run this statement; the other forms that take
        // no SQL throw.
        throw new SQLException("Unsupported execute()");
    }

    @Override
    public int executeUpdate() throws SQLException {
        throw new SQLException("Unsupported executeUpdate()");
    }

    @Override
    public java.sql.ResultSet executeQuery(String sql) throws SQLException {
        // Every variant that takes its own SQL text is refused, since a prepared statement must
        // run the SQL given to its constructor. The parameterless executeQuery() gets around this
        // override by calling the parent's method directly.
        throw new SQLException("executeQuery(String sql) cannot be called on preparedStatement.");
    }

    @Override
    public int executeUpdate(String sql) throws SQLException {
        throw new SQLException("executeUpdate(String sql) cannot be called on preparedStatement.");
    }

    @Override
    public boolean execute(String sql) throws SQLException {
        throw new SQLException("execute(String sql) cannot be called on preparedStatement.");
    }

    @Override
    public void addBatch(String sql) throws SQLException {
        throw new SQLException("addBatch(String sql) cannot be called on preparedStatement.");
    }

    @Override
    public int[] executeBatch() throws SQLException {
        throw new SQLException("Unsupported executeBatch()");
    }

    @Override
    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
        throw new SQLException("executeUpdate(String sql, int autoGeneratedKeys) cannot be called on preparedStatement.");
    }

    @Override
    public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
        throw new SQLException("executeUpdate(String sql, int[] columnIndexes) cannot be called on preparedStatement.");
    }

    @Override
    public int executeUpdate(String sql, String[] columnNames) throws SQLException {
        throw new SQLException("executeUpdate(String sql, String[] columnNames) cannot be called on preparedStatement.");
    }

    @Override
    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
        throw new SQLException("execute(String sql, int autoGeneratedKeys) cannot be called on preparedStatement.");
    }

    @Override
    public boolean execute(String sql, int[] columnIndexes) throws SQLException {
        throw new SQLException("execute(String sql, int[] columnIndexes) cannot be called on preparedStatement.");
    }

    @Override
    public boolean execute(String sql, String[] columnNames) throws SQLException {
        throw new SQLException("execute(String sql, String[] columnNames) cannot be called on preparedStatement.");
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // The only thing this statement can unwrap to is itself, cast to any interface or class it
        // already is; anything else throws.
        if(iface.isInstance(this)){
            return iface.cast(this);
        }else{
            throw new SQLException("The receiver is not a wrapper for "+ iface.getName());
        }
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // Mirrors unwrap: true exactly when unwrap with the same class would succeed.
        return iface.isInstance(this);
    }
}
