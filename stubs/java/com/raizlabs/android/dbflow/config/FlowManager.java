// Stand-in for DBFlow 4.x: loads the generated database holder by name and finds databases and table adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    private static final String HOLDER_CLASS = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";
    private static FlowConfig config;
    private static DatabaseHolder holder;

    /** Each call starts from a fresh holder, closing the databases of an earlier one. */
    public static synchronized void init(FlowConfig flowConfig) {
        // DBFlow's own init closes no earlier databases; it adds the loaded holder to its global
        // holder, and destroy() is the call that clears them.
        if (holder != null) {
            for (DatabaseDefinition definition : holder.databaseNameMap.values()) {
                definition.close();
            }
        }
        config = flowConfig;
        try {
            holder = (DatabaseHolder) Class.forName(HOLDER_CLASS).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new InvalidDBConfiguration("Could not load " + HOLDER_CLASS + ": " + e);
        }
        if (flowConfig.openDatabasesOnInit) {
            for (DatabaseDefinition definition : holder.databaseNameMap.values()) {
                definition.getWritableDatabase();
            }
        }
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("You must provide a valid FlowConfig instance. Call FlowManager.init() first.");
        }
        return config.context;
    }

    private static DatabaseHolder holder() {
        if (holder == null) {
            // Throws InvalidDBConfiguration here; DBFlow throws IllegalStateException when init()
            // was not called.
            throw new InvalidDBConfiguration("FlowManager.init() was not called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition definition = holder().databaseNameMap.get(databaseName);
        if (definition == null) {
            throw new InvalidDBConfiguration("The specified database " + databaseName + " was not found.");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().databaseClassLookupMap.get(table);
        if (definition == null) {
            throw new InvalidDBConfiguration("Model object: " + table.getName() + " is not registered with a Database.");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
