/*
 * Implements the notification DAO over a RoomDatabase by pairing each operation with a prepared
 * SQL statement. The constructor builds one insertion adapter, two adapters that act on a row by
 * its adress key, and a shared DELETE statement. Each write method runs its adapter or statement
 * inside a transaction and commits only when no exception is thrown. Each read method binds its
 * arguments, runs a cursor, maps every row into a NotificationModel by looking up columns by name,
 * and then closes the cursor and releases the statement. getAllNotifications instead returns
 * LiveData that recomputes when the table changes.
 */
package com.dranoro.bluetoothletool.data.local.notifications;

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

public class NotificationDAO_Impl implements NotificationDAO {
  /**
   * Database that every adapter and query runs against; its transaction calls wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes INSERT OR REPLACE, so inserting a row whose adress already exists removes the old row
   * and stores the new one instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNotificationModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNotificationModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotificationModel;

  /**
   * Reused DELETE statement, acquired and released around each deleteAll call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NotificationDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationModel = new EntityInsertionAdapter<NotificationModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NotificationModel`(`adress`,`deviceName`,`name`,`description`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationModel value) {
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
        if (value.notificationName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.notificationName);
        }
        if (value.notificationDescription == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.notificationDescription);
        }
        if (value.notificationType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.notificationType);
        }
      }
    };
    this.__deletionAdapterOfNotificationModel = new EntityDeletionOrUpdateAdapter<NotificationModel>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on the primary key, so the other fields of the passed model are
        // ignored.
        return "DELETE FROM `NotificationModel` WHERE `adress` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationModel value) {
        if (value.deviceAdress == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceAdress);
        }
      }
    };
    this.__updateAdapterOfNotificationModel = new EntityDeletionOrUpdateAdapter<NotificationModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure cancel this statement with an error; a model whose
        // adress matches no row updates nothing.
        return "UPDATE OR ABORT `NotificationModel` SET `adress` = ?,`deviceName` = ?,`name` = ?,`description` = ?,`type` = ? WHERE `adress` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationModel value) {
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
        if (value.notificationName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.notificationName);
        }
        if (value.notificationDescription == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.notificationDescription);
        }
        if (value.notificationType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.notificationType);
        }
        // The sixth placeholder is the WHERE key and takes the same adress as the first, so an
        // update can never move a row to a new key; changing deviceAdress on a model makes the
        // update target a different row.
        if (value.deviceAdress == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.deviceAdress);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NotificationModel";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(ArrayList<NotificationModel> notifications) {
    // Running the whole batch in one transaction means a failure on any element rolls back every
    // row inserted before it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationModel.insert(notifications);
      // Marking success before endTransaction is what commits; if insertion throws, this line is
      // skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(NotificationModel notifications) {
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row.
      long _result = __insertionAdapterOfNotificationModel.insertAndReturnId(notifications);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NotificationModel notification) {
    __db.beginTransaction();
    try {
      // handle binds the model's adress and runs the DELETE once.
      __deletionAdapterOfNotificationModel.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NotificationModel notification) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNotificationModel.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in the finally block
    // after it ends, so it goes back for reuse even when the delete throws.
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
  public List<NotificationModel> getAll() {
    final String _sql = "SELECT * FROM NotificationModel";
    // Zero bind arguments, since the query has no placeholders; the statement is released in
    // finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so the order in which SELECT * returns them does not matter; a
      // missing column throws instead of reading the wrong one.
      final int _cursorIndexOfDeviceAdress = _cursor.getColumnIndexOrThrow("adress");
      final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
      final int _cursorIndexOfNotificationName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNotificationDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfNotificationType = _cursor.getColumnIndexOrThrow("type");
      // Sized from the row count up front; an empty table yields an empty list, never null.
      final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationModel _item;
        final String _tmpDeviceAdress;
        _tmpDeviceAdress = _cursor.getString(_cursorIndexOfDeviceAdress);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        final String _tmpNotificationName;
        _tmpNotificationName = _cursor.getString(_cursorIndexOfNotificationName);
        final String _tmpNotificationDescription;
        _tmpNotificationDescription = _cursor.getString(_cursorIndexOfNotificationDescription);
        final String _tmpNotificationType;
        _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
        // getString returns null for a NULL column, and that null is passed unchanged into the
        // model.
        _item = new NotificationModel(_tmpDeviceAdress,_tmpDeviceName,_tmpNotificationName,_tmpNotificationDescription,_tmpNotificationType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NotificationModel> loadAllByIds(String[] notificationAdresses) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM NotificationModel WHERE adress IN (");
    final int _inputSize = notificationAdresses.length;
    // One placeholder per array element, so three addresses build IN (?,?,?) with arguments bound
    // at indexes 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : notificationAdresses) {
      // A null element binds SQL NULL, which IN never matches, so it contributes no rows.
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
      final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
      final int _cursorIndexOfNotificationName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNotificationDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfNotificationType = _cursor.getColumnIndexOrThrow("type");
      final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NotificationModel _item_1;
        final String _tmpDeviceAdress;
        _tmpDeviceAdress = _cursor.getString(_cursorIndexOfDeviceAdress);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        final String _tmpNotificationName;
        _tmpNotificationName = _cursor.getString(_cursorIndexOfNotificationName);
        final String _tmpNotificationDescription;
        _tmpNotificationDescription = _cursor.getString(_cursorIndexOfNotificationDescription);
        final String _tmpNotificationType;
        _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
        _item_1 = new NotificationModel(_tmpDeviceAdress,_tmpDeviceName,_tmpNotificationName,_tmpNotificationDescription,_tmpNotificationType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotificationModel findByName(String adress) {
    // Because the comparison is LIKE, % and _ in the argument act as wildcards and SQLite matches
    // ASCII letters without regard to case; LIMIT 1 keeps only the first hit.
    final String _sql = "SELECT * FROM NotificationModel WHERE adress LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and LIKE against NULL matches nothing, so the result is null.
    if (adress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, adress);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDeviceAdress = _cursor.getColumnIndexOrThrow("adress");
      final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
      final int _cursorIndexOfNotificationName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfNotificationDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfNotificationType = _cursor.getColumnIndexOrThrow("type");
      final NotificationModel _result;
      // moveToFirst is false when no row matched, which is the only path to a null return.
      if(_cursor.moveToFirst()) {
        final String _tmpDeviceAdress;
        _tmpDeviceAdress = _cursor.getString(_cursorIndexOfDeviceAdress);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        final String _tmpNotificationName;
        _tmpNotificationName = _cursor.getString(_cursorIndexOfNotificationName);
        final String _tmpNotificationDescription;
        _tmpNotificationDescription = _cursor.getString(_cursorIndexOfNotificationDescription);
        final String _tmpNotificationType;
        _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
        _result = new NotificationModel(_tmpDeviceAdress,_tmpDeviceName,_tmpNotificationName,_tmpNotificationDescription,_tmpNotificationType);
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
  public LiveData<List<NotificationModel>> getAllNotifications() {
    final String _sql = "SELECT * FROM NotificationModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute when the LiveData becomes active and again after each
    // invalidate, and delivers the new list to observers.
    return new ComputableLiveData<List<NotificationModel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NotificationModel> compute() {
        // The observer is registered on the first compute only; on any change to NotificationModel
        // its callback calls invalidate, which triggers a fresh compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("NotificationModel") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this observer alive on its own.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Every recompute reuses the same statement, so only the cursor is closed here.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfDeviceAdress = _cursor.getColumnIndexOrThrow("adress");
          final int _cursorIndexOfDeviceName = _cursor.getColumnIndexOrThrow("deviceName");
          final int _cursorIndexOfNotificationName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfNotificationDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfNotificationType = _cursor.getColumnIndexOrThrow("type");
          final List<NotificationModel> _result = new ArrayList<NotificationModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationModel _item;
            final String _tmpDeviceAdress;
            _tmpDeviceAdress = _cursor.getString(_cursorIndexOfDeviceAdress);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            final String _tmpNotificationName;
            _tmpNotificationName = _cursor.getString(_cursorIndexOfNotificationName);
            final String _tmpNotificationDescription;
            _tmpNotificationDescription = _cursor.getString(_cursorIndexOfNotificationDescription);
            final String _tmpNotificationType;
            _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
            _item = new NotificationModel(_tmpDeviceAdress,_tmpDeviceName,_tmpNotificationName,_tmpNotificationDescription,_tmpNotificationType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this object is finalized, because it must outlive
        // every recompute.
        _statement.release();
      }
    }.getLiveData();
  }
}
