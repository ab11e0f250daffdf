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
    HostKeyStore.install()
    val app = MainApplication()
    ReflectionHelpers.callInstanceMethod<Any>(app, "attach", ClassParameter.from(Context::class.java, base))
    app.onCreate()
    // Hilt finds the screens' view models through getApplicationContext(), the app Robolectric made:
    // it hands out the booted app's components.
    ReflectionHelpers.setField(base.applicationContext, "componentManager", app.componentManager)
    RuntimeEnvironment.application = app
    return app
}
