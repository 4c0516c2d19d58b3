/*
 * Supplies SavedDevicesRepository instances, which need three DAOs: saved devices, device types
 * and manufacturer information. The factory holds a provider for each and, on every get(), pulls
 * all three and hands them in that order to RepositoryBindingModule.savedDevicesRepository.
 * create() wires the module and providers into a new factory, while proxySavedDevicesRepository
 * takes DAOs that are already built and calls the module directly. In both paths a null repository
 * from the module ends as a NullPointerException.
 */
package com.dranoro.bluetoothletool.di;

import com.dranoro.bluetoothletool.data.local.device_type.DeviceTypeDAO;
import com.dranoro.bluetoothletool.data.local.manufacturer_information.ManufacturerInformationDAO;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDeviceDAO;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryBindingModule_SavedDevicesRepositoryFactory implements Factory<SavedDevicesRepository> {
  private final RepositoryBindingModule module;

  private final Provider<SavedDeviceDAO> savedDeviceDAOProvider;

  private final Provider<DeviceTypeDAO> deviceTypeDAOProvider;

  private final Provider<ManufacturerInformationDAO> manufacturerInformationDAOProvider;

  public RepositoryBindingModule_SavedDevicesRepositoryFactory(RepositoryBindingModule module,
      Provider<SavedDeviceDAO> savedDeviceDAOProvider,
      Provider<DeviceTypeDAO> deviceTypeDAOProvider,
      Provider<ManufacturerInformationDAO> manufacturerInformationDAOProvider) {
    this.module = module;
    this.savedDeviceDAOProvider = savedDeviceDAOProvider;
    this.deviceTypeDAOProvider = deviceTypeDAOProvider;
    this.manufacturerInformationDAOProvider = manufacturerInformationDAOProvider;
  }

  @Override
  public SavedDevicesRepository get() {
    // The three providers are called left to right before the module method runs, so an exception
    // from any DAO provider stops creation before the repository is built.
    return Preconditions.checkNotNull(module.savedDevicesRepository(savedDeviceDAOProvider.get(), deviceTypeDAOProvider.get(), manufacturerInformationDAOProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryBindingModule_SavedDevicesRepositoryFactory create(
      RepositoryBindingModule module, Provider<SavedDeviceDAO> savedDeviceDAOProvider,
      Provider<DeviceTypeDAO> deviceTypeDAOProvider,
      Provider<ManufacturerInformationDAO> manufacturerInformationDAOProvider) {
    return new RepositoryBindingModule_SavedDevicesRepositoryFactory(module, savedDeviceDAOProvider, deviceTypeDAOProvider, manufacturerInformationDAOProvider);
  }

  /**
   * Argument order must match the parameters of savedDevicesRepository; no provider is consulted
   * on this path.
   */
  public static SavedDevicesRepository proxySavedDevicesRepository(RepositoryBindingModule instance,
      SavedDeviceDAO savedDeviceDAO, DeviceTypeDAO deviceTypeDAO,
      ManufacturerInformationDAO manufacturerInformationDAO) {
    return Preconditions.checkNotNull(instance.savedDevicesRepository(savedDeviceDAO, deviceTypeDAO, manufacturerInformationDAO), "Cannot return null from a non-@Nullable @Provides method");
  }
}
