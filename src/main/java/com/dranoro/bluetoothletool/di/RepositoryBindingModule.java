/*
 * Builds the three repositories from singleton DAOs supplied by DatabaseModule. The provide
 * methods carry no scope annotation, so each injection request receives a new repository object,
 * while the DAOs inside them are shared.
 */
package com.dranoro.bluetoothletool.di;

import com.dranoro.bluetoothletool.data.local.broadcast.BroadcastDAO;
import com.dranoro.bluetoothletool.data.local.device_type.DeviceTypeDAO;
import com.dranoro.bluetoothletool.data.local.manufacturer_information.ManufacturerInformationDAO;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationDAO;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDeviceDAO;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastRepository;
import com.dranoro.bluetoothletool.screens.notifications.NotificationsRepository;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class RepositoryBindingModule {

    private final String TAG = getClass().getSimpleName();

    /**
     * Needs the saved-device, device-type and manufacturer-information DAOs, each resolved from
     * the singleton bindings.
     */
    @Provides
    SavedDevicesRepository savedDevicesRepository(
            SavedDeviceDAO savedDeviceDAO,
            DeviceTypeDAO deviceTypeDAO,
            ManufacturerInformationDAO manufacturerInformationDAO) {
        return new SavedDevicesRepository(savedDeviceDAO, deviceTypeDAO, manufacturerInformationDAO);
    }

    /**
     * Unscoped: two classes injecting NotificationsRepository get separate instances that share
     * one NotificationDAO.
     */
    @Provides
    NotificationsRepository notificationsRepository(
            NotificationDAO notificationDAO) {
        return new NotificationsRepository(notificationDAO);
    }

    /**
     * Same pattern for broadcasts: a new BroadcastRepository per request, wrapping the shared
     * BroadcastDAO.
     */
    @Provides
    BroadcastRepository broadcastRepository(
            BroadcastDAO broadcastDAO) {
        return new BroadcastRepository(broadcastDAO);
    }
}
