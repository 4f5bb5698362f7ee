package com.siemens.datalayer.jdbc.exception;

import java.sql.SQLFeatureNotSupportedException;

/**
 * Thrown by every JDBC method that the driver does not support.
 */
public class DLNotSupportedException extends SQLFeatureNotSupportedException {

    public DLNotSupportedException(String msg) {
        super(msg);
    }

    public static DLNotSupportedException notSupport() {
        return new DLNotSupportedException("Not supported by the data layer driver");
    }
}
