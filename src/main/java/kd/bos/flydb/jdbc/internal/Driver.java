package kd.bos.flydb.jdbc.internal;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Logger;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * description: The driver for running inner Cosmic
 */
public class Driver implements java.sql.Driver {

    private static final Log logger = LogFactory.getLog(Driver.class.getSimpleName());

    static final String DRIVER_NAME = "FlyDB JDBC Internal Driver";
    static int DRIVER_VERSION_MAJOR;
    static int DRIVER_VERSION_MINOR;

    static {
        try {
            // Loading the class is enough to register it, and a registration failure aborts class
            // initialization through the RuntimeException.
            DriverManager.registerDriver(new Driver());
        } catch (java.sql.SQLException e) {
            throw new RuntimeException("Can't register driver!" + e.getMessage(), e);
        }

        String file = "/internal/version.properties";
        URL resource = Driver.class.getResource(file);
        Properties properties = new Properties();
        // If the resource is absent, or a key is missing, that version field keeps its default of
        // 0.
        if (resource != null) {
            try (InputStream inputStream = Driver.class.getResourceAsStream(file)) {
                properties.load(inputStream);
                String major = properties.getProperty("DRIVER_VERSION_MAJOR");
                String minor = properties.getProperty("DRIVER_VERSION_MINOR");
                if (Objects.nonNull(major)) {
                    DRIVER_VERSION_MAJOR = Integer.parseInt(major);
                }
                if (Objects.nonNull(minor)) {
                    DRIVER_VERSION_MINOR = Integer.parseInt(minor);
                }
            } catch (IOException e) {
                logger.warn("Reading version.properties error:" + e.getMessage(), e);
                // On a read failure the version becomes 1.0, overwriting any value already parsed.
                DRIVER_VERSION_MAJOR = 1;
                DRIVER_VERSION_MINOR = 0;
            }
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws java.sql.SQLException {
        if (!acceptsURL(url)) {
            // Returning null follows the JDBC contract so that DriverManager tries the next
            // registered driver.
            return null;
        }

        DriverUri uri = new DriverUri(url, info);

        // Each connection gets its own lock rather than sharing one across connections.
        return new Connection(uri, new ReentrantLock());
    }

    @Override
    public boolean acceptsURL(String url) throws java.sql.SQLException {
        return url.toLowerCase(Locale.ENGLISH)
                .startsWith("jdbc:flydb://internal");
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws java.sql.SQLException {
        // No connection properties are advertised to tools.
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return DRIVER_VERSION_MAJOR;
    }

    @Override
    public int getMinorVersion() {
        return DRIVER_VERSION_MINOR;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("Use logging parameters for enabling logging.");
    }

}
