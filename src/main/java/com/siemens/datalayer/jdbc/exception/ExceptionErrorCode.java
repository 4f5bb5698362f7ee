/*
 * Integer error codes by kind; IO_EXCEPTION holds 10100, read through getCode.
 */
package com.siemens.datalayer.jdbc.exception;

public enum ExceptionErrorCode {

    IO_EXCEPTION(10100);

    private int code;

    ExceptionErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
