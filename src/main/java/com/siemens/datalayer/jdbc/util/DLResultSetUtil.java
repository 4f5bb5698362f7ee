package com.siemens.datalayer.jdbc.util;

import java.sql.Types;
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
            put(Types.VARCHAR, "String");
            put(Types.BOOLEAN, "Boolean");
            put(Types.TINYINT, "Byte");
            put(Types.SMALLINT, "Short");
            put(Types.INTEGER, "Int");
            put(Types.BIGINT, "Long");
            put(Types.FLOAT, "Float");
            put(Types.DOUBLE, "Double");
            put(Types.DECIMAL, "BigDecimal");
            put(Types.DATE, "Date");
            put(Types.TIME, "Time");
            put(Types.TIMESTAMP, "Timestamp");
            // overrides the "BigDecimal" entry for code 3
            put(Types.DECIMAL, "DECIMAL");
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
            put("String", Types.VARCHAR);
            put("Boolean", Types.BOOLEAN);
            put("Byte", Types.TINYINT);
            put("Short", Types.SMALLINT);
            put("Int", Types.INTEGER);
            put("Integer", Types.INTEGER);
            put("Long", Types.BIGINT);
            put("Float", Types.FLOAT);
            put("Double", Types.DOUBLE);
            put("BigDecimal", Types.DECIMAL);
            put("Date", Types.DATE);
            put("Time", Types.TIME);
            put("Timestamp", Types.TIMESTAMP);
            put("Blob", Types.BLOB);
            put("Clob", Types.CLOB);
            put("expression", Types.VARCHAR);
            put("text", Types.VARCHAR);
            put("name", Types.VARCHAR);
            put("int2", Types.INTEGER);
            put("int4", Types.INTEGER);
            put("bool", Types.BOOLEAN);
            put("varchar", Types.VARCHAR);
            put("DECIMAL", Types.DECIMAL);
            put("VARCHAR", Types.VARCHAR);
            put("SMALLINT", Types.SMALLINT);
            put("BIGINT", Types.BIGINT);
            put("OTHER", Types.OTHER);
            put("STRING", Types.VARCHAR);
            put("BOOLEAN", Types.BOOLEAN);
            put("BYTE", Types.TINYINT);
            put("SHORT", Types.SMALLINT);
            put("INT", Types.INTEGER);
            put("INTEGER", Types.INTEGER);
            put("LONG", Types.BIGINT);
            put("FLOAT", Types.FLOAT);
            put("DOUBLE", Types.DOUBLE);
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
