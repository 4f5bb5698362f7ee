/*
 * Pairs each driver error kind with its SQLSTATE code string, which getState returns; one kind is
 * defined.
 */
package com.siemens.datalayer.jdbc.core;

public enum DLSQLState {

    INVALID_PARAMETER_VALUE("22023");

    private final String state;

    DLSQLState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
