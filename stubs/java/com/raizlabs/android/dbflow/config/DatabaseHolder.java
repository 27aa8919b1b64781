// Stand-in for DBFlow 4.x: base of the generated GeneratedDatabaseHolder, which creates every database definition.
package com.raizlabs.android.dbflow.config;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DatabaseHolder {
    final Map<String, DatabaseDefinition> databaseNameMap = new LinkedHashMap<>();
    final Map<Class<?>, DatabaseDefinition> databaseClassLookupMap = new LinkedHashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseClassLookupMap.put(table, databaseDefinition);
        databaseNameMap.put(databaseDefinition.getDatabaseName(), databaseDefinition);
    }
}
