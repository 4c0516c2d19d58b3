/*
 * Supplies the app database and five DAOs to the graph; every DAO is obtained from the single
 * AppDatabase and marked Singleton, so each injection point shares the same DAO object.
 */
package com.dranoro.bluetoothletool.di;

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

    /**
     * Context here is the Application, via ApplicationModule, so the database is not tied to any
     * activity's lifetime.
     */
    @Provides
    @Singleton
    AppDatabase provideAppDatabase(Context context) {
        // The same instance as AppDatabase.getInstance, so the asset pre-fill callback is
        // registered and every DAO and the scanner service share one database.
        return AppDatabase.getInstance(context);
    }

    /**
     * Scoped by Singleton, so the DAO is fetched from the database once per component.
     */
    @Provides
    @Singleton
    NotificationDAO provideNotificationDAO(AppDatabase appDatabase) {
        return appDatabase.notificationDAO();
    }

    /**
     * Provides BroadcastDAO, read from the database's simulateDAO() accessor.
     */
    @Provides
    @Singleton
    BroadcastDAO provideSimulateDAO(AppDatabase appDatabase) {
        return appDatabase.simulateDAO();
    }

    /**
     * Provides SavedDeviceDAO, read from the pairedDAO() accessor.
     */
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
