package com.raizlabs.android.dbflow.config;

/**
 * Generated database holder, loaded by name in FlowManager.init: registers every database of the app.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  public GeneratedDatabaseHolder() {
    new AppDatabaseInterCache_Database(this);
  }
}
