/*
 * SQLException built from a DLSQLState; a null state leaves the SQL state null instead of failing
 * on the lookup.
 */
package com.siemens.datalayer.jdbc.exception;

import com.siemens.datalayer.jdbc.core.DLSQLState;

import java.sql.SQLException;

public class DLSQLException extends SQLException {


    public DLSQLException(String msg, DLSQLState state, Throwable cause){
        super(msg,state == null ? null:state.getState(),cause);
    }

    public DLSQLException(String msg,DLSQLState state){
        super(msg,state == null ? null:state.getState());
    }
}
