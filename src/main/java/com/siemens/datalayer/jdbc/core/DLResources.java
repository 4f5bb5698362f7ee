package com.siemens.datalayer.jdbc.core;

import java.util.ResourceBundle;

/**
 * The driver's messages, read from the bundle com/siemens/datalayer/jdbc/core/messages.properties.
 */
public class DLResources {
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("com.siemens.datalayer.jdbc.core.messages");

    public static String getString(String key) {
        return BUNDLE.getString(key);
    }
}
