/*
 * Builds and holds the application-wide object graph: the application instance, one preferences
 * helper, one database with five DAOs taken from it, one location controller, and repositories
 * made from those DAOs. Construction starts at builder(), whose build() fills in default modules
 * and requires the application, after which initialize wires the providers in dependency order.
 * The application receives dispatchers that map four activity classes to builders of per-activity
 * subcomponents, and the main-activity subcomponent maps six fragment classes to per-fragment
 * subcomponents. Every subcomponent reaches back into the enclosing instance for its cached
 * providers, so all screens share the database, helper and location controller, while presenters
 * are cached per subcomponent and view models and repositories are made anew on each request.
 */
package com.dranoro.bluetoothletool.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.dranoro.bluetoothletool.BLETApplication;
import com.dranoro.bluetoothletool.base.BaseActivity_MembersInjector;
import com.dranoro.bluetoothletool.base.BaseFragment_MembersInjector;
import com.dranoro.bluetoothletool.base.BaseViewModel_MembersInjector;
import com.dranoro.bluetoothletool.data.local.AppDatabase;
import com.dranoro.bluetoothletool.data.local.broadcast.BroadcastDAO;
import com.dranoro.bluetoothletool.data.local.device_type.DeviceTypeDAO;
import com.dranoro.bluetoothletool.data.local.manufacturer_information.ManufacturerInformationDAO;
import com.dranoro.bluetoothletool.data.local.notifications.NotificationDAO;
import com.dranoro.bluetoothletool.data.local.saveddevice.SavedDeviceDAO;
import com.dranoro.bluetoothletool.screens.MainActivity;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastFragment;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastFragment_MembersInjector;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastModule_BroadcastFragment;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastRepository;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastViewModel;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastViewModel_Factory;
import com.dranoro.bluetoothletool.screens.broadcast.BroadcastViewModel_MembersInjector;
import com.dranoro.bluetoothletool.screens.broadcast.add.AddSimulateActivity;
import com.dranoro.bluetoothletool.screens.broadcast.add.AddSimulateContract;
import com.dranoro.bluetoothletool.screens.broadcast.add.AddSimulatePresenter_Factory;
import com.dranoro.bluetoothletool.screens.found.FoundDevicesFragment;
import com.dranoro.bluetoothletool.screens.found.FoundDevicesFragment_MembersInjector;
import com.dranoro.bluetoothletool.screens.found.FoundDevicesModule_FoundDevicesFragment;
import com.dranoro.bluetoothletool.screens.found.FoundDevicesViewModel;
import com.dranoro.bluetoothletool.screens.found.FoundDevicesViewModel_Factory;
import com.dranoro.bluetoothletool.screens.found.FoundDevicesViewModel_MembersInjector;
import com.dranoro.bluetoothletool.screens.found.info.DeviceInfoActivity;
import com.dranoro.bluetoothletool.screens.found.info.DeviceInfoContract;
import com.dranoro.bluetoothletool.screens.found.info.DeviceInfoPresenter_Factory;
import com.dranoro.bluetoothletool.screens.location.FusedLocationController;
import com.dranoro.bluetoothletool.screens.location.LocationContract;
import com.dranoro.bluetoothletool.screens.location.LocationFragment;
import com.dranoro.bluetoothletool.screens.location.LocationModule_LocationFragment;
import com.dranoro.bluetoothletool.screens.location.LocationPresenter_Factory;
import com.dranoro.bluetoothletool.screens.notifications.AddNotificationDialogFragment;
import com.dranoro.bluetoothletool.screens.notifications.AddNotificationDialogFragment_MembersInjector;
import com.dranoro.bluetoothletool.screens.notifications.NotificationViewModel;
import com.dranoro.bluetoothletool.screens.notifications.NotificationViewModel_Factory;
import com.dranoro.bluetoothletool.screens.notifications.NotificationViewModel_MembersInjector;
import com.dranoro.bluetoothletool.screens.notifications.NotificationsFragment;
import com.dranoro.bluetoothletool.screens.notifications.NotificationsFragment_MembersInjector;
import com.dranoro.bluetoothletool.screens.notifications.NotificationsModule_AddNotificationDialogFragment;
import com.dranoro.bluetoothletool.screens.notifications.NotificationsModule_NotificationsFragment;
import com.dranoro.bluetoothletool.screens.notifications.NotificationsRepository;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesFragment;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesFragment_MembersInjector;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesModule_PairedFragment;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesRepository;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesViewModel;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesViewModel_Factory;
import com.dranoro.bluetoothletool.screens.saveddevices.SavedDevicesViewModel_MembersInjector;
import com.dranoro.bluetoothletool.screens.settings.AppSettingsContract;
import com.dranoro.bluetoothletool.screens.settings.AppSettingsPresenter_Factory;
import com.dranoro.bluetoothletool.screens.settings.SettingsActivity;
import com.dranoro.bluetoothletool.screens.settings.SharedPreferencesHelper;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the builder-supplied application so factories that take a provider can receive it; get()
   * hands back that same instance every time.
   */
  private Provider<Application> applicationProvider;

  /**
   * Wrapped by DoubleCheck in initialize, so every view model and fragment injected from this
   * component receives the same helper instance.
   */
  private Provider<SharedPreferencesHelper> provideSharedPreferencesHelperProvider;

  /**
   * One database per component instance; each DAO provider below calls get() on this provider, so
   * all five DAOs come from the same database object.
   */
  private Provider<AppDatabase> provideAppDatabaseProvider;

  /**
   * Supplies the saved-device DAO consumed by getSavedDevicesRepository; cached, so every
   * saved-devices repository built later shares one DAO.
   */
  private Provider<SavedDeviceDAO> providePairedDAOProvider;

  private Provider<DeviceTypeDAO> provideDeviceTypeDAOProvider;

  private Provider<ManufacturerInformationDAO> provideManufacturerInformationDAOProvider;

  /**
   * Supplies the broadcast DAO through the simulate factory; its only reader in this class is
   * getBroadcastRepository.
   */
  private Provider<BroadcastDAO> provideSimulateDAOProvider;

  /**
   * Cached location controller; its only reader is the location presenter factory in the location
   * fragment subcomponent, so the controller outlives individual fragment injections.
   */
  private Provider<FusedLocationController> provideFusedLocationControllerProvider;

  /**
   * Cached notification DAO, read only by getNotificationsRepository.
   */
  private Provider<NotificationDAO> provideNotificationDAOProvider;

  /**
   * The four builder providers starting here become the values of the activity dispatch map; each
   * get() returns a fresh builder, so every activity injection builds its own subcomponent and
   * therefore its own cached presenter.
   */
  private Provider<
          ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.Builder>
      settingsActivitySubcomponentBuilderProvider;

  private Provider<
          ActivityBindingModule_AddSimulateActivity.AddSimulateActivitySubcomponent.Builder>
      addSimulateActivitySubcomponentBuilderProvider;

  private Provider<
          ActivityBindingModule_PairDeviceActivity.DeviceInfoActivitySubcomponent.Builder>
      deviceInfoActivitySubcomponentBuilderProvider;

  private Provider<FragmentBindingModule_MainActivity.MainActivitySubcomponent.Builder>
      mainActivitySubcomponentBuilderProvider;

  /**
   * Raw application handed straight to the view model factories, which take the instance itself
   * rather than a provider.
   */
  private Application application;

  /**
   * Kept past construction because the repository getters call into this module on every
   * injection, long after the builder is gone.
   */
  private RepositoryBindingModule repositoryBindingModule;

  /**
   * Only Builder.build calls this, after it has checked that the application is present and filled
   * in default modules.
   */
  private DaggerAppComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Entry point for creating the graph; callers must pass the application to the returned builder
   * before build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Raw Provider casts below pass generic providers to factories with differing type parameters;
   * the unchecked warnings they raise are silenced for the whole method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These anonymous providers capture this component, which is what lets the inner builder
    // classes and their subcomponents reach the outer cached providers; they read no other field,
    // so their place in the order does not matter.
    this.mainActivitySubcomponentBuilderProvider =
        new Provider<FragmentBindingModule_MainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public FragmentBindingModule_MainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivitySubcomponentBuilder();
          }
        };
    this.deviceInfoActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_PairDeviceActivity.DeviceInfoActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityBindingModule_PairDeviceActivity.DeviceInfoActivitySubcomponent.Builder
              get() {
            return new DeviceInfoActivitySubcomponentBuilder();
          }
        };
    this.addSimulateActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_AddSimulateActivity.AddSimulateActivitySubcomponent
            .Builder>() {
          @Override
          public ActivityBindingModule_AddSimulateActivity.AddSimulateActivitySubcomponent.Builder
              get() {
            return new AddSimulateActivitySubcomponentBuilder();
          }
        };
    this.settingsActivitySubcomponentBuilderProvider =
        new Provider<ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.Builder>() {
          @Override
          public ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.Builder get() {
            return new SettingsActivitySubcomponentBuilder();
          }
        };
    // The raw application must be set here because the fragment subcomponents pass it to view
    // model factories without going through a provider.
    this.application = builder.application;
    // Must be assigned before the helper, database and location providers below, since their
    // factories take this provider reference at creation time and would otherwise receive null.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck memoizes the factory: the first get() calls the module with the application, and
    // every later get() on this component returns that first helper.
    this.provideSharedPreferencesHelperProvider =
        DoubleCheck.provider(
            SharedPreferencesHelperModule_ProvideSharedPreferencesHelperFactory.create(
                builder.sharedPreferencesHelperModule, (Provider) applicationProvider));
    // Copied from the builder so the repository getters can reach it; build() has already replaced
    // a missing module with a default one, so this is never null.
    this.repositoryBindingModule = builder.repositoryBindingModule;
    // Must precede the five DAO providers, because each DAO factory captures this provider when
    // created; assigning it later would hand them null and break every DAO lookup.
    this.provideAppDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideAppDatabaseFactory.create(
                builder.databaseModule, (Provider) applicationProvider));
    // Each DAO provider is wrapped in DoubleCheck, so the module method runs once against the
    // shared database and later requests reuse that DAO.
    this.providePairedDAOProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvidePairedDAOFactory.create(
                builder.databaseModule, provideAppDatabaseProvider));
    this.provideDeviceTypeDAOProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDeviceTypeDAOFactory.create(
                builder.databaseModule, provideAppDatabaseProvider));
    this.provideManufacturerInformationDAOProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideManufacturerInformationDAOFactory.create(
                builder.databaseModule, provideAppDatabaseProvider));
    this.provideSimulateDAOProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideSimulateDAOFactory.create(
                builder.databaseModule, provideAppDatabaseProvider));
    // Built from the application provider rather than the database, so it does not depend on the
    // database provider's position in this sequence.
    this.provideFusedLocationControllerProvider =
        DoubleCheck.provider(
            FusedLocationControllerModule_ProvideFusedLocationControllerFactory.create(
                builder.fusedLocationControllerModule, (Provider) applicationProvider));
    this.provideNotificationDAOProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideNotificationDAOFactory.create(
                builder.databaseModule, provideAppDatabaseProvider));
  }

  /**
   * Maps each of the four injectable activity classes to the provider of its subcomponent builder;
   * an activity class absent from this map has no factory to dispatch to.
   */
  private Map<
          Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    // The capacity hint of four matches the four put calls below; adding an activity means adding
    // both a put and, for efficiency, raising the hint.
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(4)
        .put(MainActivity.class, (Provider) mainActivitySubcomponentBuilderProvider)
        .put(DeviceInfoActivity.class, (Provider) deviceInfoActivitySubcomponentBuilderProvider)
        .put(AddSimulateActivity.class, (Provider) addSimulateActivitySubcomponentBuilderProvider)
        .put(SettingsActivity.class, (Provider) settingsActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Builds a new dispatcher with a freshly built map on each call; the two application injectors
   * each call it once.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * The receiver, framework fragment, service and content provider dispatchers below all get empty
   * maps, so none of those types has a subcomponent to dispatch to.
   */
  private DispatchingAndroidInjector<BroadcastReceiver>
      getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.emptyMap());
  }

  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.emptyMap());
  }

  private DispatchingAndroidInjector<ContentProvider>
      getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        Collections.emptyMap());
  }

  /**
   * Not cached: each call runs the module method again with the three cached DAOs, so two view
   * models injected in one pass get separate repository objects backed by the same DAOs.
   */
  private SavedDevicesRepository getSavedDevicesRepository() {
    return RepositoryBindingModule_SavedDevicesRepositoryFactory
        .proxySavedDevicesRepository(
            repositoryBindingModule,
            providePairedDAOProvider.get(),
            provideDeviceTypeDAOProvider.get(),
            provideManufacturerInformationDAOProvider.get());
  }

  /**
   * Built anew per call around the one cached broadcast DAO; only the broadcast view model
   * requests it.
   */
  private BroadcastRepository getBroadcastRepository() {
    return RepositoryBindingModule_BroadcastRepositoryFactory
        .proxyBroadcastRepository(
            repositoryBindingModule, provideSimulateDAOProvider.get());
  }

  /**
   * Built anew per call around the cached notification DAO; both notification screens request it,
   * each receiving its own repository.
   */
  private NotificationsRepository getNotificationsRepository() {
    return RepositoryBindingModule_NotificationsRepositoryFactory
        .proxyNotificationsRepository(
            repositoryBindingModule, provideNotificationDAOProvider.get());
  }

  /**
   * The BLETApplication overload and the DaggerApplication overload below run the same six steps;
   * which one runs depends only on the static type the caller passes.
   */
  @Override
  public void inject(BLETApplication application) {
    injectBLETApplication(application);
  }

  @Override
  public void inject(DaggerApplication application) {
    injectDaggerApplication(application);
  }

  /**
   * Sets the five framework dispatchers first, then calls injectSetInjected last, so the injected
   * step follows every injector assignment.
   */
  private BLETApplication injectBLETApplication(BLETApplication instance) {
    DaggerApplication_MembersInjector
        .injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector
        .injectBroadcastReceiverInjector(
            instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector
        .injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector
        .injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector
        .injectContentProviderInjector(
            instance, getDispatchingAndroidInjectorOfContentProvider());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Mirrors injectBLETApplication step for step, for callers holding the instance as a
   * DaggerApplication.
   */
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector
        .injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector
        .injectBroadcastReceiverInjector(
            instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector
        .injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector
        .injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector
        .injectContentProviderInjector(
            instance, getDispatchingAndroidInjectorOfContentProvider());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Collects inputs for the component; only the application has a setter here, so the module
   * fields stay null until build() replaces them with default instances.
   */
  private static final class Builder implements AppComponent.Builder {
    private SharedPreferencesHelperModule sharedPreferencesHelperModule;

    private Application application;

    private DatabaseModule databaseModule;

    private RepositoryBindingModule repositoryBindingModule;

    private FusedLocationControllerModule fusedLocationControllerModule;

    /**
     * Defaults are filled in before the application check, but a missing application still fails
     * the whole build, so no component is created half-configured.
     */
    @Override
    public AppComponent build() {
      if (sharedPreferencesHelperModule == null) {
        this.sharedPreferencesHelperModule = new SharedPreferencesHelperModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (repositoryBindingModule == null) {
        this.repositoryBindingModule = new RepositoryBindingModule();
      }
      if (fusedLocationControllerModule == null) {
        this.fusedLocationControllerModule = new FusedLocationControllerModule();
      }
      // Reached when application(...) was never called; the exception message names the
      // Application class so the missing input is clear.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null immediately through Preconditions.checkNotNull, so a null application fails
     * here rather than later in build().
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Each call to the settings builder provider yields a new instance of this class, so seeds from
   * different activity injections never mix.
   */
  private final class SettingsActivitySubcomponentBuilder
      extends ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent.Builder {
    /**
     * Held only so build() can check that a seed was given; the subcomponent never reads it.
     */
    private SettingsActivity seedInstance;

    @Override
    public ActivityBindingModule_SettingsActivity.SettingsActivitySubcomponent build() {
      // A builder whose seedInstance was never called cannot build; the same guard appears in
      // every subcomponent builder in this class.
      if (seedInstance == null) {
        throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
      }
      return new SettingsActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SettingsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Lives for one settings-activity injection and supplies its presenter and fragment dispatchers.
   */
  private final class SettingsActivitySubcomponentImpl
      implements ActivityBindingModule_SettingsActivity
          .SettingsActivitySubcomponent {
    private Provider<AppSettingsContract.Presenter> appSettingsPresenterProvider;

    private SettingsActivitySubcomponentImpl(SettingsActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsActivitySubcomponentBuilder builder) {
      // The presenter factory takes no dependencies; DoubleCheck makes repeated get() calls within
      // this subcomponent return one presenter.
      this.appSettingsPresenterProvider =
          DoubleCheck.provider((Provider) AppSettingsPresenter_Factory.create());
    }

    /**
     * Empty map: the settings activity's support fragments have no subcomponents, so this
     * dispatcher finds no factory for any of them.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap());
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * Support-fragment dispatcher comes from this subcomponent, framework-fragment dispatcher from
     * the outer component, then the presenter goes into the field declared on the base activity.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector
          .injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector
          .injectFrameworkFragmentInjector(
              instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectPresenter(instance, appSettingsPresenterProvider.get());
      return instance;
    }
  }

  private final class AddSimulateActivitySubcomponentBuilder
      extends ActivityBindingModule_AddSimulateActivity.AddSimulateActivitySubcomponent.Builder {
    private AddSimulateActivity seedInstance;

    @Override
    public ActivityBindingModule_AddSimulateActivity.AddSimulateActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            AddSimulateActivity.class.getCanonicalName() + " must be set");
      }
      return new AddSimulateActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddSimulateActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Same shape as the settings subcomponent, but its presenter depends on the database.
   */
  private final class AddSimulateActivitySubcomponentImpl
      implements ActivityBindingModule_AddSimulateActivity
          .AddSimulateActivitySubcomponent {
    /**
     * The bare factory is stored separately and then wrapped in initialize, so the cached provider
     * and the factory are distinct objects.
     */
    private AddSimulatePresenter_Factory addSimulatePresenterProvider;

    private Provider<AddSimulateContract.Presenter> addSimulatePresenterProvider2;

    private AddSimulateActivitySubcomponentImpl(AddSimulateActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AddSimulateActivitySubcomponentBuilder builder) {
      // Passes the outer database provider itself, not a database, so the database is resolved
      // only when the presenter is created.
      this.addSimulatePresenterProvider =
          AddSimulatePresenter_Factory.create(DaggerAppComponent.this.provideAppDatabaseProvider);
      // Wrapping makes every get() in this subcomponent return the first presenter the factory
      // created.
      this.addSimulatePresenterProvider2 =
          DoubleCheck.provider((Provider) addSimulatePresenterProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap());
    }

    @Override
    public void inject(AddSimulateActivity activity) {
      injectAddSimulateActivity(activity);
    }

    private AddSimulateActivity injectAddSimulateActivity(AddSimulateActivity instance) {
      DaggerAppCompatActivity_MembersInjector
          .injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector
          .injectFrameworkFragmentInjector(
              instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // The base activity's presenter field receives the cached add-simulate presenter.
      BaseActivity_MembersInjector.injectPresenter(instance, addSimulatePresenterProvider2.get());
      return instance;
    }
  }

  /**
   * Same seed-and-check builder pattern, for the device info activity.
   */
  private final class DeviceInfoActivitySubcomponentBuilder
      extends ActivityBindingModule_PairDeviceActivity.DeviceInfoActivitySubcomponent.Builder {
    private DeviceInfoActivity seedInstance;

    @Override
    public ActivityBindingModule_PairDeviceActivity.DeviceInfoActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            DeviceInfoActivity.class.getCanonicalName() + " must be set");
      }
      return new DeviceInfoActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(DeviceInfoActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Supplies the device info activity's dispatchers and its database-backed presenter.
   */
  private final class DeviceInfoActivitySubcomponentImpl
      implements ActivityBindingModule_PairDeviceActivity
          .DeviceInfoActivitySubcomponent {
    /**
     * Unwrapped factory over the outer database provider; pairDevicePresenterProvider below is the
     * cached view of it.
     */
    private DeviceInfoPresenter_Factory deviceInfoPresenterProvider;

    private Provider<DeviceInfoContract.Presenter> pairDevicePresenterProvider;

    private DeviceInfoActivitySubcomponentImpl(DeviceInfoActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeviceInfoActivitySubcomponentBuilder builder) {
      this.deviceInfoPresenterProvider =
          DeviceInfoPresenter_Factory.create(DaggerAppComponent.this.provideAppDatabaseProvider);
      this.pairDevicePresenterProvider =
          DoubleCheck.provider((Provider) deviceInfoPresenterProvider);
    }

    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          Collections.emptyMap());
    }

    @Override
    public void inject(DeviceInfoActivity activity) {
      injectDeviceInfoActivity(activity);
    }

    private DeviceInfoActivity injectDeviceInfoActivity(DeviceInfoActivity instance) {
      DaggerAppCompatActivity_MembersInjector
          .injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector
          .injectFrameworkFragmentInjector(
              instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      // The cached device info presenter goes into the base activity's presenter field, after both
      // fragment dispatchers are set.
      BaseActivity_MembersInjector.injectPresenter(instance, pairDevicePresenterProvider.get());
      return instance;
    }
  }

  /**
   * Builder for the subcomponent that holds every fragment subcomponent; its seed is checked but
   * never passed on.
   */
  private final class MainActivitySubcomponentBuilder
      extends FragmentBindingModule_MainActivity.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public FragmentBindingModule_MainActivity.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Owns providers for the six fragment builders, and its fragment dispatcher is also handed to
   * each fragment as its child injector.
   */
  private final class MainActivitySubcomponentImpl
      implements FragmentBindingModule_MainActivity.MainActivitySubcomponent {
    private Provider<SavedDevicesModule_PairedFragment.SavedDevicesFragmentSubcomponent
            .Builder>
        savedDevicesFragmentSubcomponentBuilderProvider;

    private Provider<FoundDevicesModule_FoundDevicesFragment.FoundDevicesFragmentSubcomponent
            .Builder>
        foundDevicesFragmentSubcomponentBuilderProvider;

    private Provider<BroadcastModule_BroadcastFragment.BroadcastFragmentSubcomponent.Builder>
        broadcastFragmentSubcomponentBuilderProvider;

    private Provider<LocationModule_LocationFragment.LocationFragmentSubcomponent.Builder>
        locationFragmentSubcomponentBuilderProvider;

    private Provider<NotificationsModule_NotificationsFragment
            .NotificationsFragmentSubcomponent.Builder>
        notificationsFragmentSubcomponentBuilderProvider;

    private Provider<NotificationsModule_AddNotificationDialogFragment
            .AddNotificationDialogFragmentSubcomponent.Builder>
        addNotificationDialogFragmentSubcomponentBuilderProvider;

    /**
     * Unlike the fragment subcomponents, this one has state to set up, so the constructor runs
     * initialize.
     */
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * Each provider returns a new inner builder per get(); being inner classes, those builders can
     * reach this subcomponent and the outer component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivitySubcomponentBuilder builder) {
      this.savedDevicesFragmentSubcomponentBuilderProvider =
          new Provider<SavedDevicesModule_PairedFragment.SavedDevicesFragmentSubcomponent
              .Builder>() {
            @Override
            public SavedDevicesModule_PairedFragment.SavedDevicesFragmentSubcomponent.Builder get() {
              return new SavedDevicesFragmentSubcomponentBuilder();
            }
          };
      this.foundDevicesFragmentSubcomponentBuilderProvider =
          new Provider<FoundDevicesModule_FoundDevicesFragment.FoundDevicesFragmentSubcomponent
              .Builder>() {
            @Override
            public FoundDevicesModule_FoundDevicesFragment.FoundDevicesFragmentSubcomponent
                    .Builder
                get() {
              return new FoundDevicesFragmentSubcomponentBuilder();
            }
          };
      this.broadcastFragmentSubcomponentBuilderProvider =
          new Provider<BroadcastModule_BroadcastFragment.BroadcastFragmentSubcomponent.Builder>() {
            @Override
            public BroadcastModule_BroadcastFragment.BroadcastFragmentSubcomponent.Builder get() {
              return new BroadcastFragmentSubcomponentBuilder();
            }
          };
      this.locationFragmentSubcomponentBuilderProvider =
          new Provider<LocationModule_LocationFragment.LocationFragmentSubcomponent.Builder>() {
            @Override
            public LocationModule_LocationFragment.LocationFragmentSubcomponent.Builder get() {
              return new LocationFragmentSubcomponentBuilder();
            }
          };
      this.notificationsFragmentSubcomponentBuilderProvider =
          new Provider<NotificationsModule_NotificationsFragment
              .NotificationsFragmentSubcomponent.Builder>() {
            @Override
            public NotificationsModule_NotificationsFragment.NotificationsFragmentSubcomponent
                    .Builder
                get() {
              return new NotificationsFragmentSubcomponentBuilder();
            }
          };
      this.addNotificationDialogFragmentSubcomponentBuilderProvider =
          new Provider<NotificationsModule_AddNotificationDialogFragment
              .AddNotificationDialogFragmentSubcomponent.Builder>() {
            @Override
            public NotificationsModule_AddNotificationDialogFragment
                    .AddNotificationDialogFragmentSubcomponent
                    .Builder
                get() {
              return new AddNotificationDialogFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Maps six fragment classes to their builder providers; a support fragment of any other class
     * has no factory here.
     */
    private Map<
            Class<? extends android.support.v4.app.Fragment>,
            Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // The capacity hint of six matches the six put calls that follow.
      return MapBuilder
          .<Class<? extends android.support.v4.app.Fragment>,
              Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>
                  newMapBuilder(6)
          .put(
              SavedDevicesFragment.class,
              (Provider) savedDevicesFragmentSubcomponentBuilderProvider)
          .put(
              FoundDevicesFragment.class,
              (Provider) foundDevicesFragmentSubcomponentBuilderProvider)
          .put(BroadcastFragment.class, (Provider) broadcastFragmentSubcomponentBuilderProvider)
          .put(LocationFragment.class, (Provider) locationFragmentSubcomponentBuilderProvider)
          .put(
              NotificationsFragment.class,
              (Provider) notificationsFragmentSubcomponentBuilderProvider)
          .put(
              AddNotificationDialogFragment.class,
              (Provider) addNotificationDialogFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Builds a fresh dispatcher and map per call; the main activity and every fragment's child
     * injector each receive their own.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * The main activity receives only the two fragment dispatchers; no presenter is injected into
     * it.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector
          .injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // The framework-fragment dispatcher comes from the outer component, whose map is empty.
      DaggerAppCompatActivity_MembersInjector
          .injectFrameworkFragmentInjector(
              instance, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Seeded by the dispatcher with the saved devices fragment before build() is called.
     */
    private final class SavedDevicesFragmentSubcomponentBuilder
        extends SavedDevicesModule_PairedFragment.SavedDevicesFragmentSubcomponent.Builder {
      private SavedDevicesFragment seedInstance;

      @Override
      public SavedDevicesModule_PairedFragment.SavedDevicesFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SavedDevicesFragment.class.getCanonicalName() + " must be set");
        }
        return new SavedDevicesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SavedDevicesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state; the constructor ignores the builder, and every dependency is fetched from
     * the enclosing classes at injection time.
     */
    private final class SavedDevicesFragmentSubcomponentImpl
        implements SavedDevicesModule_PairedFragment.SavedDevicesFragmentSubcomponent {
      private SavedDevicesFragmentSubcomponentImpl(
          SavedDevicesFragmentSubcomponentBuilder builder) {}

      /**
       * Creates a new view model from the application on each call and member-injects it before
       * returning.
       */
      private SavedDevicesViewModel getSavedDevicesViewModel() {
        return injectSavedDevicesViewModel(
            SavedDevicesViewModel_Factory.newSavedDevicesViewModel(
                DaggerAppComponent.this.application));
      }

      @Override
      public void inject(SavedDevicesFragment fragment) {
        injectSavedDevicesFragment(fragment);
      }

      /**
       * The helper goes into the base view model field first, then a freshly built saved-devices
       * repository into the subclass field.
       */
      private SavedDevicesViewModel injectSavedDevicesViewModel(SavedDevicesViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPreferencesHelper(
            instance, DaggerAppComponent.this.provideSharedPreferencesHelperProvider.get());
        SavedDevicesViewModel_MembersInjector.injectSavedDevicesRepository(
            instance, DaggerAppComponent.this.getSavedDevicesRepository());
        return instance;
      }

      /**
       * The child injector is the main activity's fragment dispatcher, so nested fragments of the
       * six mapped classes can be injected too.
       */
      private SavedDevicesFragment injectSavedDevicesFragment(SavedDevicesFragment instance) {
        DaggerFragment_MembersInjector
            .injectChildFragmentInjector(
                instance,
                MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // Each fragment injection creates its own view model through getSavedDevicesViewModel.
        SavedDevicesFragment_MembersInjector.injectSavedDevicesViewModel(
            instance, getSavedDevicesViewModel());
        return instance;
      }
    }

    /**
     * Builder for the found devices fragment, with the same seed check.
     */
    private final class FoundDevicesFragmentSubcomponentBuilder
        extends FoundDevicesModule_FoundDevicesFragment.FoundDevicesFragmentSubcomponent.Builder {
      private FoundDevicesFragment seedInstance;

      @Override
      public FoundDevicesModule_FoundDevicesFragment.FoundDevicesFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              FoundDevicesFragment.class.getCanonicalName() + " must be set");
        }
        return new FoundDevicesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FoundDevicesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless like the other fragment subcomponents; dependencies come from the outer component.
     */
    private final class FoundDevicesFragmentSubcomponentImpl
        implements FoundDevicesModule_FoundDevicesFragment.FoundDevicesFragmentSubcomponent {
      private FoundDevicesFragmentSubcomponentImpl(
          FoundDevicesFragmentSubcomponentBuilder builder) {}

      /**
       * New found devices view model per call, constructed with the application.
       */
      private FoundDevicesViewModel getFoundDevicesViewModel() {
        return injectFoundDevicesViewModel(
            FoundDevicesViewModel_Factory.newFoundDevicesViewModel(
                DaggerAppComponent.this.application));
      }

      @Override
      public void inject(FoundDevicesFragment fragment) {
        injectFoundDevicesFragment(fragment);
      }

      /**
       * Sets the helper through the base view model injector and again through the subclass
       * injector; both calls get the same cached helper instance.
       */
      private FoundDevicesViewModel injectFoundDevicesViewModel(FoundDevicesViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPreferencesHelper(
            instance, DaggerAppComponent.this.provideSharedPreferencesHelperProvider.get());
        FoundDevicesViewModel_MembersInjector.injectSharedPreferencesHelper(
            instance, DaggerAppComponent.this.provideSharedPreferencesHelperProvider.get());
        // The found devices view model also receives its own new saved-devices repository, sharing
        // DAOs with every other repository.
        FoundDevicesViewModel_MembersInjector.injectSavedDevicesRepository(
            instance, DaggerAppComponent.this.getSavedDevicesRepository());
        return instance;
      }

      private FoundDevicesFragment injectFoundDevicesFragment(FoundDevicesFragment instance) {
        DaggerFragment_MembersInjector
            .injectChildFragmentInjector(
                instance,
                MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        FoundDevicesFragment_MembersInjector.injectFoundDevicesViewModel(
            instance, getFoundDevicesViewModel());
        return instance;
      }
    }

    /**
     * Builder for the broadcast fragment, with the same seed check.
     */
    private final class BroadcastFragmentSubcomponentBuilder
        extends BroadcastModule_BroadcastFragment.BroadcastFragmentSubcomponent.Builder {
      private BroadcastFragment seedInstance;

      @Override
      public BroadcastModule_BroadcastFragment.BroadcastFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              BroadcastFragment.class.getCanonicalName() + " must be set");
        }
        return new BroadcastFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BroadcastFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless; the broadcast view model and its repository are built during injection.
     */
    private final class BroadcastFragmentSubcomponentImpl
        implements BroadcastModule_BroadcastFragment.BroadcastFragmentSubcomponent {
      private BroadcastFragmentSubcomponentImpl(BroadcastFragmentSubcomponentBuilder builder) {}

      /**
       * New broadcast view model per call, constructed with the application.
       */
      private BroadcastViewModel getBroadcastViewModel() {
        return injectBroadcastViewModel(
            BroadcastViewModel_Factory.newBroadcastViewModel(DaggerAppComponent.this.application));
      }

      @Override
      public void inject(BroadcastFragment fragment) {
        injectBroadcastFragment(fragment);
      }

      /**
       * Base helper first, then a new broadcast repository, then the subclass helper field; both
       * helper calls return the one cached instance.
       */
      private BroadcastViewModel injectBroadcastViewModel(BroadcastViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPreferencesHelper(
            instance, DaggerAppComponent.this.provideSharedPreferencesHelperProvider.get());
        BroadcastViewModel_MembersInjector.injectBroadcastRepository(
            instance, DaggerAppComponent.this.getBroadcastRepository());
        BroadcastViewModel_MembersInjector.injectSharedPreferencesHelper(
            instance, DaggerAppComponent.this.provideSharedPreferencesHelperProvider.get());
        return instance;
      }

      private BroadcastFragment injectBroadcastFragment(BroadcastFragment instance) {
        DaggerFragment_MembersInjector
            .injectChildFragmentInjector(
                instance,
                MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // The fragment's view model field receives the instance just built and injected.
        BroadcastFragment_MembersInjector.injectBroadcastViewModel(
            instance, getBroadcastViewModel());
        return instance;
      }
    }

    /**
     * Builder for the location fragment, with the same seed check.
     */
    private final class LocationFragmentSubcomponentBuilder
        extends LocationModule_LocationFragment.LocationFragmentSubcomponent.Builder {
      private LocationFragment seedInstance;

      @Override
      public LocationModule_LocationFragment.LocationFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(LocationFragment.class.getCanonicalName() + " must be set");
        }
        return new LocationFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LocationFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The only fragment subcomponent with state: it caches a presenter per location fragment
     * injection.
     */
    private final class LocationFragmentSubcomponentImpl
        implements LocationModule_LocationFragment.LocationFragmentSubcomponent {
      /**
       * Unwrapped presenter factory over the outer database and location controller providers.
       */
      private LocationPresenter_Factory locationPresenterProvider;

      private Provider<LocationContract.Presenter> locationPresenterProvider2;

      private LocationFragmentSubcomponentImpl(LocationFragmentSubcomponentBuilder builder) {

        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final LocationFragmentSubcomponentBuilder builder) {
        // Both arguments are outer providers, so the database and controller are resolved only
        // when the presenter is first created.
        this.locationPresenterProvider =
            LocationPresenter_Factory
                .create(
                    DaggerAppComponent.this.provideAppDatabaseProvider,
                    DaggerAppComponent.this.provideFusedLocationControllerProvider);
        // Caching wrapper; within this subcomponent every get() returns the same location
        // presenter.
        this.locationPresenterProvider2 =
            DoubleCheck.provider((Provider) locationPresenterProvider);
      }

      @Override
      public void inject(LocationFragment fragment) {
        injectLocationFragment(fragment);
      }

      private LocationFragment injectLocationFragment(LocationFragment instance) {
        DaggerFragment_MembersInjector
            .injectChildFragmentInjector(
                instance,
                MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        // The presenter and the helper go into fields declared on the base fragment, after the
        // child injector is set.
        BaseFragment_MembersInjector.injectPresenter(instance, locationPresenterProvider2.get());
        BaseFragment_MembersInjector.injectSharedPreferencesHelper(
            instance, DaggerAppComponent.this.provideSharedPreferencesHelperProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the notifications fragment, with the same seed check.
     */
    private final class NotificationsFragmentSubcomponentBuilder
        extends NotificationsModule_NotificationsFragment.NotificationsFragmentSubcomponent
            .Builder {
      private NotificationsFragment seedInstance;

      @Override
      public NotificationsModule_NotificationsFragment.NotificationsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              NotificationsFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(NotificationsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless; builds a notification view model for each injection.
     */
    private final class NotificationsFragmentSubcomponentImpl
        implements NotificationsModule_NotificationsFragment.NotificationsFragmentSubcomponent {
      private NotificationsFragmentSubcomponentImpl(
          NotificationsFragmentSubcomponentBuilder builder) {}

      /**
       * New notification view model per call, constructed with the application.
       */
      private NotificationViewModel getNotificationViewModel() {
        return injectNotificationViewModel(
            NotificationViewModel_Factory.newNotificationViewModel(
                DaggerAppComponent.this.application));
      }

      @Override
      public void inject(NotificationsFragment fragment) {
        injectNotificationsFragment(fragment);
      }

      /**
       * The view model receives the helper plus two new repositories: saved devices and
       * notifications.
       */
      private NotificationViewModel injectNotificationViewModel(NotificationViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPreferencesHelper(
            instance, DaggerAppComponent.this.provideSharedPreferencesHelperProvider.get());
        NotificationViewModel_MembersInjector.injectSavedDevicesRepository(
            instance, DaggerAppComponent.this.getSavedDevicesRepository());
        NotificationViewModel_MembersInjector.injectNotificationsRepository(
            instance, DaggerAppComponent.this.getNotificationsRepository());
        return instance;
      }

      private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
        DaggerFragment_MembersInjector
            .injectChildFragmentInjector(
                instance,
                MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        NotificationsFragment_MembersInjector.injectNotificationViewModel(
            instance, getNotificationViewModel());
        return instance;
      }
    }

    /**
     * Builder for the add-notification dialog, with the same seed check.
     */
    private final class AddNotificationDialogFragmentSubcomponentBuilder
        extends NotificationsModule_AddNotificationDialogFragment
            .AddNotificationDialogFragmentSubcomponent.Builder {
      private AddNotificationDialogFragment seedInstance;

      @Override
      public NotificationsModule_AddNotificationDialogFragment
              .AddNotificationDialogFragmentSubcomponent
          build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              AddNotificationDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new AddNotificationDialogFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(AddNotificationDialogFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Same graph as the notifications fragment subcomponent, so the dialog gets its own view model
     * instead of sharing the list fragment's.
     */
    private final class AddNotificationDialogFragmentSubcomponentImpl
        implements NotificationsModule_AddNotificationDialogFragment
            .AddNotificationDialogFragmentSubcomponent {
      private AddNotificationDialogFragmentSubcomponentImpl(
          AddNotificationDialogFragmentSubcomponentBuilder builder) {}

      /**
       * New notification view model per call, built exactly as for the notifications fragment.
       */
      private NotificationViewModel getNotificationViewModel() {
        return injectNotificationViewModel(
            NotificationViewModel_Factory.newNotificationViewModel(
                DaggerAppComponent.this.application));
      }

      @Override
      public void inject(AddNotificationDialogFragment fragment) {
        injectAddNotificationDialogFragment(fragment);
      }

      /**
       * Same three injections as the notifications fragment's view model, each with its own new
       * repositories.
       */
      private NotificationViewModel injectNotificationViewModel(NotificationViewModel instance) {
        BaseViewModel_MembersInjector.injectSharedPreferencesHelper(
            instance, DaggerAppComponent.this.provideSharedPreferencesHelperProvider.get());
        NotificationViewModel_MembersInjector.injectSavedDevicesRepository(
            instance, DaggerAppComponent.this.getSavedDevicesRepository());
        NotificationViewModel_MembersInjector.injectNotificationsRepository(
            instance, DaggerAppComponent.this.getNotificationsRepository());
        return instance;
      }

      private AddNotificationDialogFragment injectAddNotificationDialogFragment(
          AddNotificationDialogFragment instance) {
        // The dialog uses the dialog-fragment injector for its child injector, and its view model
        // is set afterwards.
        DaggerAppCompatDialogFragment_MembersInjector
            .injectChildFragmentInjector(
                instance,
                MainActivitySubcomponentImpl.this.getDispatchingAndroidInjectorOfFragment());
        AddNotificationDialogFragment_MembersInjector.injectNotificationViewModel(
            instance, getNotificationViewModel());
        return instance;
      }
    }
  }
}
