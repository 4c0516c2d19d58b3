/*
 * Implements ManufacturerInformationDAO on a RoomDatabase. The batch insert uses one reusable
 * INSERT OR REPLACE adapter inside a transaction. Both reads bind into a pooled RoomSQLiteQuery,
 * copy the id and name columns into new ManufacturerInformation objects, and then close the cursor
 * and release the query in a finally block.
 */
package com.dranoro.bluetoothletool.data.local.manufacturer_information;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ManufacturerInformationDAO_Impl implements ManufacturerInformationDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfManufacturerInformation;

  public ManufacturerInformationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter 1 is id and parameter 2 is name, matching the column order in the SQL below. Null
    // fields are bound as SQL NULL.
    this.__insertionAdapterOfManufacturerInformation = new EntityInsertionAdapter<ManufacturerInformation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ManufacturerInformation`(`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManufacturerInformation value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
      }
    };
  }

  @Override
  public void insertAll(ArrayList<ManufacturerInformation> manufacturers) {
    // If any row fails, setTransactionSuccessful is skipped and endTransaction rolls back the
    // whole list, so a batch is stored completely or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfManufacturerInformation.insert(manufacturers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ManufacturerInformation findByName(String id) {
    // LIKE compares ASCII letters case-insensitively and treats % and _ in id as wildcards. With
    // LIMIT 1 and no ORDER BY, the first matching row wins.
    final String _sql = "SELECT * FROM ManufacturerInformation WHERE id LIKE ? LIMIT 1";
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
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final ManufacturerInformation _result;
      // On an empty result moveToFirst returns false, which gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result = new ManufacturerInformation(_tmpId,_tmpName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This runs even when reading throws, so the cursor is closed and the query goes back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ManufacturerInformation> getAll() {
    final String _sql = "SELECT * FROM ManufacturerInformation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // The capacity comes from getCount. An empty table yields an empty list.
      final List<ManufacturerInformation> _result = new ArrayList<ManufacturerInformation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ManufacturerInformation _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item = new ManufacturerInformation(_tmpId,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
