package com.siemens.datalayer.jdbc.util;

/**
 * constant fields
 */
public class StringUtil {

    /**
     * A Map tag Key: Record Source url
     */
    public static final String REMOTE_URL = "url";

    /**
     * A Map tag Key: Record Source method
     */
    public static final String REMOTE_METHOD = "method";

    /**
     * request header key, contains credential
     */
    public static final String AUTHORIZATION = "Authorization";
}
