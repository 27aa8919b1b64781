// Stand-in for DBFlow 4.x: "column = ?" with its value (or "column IS NULL").
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String column;
    private final T value;

    public Operator(String column, T value) {
        this.column = column;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        if (value == null) {
            query.append(column).append(" IS NULL");
            return;
        }
        // The value goes out as a bind argument here; DBFlow writes it, escaped, into the SQL text
        // itself.
        query.append(column).append("=?");
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
    }
}
