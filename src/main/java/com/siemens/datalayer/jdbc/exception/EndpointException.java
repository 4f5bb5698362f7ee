package com.siemens.datalayer.jdbc.exception;

import lombok.Data;

@Data
public class EndpointException extends RuntimeException {
    private final int code;
    public EndpointException(int code, String msg) {
        super(msg);
        this.code = code;
    }
    public EndpointException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
