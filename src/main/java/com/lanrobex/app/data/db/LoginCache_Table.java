/*
 * Maps LoginCache objects to and from the SQLite table `LoginCache` for DBFlow, which calls these
 * methods when a model is saved, loaded, updated or deleted. Every column appears in several
 * places that must stay in step: the Property constants, the content-value and statement binders,
 * the cursor loader and the SQL strings. The statement binders fill the SQL strings' ?
 * placeholders by position. The int id is an auto-increment primary key, so plain inserts leave it
 * out, and the key SQLite assigns is copied back into the model.
 */
package com.lanrobex.app.data.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class LoginCache_Table extends ModelAdapter<LoginCache> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(LoginCache.class, "id");

  public static final Property<String> cacheKey = new Property<>(LoginCache.class, "cacheKey");

  public static final Property<String> cacheData = new Property<>(LoginCache.class, "cacheData");

  public static final Property<Long> timeStamp = new Property<>(LoginCache.class, "timeStamp");

  /**
   * getAllColumnProperties returns this same array, so every caller shares one instance rather
   * than getting a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,cacheKey,cacheData,timeStamp};

  public LoginCache_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LoginCache> getModelClass() {
    return LoginCache.class;
  }

  @Override
  public final String getTableName() {
    return "`LoginCache`";
  }

  @Override
  public final LoginCache newInstance() {
    return new LoginCache();
  }

  @Override
  public final void updateAutoIncrement(LoginCache model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(LoginCache model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final Property getProperty(String columnName) {
    // A bare name such as cacheKey is wrapped in backticks here, so both cacheKey and `cacheKey`
    // match a case below. Any other name, including a column of another table, throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`cacheKey`": {
        return cacheKey;
      }
      case "`cacheData`": {
        return cacheData;
      }
      case "`timeStamp`": {
        return timeStamp;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. "
            + "Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final ModelSaver<LoginCache> createSingleModelSaver() {
    // The saver pairs the insert SQL with the binders below and writes the new key back through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LoginCache model) {
    // id is left out so the database's AUTOINCREMENT chooses the key. bindToContentValues adds id
    // in front for writes that carry the full row.
    values.put("`cacheKey`", model.getCacheKey());
    values.put("`cacheData`", model.getCacheData());
    values.put("`timeStamp`", model.getTimeStamp());
  }

  @Override
  public final void bindToContentValues(ContentValues values, LoginCache model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LoginCache model,
      int startIndex) {
    // Fills the three placeholders of getInsertStatementQuery after startIndex. With startIndex 0
    // they are slots 1 to 3; with 1, from bindToStatement, they are slots 2 to 4.
    statement.bindStringOrNull(1 + startIndex, model.getCacheKey());
    statement.bindStringOrNull(2 + startIndex, model.getCacheData());
    statement.bindLong(3 + startIndex, model.getTimeStamp());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LoginCache model) {
    // Slot 1 of getCompiledStatementQuery takes the explicit id, which is why the other columns
    // are shifted by one.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LoginCache model) {
    // The update SQL has five placeholders: slots 1 to 4 are the SET list and slot 5 is the WHERE
    // id. The id is therefore bound twice, and the row keeps its key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getCacheKey());
    statement.bindStringOrNull(3, model.getCacheData());
    statement.bindLong(4, model.getTimeStamp());
    statement.bindLong(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LoginCache model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LoginCache model) {
    // Columns that are absent or NULL fall back to 0 or null rather than throwing.
    model.setId((int)cursor.getIntOrDefault("id"));
    model.setCacheKey(cursor.getStringOrDefault("cacheKey"));
    model.setCacheData(cursor.getStringOrDefault("cacheData"));
    model.setTimeStamp(cursor.getLongOrDefault("timeStamp"));
  }

  @Override
  public final boolean exists(LoginCache model, DatabaseWrapper wrapper) {
    // An id of 0 or less marks a model never inserted, so false is returned without running the
    // count query. Otherwise a row with this id must be present.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(LoginCache.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LoginCache model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The id alone identifies a row; the unique cacheKey plays no part in updates, deletes or
    // exists.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `LoginCache`(`cacheKey`,`cacheData`,`timeStamp`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LoginCache`(`id`,`cacheKey`,`cacheData`,`timeStamp`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LoginCache` SET `id`=?,`cacheKey`=?,`cacheData`=?,`timeStamp`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LoginCache` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // cacheKey is UNIQUE ON CONFLICT FAIL, so inserting a second row with an existing key fails
    // instead of replacing it. IF NOT EXISTS leaves an existing table and its rows untouched when
    // creation runs again.
    return "CREATE TABLE IF NOT EXISTS `LoginCache`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cacheKey` TEXT UNIQUE ON CONFLICT FAIL, `cacheData` TEXT, `timeStamp` INTEGER)";
  }
}
