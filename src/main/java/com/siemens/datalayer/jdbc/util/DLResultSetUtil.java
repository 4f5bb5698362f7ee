package com.siemens.datalayer.jdbc.util;

import java.util.HashMap;
import java.util.Map;

/**
 * util for DLResultSet
 */
public class DLResultSetUtil {

    /**
     * A map from java sql type to java Data Type
     */
    private static final HashMap<Integer, String> typeCodeToTypeName = new HashMap<Integer, String>() {
        // HashMap is Serializable, so this anonymous subclass declares its own serialVersionUID.
        private static final long serialVersionUID = -8819579540085202366L;

        {
            // Lookups return null for any code not listed here. This map and typeNameToTypeCode
            // are not inverses: typeToName(3) gives "DECIMAL", and nameToType("BigDecimal") still
            // gives 3.
            put(12, "String");
            put(16, "Boolean");
            put(-6, "Byte");
            put(5, "Short");
            put(4, "Int");
            put(-5, "Long");
            put(6, "Float");
            put(8, "Double");
            put(3, "BigDecimal");
            put(91, "Date");
            put(92, "Time");
            put(93, "Timestamp");
            // overrides the "BigDecimal" entry for code 3
            put(3, "DECIMAL");
        }
    };

    /**
     * a map from java Data Type to java sql type
     */
    private static final Map<String, Integer> typeNameToTypeCode = new HashMap<String, Integer>() {
        private static final long serialVersionUID = -8819579540085202365L;

        {
            // Keys are case sensitive, and several spellings share one code. For example, "Int",
            // "Integer", "INT", "int2" and "int4" all give 4. An unlisted name gives null.
            put("String", 12);
            put("Boolean", 16);
            put("Byte", -6);
            put("Short", 5);
            put("Int", 4);
            put("Integer", 4);
            put("Long", -5);
            put("Float", 6);
            put("Double", 8);
            put("BigDecimal", 3);
            put("Date", 91);
            put("Time", 92);
            put("Timestamp", 93);
            put("Blob", 2004);
            put("Clob", 2005);
            put("expression", 12);
            put("text", 12);
            put("name", 12);
            put("int2", 4);
            put("int4", 4);
            put("bool", 16);
            put("varchar", 12);
            put("DECIMAL", 3);
            put("VARCHAR", 12);
            put("SMALLINT", 5);
            put("BIGINT", -5);
            put("OTHER", 1111);
            put("STRING", 12);
            put("BOOLEAN", 16);
            put("BYTE", -6);
            put("SHORT", 5);
            put("INT", 4);
            put("INTEGER", 4);
            put("LONG", -5);
            put("FLOAT", 6);
            put("DOUBLE", 8);
        }
    };

    /**
     * convert java sql type int type number to a name of java Data Type
     * @param type int type number of a sql column define
     * @return name of java Data Type
     */
    public static String typeToName(Integer type) {
        return typeCodeToTypeName.get(type);
    }

    /**
     * convert a name of java Data Type to java sql type int type number
     * @param name name of java Data Type
     * @return int type number of java sql type
     */
    public static Integer nameToType(String name) {
        return typeNameToTypeCode.get(name);
    }
}
