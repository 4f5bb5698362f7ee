package com.siemens.datalayer.jdbc.http.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The data layer service's reply to every request: code 10000 carries the data, any other code
 * a message.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class Response<T> {
    int code;
    String message;
    T data;
}
