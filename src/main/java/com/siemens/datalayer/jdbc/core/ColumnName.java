/*
 * Reads a column's value from an evaluation map whose keys are upper case: eval upper-cases the
 * stored name before the lookup, so "id" reads key "ID". usedColumns and toString keep the name as
 * given, the latter in brackets.
 */
package com.siemens.datalayer.jdbc.core;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ColumnName extends Expression {
    String columnName;

    public ColumnName(String columnName) {
        super();
        this.columnName = columnName;
    }

    @Override
    public Object eval(Map<String, Object> env) {

        return env.get(this.columnName.toUpperCase());
    }

    @Override
    public String toString() {
        return "[" + this.columnName + "]";
    }

    @Override
    public List<String> usedColumns() {
        List<String> result = new LinkedList<>();
        result.add(this.columnName);
        return result;
    }

}
