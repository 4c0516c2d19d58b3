/*
 * Implements AppDatabase for Room. createOpenHelper wires in a RoomOpenHelper delegate that
 * creates, drops and checks the five tables, and each DAO accessor builds its implementation once
 * and then reuses it. On open, the delegate stores the SQLite handle, starts change tracking for
 * the tables named in createInvalidationTracker, and then runs the registered callbacks; on first
 * creation those include AppDatabase's seeding callback. The version 23 passed to the delegate
 * matches the one in the @Database annotation.
 */
package com.dranoro.bluetoothletool.data.local;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.dranoro.bluetoothletool.data.local.broadcast.BroadcastDAO;
import com.dranoro.bluetoothletool.data.local.broadcast.BroadcastDAO_Impl;
import com.dranoro.bluetoothletool.data.local.device_type.DeviceTypeDAO;
import com.dranoro.bluetoothletool.data.local.device_type.DeviceTypeDAO_Impl;
import com.dranoro.bluetoothletool.data.local.manufacturer_information.ManufacturerInformationDAO;
import com.dranoro.bluetoothletool.data.local.manufacturer_information.ManufacturerInformationDAO_Impl;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationDAO;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationDAO_Impl;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDeviceDAO;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDeviceDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so that the unlocked null check in its accessor sees a fully built
   * DAO once another thread has published it.
   */
  private volatile SavedDeviceDAO _savedDeviceDAO;

  private volatile BroadcastDAO _broadcastDAO;

  private volatile NotificationDAO _notificationDAO;

  private volatile DeviceTypeDAO _deviceTypeDAO;

  private volatile ManufacturerInformationDAO _manufacturerInformationDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper checks the two hash strings passed at the end of this constructor against the
    // identity hash stored in room_master_table when the database opens; the second is accepted as
    // an older-format equivalent of the first.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns declared for each table here must match the TableInfo that validateMigration
        // builds for it, or a migrated database is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Paired` (`adress` TEXT NOT NULL, `name` TEXT, `last_seen` TEXT, `location` TEXT, PRIMARY KEY(`adress`))");
        // Unlike the tables, the index statements have no IF NOT EXISTS, so they are meant for a
        // file without these tables; dropping a table in SQLite also drops its indices, so a
        // drop-then-create cycle does not clash.
        _db.execSQL("CREATE  INDEX `index_Paired_adress` ON `Paired` (`adress`)");
        // This is the only table keyed by an autoincrementing integer; the other four use a text
        // primary key. Its non-nullable columns are stored as INTEGER NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Simulate` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service_uuid` TEXT, `name` TEXT, `tx_power` INTEGER NOT NULL, `is_connectable` INTEGER NOT NULL, `advertise_mode` INTEGER NOT NULL, `timeout` INTEGER NOT NULL, `include_name` INTEGER NOT NULL, `include_tx_power` INTEGER NOT NULL, `manufacturer_id` INTEGER NOT NULL, `manufacturer_data` TEXT, `service_data_uuid` TEXT, `service_data` TEXT, `is_turned_on` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationModel` (`adress` TEXT NOT NULL, `deviceName` TEXT, `name` TEXT, `description` TEXT, `type` TEXT, PRIMARY KEY(`adress`))");
        _db.execSQL("CREATE  INDEX `index_NotificationModel_adress` ON `NotificationModel` (`adress`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceType` (`id` TEXT NOT NULL, `category` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_DeviceType_id` ON `DeviceType` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ManufacturerInformation` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE  INDEX `index_ManufacturerInformation_id` ON `ManufacturerInformation` (`id`)");
        // room_master_table holds a single row with the schema's identity hash, which
        // RoomOpenHelper reads on later opens to confirm the file matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"09422e56a08a5c176289ae04bc6d8555\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped; room_master_table stays, and its row is
        // overwritten by the INSERT OR REPLACE when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `Paired`");
        _db.execSQL("DROP TABLE IF EXISTS `Simulate`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationModel`");
        _db.execSQL("DROP TABLE IF EXISTS `DeviceType`");
        _db.execSQL("DROP TABLE IF EXISTS `ManufacturerInformation`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added with addCallback on the builder, such as
        // AppDatabase's seeding callback; they run in the order they were added, and the null
        // check covers a builder with none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first so that the tracker setup and the callbacks that follow work
        // on this open database.
        mDatabase = _db;
        // This sets up change tracking for the tables listed in createInvalidationTracker, so
        // observable queries over them are re-run after writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // For each table, an expected TableInfo is built from its columns, foreign keys and
        // indices and compared with what TableInfo.read finds in the file. In each Column, the
        // boolean is the NOT NULL flag and the int is the column's position in the primary key,
        // with 0 for columns outside it.
        final HashMap<String, TableInfo.Column> _columnsPaired = new HashMap<String, TableInfo.Column>(4);
        _columnsPaired.put("adress", new TableInfo.Column("adress", "TEXT", true, 1));
        _columnsPaired.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPaired.put("last_seen", new TableInfo.Column("last_seen", "TEXT", false, 0));
        _columnsPaired.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaired = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaired = new HashSet<TableInfo.Index>(1);
        _indicesPaired.add(new TableInfo.Index("index_Paired_adress", false, Arrays.asList("adress")));
        final TableInfo _infoPaired = new TableInfo("Paired", _columnsPaired, _foreignKeysPaired, _indicesPaired);
        final TableInfo _existingPaired = TableInfo.read(_db, "Paired");
        // The IllegalStateException aborts opening, so a migration that leaves the file in a
        // different shape fails at first access instead of running against the wrong schema; the
        // message shows both descriptions.
        if (! _infoPaired.equals(_existingPaired)) {
          throw new IllegalStateException("Migration didn't properly handle Paired(com.dranoro.bluetoothletool.data.local.saveddevice.SavedDevice).\n"
                  + " Expected:\n" + _infoPaired + "\n"
                  + " Found:\n" + _existingPaired);
        }
        // The numbers passed to these collection constructors are only initial capacities matching
        // the column and index counts (14 columns here); they do not limit what can be added.
        final HashMap<String, TableInfo.Column> _columnsSimulate = new HashMap<String, TableInfo.Column>(14);
        _columnsSimulate.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1));
        _columnsSimulate.put("service_uuid", new TableInfo.Column("service_uuid", "TEXT", false, 0));
        _columnsSimulate.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSimulate.put("tx_power", new TableInfo.Column("tx_power", "INTEGER", true, 0));
        _columnsSimulate.put("is_connectable", new TableInfo.Column("is_connectable", "INTEGER", true, 0));
        _columnsSimulate.put("advertise_mode", new TableInfo.Column("advertise_mode", "INTEGER", true, 0));
        _columnsSimulate.put("timeout", new TableInfo.Column("timeout", "INTEGER", true, 0));
        _columnsSimulate.put("include_name", new TableInfo.Column("include_name", "INTEGER", true, 0));
        _columnsSimulate.put("include_tx_power", new TableInfo.Column("include_tx_power", "INTEGER", true, 0));
        _columnsSimulate.put("manufacturer_id", new TableInfo.Column("manufacturer_id", "INTEGER", true, 0));
        _columnsSimulate.put("manufacturer_data", new TableInfo.Column("manufacturer_data", "TEXT", false, 0));
        _columnsSimulate.put("service_data_uuid", new TableInfo.Column("service_data_uuid", "TEXT", false, 0));
        _columnsSimulate.put("service_data", new TableInfo.Column("service_data", "TEXT", false, 0));
        _columnsSimulate.put("is_turned_on", new TableInfo.Column("is_turned_on", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimulate = new HashSet<TableInfo.ForeignKey>(0);
        // Simulate declares no index, so an empty set is expected, and any index found in the file
        // makes the comparison fail.
        final HashSet<TableInfo.Index> _indicesSimulate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimulate = new TableInfo("Simulate", _columnsSimulate, _foreignKeysSimulate, _indicesSimulate);
        final TableInfo _existingSimulate = TableInfo.read(_db, "Simulate");
        if (! _infoSimulate.equals(_existingSimulate)) {
          throw new IllegalStateException("Migration didn't properly handle Simulate(com.dranoro.bluetoothletool.data.local.broadcast.Broadcast).\n"
                  + " Expected:\n" + _infoSimulate + "\n"
                  + " Found:\n" + _existingSimulate);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationModel = new HashMap<String, TableInfo.Column>(5);
        _columnsNotificationModel.put("adress", new TableInfo.Column("adress", "TEXT", true, 1));
        _columnsNotificationModel.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0));
        _columnsNotificationModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsNotificationModel.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsNotificationModel.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationModel = new HashSet<TableInfo.Index>(1);
        _indicesNotificationModel.add(new TableInfo.Index("index_NotificationModel_adress", false, Arrays.asList("adress")));
        final TableInfo _infoNotificationModel = new TableInfo("NotificationModel", _columnsNotificationModel, _foreignKeysNotificationModel, _indicesNotificationModel);
        final TableInfo _existingNotificationModel = TableInfo.read(_db, "NotificationModel");
        if (! _infoNotificationModel.equals(_existingNotificationModel)) {
          throw new IllegalStateException("Migration didn't properly handle NotificationModel(com.dranoro.bluetoothletool.data.local.notifications.NotificationModel).\n"
                  + " Expected:\n" + _infoNotificationModel + "\n"
                  + " Found:\n" + _existingNotificationModel);
        }
        final HashMap<String, TableInfo.Column> _columnsDeviceType = new HashMap<String, TableInfo.Column>(2);
        _columnsDeviceType.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDeviceType.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceType = new HashSet<TableInfo.Index>(1);
        _indicesDeviceType.add(new TableInfo.Index("index_DeviceType_id", false, Arrays.asList("id")));
        final TableInfo _infoDeviceType = new TableInfo("DeviceType", _columnsDeviceType, _foreignKeysDeviceType, _indicesDeviceType);
        final TableInfo _existingDeviceType = TableInfo.read(_db, "DeviceType");
        if (! _infoDeviceType.equals(_existingDeviceType)) {
          throw new IllegalStateException("Migration didn't properly handle DeviceType(com.dranoro.bluetoothletool.data.local.device_type.DeviceType).\n"
                  + " Expected:\n" + _infoDeviceType + "\n"
                  + " Found:\n" + _existingDeviceType);
        }
        final HashMap<String, TableInfo.Column> _columnsManufacturerInformation = new HashMap<String, TableInfo.Column>(2);
        _columnsManufacturerInformation.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsManufacturerInformation.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManufacturerInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManufacturerInformation = new HashSet<TableInfo.Index>(1);
        _indicesManufacturerInformation.add(new TableInfo.Index("index_ManufacturerInformation_id", false, Arrays.asList("id")));
        final TableInfo _infoManufacturerInformation = new TableInfo("ManufacturerInformation", _columnsManufacturerInformation, _foreignKeysManufacturerInformation, _indicesManufacturerInformation);
        final TableInfo _existingManufacturerInformation = TableInfo.read(_db, "ManufacturerInformation");
        if (! _infoManufacturerInformation.equals(_existingManufacturerInformation)) {
          throw new IllegalStateException("Migration didn't properly handle ManufacturerInformation(com.dranoro.bluetoothletool.data.local.manufacturer_information.ManufacturerInformation).\n"
                  + " Expected:\n" + _infoManufacturerInformation + "\n"
                  + " Found:\n" + _existingManufacturerInformation);
        }
      }
    }, "09422e56a08a5c176289ae04bc6d8555", "a89bf281e31717e389c3e1fbfa9df3b8");
    // The open helper is built from the file name and factory held in the builder's configuration,
    // with RoomOpenHelper as its callback, so creation, upgrade and open all go through the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only writes to the tables named here notify observers, so any new entity table also has to
    // be listed here for its observed queries to refresh.
    return new InvalidationTracker(this, "Paired","Simulate","NotificationModel","DeviceType","ManufacturerInformation");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction: either every table is emptied, or, if one
      // statement throws, none of them are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Paired`");
      _db.execSQL("DELETE FROM `Simulate`");
      _db.execSQL("DELETE FROM `NotificationModel`");
      _db.execSQL("DELETE FROM `DeviceType`");
      _db.execSQL("DELETE FROM `ManufacturerInformation`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failure and rolls the deletes back unless
      // setTransactionSuccessful was reached.
      super.endTransaction();
      // A full WAL checkpoint first copies the deletions from the write-ahead log into the main
      // file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open on this connection, for example when clearAllTables is called from inside
      // another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SavedDeviceDAO pairedDAO() {
    // This uses double-checked locking. The first read avoids taking the lock once the DAO exists,
    // and the second check inside synchronized lets only one racing thread create the
    // implementation. The four accessors below follow the same pattern, each for its own DAO
    // field.
    if (_savedDeviceDAO != null) {
      return _savedDeviceDAO;
    } else {
      synchronized(this) {
        if(_savedDeviceDAO == null) {
          _savedDeviceDAO = new SavedDeviceDAO_Impl(this);
        }
        return _savedDeviceDAO;
      }
    }
  }

  @Override
  public BroadcastDAO simulateDAO() {
    if (_broadcastDAO != null) {
      return _broadcastDAO;
    } else {
      synchronized(this) {
        if(_broadcastDAO == null) {
          _broadcastDAO = new BroadcastDAO_Impl(this);
        }
        return _broadcastDAO;
      }
    }
  }

  @Override
  public NotificationDAO notificationDAO() {
    if (_notificationDAO != null) {
      return _notificationDAO;
    } else {
      synchronized(this) {
        if(_notificationDAO == null) {
          _notificationDAO = new NotificationDAO_Impl(this);
        }
        return _notificationDAO;
      }
    }
  }

  @Override
  public DeviceTypeDAO deviceTypeDAO() {
    if (_deviceTypeDAO != null) {
      return _deviceTypeDAO;
    } else {
      synchronized(this) {
        if(_deviceTypeDAO == null) {
          _deviceTypeDAO = new DeviceTypeDAO_Impl(this);
        }
        return _deviceTypeDAO;
      }
    }
  }

  @Override
  public ManufacturerInformationDAO manufacturerInformationDAO() {
    if (_manufacturerInformationDAO != null) {
      return _manufacturerInformationDAO;
    } else {
      synchronized(this) {
        if(_manufacturerInformationDAO == null) {
          _manufacturerInformationDAO = new ManufacturerInformationDAO_Impl(this);
        }
        return _manufacturerInformationDAO;
      }
    }
  }
}
