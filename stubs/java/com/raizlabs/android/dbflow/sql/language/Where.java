// Stand-in for DBFlow 4.x: a query with its conditions and order, run on the table's database.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final List<SQLOperator> conditions;
    private final List<String> orderBy = new ArrayList<>();

    Where(From<T> from, SQLOperator[] conditions) {
        this.from = from;
        this.conditions = Arrays.asList(conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    private String query(List<String> args, String limit) {
        StringBuilder q = new StringBuilder(from.statement).append(" FROM ")
                .append(FlowManager.getModelAdapter(from.table).getTableName());
        for (int i = 0; i < conditions.size(); i++) {
            q.append(i == 0 ? " WHERE " : " AND ");
            conditions.get(i).appendConditionToQuery(q, args);
        }
        for (int i = 0; i < orderBy.size(); i++) {
            q.append(i == 0 ? " ORDER BY " : ",").append(orderBy.get(i));
        }
        return q.append(limit).toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    private List<T> load(String limit) {
        List<String> args = new ArrayList<>();
        String sql = query(args, limit);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> list = new ArrayList<>();
        // The condition values travel as bind arguments here; in DBFlow they already stand in the
        // SQL text.
        FlowCursor cursor = database().rawQuery(sql, args.toArray(new String[0]));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public List<T> queryList() {
        return load("");
    }

    /** The first row, or null when none matches. */
    public T querySingle() {
        List<T> list = load(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public void execute() {
        List<String> args = new ArrayList<>();
        String sql = query(args, "");
        if (from.statement.startsWith("DELETE")) {
            database().execSQL(sql, args.toArray());
        } else {
            database().rawQuery(sql, args.toArray(new String[0])).close();
        }
    }

    /** True when the query yields a row (for a COUNT query: a count above 0). */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        Cursor cursor = wrapper.rawQuery(query(args, ""), args.toArray(new String[0]));
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !from.statement.startsWith("SELECT COUNT") || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
