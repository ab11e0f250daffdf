package com.app.tgtg

import android.content.Context
import backend.BackendStub
import org.robolectric.RuntimeEnvironment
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
    val app = MainApplication()
    ReflectionHelpers.callInstanceMethod<Any>(app, "attach", ClassParameter.from(Context::class.java, base))
    // The base context's package hands out its application as every context's application context
    // (Hilt finds the app's component through it): it is the new application from now on.
    ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(base, "mPackageInfo"), "mApplication", app)
    app.onCreate()
    // Screens reach their Hilt components through getApplicationContext(), which the package's
    // LoadedApk answers: point it at this application, not the one the runner booted.
    ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(base, "mPackageInfo"), "mApplication", app)
    RuntimeEnvironment.application = app
    // The attribution SDK's worker threads fail on the JVM host (its obfuscated classes look up
    // framework internals that the host lacks); the crash reporter would end the test JVM for them.
    val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, e ->
        if (e.stackTrace.any { it.className.startsWith("com.appsflyer.") }) System.err.println("Attribution SDK thread failed on the host: $e")
        else crashHandler?.uncaughtException(thread, e)
    }
    return app
}
