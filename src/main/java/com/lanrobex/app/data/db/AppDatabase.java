/*
 * Names the local database and supplies a migration that adds missing columns. For each model
 * class registered under the name that a subclass supplies, the migration queries the table named
 * by the class's simple name. It compares the cursor's columns with the class's own @Column fields
 * and runs ALTER TABLE ... ADD COLUMN for each field the table lacks. DatabaseAutoUpdate binds the
 * migration to NAME.
 */
package com.lanrobex.app.data.db;

import android.database.Cursor;

import com.selsalor.modulebase.utils.LogUtils;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.lang.reflect.Field;
import java.util.Iterator;

public class AppDatabase {
    public static final String NAME = "InterCache";
    public static final int VERSION = 1;
    public abstract static class BaseDatabaseAutoUpdate extends BaseMigration {
        @Override
        public void migrate(DatabaseWrapper database) {
            LogUtils.d("  ---->  ");
            try {
                // An InvalidDBConfiguration from this lookup is caught below, leaving every table
                // as it was.
                Iterator<Class<?>> iterator = FlowManager.getDatabase(getDatabaseName()).getModelClasses().iterator();
                while (iterator.hasNext()) {
                    Class<?> table = iterator.next();
                    try {
                        // The query serves only to expose the table's column names; no row is
                        // read.
                        Cursor cursor = database.rawQuery("SELECT * FROM " + table.getSimpleName(), null);
                        for (Field field : table.getDeclaredFields()) {
                            if(field.isAnnotationPresent(Column.class)){
                                LogUtils.d("  ---->  ");
                                // getColumnIndex gives -1 for a name the result lacks, so a
                                // negative value marks a field with no column yet; the Java field
                                // name is what gets compared.
                                if (cursor.getColumnIndex (field.getName()) < 0) {
                                    LogUtils.d("  ---->  ");
                                    //不存在字段则添加
                                    String sql = new QueryBuilder<>("ALTER")
                                            .appendSpaceSeparated("TABLE")
                                            .appendSpaceSeparated(table.getSimpleName())
                                            .appendSpaceSeparated("ADD COLUMN")
                                            .appendSpaceSeparated(QueryBuilder.quoteIfNeeded(field.getName()))
                                            .getQuery();
                                    // No column type is given, so a new field bar on class Foo
                                    // adds a quoted column bar to table Foo with no declared type;
                                    // SQLite allows this, and existing rows hold NULL in the new
                                    // column.
                                    database.execSQL(sql);
                                }
                            }
                        }
                        cursor.close();
                    } catch (Exception e) {
                        // Catching here lets one failing table, such as one that does not exist,
                        // be skipped while the remaining classes are still checked.
                        e.printStackTrace();
                    }
                }
            } catch (InvalidDBConfiguration e) {
                e.printStackTrace();
            }
        }
        /**
         * 数据库名
         */
        protected abstract String getDatabaseName();
    }

    /**
     * 启动时自动检测更新
     */
    public static class DatabaseAutoUpdate extends BaseDatabaseAutoUpdate{
        @Override
        protected String getDatabaseName() {
            LogUtils.d("  ---->  ");
            return NAME;
        }
    }
}
