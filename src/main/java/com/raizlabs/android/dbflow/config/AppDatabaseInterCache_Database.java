package com.raizlabs.android.dbflow.config;

import com.lanrobex.app.data.db.AppDatabase;
import com.lanrobex.app.data.db.LoginCache_Table;
import com.lanrobex.app.data.db.OrderInfo_Table;

/**
 * Generated definition of the "InterCache" database: its two tables and the column check that runs
 * when the database is created at version 1.
 */
public final class AppDatabaseInterCache_Database extends DatabaseDefinition {
  public AppDatabaseInterCache_Database(DatabaseHolder holder) {
    addMigration(1, new AppDatabase.DatabaseAutoUpdate());
    addModelAdapter(new LoginCache_Table(this), holder);
    addModelAdapter(new OrderInfo_Table(this), holder);
  }

  @Override
  public final String getDatabaseName() {
    return AppDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return AppDatabase.VERSION;
  }
}
