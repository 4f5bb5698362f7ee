package com.siemens.datalayer.jdbc.util;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Pairs the type names of DLResultSetUtil with a sample literal of each type, so that a column's
 * type can be found by evaluating its expression on sample values.
 */
public class StringConverter {

    private static final int[] TYPE_CODES = {Types.VARCHAR, Types.BOOLEAN, Types.TINYINT, Types.SMALLINT,
            Types.INTEGER, Types.BIGINT, Types.FLOAT, Types.DOUBLE, Types.DECIMAL, Types.DATE, Types.TIME,
            Types.TIMESTAMP};

    private static final Object[] LITERALS = {"", Boolean.FALSE, (byte) 0, (short) 0, 0, 0L, 0f, 0d,
            BigDecimal.ZERO, new Date(0), new Time(0), new Timestamp(0)};

    /**
     * @return a sample value of the named type, or null for a name with no such value
     */
    public static Object getLiteralForTypeName(String typeName) {
        Integer type = DLResultSetUtil.nameToType(typeName);
        for (int i = 0; type != null && i < TYPE_CODES.length; i++) {
            if (TYPE_CODES[i] == type) {
                return LITERALS[i];
            }
        }
        return null;
    }

    /**
     * @return the type name of the literal's class, or "OTHER" for a class with none
     */
    public static String getTypeNameForLiteral(Object literal) {
        for (int i = 0; i < LITERALS.length; i++) {
            if (LITERALS[i].getClass() == literal.getClass()) {
                return DLResultSetUtil.typeToName(TYPE_CODES[i]);
            }
        }
        return "OTHER";
    }
}
