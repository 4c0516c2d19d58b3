package com.dranoro.bluetoothletool.di;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.broadcast.BroadcastDAO;
import com.dranoro.bluetoothletool.data.local.device_type.DeviceTypeDAO;
import com.dranoro.bluetoothletool.data.local.manufacturer_information.ManufacturerInformationDAO;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationDAO;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDeviceDAO;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DatabaseModule {

    @Provides
    @Singleton
    AppDatabase provideAppDatabase(Context context) {
        // There is one database file, "app_database", and being a singleton, every DAO shares this
        // instance.
        return Room.databaseBuilder(context, AppDatabase.class, "app_database")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Each DAO comes from the shared database and is kept once for the life of the component.
     */
    @Provides
    @Singleton
    NotificationDAO provideNotificationDAO(AppDatabase appDatabase) {
        return appDatabase.notificationDAO();
    }

    @Provides
    @Singleton
    BroadcastDAO provideSimulateDAO(AppDatabase appDatabase) {
        return appDatabase.simulateDAO();
    }

    @Provides
    @Singleton
    SavedDeviceDAO providePairedDAO(AppDatabase appDatabase) {
        return appDatabase.pairedDAO();
    }

    @Provides
    @Singleton
    DeviceTypeDAO provideDeviceTypeDAO(AppDatabase appDatabase) {
        return appDatabase.deviceTypeDAO();
    }

    @Provides
    @Singleton
    ManufacturerInformationDAO provideManufacturerInformationDAO(AppDatabase appDatabase) {
        return appDatabase.manufacturerInformationDAO();
    }
}
