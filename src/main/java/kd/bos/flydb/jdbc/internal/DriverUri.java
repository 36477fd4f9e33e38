/*
 * Splits a driver url into optional database and schema path segments and a Properties map of
 * query-string pairs overlaid with the caller's Properties; that map serves as the session context
 * and as the source of the fetch size.
 */
package kd.bos.flydb.jdbc.internal;

import java.util.Properties;

/**
 * description: The url of the driver: jdbc:flydb://internal[/database[/schema]][?key=value[&key=value...]]
 */
public class DriverUri {
    private static final String PREFIX = "jdbc:flydb://internal";

    private final String url;
    private final String database;
    private final String schema;
    private final Properties properties = new Properties();

    public DriverUri(String url, Properties info) {
        this.url = url;
        // Drops as many characters as the prefix has, without checking them; a url shorter than
        // the prefix throws StringIndexOutOfBoundsException.
        String path = url.substring(PREFIX.length());
        int query = path.indexOf('?');
        if (query >= 0) {
            for (String pair : path.substring(query + 1).split("&")) {
                // A limit of 2 keeps later '=' in the value: "a=b=c" gives key a, value "b=c", and
                // "flag" gives value "".
                String[] keyValue = pair.split("=", 2);
                properties.setProperty(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
            path = path.substring(0, query);
        }
        // Added after the query pairs, so a key given both ways takes the Properties value.
        properties.putAll(info);
        // "", "/database" or "/database/schema"
        String[] parts = path.split("/");
        // "/sales/dbo" splits into "", "sales", "dbo"; an empty path gives one empty part, so both
        // fields stay null, and segments past the schema are ignored.
        this.database = parts.length > 1 ? parts[1] : null;
        this.schema = parts.length > 2 ? parts[2] : null;
    }

    public String getUrl() {
        return url;
    }

    public String getDatabase() {
        return database;
    }

    public String getSchema() {
        return schema;
    }

    public int getFetchSize() {
        // Parsed on each call; the default is 5000, and a non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(properties.getProperty("fetchSize", "5000"));
    }

    /**
     * the url's and the connection's properties, handed to the server's session
     */
    public Properties getSessionContext() {
        return properties;
    }
}
