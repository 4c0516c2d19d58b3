/*
 * Implements DeviceTypeDAO on a RoomDatabase. Writes go through two statement adapters, each call
 * inside its own transaction. Reads bind into a pooled RoomSQLiteQuery and map the cursor's id and
 * category columns into new DeviceType objects. A finally block closes the cursor and releases the
 * query even when reading throws. The adapters are built once in the constructor and reused by
 * every later call on this object.
 */
package com.dranoro.bluetoothletool.data.local.device_type;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DeviceTypeDAO_Impl implements DeviceTypeDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDeviceType;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDeviceType;

  public DeviceTypeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter 1 is id and parameter 2 is category, and this must match the column order in the
    // SQL below.
    this.__insertionAdapterOfDeviceType = new EntityInsertionAdapter<DeviceType>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any row with the same id before inserting, so a duplicate id
        // never throws.
        return "INSERT OR REPLACE INTO `DeviceType`(`id`,`category`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceType value) {
        // A null id is bound as SQL NULL instead of being passed to bindString.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.category == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.category);
        }
      }
    };
    this.__deletionAdapterOfDeviceType = new EntityDeletionOrUpdateAdapter<DeviceType>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so a delete removes the row with that id whatever its
        // category holds.
        return "DELETE FROM `DeviceType` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceType value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(ArrayList<DeviceType> deviceTypes) {
    // The transaction makes the batch all-or-nothing. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceType.insert(deviceTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(DeviceType deviceType) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDeviceType.insertAndReturnId(deviceType);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DeviceType deviceType) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceType.handle(deviceType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DeviceType findByName(String id) {
    // LIKE compares ASCII letters case-insensitively and treats % and _ in id as wildcards. With
    // LIMIT 1 and no ORDER BY, the first matching row is returned, not necessarily an exact match.
    final String _sql = "SELECT * FROM DeviceType WHERE id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final DeviceType _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result = new DeviceType(_tmpId,_tmpCategory);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DeviceType> getAll() {
    final String _sql = "SELECT * FROM DeviceType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      // The capacity comes from getCount. An empty table gives an empty list, never null.
      final List<DeviceType> _result = new ArrayList<DeviceType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceType _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item = new DeviceType(_tmpId,_tmpCategory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
