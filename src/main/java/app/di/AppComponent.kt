package app.di

import android.app.Application
import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import adapters.ResultCallAdapterFactory

import api.ApiCache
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

import datastore.DataStoreModule

import factories.TrackerFactory

import favorites.FavoritesRepository

import gn.b2_2
import gn.d0_2
import gn.p0_2

import items.ItemMapper
import app.event2.ItemRepository

import java.util.Collections

import local.LocalCache
import local.LocalStorage
import local.NotificationSettings
import local.ReminderDao

import managers.AppService
import app.event2.AuthRepository
import managers.EventLogger
import managers.LoginRepository
import managers.NotificationRepository
import app.obnedor.gateway.OrderRepository
import managers.PushRepository
import managers.SessionRepository
import app.event2.UserRepository

import modules.AppModule
import modules.DatabaseModule

import network.CorruptionFallback
import network.DataStoreFileProvider
import network.NetworkModule

import support.ProviderFactory

import zh.x0_2

/**
 * Holds one provider per binding; every provider calls back into SwitchingProvider with its own
 * id, so dependencies are resolved on demand.
 */
class AppComponent(
  val contextModule: tl.a_2,
  val coroutineModule: CoroutineModule,
  val appModule: AppModule,
  val dataStoreModule: DataStoreModule,
  val databaseModule: DatabaseModule,
  val networkModule: NetworkModule
) : SingletonComponent() {
  val self = this

  /**
   * The number passed with each provider picks its branch in SwitchingProvider.get; an id with no
   * branch throws AssertionError.
   */
  var serverProvider: jm.a_2<Server> =
      ProviderFactory.create(this, 4)

  var tokenApiServiceProvider: jm.a_2<TokenApiService> =
      ProviderFactory.create(this, 3)

  var apiServiceProvider: jm.a_2<TgtgApi> = ProviderFactory.create(this, 2)

  var authRepositoryProvider: jm.a_2<AuthRepository> = ProviderFactory.create(this, 1)

  var loginRepositoryProvider: jm.a_2<LoginRepository> = ProviderFactory.create(this, 11)

  var preferencesProvider: jm.a_2<d0_2> = ProviderFactory.create(this, 6)

  var localStorageProvider: jm.a_2<LocalStorage> = ProviderFactory.create(this, 7)

  var localDatabaseProvider: jm.a_2<LocalDatabase> = ProviderFactory.create(this, 8)

  var sessionRepositoryProvider: jm.a_2<SessionRepository> = ProviderFactory.create(this, 5)

  var appServiceProvider: jm.a_2<AppService> = ProviderFactory.create(this, 9)

  var favoritesRepositoryProvider: jm.a_2<FavoritesRepository> = ProviderFactory.create(this, 10)

  var notificationRepositoryProvider: jm.a_2<NotificationRepository> = ProviderFactory.create(this, 12)

  // The worker factories are wrapped so that each one is created only once.
  var authPollingWorkerFactory: jm.a_2<Any> =
      (SwitchingProvider<Any>(this, 0) as jm.a_2<Any>).let { provider ->
        if (provider !is wl.b_2<*> && provider !is wl.a_2<*>) wl.b_2(provider) else provider
      }

  var redeemWorkerFactory: jm.a_2<Any> =
      (SwitchingProvider<Any>(this, 13) as jm.a_2<Any>).let { provider ->
        if (provider !is wl.b_2<*> && provider !is wl.a_2<*>) wl.b_2(provider) else provider
      }

  var dataStoreProvider: jm.a_2<t3.h_2<x3.d_2>> = ProviderFactory.create(this, 15)

  var loggerProvider: jm.a_2<EventLogger> = ProviderFactory.create(this, 14)

  var cacheProvider: jm.a_2<ApiCache> = ProviderFactory.create(this, 16)

  var itemRepositoryProvider: jm.a_2<ItemRepository> = ProviderFactory.create(this, 17)

  var orderRepositoryProvider: jm.a_2<OrderRepository> = ProviderFactory.create(this, 18)

  var pushRepositoryProvider: jm.a_2<PushRepository> = ProviderFactory.create(this, 19)

  var localCacheProvider: jm.a_2<LocalCache> =
      ProviderFactory.create(this, 20)

  var userRepositoryProvider: jm.a_2<UserRepository> = ProviderFactory.create(this, 21)

  override fun injectMainApplication(instance: MainApplication) {
    // Each key is the fully qualified name of a worker class, so renaming AuthPolling or
    // RedeemWorker without changing its key here leaves that worker without a factory.
    val workerFactories = yh.j_2(
      2, 11, 0)
    workerFactories.g("com.app.tgtg.services.user.AuthPolling",
      authPollingWorkerFactory)
    workerFactories.g("com.app.tgtg.tasks.RedeemWorker", redeemWorkerFactory)
    @Suppress("UNCHECKED_CAST")
    val contributions = workerFactories.c as Map<String, jm.a_2<g4.b_2>>
    // The worker factory receives a read-only view, so later writes cannot go through the map it
    // holds.
    val map = if (contributions.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(contributions)
    instance.workerFactory = g4.a_2(map)
    instance.appSettings = g4.c_2.a(appModule)

    val context = contextModule.a
    ak.c_2.j(context)
    // Getting appServiceProvider here builds the session, favorites, login and notification chain
    // as the application is injected.
    instance.appLifecycleListener = AppLifecycleListener(context, appServiceProvider.get(),
        loggerProvider.get())
    instance.apiCache = cacheProvider.get()
  }

  /**
   * An empty set means no component contributes a value for this flag.
   */
  override fun disableFragmentGetContextFix(): Set<Boolean> {
    return Collections.emptySet()
  }

  override fun retainedComponentBuilder(): RetainedComponentBuilder {
    return RetainedComponentBuilder(self)
  }

  override fun serviceComponentBuilder(): ServiceComponentBuilder {
    return ServiceComponentBuilder(self)
  }

  companion object {
    @JvmStatic
    fun provideReminderDao(component: AppComponent): ReminderDao {
      val database = component.localDatabaseProvider.get()
      val dao = database.reminderDao()
      ak.c_2.j(dao)
      return dao
    }

    @JvmStatic
    fun provideNotificationManager(component: AppComponent): NotificationManagerCompat {
      val context = component.contextModule.a
      ak.c_2.j(context)
      return NotificationManagerCompat.from(context)
    }
  }

  class SwitchingProvider<T>(
    val component: AppComponent,
    val id: Int
  ) : jm.a_2<T> {
    @Suppress("UNCHECKED_CAST")
    public override fun `get`(): T {
      val result = id
      return when (result) {
        // Creates a fresh AuthPolling for each run with its three dependencies, since the worker
        // factory is asked once per job.
        0 -> return (object : g4.b_2 {
          public override fun a(
            appContext: Context,
            params: WorkerParameters
          ): ListenableWorker =
              AuthPolling(appContext, params, component.authRepositoryProvider.get(),
              component.sessionRepositoryProvider.get(), component.appServiceProvider.get())
        }) as T

        1 -> return AuthRepository(this.component.apiServiceProvider.get()) as T

        // The main API client takes the token service into its HTTP client, whereas the token
        // client in branch 3 passes null, so it can fetch tokens without going through itself.
        2 -> {
          val networkModule = component.networkModule
          val application: Application = x0_2.E(component.contextModule.a)
          ak.c_2.j(application)
          val tokenApiService =
              component.tokenApiServiceProvider.get()
          val server =
              component.serverProvider.get()
          val builder = vp.a0_2.b_2()
          builder.b(server.url)
          builder.b = NetworkModule.createHttpClient(application, tokenApiService)
          // Converters are added in this order: the response converter first, then the xp.k_2
          // converter, then JSON.
          builder.a(ResponseConverterFactory.instance)
          builder.a(xp.k_2())
          val mediaType = sn.t_2.a_2
          .a("application/json")
          val serializer = fl.d_2.a_2(networkModule.json)
          builder.a(fl.b_2(mediaType, serializer))
          val callAdapterFactories = builder.e
          // Both call adapter factories are added on top of those already in builder.e, and wp.g
          // comes before ResultCallAdapterFactory.
          callAdapterFactories.add(wp.g())
          callAdapterFactories.add(ResultCallAdapterFactory())
          val service = builder.c().b(TgtgApi::class.java)
          return service as T
        }

        3 -> {
          val networkModule = component.networkModule
          val application: Application = x0_2.E(component.contextModule.a)
          ak.c_2.j(application)
          val server =
              component.serverProvider.get()
          val builder = vp.a0_2.b_2()
          builder.b(server.url)
          builder.b = NetworkModule.createHttpClient(application, null)
          val mediaType = sn.t_2.a_2
          .a("application/json")
          val serializer = fl.d_2.a_2(networkModule.json)
          builder.a(fl.b_2(mediaType, serializer))
          builder.e.add(ResultCallAdapterFactory())
          val service = builder.c().b(TokenApiService::class.java)
          return service as T
        }

        4 -> {
          // Reads the stored server choice, and when nothing is stored or it cannot be parsed,
          // falls back to a default Server().
          val context: Context = x0_2.E(component.contextModule.a)
          ak.c_2.j(context)
          // Mode 0 is Context.MODE_PRIVATE.
          val server = Server.Companion.fromJson(context.getSharedPreferences("TGTGas.PREF", 0)
              .getString("currentServer", null))
          return (server ?: Server()) as T
        }

        5 -> {
          val context = component.contextModule.a
          ak.c_2.j(context)
          val scope = component.preferencesProvider.get()
          val apiService = component.apiServiceProvider.get()
          val localStorage = component.localStorageProvider.get()
          val appModule = component.appModule
          // Settings come from appModule on every call, unlike the DAOs, which come from the
          // shared database provider.
          val appSettings = g4.c_2.a(appModule)
          val tracker = TrackerFactory.provide(appModule)
          val database = component.localDatabaseProvider.get()
          val eventDao = database.eventDao()
          ak.c_2.j(eventDao)
          val database1 = component.localDatabaseProvider.get()
          val favoriteDao = database1.favoriteDao()
          ak.c_2.j(favoriteDao)
          val reminderDao = provideReminderDao(component)
          val notificationManager = provideNotificationManager(component)
          return SessionRepository(context, scope, apiService, localStorage, appSettings, tracker,
              eventDao, favoriteDao, reminderDao, notificationManager) as T
        }

        6 -> {
          // The supervisor job keeps one failed child from cancelling the whole preferences scope.
          val job: b2_2 = CoroutineModule.supervisorJob()
          return ak.g.e(p0_2.a + job) as T
        }

        7 -> {
          val context = component.contextModule.a
          ak.c_2.j(context)
          return LocalStorage(context) as T
        }

        8 -> {
          val context = component.contextModule.a
          ak.c_2.j(context)
          return LocalDatabase.getInstance(context) as T
        }

        // AppService needs the session, favorites, login and notification repositories, and most
        // of these also take apiServiceProvider.
        9 -> {
          val context = component.contextModule.a
          ak.c_2.j(context)
          return AppService(context,
              component.preferencesProvider.get(), this.component.apiServiceProvider.get(),
              component.sessionRepositoryProvider.get(), component.favoritesRepositoryProvider.get(),
              component.loginRepositoryProvider.get(),
              component.notificationRepositoryProvider.get()) as T
        }

        10 -> {
          val context = component.contextModule.a
          ak.c_2.j(context)
          val database = component.localDatabaseProvider.get()
          val favoriteDao = database.favoriteDao()
          ak.c_2.j(favoriteDao)
          val apiService = this.component.apiServiceProvider.get()
          val sessionRepository = component.sessionRepositoryProvider.get()
          val tracker = TrackerFactory.provide(component.appModule)
          return FavoritesRepository(context, favoriteDao, apiService, sessionRepository, tracker) as T
        }

        11 -> return LoginRepository(this.component.apiServiceProvider.get(),
            component.sessionRepositoryProvider.get()) as T

        12 -> {
          val context = component.contextModule.a
          ak.c_2.j(context)
          val apiService = this.component.apiServiceProvider.get()
          val settings = NotificationSettings.instance
          ak.c_2.j(settings)
          return NotificationRepository(context, apiService, settings) as T
        }

        // Creates a RedeemWorker for each job, backed by the favorites repository.
        13 -> return (object : g4.b_2 {
          public override fun a(
            appContext: Context,
            params: WorkerParameters
          ): ListenableWorker =
              RedeemWorker(appContext, params, component.favoritesRepositoryProvider.get())
        }) as T

        14 -> {
          val context = component.contextModule.a
          ak.c_2.j(context)
          val scope = component.preferencesProvider.get()
          val apiService = this.component.apiServiceProvider.get()
          val appSettings = g4.c_2.a(component.appModule)
          val database = component.localDatabaseProvider.get()
          val eventDao = database.eventDao()
          ak.c_2.j(eventDao)
          val dataStore = component.dataStoreProvider.get()
          return EventLogger(context, scope, apiService, appSettings, eventDao, dataStore) as T
        }

        15 -> {
          val context = component.contextModule.a
          ak.c_2.j(context)
          // If the stored file is corrupt, CorruptionFallback decides the value used in its place.
          val corruptionHandler = u3.a_2(CorruptionFallback.instance)
          // Only the keys "heartbeat" and "session" are listed for migration into this store.
          val keysToMigrate = setOf("heartbeat", "session")
          // This is an identity check against w3.f_2.a; when it matches, v3.c_2.a is passed in
          // place of the key set.
          val migration = if (keysToMigrate === w3.f_2.a) {
            val shouldRunMigration = w3.e_2(keysToMigrate, null)
            val migrate = w3.d_2(null)
            v3.b_2(context, v3.c_2.a, shouldRunMigration, migrate)
          } else {
            val shouldRunMigration = w3.e_2(keysToMigrate, null)
            val migrate = w3.d_2(null)
            v3.b_2(context, keysToMigrate, shouldRunMigration, migrate)
          }
          val migrations = listOf(migration)
          // This store runs in its own scope on p0_2.b with its own supervisor job, separate from
          // the preferences scope in branch 6.
          val scope = ak.g.e(p0_2.b + CoroutineModule.supervisorJob())
          val produceFile = x3.c_2(DataStoreFileProvider(context))
          // The migration is run as an init task before the first read of the data store.
          val initTasks = listOf(t3.d_2(migrations, null))
          val delegate = t3.p_2(produceFile, initTasks, corruptionHandler, scope)
          return x3.b_2(delegate) as T
        }

        // The cache is given the same ApiService as the other repositories.
        16 -> return ApiCache(component.apiServiceProvider.get()) as T

        17 -> return ItemRepository() as T

        18 -> return OrderRepository(component.apiServiceProvider.get()) as T

        19 -> return PushRepository(this.component.apiServiceProvider.get(),
            component.sessionRepositoryProvider.get(), component.localStorageProvider.get(),
            ItemMapper()) as T

        20 -> return LocalCache() as T

        21 -> return UserRepository(component.apiServiceProvider.get()) as T

        else -> throw AssertionError(id)
      }
    }
  }
}
