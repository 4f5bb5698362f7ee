/*
 * An expression that keeps raw text such as "*", prints it back unchanged from toString, and
 * reports no used columns.
 */
package com.siemens.datalayer.jdbc.core;

import java.util.LinkedList;
import java.util.List;

public class WildcardExpression extends Expression {
    String expression;

    public WildcardExpression(String expression) {
        super();
        this.expression = expression;
    }



    @Override
    public String toString() {
        return this.expression;
    }

    @Override
    public List<String> usedColumns() {
        return new LinkedList<>();
    }

}
