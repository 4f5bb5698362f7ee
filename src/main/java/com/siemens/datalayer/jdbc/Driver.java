package com.siemens.datalayer.jdbc;

import com.siemens.datalayer.jdbc.connection.DLConnection;
import com.siemens.datalayer.jdbc.core.HostSpec;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The JDBC driver of the data layer service, for URLs of the form
 * jdbc:datalayer://HOST:PORT/DATABASE. JDBC clients find it through
 * META-INF/services/java.sql.Driver; loading the class registers it with DriverManager.
 */
public class Driver implements java.sql.Driver {
    public static final String URL_PREFIX = "jdbc:datalayer://";
    public static final int MAJOR_VERSION = 1;
    public static final int MINOR_VERSION = 0;

    private static final Logger LOGGER = Logger.getLogger("com.siemens.datalayer.jdbc");

    static {
        try {
            DriverManager.registerDriver(new Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void writeLog(String message) {
        LOGGER.log(Level.FINE, message);
    }

    /**
     * Host and port of the URL go into the DLHOST and DLPORT properties, from which the
     * connection's endpoint builds the service address. A session that the service refuses, or
     * a service that does not answer, ends in an SQLException with the reason.
     */
    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String hostAndDatabase = url.substring(URL_PREFIX.length());
        int slash = hostAndDatabase.indexOf('/');
        String hostPort = slash < 0 ? hostAndDatabase : hostAndDatabase.substring(0, slash);
        String database = slash < 0 ? "" : hostAndDatabase.substring(slash + 1);
        int colon = hostPort.lastIndexOf(':');
        try {
            HostSpec[] hostSpecs = {new HostSpec(hostPort.substring(0, colon), Integer.parseInt(hostPort.substring(colon + 1)))};
            Properties props = new Properties();
            props.putAll(info);
            props.setProperty("DLHOST", hostSpecs[0].getHost());
            props.setProperty("DLPORT", String.valueOf(hostSpecs[0].getPort()));
            return new DLConnection(hostSpecs, info.getProperty("user"), database, props, url);
        } catch (RuntimeException e) {
            throw new SQLException("Cannot connect to " + url + ": " + e.getMessage(), e);
        }
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        return url != null && url.startsWith(URL_PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return MAJOR_VERSION;
    }

    @Override
    public int getMinorVersion() {
        return MINOR_VERSION;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() {
        return LOGGER;
    }
}
