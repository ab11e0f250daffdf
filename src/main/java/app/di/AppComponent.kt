/*
 * Builds and holds the application's object graph by hand: each field is a caching provider around
 * a SwitchingProvider whose id picks which object to construct. Nothing is built when the
 * component is created; the first get() on a field runs the matching branch, which pulls its own
 * dependencies from other fields, and DoubleCheck returns that first result on every later call.
 * inject wires MainApplication with the worker factory map, the lifecycle listener and the server
 * cache, and that sets off construction of a large part of the network and repository chain. The
 * companion functions and the builder overrides hand this same component to code outside the
 * class.
 */
package app.di

import android.app.Application
import android.content.Context
import app.ui.util.ImpressionHelper

import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import adapters.ResultCallAdapterFactory

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory

import app.analytics.EventTrackingManager
import app.api.ServerCache
import app.api.TgtgApi
import api.TokenApiService

import com.app.tgtg.AppLifecycleListener
import com.app.tgtg.MainApplication
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.Server
import com.app.tgtg.services.user.AuthPolling
import com.app.tgtg.tasks.RedeemWorker

import concurrency.CoroutineModule

import converters.ResponseConverterFactory

import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder
import dagger.internal.Preconditions

import datastore.DataStoreModule

import app.event2.ContactUsRepository
import app.event2.ItemRepository
import app.event2.StoreRepository
import app.event2.AppStartRepository
import app.event2.EventRepository
import app.event2.PushTokenService
import app.event2.VoucherRepository
import app.order.db.AppSettingsManager
import app.order.db.FilterStateHolder
import app.order.db.LocationCache
import app.order.db.LocationManager2
import app.order.db.SettingsStore
import app.ui.util.FeatureExperiments
import app.work.WorkManagerModule

import java.util.Collections

import javax.inject.Provider

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import app.event2.AuthRepository
import app.obnedor.gateway.OrderRepository
import app.event2.UserRepository

import modules.AppModule
import modules.DatabaseModule

import network.NetworkModule

import okhttp3.MediaType.Companion.toMediaType

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The modules are kept as fields because the branches read contextModule, networkModule and
 * appModule lazily, at get() time rather than at construction.
 */
class AppComponent(
  val contextModule: ApplicationContextModule,
  val coroutineModule: CoroutineModule,
  val appModule: AppModule,
  val dataStoreModule: DataStoreModule,
  val databaseModule: DatabaseModule,
  val networkModule: NetworkModule
) : ReceiverEntryPoint() {
  /**
   * self is this same component; it is what the component builders below receive.
   */
  val self = this

  /**
   * The Server is read once and cached, so both Retrofit services (ids 2 and 3) use the base URL
   * stored when the first of them was built; a later change to the stored server does not reach
   * them within this component.
   */
  var serverProvider: Provider<Server> =
      DoubleCheck.provider(SwitchingProvider(this, 4))

  var tokenApiServiceProvider: Provider<TokenApiService> =
      DoubleCheck.provider(SwitchingProvider(this, 3))

  /**
   * Nearly every repository branch asks this provider, and the first call builds the Server (4)
   * and TokenApiService (3) before TgtgApi itself.
   */
  var apiServiceProvider: Provider<TgtgApi> = DoubleCheck.provider(SwitchingProvider(this, 2))

  var authRepositoryProvider: Provider<AuthRepository> = DoubleCheck.provider(SwitchingProvider(this, 1))

  var loginRepositoryProvider: Provider<VoucherRepository> = DoubleCheck.provider(SwitchingProvider(this, 11))

  /**
   * Provides the CoroutineScope of branch 6; being cached, AppStartRepository and EventRepository
   * receive one and the same scope.
   */
  var preferencesProvider: Provider<CoroutineScope> = DoubleCheck.provider(SwitchingProvider(this, 6))

  var localStorageProvider: Provider<LocationManager2> = DoubleCheck.provider(SwitchingProvider(this, 7))

  var localDatabaseProvider: Provider<LocalDatabase> = DoubleCheck.provider(SwitchingProvider(this, 8))

  var sessionRepositoryProvider: Provider<UserRepository> = DoubleCheck.provider(SwitchingProvider(this, 5))

  var appServiceProvider: Provider<AppStartRepository> = DoubleCheck.provider(SwitchingProvider(this, 9))

  var favoritesRepositoryProvider: Provider<OrderRepository> = DoubleCheck.provider(SwitchingProvider(this, 10))

  var notificationRepositoryProvider: Provider<PushTokenService> = DoubleCheck.provider(SwitchingProvider(this, 12))

  // The worker factories are wrapped so that each one is created only once.
  var authPollingWorkerFactory: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 0))

  /**
   * The factory is shared, but each create() call on it builds a new RedeemWorker.
   */
  var redeemWorkerFactory: Provider<Any> = DoubleCheck.provider(SwitchingProvider<Any>(this, 13))

  /**
   * Cached so that only one DataStore exists for the "events" file; DataStore allows only one
   * active instance per file in a process.
   */
  var dataStoreProvider: Provider<DataStore<Preferences>> = DoubleCheck.provider(SwitchingProvider(this, 15))

  var loggerProvider: Provider<EventRepository> = DoubleCheck.provider(SwitchingProvider(this, 14))

  var cacheProvider: Provider<ServerCache> = DoubleCheck.provider(SwitchingProvider(this, 16))

  var itemRepositoryProvider: Provider<ItemRepository> = DoubleCheck.provider(SwitchingProvider(this, 19))

  var localCacheProvider: Provider<LocationCache> =
      DoubleCheck.provider(SwitchingProvider(this, 20))

  var contactUsRepositoryProvider: Provider<ContactUsRepository> = DoubleCheck.provider(SwitchingProvider(this, 21))

  var storeRepositoryProvider: Provider<StoreRepository> = DoubleCheck.provider(SwitchingProvider(this, 22))

  var impressionHelperProvider: Provider<ImpressionHelper> = DoubleCheck.provider(SwitchingProvider(this, 23))

  var filterStateHolderProvider: Provider<FilterStateHolder> = DoubleCheck.provider(SwitchingProvider(this, 24))

  override fun inject(instance: MainApplication) {
    // The capacity of 2 matches the two worker factories put below.
    val workerFactories = MapBuilder.newMapBuilder<String, Provider<Any>>(2)
    // Keys are fully qualified worker class names because the worker factory looks factories up by
    // the class name WorkManager passes in; renaming a worker without changing this string leaves
    // it with no factory here.
    workerFactories.put("com.app.tgtg.services.user.AuthPolling",
      authPollingWorkerFactory)
    workerFactories.put("com.app.tgtg.tasks.RedeemWorker", redeemWorkerFactory)
    @Suppress("UNCHECKED_CAST")
    val contributions = workerFactories.build() as Map<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>
    // With the two entries put above the map is not empty, so the unmodifiable wrapper is the
    // branch taken.
    val map = if (contributions.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(contributions)
    instance.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map)
    // This calls appModule on each inject instead of going through a cached provider.
    instance.userDataManager = WorkManagerModule.provideWorkManager(appModule)

    val context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule)
    Preconditions.checkNotNullFromProvides(context)
    // On first call this builds the whole AppStartRepository chain: scope (6), TgtgApi (2, with 4
    // and 3), UserRepository (5, with 7), OrderRepository (10, with 8), VoucherRepository (11) and
    // PushTokenService (12); EventRepository then adds the DataStore (15).
    instance.appLifecycleListener = AppLifecycleListener(context, appServiceProvider.get(),
        loggerProvider.get())
    // ServerCache reuses the TgtgApi already built for provider 2.
    instance.tooGoodToGoApi = cacheProvider.get()
  }

  /**
   * An empty set means no value is contributed for this flag.
   */
  override fun getDisableFragmentGetContextFix(): Set<Boolean> {
    return Collections.emptySet()
  }

  /**
   * Each call makes a new builder bound to this component, so the components it builds share its
   * cached singletons.
   */
  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
    return RetainedComponentBuilder(self)
  }

  override fun serviceComponentBuilder(): ServiceComponentBuilder {
    return ServiceCBuilder(self)
  }

  companion object {
    @JvmStatic
    fun provideNotificationManager(component: AppComponent): NotificationManagerCompat {
      // Not scoped: every call creates a new NotificationManagerCompat from the application
      // context.
      val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
      Preconditions.checkNotNullFromProvides(context)
      return NotificationManagerCompat.from(context)
    }

    /**
     * The stored payment data (biodata table) of the local database.
     */
    @JvmStatic
    fun getLocalDao(component: AppComponent): SettingsStore {
      // Goes through the cached database provider, so the database is obtained once, while
      // getSettingsStore() is asked again on each call.
      val settingsStore = component.localDatabaseProvider.get().getSettingsStore()
      // Throws a NullPointerException if the database returns null, rather than passing null on.
      Preconditions.checkNotNullFromProvides(settingsStore)
      return settingsStore
    }
  }

  /**
   * Each instance carries one id, and get() switches on it, so all construction code of the
   * component sits in this one method.
   */
  class SwitchingProvider<T>(
    val component: AppComponent,
    val id: Int
  ) : Provider<T> {
    /**
     * The id must match the type its wrapping field declares: the cast to T is unchecked, so a
     * wrong pairing would only fail where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun `get`(): T {
      val result = id
      return when (result) {
        // Branch 0 returns a factory, not a worker: each create() builds a fresh AuthPolling,
        // while the repositories it receives are the cached ones.
        0 -> return (object : WorkerAssistedFactory<ListenableWorker> {
          public override fun create(
            appContext: Context,
            params: WorkerParameters
          ): ListenableWorker =
              AuthPolling(appContext, params, component.authRepositoryProvider.get(),
              component.appServiceProvider.get())
        }) as T

        1 -> return AuthRepository(this.component.apiServiceProvider.get()) as T

        2 -> {
          val networkModule = component.networkModule
          val application: Application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule))
          Preconditions.checkNotNullFromProvides(application)
          // Asked before the server, but branch 3 itself asks for the Server first, so the Server
          // is built before the TokenApiService.
          val tokenApiService =
              component.tokenApiServiceProvider.get()
          val server =
              component.serverProvider.get()
          val builder = Retrofit.Builder()
          builder.baseUrl(server.url)
          // This client receives the token service, unlike the client built in branch 3.
          builder.client(NetworkModule.createHttpClient(application, tokenApiService))
          // Converters are added in this order: the response converter first, then the scalars
          // converter, then JSON.
          builder.addConverterFactory(ResponseConverterFactory.instance)
          // Retrofit tries converter factories in the order added and uses the first that accepts
          // a type, so the response and scalars factories get their chance before the JSON factory
          // placed last.
          builder.addConverterFactory(ScalarsConverterFactory.create())
          val mediaType = "application/json".toMediaType()
          builder.addConverterFactory(networkModule.json.asConverterFactory(mediaType))
          builder.addCallAdapterFactory(ResultCallAdapterFactory())
          val service = builder.build().create(TgtgApi::class.java)
          return service as T
        }

        3 -> {
          val networkModule = component.networkModule
          val application: Application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule))
          Preconditions.checkNotNullFromProvides(application)
          val server =
              component.serverProvider.get()
          val builder = Retrofit.Builder()
          builder.baseUrl(server.url)
          // Passing null gives this client no token service, so building it never asks for
          // provider 2 or 3 again; a loop there would make DoubleCheck throw on the recursive
          // call.
          builder.client(NetworkModule.createHttpClient(application, null))
          val mediaType = "application/json".toMediaType()
          // Unlike branch 2, no response or scalars converter is added before the JSON one.
          builder.addConverterFactory(networkModule.json.asConverterFactory(mediaType))
          builder.addCallAdapterFactory(ResultCallAdapterFactory())
          val service = builder.build().create(TokenApiService::class.java)
          return service as T
        }

        4 -> {
          val context: Context = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule))
          Preconditions.checkNotNullFromProvides(context)
          // Reads key "currentServer" from the "TGTGas.PREF" file in private mode (0); this is a
          // different file from the "TGTG.PREF" used in branch 15.
          val server = Server.Companion.fromJson(context.getSharedPreferences("TGTGas.PREF", 0)
              .getString("currentServer", null))
          // If fromJson yields null, a default Server() is used instead, so this branch does not
          // return null.
          return (server ?: Server()) as T
        }

        5 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
          Preconditions.checkNotNullFromProvides(context)
          // TgtgApi and local storage are both cached, so this only builds them if no other branch
          // has yet.
          val apiService = component.apiServiceProvider.get()
          val localStorage = component.localStorageProvider.get()
          val appModule = component.appModule
          // The user store comes from appModule on every call.
          val appSettings = WorkManagerModule.provideWorkManager(appModule)
          return UserRepository(context, apiService, localStorage, appSettings) as T
        }

        6 -> {
          // Cached by provider 6, so the scope and its job are created once and shared by every
          // consumer.
          val job: CompletableJob = CoroutineModule.supervisorJob()
          return CoroutineScope(Dispatchers.Default + job) as T
        }

        7 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
          Preconditions.checkNotNullFromProvides(context)
          // Cached under localStorageProvider and shared by UserRepository and ItemRepository.
          return LocationManager2(context) as T
        }

        8 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
          Preconditions.checkNotNullFromProvides(context)
          // Through this cached provider getInstance is called once; the order DAO, impression DAO
          // and settings store are all taken from this one database.
          return LocalDatabase.getInstance(context) as T
        }

        9 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
          Preconditions.checkNotNullFromProvides(context)
          // The arguments are fetched in order, so a first call builds providers 6, 2, 5, 10, 11
          // and 12 in that sequence, with whatever each of them needs.
          return AppStartRepository(context,
              component.preferencesProvider.get(), this.component.apiServiceProvider.get(),
              component.sessionRepositoryProvider.get(), component.favoritesRepositoryProvider.get(),
              component.loginRepositoryProvider.get(),
              component.notificationRepositoryProvider.get()) as T
        }

        10 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
          Preconditions.checkNotNullFromProvides(context)
          val database = component.localDatabaseProvider.get()
          val favoriteDao = database.orderDao()
          Preconditions.checkNotNullFromProvides(favoriteDao)
          val apiService = this.component.apiServiceProvider.get()
          val sessionRepository = component.sessionRepositoryProvider.get()
          // EventTrackingManager is passed as an object reference, not through a provider.
          val tracker = EventTrackingManager
          return OrderRepository(context, favoriteDao, apiService, sessionRepository, tracker) as T
        }

        // VoucherRepository, held in loginRepositoryProvider, shares the cached TgtgApi and
        // UserRepository.
        11 -> return VoucherRepository(this.component.apiServiceProvider.get(),
            component.sessionRepositoryProvider.get()) as T

        12 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
          Preconditions.checkNotNullFromProvides(context)
          val apiService = this.component.apiServiceProvider.get()
          // AppSettingsManager comes from a static instance rather than from this component, and
          // is checked for null before use.
          val settings = AppSettingsManager.instance
          Preconditions.checkNotNullFromProvides(settings)
          return PushTokenService(context, apiService, settings) as T
        }

        // Creates a RedeemWorker for each job, backed by the order repository.
        13 -> return (object : WorkerAssistedFactory<ListenableWorker> {
          // Each create() builds a new RedeemWorker; the OrderRepository it receives is the cached
          // instance from provider 10.
          public override fun create(
            appContext: Context,
            params: WorkerParameters
          ): ListenableWorker =
              RedeemWorker(appContext, params, component.favoritesRepositoryProvider.get())
        }) as T

        14 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
          Preconditions.checkNotNullFromProvides(context)
          // The same scope instance that AppStartRepository got from provider 6.
          val scope = component.preferencesProvider.get()
          val apiService = this.component.apiServiceProvider.get()
          // provideWorkManager is called afresh here, not taken from a cached provider.
          val appSettings = WorkManagerModule.provideWorkManager(component.appModule)
          val database = component.localDatabaseProvider.get()
          // The impression DAO comes from the same cached database as the order DAO.
          val eventDao = database.getImpressionDao()
          Preconditions.checkNotNullFromProvides(eventDao)
          // Builds the DataStore through provider 15 on first use.
          val dataStore = component.dataStoreProvider.get()
          return EventRepository(context, scope, apiService, appSettings, eventDao, dataStore) as T
        }

        15 -> {
          val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule)
          Preconditions.checkNotNullFromProvides(context)
          // A corrupt file is replaced by empty preferences.
          val corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
          // Only the keys "heartbeat" and "session" are migrated into this store, from the app's
          // main preferences file.
          val keysToMigrate = setOf("heartbeat", "session")
          // The migration copies only the listed keys from "TGTG.PREF" and removes each migrated
          // key from that file afterwards.
          val migration = SharedPreferencesMigration(context, "TGTG.PREF", keysToMigrate)
          val migrations = listOf(migration)
          // This store runs in its own scope on Dispatchers.IO with its own supervisor job,
          // separate from the preferences scope in branch 6.
          val scope = CoroutineScope(Dispatchers.IO + CoroutineModule.supervisorJob())
          // The migration is run before the first read of the data store.
          return PreferenceDataStoreFactory.create(corruptionHandler, migrations, scope) {
            // preferencesDataStoreFile places the file in the app's datastore directory with the
            // preferences file extension.
            context.preferencesDataStoreFile("events")
          } as T
        }

        // ServerCache needs only TgtgApi; inject assigns the cached instance to MainApplication.
        16 -> return ServerCache(component.apiServiceProvider.get()) as T

        // Ids 17 and 18 have no branch; asking for them, or for any id outside 0 to 24, reaches
        // the AssertionError.
        19 -> return ItemRepository(this.component.apiServiceProvider.get(),
            component.sessionRepositoryProvider.get(), component.localStorageProvider.get(),
            FeatureExperiments) as T

        // Branches 20 to 24 take no dependencies, yet are still cached, so each is a single
        // instance per component.
        20 -> return LocationCache() as T

        21 -> return ContactUsRepository(this.component.apiServiceProvider.get()) as T

        22 -> return StoreRepository(this.component.apiServiceProvider.get()) as T

        23 -> return ImpressionHelper() as T

        24 -> return FilterStateHolder() as T

        else -> throw AssertionError(id)
      }
    }
  }
}
