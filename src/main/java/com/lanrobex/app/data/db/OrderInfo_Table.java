/*
 * Maps OrderInfo objects to and from the SQLite table `OrderInfo` for DBFlow, which calls these
 * methods to save, load, update and delete orders. Each of the eight columns appears in several
 * places that must keep one order: the Property constants, the ContentValues and statement
 * binders, the cursor loader and the SQL strings. The binders fill those strings' ? placeholders
 * purely by position. The int id is an auto-increment primary key, so plain inserts omit it, and
 * the key the database assigns is copied back into the model.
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

public final class OrderInfo_Table extends ModelAdapter<OrderInfo> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<>(OrderInfo.class, "id");

  public static final Property<String> orderNo = new Property<>(OrderInfo.class, "orderNo");

  public static final Property<String> jsonData = new Property<>(OrderInfo.class, "jsonData");

  public static final Property<Integer> orderType = new Property<>(OrderInfo.class, "orderType");

  public static final Property<Integer> consumeType = new Property<>(OrderInfo.class, "consumeType");

  public static final Property<String> compCode = new Property<>(OrderInfo.class, "compCode");

  public static final Property<String> masterAccount = new Property<>(OrderInfo.class, "masterAccount");

  public static final Property<Long> timeStamp = new Property<>(OrderInfo.class, "timeStamp");

  /**
   * getAllColumnProperties returns this same array, so callers share one instance.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,orderNo,jsonData,orderType,consumeType,compCode,masterAccount,timeStamp};

  public OrderInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OrderInfo> getModelClass() {
    return OrderInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`OrderInfo`";
  }

  @Override
  public final OrderInfo newInstance() {
    return new OrderInfo();
  }

  @Override
  public final void updateAutoIncrement(OrderInfo model, Number id) {
    // Called with the key SQLite assigned on insert; intValue narrows it to the model's int id.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(OrderInfo model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final Property getProperty(String columnName) {
    // A bare name such as orderNo gains backticks here, so both orderNo and `orderNo` match a case
    // below. Unknown names throw.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`orderNo`": {
        return orderNo;
      }
      case "`jsonData`": {
        return jsonData;
      }
      case "`orderType`": {
        return orderType;
      }
      case "`consumeType`": {
        return consumeType;
      }
      case "`compCode`": {
        return compCode;
      }
      case "`masterAccount`": {
        return masterAccount;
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
  public final ModelSaver<OrderInfo> createSingleModelSaver() {
    // The saver uses the insert SQL and binders below, then stores the new key through
    // updateAutoIncrement.
    return new AutoIncrementModelSaver<>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OrderInfo model) {
    // id is omitted so the database's AUTOINCREMENT chooses it; bindToContentValues puts id in
    // front for full-row writes.
    values.put("`orderNo`", model.getOrderNo());
    values.put("`jsonData`", model.getJsonData());
    values.put("`orderType`", model.getOrderType());
    values.put("`consumeType`", model.getConsumeType());
    values.put("`compCode`", model.getCompCode());
    values.put("`masterAccount`", model.getMasterAccount());
    values.put("`timeStamp`", model.getTimeStamp());
  }

  @Override
  public final void bindToContentValues(ContentValues values, OrderInfo model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OrderInfo model,
      int startIndex) {
    // Fills the seven placeholders of getInsertStatementQuery after startIndex. With 0 they are
    // slots 1 to 7; with 1, from bindToStatement, slots 2 to 8. The int fields orderType and
    // consumeType are widened to long by bindLong.
    statement.bindStringOrNull(1 + startIndex, model.getOrderNo());
    statement.bindStringOrNull(2 + startIndex, model.getJsonData());
    statement.bindLong(3 + startIndex, model.getOrderType());
    statement.bindLong(4 + startIndex, model.getConsumeType());
    statement.bindStringOrNull(5 + startIndex, model.getCompCode());
    statement.bindStringOrNull(6 + startIndex, model.getMasterAccount());
    statement.bindLong(7 + startIndex, model.getTimeStamp());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OrderInfo model) {
    // Slot 1 of getCompiledStatementQuery is the explicit id, which is why the remaining seven
    // columns start at slot 2.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, OrderInfo model) {
    // The update SQL has nine placeholders: slots 1 to 8 form the SET list in column order and
    // slot 9 is the WHERE id. The id is bound twice, and the row keeps its key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getOrderNo());
    statement.bindStringOrNull(3, model.getJsonData());
    statement.bindLong(4, model.getOrderType());
    statement.bindLong(5, model.getConsumeType());
    statement.bindStringOrNull(6, model.getCompCode());
    statement.bindStringOrNull(7, model.getMasterAccount());
    statement.bindLong(8, model.getTimeStamp());
    statement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, OrderInfo model) {
    // Only the id placeholder of getDeleteStatementQuery is bound; the row is found by key alone.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, OrderInfo model) {
    // Columns that are absent or NULL come back as 0 or null rather than throwing, so a NULL
    // orderType loads as 0.
    model.setId((int)cursor.getIntOrDefault("id"));
    model.setOrderNo(cursor.getStringOrDefault("orderNo"));
    model.setJsonData(cursor.getStringOrDefault("jsonData"));
    model.setOrderType((int)cursor.getIntOrDefault("orderType"));
    model.setConsumeType((int)cursor.getIntOrDefault("consumeType"));
    model.setCompCode(cursor.getStringOrDefault("compCode"));
    model.setMasterAccount(cursor.getStringOrDefault("masterAccount"));
    model.setTimeStamp(cursor.getLongOrDefault("timeStamp"));
  }

  @Override
  public final boolean exists(OrderInfo model, DatabaseWrapper wrapper) {
    // A model with id 0 or less was never inserted, so false is returned and the count query is
    // skipped. Otherwise the answer is whether a row with this id exists.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(OrderInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(OrderInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the id identifies a row; the unique orderNo is not part of the match.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // The column list must match the slot order used by bindToInsertStatement, since binding is
    // positional.
    return "INSERT INTO `OrderInfo`(`orderNo`,`jsonData`,`orderType`,`consumeType`,`compCode`,`masterAccount`,`timeStamp`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OrderInfo`(`id`,`orderNo`,`jsonData`,`orderType`,`consumeType`,`compCode`,`masterAccount`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Rewrites every column, not just changed ones, including id itself with the same value it is
    // matched on.
    return "UPDATE `OrderInfo` SET `id`=?,`orderNo`=?,`jsonData`=?,`orderType`=?,`consumeType`=?,`compCode`=?,`masterAccount`=?,`timeStamp`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `OrderInfo` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // orderNo is UNIQUE ON CONFLICT FAIL, so inserting an order whose number already exists fails
    // instead of overwriting it. IF NOT EXISTS keeps an existing table and its data on repeat
    // creation.
    return "CREATE TABLE IF NOT EXISTS `OrderInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `orderNo` TEXT UNIQUE ON CONFLICT FAIL, `jsonData` TEXT, `orderType` INTEGER, `consumeType` INTEGER, `compCode` TEXT, `masterAccount` TEXT, `timeStamp` INTEGER)";
  }
}
