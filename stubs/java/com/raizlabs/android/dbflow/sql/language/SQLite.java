// Stand-in for DBFlow 4.x: entry point of the query builder (select, count, delete).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Starts only select, count and delete here; DBFlow's SQLite also starts insert and update
 * queries.
 */
public class SQLite {
    public static Select select(IProperty... properties) {
        return new Select("SELECT " + columns(properties, "*"));
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select("SELECT COUNT(" + columns(properties, "*") + ")");
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>("DELETE", table);
    }

    private static String columns(IProperty[] properties, String all) {
        if (properties == null || properties.length == 0) {
            return all;
        }
        StringBuilder s = new StringBuilder();
        for (IProperty property : properties) {
            s.append(s.length() > 0 ? "," : "").append(property.getQuery());
        }
        return s.toString();
    }
}
