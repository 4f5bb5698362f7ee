package com.siemens.datalayer.jdbc.core;

import java.util.List;
import java.util.Map;

/**
 * An item of a result set's select list. Evaluated against an environment that binds upper-cased
 * column names to values.
 */
public abstract class Expression {

    /**
     * An expression that names nothing to look up evaluates to null.
     */
    public Object eval(Map<String, Object> env) {
        return null;
    }

    public abstract List<String> usedColumns();
}
