// Stand-in for DBFlow 4.x: a typed column of a table, making conditions on it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

/**
 * Makes only equality conditions here; DBFlow's Property also makes comparisons and LIKE.
 */
public class Property<T> implements IProperty {
    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    public Operator<T> is(T value) {
        return new Operator<>(getQuery(), value);
    }

    public Operator<T> eq(T value) {
        return is(value);
    }
}
