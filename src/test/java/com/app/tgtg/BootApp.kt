package com.app.tgtg

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import androidx.work.impl.WorkManagerImpl
import app.order.db.UserDataManager
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.gateway.local.LocalDatabase
import kotlinx.coroutines.runBlocking
import app.settings.AppSettings
import backend.BackendStub
import network.TestClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Boots a fresh MainApplication on the test's base context, its server setting pointed at the
 * backend stand-in, and makes it the application the test runs in (also the one screens reach
 * through their context's application context).
 */
fun bootApp(backend: BackendStub): MainApplication {
    val base = RuntimeEnvironment.getApplication().baseContext
    base.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE).edit()
        .putString("currentServer", backend.server.toJson()).commit()
    HostKeyStore.install()
    // A fresh install: its first main screen loads the orders on its first resume, and no orders are stored yet
    // (the flag and the database are process-wide, so earlier tests' are reset).
    MainActivity.firstResume = true
    runBlocking { LocalDatabase.getInstance(base).orderDao().deleteAll() }
    // A device runs the app in the process named after its package (the parsed manifest leaves the name unset here),
    // and WorkManager runs work at once only in that process.
    base.applicationInfo.processName = base.packageName
    installPlayServices(base)
    val app = MainApplication()
    ReflectionHelpers.callInstanceMethod<Any>(app, "attach", ClassParameter.from(Context::class.java, base))
    app.onCreate()
    // The base context's package hands out its application as every context's application context
    // (Hilt finds the app's component through it): it is the new application from now on.
    ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(base, "mPackageInfo"), "mApplication", app)
    RuntimeEnvironment.application = app
    // WorkManager is process-wide and starts from the application that first asks for it: an earlier test's work is
    // stopped, and this app gets its own (its workers built by this app's factory, against this app's stand-in).
    WorkManagerImpl.getInstance()?.cancelAllWork()
    ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
    ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
    // A background thread's failure reaches the crash reporter, which ends the process: in a test JVM that
    // kills every test after it (e.g. the attribution SDK's threads, which fail on the JVM host, or an earlier
    // test's work against its stopped stand-in). They are logged instead; main-thread failures fail the test.
    Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: $e") }
    return app
}

/**
 * The device's Play services and Play Store apps, present and current as a phone has them: system apps of a
 * current version, signed with the release certificate that Play services' own signature check
 * (GoogleSignatureVerifier) holds, so that the SDKs' availability checks pass. What the Play services app does
 * for the app has stand-ins in stubs/ (its map renderer, com.google.android.gms.maps.internal.CreatorImpl).
 */
fun installPlayServices(base: Context) {
    val certificate = Class.forName("com.google.android.gms.common.zzn").getDeclaredField("zzc")
        .apply { isAccessible = true }.get(null)
    val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf")
        .apply { isAccessible = true }.invoke(certificate) as ByteArray
    for (name in listOf("com.google.android.gms", "com.android.vending")) {
        shadowOf(base.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            @Suppress("DEPRECATION")
            versionCode = 244_333_038
            versionName = "24.43.33"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(bytes))
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                flags = ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_INSTALLED
                enabled = true
            }
        })
    }
    // Its services other than those stood in (the advertising ID's) are not there: binding to them fails, and the
    // SDKs carry on without them.
    shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
}

/**
 * Boots the app as [bootApp] does, with no one signed in before (the session store and the settings' user id are
 * process-wide, so earlier tests' users are cleared), and signs the stand-in user [email] in with a profile.
 */
fun bootSignedIn(backend: BackendStub, email: String = "ann@example.com", name: String = "Ann",
                 countryId: String = "GB"): Pair<MainApplication, BackendStub.User> {
    UserDataManager.storeUser(null)
    AppSettings.currentUserId = null
    val app = bootApp(backend)
    return app to TestClient(backend, app).signInWithProfile(email, name, countryId)
}
