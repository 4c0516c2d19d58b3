/*
 * Implements SavedDeviceDAO on a RoomDatabase by turning each method into SQL against the Paired
 * table. The constructor builds one reusable adapter or shared statement per kind of write; each
 * supplies its SQL and binds SavedDevice fields to 1-based placeholders, with null fields bound as
 * SQL NULL. Every write runs in its own transaction and is marked successful only after the
 * statement completes, so an exception makes endTransaction roll it back. Reads acquire a
 * RoomSQLiteQuery, look up the four column indexes once, and map each cursor row to a SavedDevice.
 * The LiveData read keeps its query until finalization and re-runs it whenever Room reports that
 * Paired changed.
 */
package com.dranoro.bluetoothletool.data.local.saveddevice;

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

public class SavedDeviceDAO_Impl implements SavedDeviceDAO {
  /**
   * Database that runs every statement and owns the transactions wrapping each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full row with INSERT OR REPLACE, so a row with a conflicting key is removed and
   * replaced instead of raising an error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSavedDevice;

  /**
   * Deletes by adress alone; the other fields of the passed object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSavedDevice;

  /**
   * Rewrites all four columns of the row whose adress equals the object's own adress.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSavedDevice;

  /**
   * Compiled once and reused by deleteAll; each acquire must be paired with a release so the
   * statement is free for the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SavedDeviceDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSavedDevice = new EntityInsertionAdapter<SavedDevice>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Paired`(`adress`,`name`,`last_seen`,`location`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedDevice value) {
        // Placeholders follow the column list order adress, name, last_seen, location.
        if (value.deviceAdress == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceAdress);
        }
        if (value.deviceName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceName);
        }
        if (value.deviceLastSeen == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.deviceLastSeen);
        }
        if (value.location == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.location);
        }
      }
    };
    this.__deletionAdapterOfSavedDevice = new EntityDeletionOrUpdateAdapter<SavedDevice>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Paired` WHERE `adress` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedDevice value) {
        // A null adress binds NULL, and adress = NULL is never true in SQL, so nothing is deleted.
        if (value.deviceAdress == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceAdress);
        }
      }
    };
    this.__updateAdapterOfSavedDevice = new EntityDeletionOrUpdateAdapter<SavedDevice>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, so setTransactionSuccessful is skipped and
        // the transaction rolls back.
        return "UPDATE OR ABORT `Paired` SET `adress` = ?,`name` = ?,`last_seen` = ?,`location` = ? WHERE `adress` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SavedDevice value) {
        if (value.deviceAdress == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceAdress);
        }
        if (value.deviceName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceName);
        }
        if (value.deviceLastSeen == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.deviceLastSeen);
        }
        if (value.location == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.location);
        }
        // Slot 5 is the WHERE key and repeats the adress from slot 1, so update can never change a
        // device's adress; an object with no matching row changes nothing.
        if (value.deviceAdress == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.deviceAdress);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Paired";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(ArrayList<SavedDevice> devices) {
    // One transaction covers the whole list, so either every device is written or, on an
    // exception, none is.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSavedDevice.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(SavedDevice savedDevice) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSavedDevice.insertAndReturnId(savedDevice);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SavedDevice savedDevice) {
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is discarded here.
      __deletionAdapterOfSavedDevice.handle(savedDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SavedDevice savedDevice) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSavedDevice.handle(savedDevice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SavedDevice> getAll() {
    final String _sql = "SELECT * FROM Paired";
    // Zero bound arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column is absent, so a schema without these four columns
      // fails before any row is read.
      final int _cursorIndexOfDeviceAdress = _cursor.getColumnIndexOrThrow("adress");
      final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDeviceLastSeen = _cursor.getColumnIndexOrThrow("last_seen");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      // Capacity is presized from the row count; an empty table yields an empty list, never null.
      final List<SavedDevice> _result = new ArrayList<SavedDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SavedDevice _item;
        final String _tmpDeviceAdress;
        _tmpDeviceAdress = _cursor.getString(_cursorIndexOfDeviceAdress);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        final String _tmpDeviceLastSeen;
        _tmpDeviceLastSeen = _cursor.getString(_cursorIndexOfDeviceLastSeen);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item = new SavedDevice(_tmpDeviceAdress,_tmpDeviceName,_tmpDeviceLastSeen,_tmpLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SavedDevice> loadAllByIds(String[] pairedAdresses) {
    // The IN list gets one ? per address. For example, three addresses give "IN (?,?,?)" and three
    // bound arguments.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Paired WHERE adress IN (");
    // A null array throws NullPointerException here, before any query runs.
    final int _inputSize = pairedAdresses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : pairedAdresses) {
      // A null entry binds NULL, which never equals any adress, so it adds no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceAdress = _cursor.getColumnIndexOrThrow("adress");
      final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDeviceLastSeen = _cursor.getColumnIndexOrThrow("last_seen");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      // Rows come back in SQLite's order, not the input order, and a duplicated input address
      // still returns its row once.
      final List<SavedDevice> _result = new ArrayList<SavedDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SavedDevice _item_1;
        final String _tmpDeviceAdress;
        _tmpDeviceAdress = _cursor.getString(_cursorIndexOfDeviceAdress);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        final String _tmpDeviceLastSeen;
        _tmpDeviceLastSeen = _cursor.getString(_cursorIndexOfDeviceLastSeen);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item_1 = new SavedDevice(_tmpDeviceAdress,_tmpDeviceName,_tmpDeviceLastSeen,_tmpLocation);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SavedDevice>> getAllSavedDevices() {
    final String _sql = "SELECT * FROM Paired";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<SavedDevice>>() {
      // Held in a field so the weakly registered observer stays reachable as long as this LiveData
      // source does.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SavedDevice> compute() {
        // The observer is registered on the first compute only; later recomputes reuse it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Paired") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the value stale so ComputableLiveData runs compute again and posts a fresh
              // list.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same query object serves every recompute, so only the cursor is closed here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDeviceAdress = _cursor.getColumnIndexOrThrow("adress");
          final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfDeviceLastSeen = _cursor.getColumnIndexOrThrow("last_seen");
          final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
          final List<SavedDevice> _result = new ArrayList<SavedDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SavedDevice _item;
            final String _tmpDeviceAdress;
            _tmpDeviceAdress = _cursor.getString(_cursorIndexOfDeviceAdress);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            final String _tmpDeviceLastSeen;
            _tmpDeviceLastSeen = _cursor.getString(_cursorIndexOfDeviceLastSeen);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item = new SavedDevice(_tmpDeviceAdress,_tmpDeviceName,_tmpDeviceLastSeen,_tmpLocation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public SavedDevice findByName(String adress) {
    // LIKE treats % and _ in adress as wildcards and, in SQLite, ignores ASCII case, so "aa:bb"
    // also matches "AA:BB"; LIMIT 1 keeps the first match.
    final String _sql = "SELECT * FROM Paired WHERE adress LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes the condition LIKE NULL, which matches nothing, so the method returns
    // null.
    if (adress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adress);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceAdress = _cursor.getColumnIndexOrThrow("adress");
      final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfDeviceLastSeen = _cursor.getColumnIndexOrThrow("last_seen");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final SavedDevice _result;
      // moveToFirst is false when no row matched, which gives a null result rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final String _tmpDeviceAdress;
        _tmpDeviceAdress = _cursor.getString(_cursorIndexOfDeviceAdress);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        final String _tmpDeviceLastSeen;
        _tmpDeviceLastSeen = _cursor.getString(_cursorIndexOfDeviceLastSeen);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result = new SavedDevice(_tmpDeviceAdress,_tmpDeviceName,_tmpDeviceLastSeen,_tmpLocation);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
