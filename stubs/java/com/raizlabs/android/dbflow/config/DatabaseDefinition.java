// Stand-in for DBFlow 4.x: one database (its tables' adapters and migrations) opened through SQLiteOpenHelper.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DatabaseDefinition {
    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();
    private final TreeMap<Integer, List<BaseMigration>> migrations = new TreeMap<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected <T> void addModelAdapter(ModelAdapter<T> adapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(adapter.getModelClass(), this);
        modelAdapters.put(adapter.getModelClass(), adapter);
    }

    protected void addMigration(int version, BaseMigration migration) {
        List<BaseMigration> list = migrations.get(version);
        if (list == null) {
            migrations.put(version, list = new ArrayList<>());
        }
        list.add(migration);
    }

    public List<Class<?>> getModelClasses() {
        return new ArrayList<>(modelAdapters.keySet());
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return (ModelAdapter<T>) modelAdapters.get(table);
    }

    /** Opens the file "<name>.db" on first use: creates the tables, then runs the migrations up to the version. */
    public synchronized DatabaseWrapper getWritableDatabase() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    onUpgrade(db, 0, getDatabaseVersion());
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    DatabaseWrapper w = new DatabaseWrapper(db);
                    for (ModelAdapter<?> adapter : modelAdapters.values()) {
                        w.execSQL(adapter.getCreationQuery());
                    }
                    // Only the registered migrations run here, each called straight; DBFlow also
                    // runs SQL files from assets under migrations/<database name>/ and wraps
                    // migrating in a transaction with onPreMigrate and onPostMigrate around each
                    // migration.
                    for (List<BaseMigration> list : migrations.subMap(oldVersion, false, newVersion, true).values()) {
                        for (BaseMigration migration : list) {
                            migration.migrate(w);
                        }
                    }
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (wrapper == null || wrapper.getDatabase() != db) {
            wrapper = new DatabaseWrapper(db);
        }
        return wrapper;
    }

    synchronized void close() {
        if (helper != null) {
            try {
                helper.close();
            } catch (RuntimeException e) {
                FlowLog.log(FlowLog.Level.W, "close " + getDatabaseName(), e);
            }
            helper = null;
            wrapper = null;
        }
    }
}
