/*
 * Creates a SavedDevicesRepository on each get by pulling one instance from each of three DAO
 * providers. It passes them in constructor order: saved devices, device types, then manufacturer
 * information. The static create method builds the factory from the same three providers.
 */
package com.dranoro.bluetoothletool.screens.saveddevices;

import com.dranoro.bluetoothletool.data.local.device_type.DeviceTypeDAO;
import com.dranoro.bluetoothletool.data.local.manufacturer_information.ManufacturerInformationDAO;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDeviceDAO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedDevicesRepository_Factory
    implements Factory<SavedDevicesRepository> {
  /**
   * There is one provider per constructor parameter, and each is held for the factory's lifetime.
   */
  private final Provider<SavedDeviceDAO> savedDeviceDAOProvider;

  private final Provider<DeviceTypeDAO> deviceTypeDAOProvider;

  private final Provider<ManufacturerInformationDAO> manufacturerInformationDAOProvider;

  public SavedDevicesRepository_Factory(
      Provider<SavedDeviceDAO> savedDeviceDAOProvider,
      Provider<DeviceTypeDAO> deviceTypeDAOProvider,
      Provider<ManufacturerInformationDAO> manufacturerInformationDAOProvider) {
    this.savedDeviceDAOProvider = savedDeviceDAOProvider;
    this.deviceTypeDAOProvider = deviceTypeDAOProvider;
    this.manufacturerInformationDAOProvider = manufacturerInformationDAOProvider;
  }

  @Override
  public SavedDevicesRepository get() {
    // Nothing is cached here: each call asks every provider again and returns a new repository.
    // Whether one instance is shared depends on the scope where this factory is wired in.
    return new SavedDevicesRepository(
        savedDeviceDAOProvider.get(),
        deviceTypeDAOProvider.get(),
        manufacturerInformationDAOProvider.get());
  }

  public static SavedDevicesRepository_Factory create(
      Provider<SavedDeviceDAO> savedDeviceDAOProvider,
      Provider<DeviceTypeDAO> deviceTypeDAOProvider,
      Provider<ManufacturerInformationDAO> manufacturerInformationDAOProvider) {
    return new SavedDevicesRepository_Factory(
        savedDeviceDAOProvider,
        deviceTypeDAOProvider,
        manufacturerInformationDAOProvider);
  }
}
