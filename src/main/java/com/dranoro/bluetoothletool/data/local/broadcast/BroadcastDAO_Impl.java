/*
 * Maps Broadcast objects to rows of the Simulate table in a Room-managed SQLite database, and maps
 * rows back. The constructor prepares insert, delete and update adapters and a reusable delete-all
 * statement. Each adapter pairs an SQL string with a bind method that copies Broadcast fields into
 * numbered placeholders, and the write methods run those adapters inside a transaction on the
 * shared RoomDatabase. The read methods run SELECT queries, look up each column index by name, and
 * rebuild Broadcast objects field by field, turning 0/1 integers back into booleans.
 * getAllBroadcast wraps the same read in LiveData that recomputes when the invalidation tracker
 * reports a change to the table.
 */
package com.dranoro.bluetoothletool.data.local.broadcast;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every SQL string below names the table Simulate, so renaming the table means editing each one.
 * Unchecked warnings are suppressed because the adapter fields are declared with raw types.
 */
@SuppressWarnings("unchecked")
public class BroadcastDAO_Impl implements BroadcastDAO {
  /**
   * The database shared by all methods; it supplies transactions, query execution and the
   * invalidation tracker that getAllBroadcast listens to.
   */
  private final RoomDatabase __db;

  /**
   * The insert adapter built in the constructor; both insert and insertAll write through it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBroadcast;

  /**
   * Used only by delete; it binds nothing but primaryKey.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBroadcast;

  /**
   * Used only by update; it binds every column, then binds the key a second time for the WHERE
   * clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBroadcast;

  /**
   * One reusable DELETE FROM Simulate statement; each acquire must be matched by a release, as
   * deleteAll does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * All adapters are created once here against the same database, so they run on its connection
   * and inside its transactions.
   */
  public BroadcastDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBroadcast = new EntityInsertionAdapter<Broadcast>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key already exists get overwritten instead of raising a
        // conflict. nullif(?, 0) turns a primaryKey of 0 into NULL, so a Broadcast with key 0 is
        // not stored under 0. A key of 7 is written as 7 and replaces any existing row 7.
        return "INSERT OR REPLACE INTO `Simulate`(`primaryKey`,`service_uuid`,`name`,`tx_power`,`is_connectable`,`advertise_mode`,`timeout`,`include_name`,`include_tx_power`,`manufacturer_id`,`manufacturer_data`,`service_data_uuid`,`service_data`,`is_turned_on`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Broadcast value) {
        // Placeholder numbers must follow the column order in createQuery: 1 is primaryKey and 14
        // is is_turned_on. Swapping two bind calls would silently store values in the wrong
        // columns.
        stmt.bindLong(1, value.primaryKey);
        // String fields may be null, so they are bound as SQL NULL explicitly instead of being
        // passed to bindString.
        if (value.serviceUUID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.serviceUUID);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.txPower);
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; the readers below turn any
        // nonzero value back into true.
        _tmp = value.isConnectable ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.advertiseMode);
        stmt.bindLong(7, value.timeout);
        final int _tmp_1;
        _tmp_1 = value.includeName ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.includeTxPower ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.manufacturerId);
        if (value.manufacturerData == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.manufacturerData);
        }
        if (value.serviceDataUUID == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.serviceDataUUID);
        }
        if (value.serviceData == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.serviceData);
        }
        final int _tmp_3;
        _tmp_3 = value.isTurnedOn ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
      }
    };
    this.__deletionAdapterOfBroadcast = new EntityDeletionOrUpdateAdapter<Broadcast>(__db) {
      @Override
      public String createQuery() {
        // Only the key identifies the row, so the other fields of the Broadcast passed to delete
        // are ignored. A key with no matching row deletes nothing.
        return "DELETE FROM `Simulate` WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Broadcast value) {
        stmt.bindLong(1, value.primaryKey);
      }
    };
    this.__updateAdapterOfBroadcast = new EntityDeletionOrUpdateAdapter<Broadcast>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement with an error rather than
        // replacing or ignoring. An update whose key matches no row changes nothing.
        return "UPDATE OR ABORT `Simulate` SET `primaryKey` = ?,`service_uuid` = ?,`name` = ?,`tx_power` = ?,`is_connectable` = ?,`advertise_mode` = ?,`timeout` = ?,`include_name` = ?,`include_tx_power` = ?,`manufacturer_id` = ?,`manufacturer_data` = ?,`service_data_uuid` = ?,`service_data` = ?,`is_turned_on` = ? WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Broadcast value) {
        // The same 14 bindings as the insert adapter, in the same order. The difference is that
        // primaryKey is bound as-is with no nullif, so a Broadcast with key 0 only updates a row
        // stored under 0.
        stmt.bindLong(1, value.primaryKey);
        if (value.serviceUUID == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.serviceUUID);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.txPower);
        final int _tmp;
        _tmp = value.isConnectable ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.advertiseMode);
        stmt.bindLong(7, value.timeout);
        final int _tmp_1;
        _tmp_1 = value.includeName ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.includeTxPower ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        stmt.bindLong(10, value.manufacturerId);
        if (value.manufacturerData == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.manufacturerData);
        }
        if (value.serviceDataUUID == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.serviceDataUUID);
        }
        if (value.serviceData == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.serviceData);
        }
        final int _tmp_3;
        _tmp_3 = value.isTurnedOn ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        // Placeholder 15 is the WHERE key. It holds the same primaryKey as placeholder 1, so
        // setting primaryKey leaves it unchanged.
        stmt.bindLong(15, value.primaryKey);
      }
    };
    // Shared so that repeated deleteAll calls can reuse one prepared statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Simulate";
        return _query;
      }
    };
  }

  /**
   * Every write method follows one pattern: begin, do the work, mark success, and end in finally.
   * If the adapter throws before setTransactionSuccessful, endTransaction rolls back, so the list
   * is stored entirely or not at all.
   */
  @Override
  public void insertAll(final ArrayList<Broadcast> broadcasts) {
    __db.beginTransaction();
    try {
      // Each element goes through the REPLACE insert, so two elements with the same nonzero key
      // leave only the later one in the table.
      __insertionAdapterOfBroadcast.insert(broadcasts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one Broadcast and returns the row id that insertAndReturnId reports for it. The id is
   * read inside the transaction but is returned only after endTransaction has run in finally.
   */
  @Override
  public long insert(final Broadcast broadcast) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfBroadcast.insertAndReturnId(broadcast);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle binds the key and runs the DELETE; the count of affected rows is discarded, so deleting
   * a row that does not exist is not reported.
   */
  @Override
  public void delete(final Broadcast broadcast) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfBroadcast.handle(broadcast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * As with delete, the caller is not told whether any row matched the key.
   */
  @Override
  public void update(final Broadcast broadcast) {
    __db.beginTransaction();
    try {
      __updateAdapterOfBroadcast.handle(broadcast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction begins and released last, after
   * endTransaction. It stays held for the whole transaction and is returned even if
   * executeUpdateDelete throws.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of Simulate; the number of deleted rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Synchronous read of the whole table on the calling thread.
   */
  @Override
  public List<Broadcast> getAll() {
    final String _sql = "SELECT * FROM Simulate";
    // The query takes zero bind arguments. The query object comes from a pool and must be
    // released, which the finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop, not once per row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks any of these
      // columns.
      final int _cursorIndexOfPrimaryKey = _cursor.getColumnIndexOrThrow("primaryKey");
      final int _cursorIndexOfServiceUUID = _cursor.getColumnIndexOrThrow("service_uuid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTxPower = _cursor.getColumnIndexOrThrow("tx_power");
      final int _cursorIndexOfIsConnectable = _cursor.getColumnIndexOrThrow("is_connectable");
      final int _cursorIndexOfAdvertiseMode = _cursor.getColumnIndexOrThrow("advertise_mode");
      final int _cursorIndexOfTimeout = _cursor.getColumnIndexOrThrow("timeout");
      final int _cursorIndexOfIncludeName = _cursor.getColumnIndexOrThrow("include_name");
      final int _cursorIndexOfIncludeTxPower = _cursor.getColumnIndexOrThrow("include_tx_power");
      final int _cursorIndexOfManufacturerId = _cursor.getColumnIndexOrThrow("manufacturer_id");
      final int _cursorIndexOfManufacturerData = _cursor.getColumnIndexOrThrow("manufacturer_data");
      final int _cursorIndexOfServiceDataUUID = _cursor.getColumnIndexOrThrow("service_data_uuid");
      final int _cursorIndexOfServiceData = _cursor.getColumnIndexOrThrow("service_data");
      final int _cursorIndexOfIsTurnedOn = _cursor.getColumnIndexOrThrow("is_turned_on");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<Broadcast> _result = new ArrayList<Broadcast>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Broadcast _item;
        final long _tmpPrimaryKey;
        _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfPrimaryKey);
        final String _tmpServiceUUID;
        // getString returns null for a SQL NULL column, so null strings survive a write and read
        // unchanged.
        _tmpServiceUUID = _cursor.getString(_cursorIndexOfServiceUUID);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpTxPower;
        _tmpTxPower = _cursor.getInt(_cursorIndexOfTxPower);
        final boolean _tmpIsConnectable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsConnectable);
        // Any nonzero stored value reads as true, so 2 becomes true; only 0 reads as false.
        _tmpIsConnectable = _tmp != 0;
        final int _tmpAdvertiseMode;
        _tmpAdvertiseMode = _cursor.getInt(_cursorIndexOfAdvertiseMode);
        final int _tmpTimeout;
        _tmpTimeout = _cursor.getInt(_cursorIndexOfTimeout);
        final boolean _tmpIncludeName;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIncludeName);
        _tmpIncludeName = _tmp_1 != 0;
        final boolean _tmpIncludeTxPower;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeTxPower);
        _tmpIncludeTxPower = _tmp_2 != 0;
        final int _tmpManufacturerId;
        _tmpManufacturerId = _cursor.getInt(_cursorIndexOfManufacturerId);
        final String _tmpManufacturerData;
        _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
        final String _tmpServiceDataUUID;
        _tmpServiceDataUUID = _cursor.getString(_cursorIndexOfServiceDataUUID);
        final String _tmpServiceData;
        _tmpServiceData = _cursor.getString(_cursorIndexOfServiceData);
        final boolean _tmpIsTurnedOn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTurnedOn);
        _tmpIsTurnedOn = _tmp_3 != 0;
        // Constructor arguments follow the table's column order. The same order appears in all
        // four readers, so a new column has to be added to each of them.
        _item = new Broadcast(_tmpPrimaryKey,_tmpServiceUUID,_tmpName,_tmpTxPower,_tmpIsConnectable,_tmpAdvertiseMode,_tmpTimeout,_tmpIncludeName,_tmpIncludeTxPower,_tmpManufacturerId,_tmpManufacturerData,_tmpServiceDataUUID,_tmpServiceData,_tmpIsTurnedOn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns immediately with a LiveData. The query runs later in compute, not during this call.
   */
  @Override
  public LiveData<List<Broadcast>> getAllBroadcast() {
    final String _sql = "SELECT * FROM Simulate";
    // The query object is acquired once per call to getAllBroadcast and reused by every
    // recomputation of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<Broadcast>>() {
      // Holds the observer strongly. The tracker keeps only a weak reference, so this field is
      // what keeps the observer alive as long as this LiveData exists.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<Broadcast> compute() {
        // The observer is registered on the first compute only; the null check stops a second
        // observer from being added on each recomputation.
        if (_observer == null) {
          // Watches the Simulate table. When the tracker reports a change to that table,
          // invalidate() is called, which leads to a fresh compute and a new list for observers.
          _observer = new InvalidationTracker.Observer("Simulate") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same _statement is reused on every compute, which is why it is not released in this
        // method's finally block.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPrimaryKey = _cursor.getColumnIndexOrThrow("primaryKey");
          final int _cursorIndexOfServiceUUID = _cursor.getColumnIndexOrThrow("service_uuid");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfTxPower = _cursor.getColumnIndexOrThrow("tx_power");
          final int _cursorIndexOfIsConnectable = _cursor.getColumnIndexOrThrow("is_connectable");
          final int _cursorIndexOfAdvertiseMode = _cursor.getColumnIndexOrThrow("advertise_mode");
          final int _cursorIndexOfTimeout = _cursor.getColumnIndexOrThrow("timeout");
          final int _cursorIndexOfIncludeName = _cursor.getColumnIndexOrThrow("include_name");
          final int _cursorIndexOfIncludeTxPower = _cursor.getColumnIndexOrThrow("include_tx_power");
          final int _cursorIndexOfManufacturerId = _cursor.getColumnIndexOrThrow("manufacturer_id");
          final int _cursorIndexOfManufacturerData = _cursor.getColumnIndexOrThrow("manufacturer_data");
          final int _cursorIndexOfServiceDataUUID = _cursor.getColumnIndexOrThrow("service_data_uuid");
          final int _cursorIndexOfServiceData = _cursor.getColumnIndexOrThrow("service_data");
          final int _cursorIndexOfIsTurnedOn = _cursor.getColumnIndexOrThrow("is_turned_on");
          // Each compute builds a new list, so observers receive a new object after each change
          // rather than a mutated one.
          final List<Broadcast> _result = new ArrayList<Broadcast>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Broadcast _item;
            final long _tmpPrimaryKey;
            _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfPrimaryKey);
            final String _tmpServiceUUID;
            _tmpServiceUUID = _cursor.getString(_cursorIndexOfServiceUUID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpTxPower;
            _tmpTxPower = _cursor.getInt(_cursorIndexOfTxPower);
            final boolean _tmpIsConnectable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsConnectable);
            _tmpIsConnectable = _tmp != 0;
            final int _tmpAdvertiseMode;
            _tmpAdvertiseMode = _cursor.getInt(_cursorIndexOfAdvertiseMode);
            final int _tmpTimeout;
            _tmpTimeout = _cursor.getInt(_cursorIndexOfTimeout);
            final boolean _tmpIncludeName;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIncludeName);
            _tmpIncludeName = _tmp_1 != 0;
            final boolean _tmpIncludeTxPower;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeTxPower);
            _tmpIncludeTxPower = _tmp_2 != 0;
            final int _tmpManufacturerId;
            _tmpManufacturerId = _cursor.getInt(_cursorIndexOfManufacturerId);
            final String _tmpManufacturerData;
            _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
            final String _tmpServiceDataUUID;
            _tmpServiceDataUUID = _cursor.getString(_cursorIndexOfServiceDataUUID);
            final String _tmpServiceData;
            _tmpServiceData = _cursor.getString(_cursorIndexOfServiceData);
            final boolean _tmpIsTurnedOn;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTurnedOn);
            _tmpIsTurnedOn = _tmp_3 != 0;
            _item = new Broadcast(_tmpPrimaryKey,_tmpServiceUUID,_tmpName,_tmpTxPower,_tmpIsConnectable,_tmpAdvertiseMode,_tmpTimeout,_tmpIncludeName,_tmpIncludeTxPower,_tmpManufacturerId,_tmpManufacturerData,_tmpServiceDataUUID,_tmpServiceData,_tmpIsTurnedOn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per compute; the statement has to stay valid for the next
          // recomputation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns rows whose service_uuid equals any string in the array.
   */
  @Override
  public List<Broadcast> loadAllByIds(final String[] serviceUUIDs) {
    // The SQL is built at call time because the IN list needs one placeholder per array element.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Simulate WHERE service_uuid IN (");
    final int _inputSize = serviceUUIDs.length;
    // Appends one placeholder per element, separated by commas. For example, three UUIDs give IN
    // (?,?,?) and an argument count of 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in array order. A null element binds NULL, and because
    // service_uuid IN (NULL) is never true in SQL, a null element matches no row.
    for (String _item : serviceUUIDs) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimaryKey = _cursor.getColumnIndexOrThrow("primaryKey");
      final int _cursorIndexOfServiceUUID = _cursor.getColumnIndexOrThrow("service_uuid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTxPower = _cursor.getColumnIndexOrThrow("tx_power");
      final int _cursorIndexOfIsConnectable = _cursor.getColumnIndexOrThrow("is_connectable");
      final int _cursorIndexOfAdvertiseMode = _cursor.getColumnIndexOrThrow("advertise_mode");
      final int _cursorIndexOfTimeout = _cursor.getColumnIndexOrThrow("timeout");
      final int _cursorIndexOfIncludeName = _cursor.getColumnIndexOrThrow("include_name");
      final int _cursorIndexOfIncludeTxPower = _cursor.getColumnIndexOrThrow("include_tx_power");
      final int _cursorIndexOfManufacturerId = _cursor.getColumnIndexOrThrow("manufacturer_id");
      final int _cursorIndexOfManufacturerData = _cursor.getColumnIndexOrThrow("manufacturer_data");
      final int _cursorIndexOfServiceDataUUID = _cursor.getColumnIndexOrThrow("service_data_uuid");
      final int _cursorIndexOfServiceData = _cursor.getColumnIndexOrThrow("service_data");
      final int _cursorIndexOfIsTurnedOn = _cursor.getColumnIndexOrThrow("is_turned_on");
      // IN tests membership, so a UUID repeated in the array does not repeat rows. The query has
      // no ORDER BY, so result order is whatever SQLite yields.
      final List<Broadcast> _result = new ArrayList<Broadcast>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Broadcast _item_1;
        final long _tmpPrimaryKey;
        _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfPrimaryKey);
        final String _tmpServiceUUID;
        _tmpServiceUUID = _cursor.getString(_cursorIndexOfServiceUUID);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpTxPower;
        _tmpTxPower = _cursor.getInt(_cursorIndexOfTxPower);
        final boolean _tmpIsConnectable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsConnectable);
        _tmpIsConnectable = _tmp != 0;
        final int _tmpAdvertiseMode;
        _tmpAdvertiseMode = _cursor.getInt(_cursorIndexOfAdvertiseMode);
        final int _tmpTimeout;
        _tmpTimeout = _cursor.getInt(_cursorIndexOfTimeout);
        final boolean _tmpIncludeName;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIncludeName);
        _tmpIncludeName = _tmp_1 != 0;
        final boolean _tmpIncludeTxPower;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeTxPower);
        _tmpIncludeTxPower = _tmp_2 != 0;
        final int _tmpManufacturerId;
        _tmpManufacturerId = _cursor.getInt(_cursorIndexOfManufacturerId);
        final String _tmpManufacturerData;
        _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
        final String _tmpServiceDataUUID;
        _tmpServiceDataUUID = _cursor.getString(_cursorIndexOfServiceDataUUID);
        final String _tmpServiceData;
        _tmpServiceData = _cursor.getString(_cursorIndexOfServiceData);
        final boolean _tmpIsTurnedOn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTurnedOn);
        _tmpIsTurnedOn = _tmp_3 != 0;
        _item_1 = new Broadcast(_tmpPrimaryKey,_tmpServiceUUID,_tmpName,_tmpTxPower,_tmpIsConnectable,_tmpAdvertiseMode,_tmpTimeout,_tmpIncludeName,_tmpIncludeTxPower,_tmpManufacturerId,_tmpManufacturerData,_tmpServiceDataUUID,_tmpServiceData,_tmpIsTurnedOn);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // This query object was built for this call alone, so it is released here every time, unlike
      // in getAllBroadcast.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up at most one row by matching the argument against service_uuid, and returns null when
   * nothing matches.
   */
  @Override
  public Broadcast findByName(final String serviceUUID) {
    // LIKE treats % and _ in the argument as wildcards, and by SQLite's default it compares ASCII
    // letters without regard to case. LIMIT 1 keeps at most one row, and with no ORDER BY it is
    // not fixed which of several matches comes back.
    final String _sql = "SELECT * FROM Simulate WHERE service_uuid LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes the LIKE comparison evaluate to NULL, so no row matches and the method
    // returns null.
    if (serviceUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceUUID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimaryKey = _cursor.getColumnIndexOrThrow("primaryKey");
      final int _cursorIndexOfServiceUUID = _cursor.getColumnIndexOrThrow("service_uuid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfTxPower = _cursor.getColumnIndexOrThrow("tx_power");
      final int _cursorIndexOfIsConnectable = _cursor.getColumnIndexOrThrow("is_connectable");
      final int _cursorIndexOfAdvertiseMode = _cursor.getColumnIndexOrThrow("advertise_mode");
      final int _cursorIndexOfTimeout = _cursor.getColumnIndexOrThrow("timeout");
      final int _cursorIndexOfIncludeName = _cursor.getColumnIndexOrThrow("include_name");
      final int _cursorIndexOfIncludeTxPower = _cursor.getColumnIndexOrThrow("include_tx_power");
      final int _cursorIndexOfManufacturerId = _cursor.getColumnIndexOrThrow("manufacturer_id");
      final int _cursorIndexOfManufacturerData = _cursor.getColumnIndexOrThrow("manufacturer_data");
      final int _cursorIndexOfServiceDataUUID = _cursor.getColumnIndexOrThrow("service_data_uuid");
      final int _cursorIndexOfServiceData = _cursor.getColumnIndexOrThrow("service_data");
      final int _cursorIndexOfIsTurnedOn = _cursor.getColumnIndexOrThrow("is_turned_on");
      final Broadcast _result;
      // moveToFirst returns false on an empty result, which produces null rather than an
      // exception; callers must check for null.
      if(_cursor.moveToFirst()) {
        final long _tmpPrimaryKey;
        _tmpPrimaryKey = _cursor.getLong(_cursorIndexOfPrimaryKey);
        final String _tmpServiceUUID;
        _tmpServiceUUID = _cursor.getString(_cursorIndexOfServiceUUID);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpTxPower;
        _tmpTxPower = _cursor.getInt(_cursorIndexOfTxPower);
        final boolean _tmpIsConnectable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsConnectable);
        _tmpIsConnectable = _tmp != 0;
        final int _tmpAdvertiseMode;
        _tmpAdvertiseMode = _cursor.getInt(_cursorIndexOfAdvertiseMode);
        final int _tmpTimeout;
        _tmpTimeout = _cursor.getInt(_cursorIndexOfTimeout);
        final boolean _tmpIncludeName;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIncludeName);
        _tmpIncludeName = _tmp_1 != 0;
        final boolean _tmpIncludeTxPower;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeTxPower);
        _tmpIncludeTxPower = _tmp_2 != 0;
        final int _tmpManufacturerId;
        _tmpManufacturerId = _cursor.getInt(_cursorIndexOfManufacturerId);
        final String _tmpManufacturerData;
        _tmpManufacturerData = _cursor.getString(_cursorIndexOfManufacturerData);
        final String _tmpServiceDataUUID;
        _tmpServiceDataUUID = _cursor.getString(_cursorIndexOfServiceDataUUID);
        final String _tmpServiceData;
        _tmpServiceData = _cursor.getString(_cursorIndexOfServiceData);
        final boolean _tmpIsTurnedOn;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTurnedOn);
        _tmpIsTurnedOn = _tmp_3 != 0;
        _result = new Broadcast(_tmpPrimaryKey,_tmpServiceUUID,_tmpName,_tmpTxPower,_tmpIsConnectable,_tmpAdvertiseMode,_tmpTimeout,_tmpIncludeName,_tmpIncludeTxPower,_tmpManufacturerId,_tmpManufacturerData,_tmpServiceDataUUID,_tmpServiceData,_tmpIsTurnedOn);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the query object goes back to the pool, on the match path
      // and the null path alike.
      _cursor.close();
      _statement.release();
    }
  }
}
