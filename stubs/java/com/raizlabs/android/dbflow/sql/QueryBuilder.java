// Stand-in for DBFlow 4.x: builds an SQL string piece by piece.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder<T> {
    private final StringBuilder query = new StringBuilder();

    public QueryBuilder(Object object) {
        query.append(object);
    }

    /** Appends the object with one space before it (unless there is one already) and one after. */
    public QueryBuilder<T> appendSpaceSeparated(Object object) {
        if (query.length() > 0 && query.charAt(query.length() - 1) != ' ') {
            query.append(' ');
        }
        query.append(object).append(' ');
        return this;
    }

    public String getQuery() {
        return query.toString().trim();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    /** Wraps a name in backticks unless it already is. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !(name.startsWith("`") && name.endsWith("`") && name.length() > 1)) {
            return "`" + name + "`";
        }
        return name;
    }
}
