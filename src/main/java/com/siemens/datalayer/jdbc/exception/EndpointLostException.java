package com.siemens.datalayer.jdbc.exception;

/**
 * Unchecked exception holding an integer code beside its message and optional cause.
 */
public class EndpointLostException extends RuntimeException {
    private final int code;
    public EndpointLostException(int code, String msg) {
        super(msg);
        this.code = code;
    }
    public EndpointLostException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
