/*
 * Sets up the application process. It supplies an image loader with SVG support and a WorkManager
 * configuration that builds workers through the Hilt factory. On creation it starts logging and
 * Firebase, and deletes a cached file once. It then binds four preference stores to AppSettings,
 * removes or migrates legacy preference keys, restores the saved server into ServerCache, and
 * defaults tracking consent. Tracking SDKs start according to that consent, the lifecycle listener
 * is registered, and a global Rx error handler is installed; the preference stores are bound
 * before any AppSettings read that follows.
 */
package com.app.tgtg

import app.analytics.EventTrackingManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.api.ServerCache
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.SvgDecoder
import com.app.tgtg.model.remote.Server
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import app.order.db.AppSettingsManager
import app.order.db.UserDataManager
import app.di.BaseApplication
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import javax.inject.Inject
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.settings.AppSettings
import timber.log.Timber
import app.ui.util.ViewUtils

class MainApplication : BaseApplication(), Configuration.Provider, ImageLoaderFactory {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory
    @Inject
    lateinit var userDataManager: UserDataManager
    @Inject
    lateinit var appLifecycleListener: AppLifecycleListener

    @Inject
    lateinit var tooGoodToGoApi: ServerCache

    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this).apply {
            components {
                // Adds SVG decoding on top of Coil's default decoders; with false, images are
                // sized from the SVG's own dimensions rather than from the view bounds.
                add(SvgDecoder.Factory(false))
            }
        }.build()
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().apply {
            setWorkerFactory(this@MainApplication.workerFactory)
        }.build()

    override fun onCreate() {
        super.onCreate()

        Timber.plant(Timber.DebugTree())
        // Firebase starts from its content provider; where no provider runs (a test host) it starts
        // here from the same resources. An app already started is returned as it is.
        FirebaseApp.initializeApp(this)

        // The "fixed" marker makes the deletion run only once per install. Any exception is
        // swallowed, so a failure here never stops startup.
        try {
            getSharedPreferences("google_bug_154855417", MODE_PRIVATE).run {
                if (!contains("fixed")) {
                    File(filesDir, "ZoomTables.data").delete()
                    edit().putBoolean("fixed", true).apply()
                }
            }
        } catch (e: Exception) {
            // Ignore
        }

        // Vector drawables from resources are used on all API levels
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // These four assignments come before every AppSettings call below.
        AppSettings.settings = getSharedPreferences("TGTG.PREF", MODE_PRIVATE)
        AppSettings.pin = getSharedPreferences("TGTGp.PREF", MODE_PRIVATE)
        AppSettings.appsettings = getSharedPreferences("TGTGas.PREF", MODE_PRIVATE)
        AppSettings.usersettings = getSharedPreferences("TGTGus.PREF", MODE_PRIVATE)
        // Handle preferences clean up
        AppSettings.settings
            .edit()
            .remove("password")
            .remove("access_token")
            .remove("fb_id")
            .remove("latitude")
            .remove("longitude")
            .remove("IS_BUSINESS")
            .apply()

        // Moves a location stored under the unscoped "location" key to "<userKey>_location", but
        // only when no location name is set yet. The copy and the removal are two separate edits.
        if (AppSettings.getPrefs().getString("location", "No selected location") != "No selected location"
            && AppSettings.getLocationName() == "No selected location"
        ) {
            val loc = AppSettings.getPrefs().getString("location", "No selected location")!!
            AppSettings.getPrefs().edit().putString(AppSettings.getUserKey() + "_location", loc).apply()
            AppSettings.getPrefs().edit().remove("location").apply()
        }
        // A location left under "_location" is restored through setLocation and the old key is
        // dropped, again only when no location name is set.
        if (AppSettings.getPrefs().getString("_location", "No selected location") != "No selected location"
            && AppSettings.getLocationName() == "No selected location"
        ) {
            val loc = AppSettings.getPrefs().getString("_location", "No selected location")!!
            AppSettings.setLocation(loc)
            AppSettings.getPrefs().edit().remove("_location").apply()
        }
        // The key is removed only when it holds true; a stored false is left in place.
        if (AppSettings.getPrefs().getBoolean("_IsDiscoverTabPreferred", false)) {
            AppSettings.getPrefs().edit().remove("_IsDiscoverTabPreferred").apply()
        }
        // A zero value counts as unset. For example, 7 is stored as a radius of 7.0 and the old
        // key is removed.
        if (AppSettings.getPrefs().getInt("_customSelectedRadius", 0) != 0) {
            AppSettings.setRadius(AppSettings.getPrefs().getInt("_customSelectedRadius", 0).toDouble())
            AppSettings.getPrefs().edit().remove("_customSelectedRadius").apply()
        }
        // "default" is compared without regard to case, but the when below matches
        // case-sensitively. An unrecognised name sets no radius, yet its key is still removed.
        // Mile entries are converted to kilometres at about 1.609 per mile, so FIVE_MILES becomes
        // 8.045.
        if (!AppSettings.getPrefs().getString("_selectedRadius", "default").equals(
                "default",
                true
            )
        ) {
            when (AppSettings.getPrefs().getString("_selectedRadius", "default")) {
                "THREE_KM" -> AppSettings.setRadius(3.0)
                "FIVE_KM" -> AppSettings.setRadius(5.0)
                "TEN_KM" -> AppSettings.setRadius(10.0)
                "FIFTEEN_KM" -> AppSettings.setRadius(15.0)
                "TWENTY_MILES" -> AppSettings.setRadius(32.18)
                "THIRTY_KM" -> AppSettings.setRadius(30.0)
                "FIVE_MILES" -> AppSettings.setRadius(8.045)
                "TEN_MILES" -> AppSettings.setRadius(16.09)
                "THREE_MILES" -> AppSettings.setRadius(4.827)
                "TWO_MILE" -> AppSettings.setRadius(3.218)
            }
            AppSettings.getPrefs().edit().remove("_selectedRadius").apply()
        }

        // The search location is cleared on every launch.
        AppSettings.setSearchLocation(null)

        val api = tooGoodToGoApi
        // The saved server JSON is restored; when fromJson yields null, a default Server() is used
        // instead.
        var currentServer: Server? = Server.fromJson(AppSettings.appsettings.getString("currentServer", null))
        if (currentServer == null) {
            currentServer = Server()
        }
        // The injected ServerCache and the chosen server are published as static values for code
        // that does not use injection.
        ServerCache.instance = api
        ServerCache.server = currentServer
        userDataManager.context = this
        AppSettingsManager.instance.context = this

        val eventTrackingManager = EventTrackingManager
        eventTrackingManager.appContext = applicationContext

        // Default the tracking consent to allowed until the user saves a choice
        if (!ViewUtils.isLegacyDevice(applicationContext) && !AppSettings.trackingSettings.isSaved) {
            AppSettings.getPrefs().edit()
                .putBoolean("isTrackingSettingsSaved", true)
                .putBoolean("allowBasicDataCollection", true)
                .putBoolean("allowMarketingDataCollection", true)
                .putLong("allowBasicDataCollectionTimeStamp", 0)
                .putLong("allowMarketingDataCollectionTimeStamp", 0)
                .apply()
        }

        // Analytics consent gates the Braze setup and turns on Crashlytics and Firebase Analytics
        // collection. initAmplitude runs whatever the consent.
        if (AppSettings.trackingSettings.analytics) {
            eventTrackingManager.initBraze(this)
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
            FirebaseAnalytics.getInstance(eventTrackingManager.appContext).setAnalyticsCollectionEnabled(true)
        }

        eventTrackingManager.initAmplitude(this)

        if (AppSettings.trackingSettings.marketing) {
            eventTrackingManager.initAppsFlyer(this)
        }

        // Registered on the process lifecycle, so the listener's onStart runs each time the app as
        // a whole comes to the foreground.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(appLifecycleListener)

        // Without a handler, RxJava passes undeliverable errors to the thread's uncaught-exception
        // handler, which crashes the app. Here each one is wrapped and reported instead.
        RxJavaPlugins.setErrorHandler { error: Throwable ->
            ViewUtils.report(
                null,
                OnErrorNotImplementedException(error)
            )
        }
    }
}
