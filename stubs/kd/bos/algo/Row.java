// Stand-in for Kingdee's kd.bos.algo.Row: the getters the driver calls, by 0-based index and by label.
package kd.bos.algo;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

public interface Row {

    Object get(int index);

    Object get(String label);

    String getString(int index);

    String getString(String label);

    Boolean getBoolean(int index);

    Boolean getBoolean(String label);

    Integer getInteger(int index);

    Integer getInteger(String label);

    Long getLong(int index);

    Long getLong(String label);

    BigDecimal getBigDecimal(int index);

    BigDecimal getBigDecimal(String label);

    Date getDate(int index);

    Date getDate(String label);

    Timestamp getTimestamp(int index);

    Timestamp getTimestamp(String label);
}
