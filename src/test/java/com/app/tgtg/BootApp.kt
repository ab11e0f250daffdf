package com.app.tgtg

import android.content.Context
import backend.BackendStub
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Boots a fresh MainApplication on the test's base context, its server setting pointed at the
 * backend stand-in, and makes it the application the test runs in.
 */
fun bootApp(backend: BackendStub): MainApplication {
    val base = RuntimeEnvironment.getApplication().baseContext
    base.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE).edit()
        .putString("currentServer", backend.server.toJson()).commit()
    val app = MainApplication()
    ReflectionHelpers.callInstanceMethod<Any>(app, "attach", ClassParameter.from(Context::class.java, base))
    app.onCreate()
    // Screens reach their Hilt components through getApplicationContext(), which the package's
    // LoadedApk answers: point it at this application, not the one the runner booted.
    ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(base, "mPackageInfo"), "mApplication", app)
    RuntimeEnvironment.application = app
    return app
}
