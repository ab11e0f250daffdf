/*
 * Each method casts slave and payload to the types its interface needs, so an instance only works
 * for the interface it was built for, and a wrong pairing fails with a ClassCastException. The
 * handling ranges from gating a one-time background job on two settings flags to storing a
 * downloaded file on a loader task and running its callback.
 */
package app.sdk

import android.text.Editable

import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.adyen.checkout.mbway.MBWayView
import com.google.android.material.textfield.TextInputLayout

import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard
import indexing.IndexTrigger
import indexing.IndexingManager
import modeling.Model
import modeling.ModelLoader
import platform.SdkEnvironment
import platform.UserSettings
import app.settings.AppSettings
import tracking.FileDownloader

import java.io.File

// Shared callback object; which pair of values it holds depends on the interface being called.
class SdkCallbackAdapter(
    val slave: Any,
    val payload: Any
) : co.datadome.sdk.d_2.a_2,
    AdyenTextInputEditText.Listener,
    IndexTrigger.Listener,
    FileDownloader.Callback {

    override fun onRun() {
        // A null AppSettings is accepted and leaves instrumentData false, so no job is queued.
        val appSettings = slave as AppSettings?
        val applicationId = payload as String

        if (CrashGuard.isObjectCrashing(IndexingManager::class.java)) return
        try {
            val instrumentData = appSettings != null && appSettings.indexingEnabled
            var isStatusDR = false
            if (!CrashGuard.isObjectCrashing(UserSettings::class.java)) {
                try {
                    UserSettings.ensureInitialized()
                    isStatusDR = UserSettings.setupEnabled.value()
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(th, UserSettings::class.java)
                }
            }

            // The job is queued only when both the app setting and the user setting are true.
            // sessionCheckStarted is set before execute, so later calls that see the flag skip
            // queuing even if the queued work fails.
            if (instrumentData && isStatusDR) {
                if (!CrashGuard.isObjectCrashing(IndexingManager)) {
                    try {
                        if (!IndexingManager.sessionCheckStarted) {

                            IndexingManager.sessionCheckStarted = true

                            SdkEnvironment.executor().execute(androidx.emoji2.text.n_2(17, applicationId))
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(th, IndexingManager)
                    }
                }

            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, IndexingManager::class.java)
        }
    }

    override fun onTextChanged(text: Editable?) {
        MBWayView.a(slave as MBWayView, payload as TextInputLayout, text)
    }

    override fun onFileSaved(file: File) {
        val serialNumber = slave as ModelLoader.Task
        val savedFilePair = payload as Model

        // The model and file are stored before the callback runs, so the callback can read both.
        // With no callback, the task simply keeps them.
        serialNumber.model = savedFilePair
        serialNumber.file = file
        serialNumber.callback?.run()
    }
}
