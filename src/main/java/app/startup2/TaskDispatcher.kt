/*
 * Bundles unrelated callbacks behind one object whose type code picks the branch in apply and
 * onResult, while extract, create, decode and onItemClicked ignore it. apply validates an email,
 * wraps a database-open failure, turns cursor rows into event contexts or reads one long. onResult
 * switches on SDK features, either starting report handling or installing a crash handler and
 * uploading saved crash reports. No state is kept besides type; every branch works on its argument
 * or on shared static settings.
 */
package app.startup2

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import app.adapter.ItemAdapter
import app.adapter.ListItem
import app.common.FeatureManager
import app.common.SdkUtils
import app.common.Validation
import app.crash.CrashHandler
import app.factory.InstanceFactory
import app.instrument.CrashReport
import app.instrument.ReportFileFilter
import app.instrument.ReportUploadCallback
import app.json.JsonParser
import app.mapping.Mapper
import app.model.DefaultModel
import util.CoroutineUtils
import app.platform.ContextValueExtractor
import app.priority.PriorityMapping
import app.reporting.ReportHandler
import app.sdk.Request
import app.sdk.RequestBatch
import app.sdk.RequestTask
import app.sdk.SdkSettings
import app.sdk.UserSettings
import app.shield.CrashShield
import app.storage.CursorUtil
import app.store.EventStore
import app.threadcheck.ThreadCheckHandler
import app.transport.EventContext
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import java.io.File
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared implementation of several callbacks; [type] selects the behaviour.
 */
class TaskDispatcher(val type: Int) :
    ContextValueExtractor,
    Mapper<Any?, Any?>,
    FeatureManager.Callback,
    EventStore.Transform<Any?, Any?>,
    InstanceFactory.Creator,
    ItemAdapter.OnItemClick,
    JsonParser.ObjectDecoder {

    /**
     * Checks device kinds in a fixed order and returns the first match, so a device reporting both
     * television and watch features is labelled tv. Automotive is checked only from API 23, and
     * embedded only from API 26.
     */
    override fun extract(context: Context): String {
        val sdk = Build.VERSION.SDK_INT
        return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            "tv"
        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            "watch"
        } else if (sdk >= 23 && context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            "auto"
        } else if (sdk >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
            "embedded"
        } else {
            ""
        }
    }

    override fun apply(o: Any?): Any? {
        return when (type) {
            2 -> {
                val email = o as String
                // Returns a string resource id for an invalid address and -1 when the address
                // passes.
                if (ViewUtils.isInvalidEmail(email)) R.string.privacy_request_data_error_enter_valid_email else -1
            }
            6 -> {
                val e = o as Throwable
                // This branch never returns; it always rethrows the cause wrapped in a
                // SynchronizationException.
                throw SynchronizationException("Timed out while trying to open db.", e)
            }
            7 -> {
                // Walks every remaining row from the cursor's current position. Column 1 is the
                // name, and column 2 is the value passed to PriorityMapping.valueOf. Column 3
                // holds optional Base64 text for extras, decoded with default flags; a null column
                // leaves extras null.
                val cursor = o as Cursor
                val list = ArrayList<Any?>()
                while (cursor.moveToNext()) {
                    val builder = EventContext.builder()
                    builder.setName(cursor.getString(1))
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
                    val extras = cursor.getString(3)
                    builder.extras = if (extras == null) null else Base64.decode(extras, 0)
                    list.add(builder.build())
                }
                list
            }
            else -> {
                val cursor = o as Cursor
                // Reads only the first row's column 0; an empty cursor gives null rather than an
                // error.
                if (cursor.moveToNext()) cursor.getLong(0) else null
            }
        }
    }

    override fun create(): Any {
        return DefaultModel()
    }

    override fun decode(reader: JsonReader): Any? {
        return JsonParser.parse(reader)
    }

    override fun onItemClicked(item: ListItem) {}

    override fun onResult(enabled: Boolean) {
        when (type) {
            3 -> {
                if (enabled) {
                    // A false result leaves the flag unchanged rather than clearing it.
                    SdkSettings.featureFlag = true
                }
            }
            4 -> {
                if (enabled) {
                    // Skipped when CrashShield already marks ReportHandler as crashing. Any throw
                    // during start is handed to CrashShield instead of propagating.
                    if (!CrashShield.isCrashing(ReportHandler::class.java)) {
                        try {
                            ReportHandler.enabled = true
                            ReportHandler.start()
                        } catch (e: Throwable) {
                            CrashShield.handle(ReportHandler::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    // Holding the lock makes the check and the install of the shared handler one
                    // step, so two calls cannot both install one. Pending reports are sent first
                    // when logging is on.
                    synchronized(CrashHandler.lock) {
                        if (UserSettings.isLoggingEnabled()) {
                            CrashHandler.Reports.sendPending()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("pd.a", "Already enabled!")
                        } else {
                            // The previous default handler is passed to the new one, which is then
                            // set as the process-wide default.
                            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        CoroutineUtils.crashShieldEnabled = true
                        if (UserSettings.isLoggingEnabled() && !SdkUtils.isRestricted()) {
                            val dir = CursorUtil.getReportDir()
                            // A missing directory or a failed listing both give an empty array, so
                            // the loop runs zero times.
                            val files: Array<File> = if (dir == null) {
                                arrayOf()
                            } else {
                                dir.listFiles(ReportFileFilter()) ?: arrayOf()
                            }
                            val requests = ArrayList<Request>()
                            for (file in files) {
                                val report = CrashReport(file)
                                if (report.isValid()) {
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", report.toString())
                                        // For example, an app id of 123 gives the path
                                        // 123/instruments.
                                        val path = String.format("%s/instruments", SdkSettings.getAppId())
                                        requests.add(Request.newPostRequest(null, path, json, ReportUploadCallback(report)))
                                    } catch (e: JSONException) {
                                        // reports that cannot be serialized are skipped
                                    }
                                }
                            }
                            // A batch is built and validated only when at least one report was
                            // serialized, and it runs on the SDK executor rather than on the
                            // calling thread.
                            if (requests.isNotEmpty()) {
                                val batch = RequestBatch(requests)
                                Validation.check(batch)
                                RequestTask(batch).executeOnExecutor(SdkSettings.getExecutor())
                            }
                        }
                        // Set after the upload is queued, and only when the CrashShield feature is
                        // enabled.
                        CrashShield.enabled = true
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                        // loads the thread check handler
                        ThreadCheckHandler.state
                    }
                }
            }
        }
    }
}
