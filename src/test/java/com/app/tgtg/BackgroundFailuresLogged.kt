package com.app.tgtg

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Before the first test: a background thread's failure is logged. The crash reporter that each test's app installs
 * hands a failure on to the handler it found, and ends the process when it found none, which would end the test JVM.
 */
class BackgroundFailuresLogged : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: $e") }
    }
}
