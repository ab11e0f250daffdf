/*
 * Sends app analytics to Amplitude, Braze, AppsFlyer and Firebase from one singleton. The init
 * methods set up the SDKs. initAmplitude builds a production and a test client, and
 * getAmplitudeClient later picks between them by the cached server's production flag. All logEvent
 * and track overloads funnel into logEventInternal, where each event's flags choose its
 * destinations, gated by the analytics and marketing tracking settings. User id, country,
 * advertising id and opt-ins go to Braze, and values stored in settings let repeats be skipped.
 */
package app.analytics

import app.settings.AppSettings as AppSettings2

import android.app.Application
import android.content.Context
import android.util.Log

import app.api.ServerCache

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient

import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.appsflyer.AppsFlyerLib
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.enums.NotificationSubscriptionType
import com.braze.models.outgoing.BrazeProperties
import com.braze.support.BrazeLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlin.Pair

import app.logging.AppLogger

object EventTrackingManager {
    // Callers reach this object as EventTrackingManager.instance too
    val instance: EventTrackingManager get() = this
    /**
     * Set only by initAmplitude; reading either client earlier throws
     * UninitializedPropertyAccessException, so getAmplitudeClient and every Amplitude logging path
     * need initAmplitude to have run first.
     */
    lateinit var prodAmplitudeClient: AmplitudeClient
    lateinit var testAmplitudeClient: AmplitudeClient
    /**
     * Every Braze, AppsFlyer and Firebase call reads this lateinit context, and no method in this
     * object assigns it, so it must be set from outside before those calls.
     */
    lateinit var appContext: Context
    /**
     * Makes initAmplitude run once; it is set before the clients are built, so a second call does
     * nothing even if the first stopped partway.
     */
    var initialized = false

    fun initAppsFlyer(application: Application) {
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, application.applicationContext)
        AppsFlyerLib.getInstance().start(application)
    }

    fun initBraze(application: Application) {
        BrazeLogger.logLevel = Log.ERROR
        // The lifecycle listener lets Braze follow activity starts and stops without calls from
        // each activity.
        application.registerActivityLifecycleCallbacks(
            BrazeActivityLifecycleCallbackListener(
                true,
                true
            )
        )
    }

    // Picks the test client unless the current server is the production one
    fun getAmplitudeClient(): AmplitudeClient {
            // A missing cached server is replaced by a default Server, so the check below never
            // meets null; the default's production flag then decides the client.
            if(ServerCache.server == null) {
                ServerCache.server = Server()
            }
        val server = ServerCache.server!!
        return if (!server.production) testAmplitudeClient else prodAmplitudeClient
    }

    fun initAmplitude(application: Application) {
        if(!initialized) {
            initialized = true
            // Separate named instances keep the production and debug clients apart, each with its
            // own key and state.
            val client = Amplitude.getInstance("amplitude_prod")
            client.initialize(application.applicationContext, "YOUR_AMPLITUDE_PROD_API_KEY")
            client.enableForegroundTracking(application)
            // Automatic session events are turned off so only events sent explicitly through this
            // object are recorded.
            client.trackSessionEvents(false)
            prodAmplitudeClient = client
            val client2 = Amplitude.getInstance("amplitude_debug")
            client2.initialize(application.applicationContext, "YOUR_AMPLITUDE_DEBUG_API_KEY")
            client2.enableForegroundTracking(application)
            client2.trackSessionEvents(false)
            testAmplitudeClient = client2
        }
    }

    fun logAmplitudeEvent(
        eventType: String,
        eventProperties: JSONObject? = null,
    ) {
        val client = getAmplitudeClient()
        val currentTime = System.currentTimeMillis()
        // The event goes to whichever client getAmplitudeClient chose, so events from a
        // non-production server stay out of production data; the timestamp is taken just before
        // sending.
        client.logEvent(
            eventType,
            eventProperties,
            null,
            currentTime,
            false,
        )
        eventProperties?.toString() ?: ""
    }

    fun setAmplitudeUserAttributes(eventProperties: Map<String, Any>) {
        // With the analytics setting off nothing is sent.
        if (AppSettings2.trackingSettings.analytics) {
            val properties = JSONObject()
            val entryIterator = eventProperties.entries.iterator()
            while (entryIterator.hasNext()) {
                val (key, value) = entryIterator.next()
                // Each map entry becomes one JSON property; all of them are sent together in a
                // single call after the loop.
                properties.put(key, value)
                AppLogger.log.debug("Amplitude User Attribute : $eventProperties ")
            }
            getAmplitudeClient().setUserProperties(properties)
        }
    }

    fun setBrazeAdvertisingId(){
        if (AppSettings2.trackingSettings.analytics) {
            if (AppSettings2.trackingSettings.marketing) {
                // Looking up the advertising id blocks, so it runs on an IO coroutine, and the
                // Braze update follows there once the lookup returns.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val brazeUser = Braze.getInstance(appContext)
                        // A failed lookup or a null id falls back to "0", and a failed limit check
                        // falls back to true; for example, if both lookups throw, Braze receives
                        // "0" with limited tracking on.
                        val advertisingId = try {
                            AdvertisingIdClient.getAdvertisingIdInfo(appContext).id
                        } catch (ex: Exception) {
                            null
                        } ?: "0"
                        val limitedTracking = try {
                            AdvertisingIdClient.getAdvertisingIdInfo(appContext)
                                .isLimitAdTrackingEnabled
                        } catch (ex: Exception) {
                            null
                        } ?: true
                        brazeUser.setGoogleAdvertisingId(advertisingId, limitedTracking)
                    } catch (ex: Exception) {
                        // The outer catch keeps any Braze or lookup failure from escaping the
                        // coroutine.
                        ex.printStackTrace()
                    }
                }
            } else {
                // With analytics on but marketing off, no lookup is made and a fixed value is sent
                // with limited tracking on.
                Braze.getInstance(appContext).setGoogleAdvertisingId("null", true)
            }
        }
    }

    fun syncBrazeUser(userData: UserData, settings: UserSettings) {
        if(AppSettings2.trackingSettings.analytics) {
            val brazeExternalId = settings.brazeExternalId
            if (brazeExternalId != null) {
                // Id of the last user sent to Braze, stored under a key built from keyPrefix(), so
                // each prefix keeps its own value.
                val trackedBrazeExternalId = AppSettings2.settings.getString(
                        AppSettings2.keyPrefix() + "_trackedBrazeExternalId",
                        ""
                )!!
                // Only a changed id re-identifies the user, stores it, sends the country and
                // flushes, so repeated syncs for the same user send nothing here.
                if (trackedBrazeExternalId != brazeExternalId) {
                    Braze.getInstance((appContext)).changeUser(brazeExternalId)
                    AppSettings2.settings.edit().putString(
                            AppSettings2.keyPrefix() + "_trackedBrazeExternalId",
                            brazeExternalId
                        )
                        .apply()
                    // The country is set after changeUser so it lands on the new user.
                    setBrazeCountry(userData.countryIso)
                    Braze.getInstance(appContext).requestImmediateDataFlush()
                }
            }
            // This runs on every sync with analytics on, even when the id is null or unchanged.
            setBrazeAdvertisingId()
        }
    }


    fun setBrazeCountry(countryIso: String?) {
        if(countryIso != null) {
            // Last country sent to Braze; for example, stored "NL" and countryIso "NL" send
            // nothing.
            val trackedBrazeUserCountry = AppSettings2.preferences().getString(
                    AppSettings2.keyPrefix() + "_trackedBrazeUserCountry",
                    ""
            )!!
            if (trackedBrazeUserCountry != countryIso) {
                // When Braze has no current user the country is not set, yet it is still stored
                // below.
                Braze.getInstance(appContext).currentUser?.setCountry(countryIso)
                AppSettings2.preferences().edit().putString(
                        AppSettings2.keyPrefix() + "_trackedBrazeUserCountry",
                        countryIso
                    )
                    .apply()
            }
        }
    }

    fun setUserId2(userData: UserData) {
        // Returning here also skips the push opt-in sync at the end.
        if(userData.userId.isNullOrEmpty()){
            return
        }
        if(AppSettings2.trackingSettings.analytics){
            // userId cannot be null here, since the empty check above has already returned.
            FirebaseCrashlytics.getInstance().setUserId(userData.userId!!)
            getAmplitudeClient().setUserId(userData.userId)

            if(ServerCache.server == null) {
                ServerCache.server = Server()
            }
            val server = ServerCache.server!!
            // The Host attribute is added only for non-production servers.
            if(!server.production) {
                if(ServerCache.server == null) {
                    ServerCache.server = Server()
                }
                val server2 = ServerCache.server!!
                setAmplitudeUserAttributes(
                    mapOf(
                        Pair<String, Any>("Host", server2.domain)
                    )
                )
            }
            // This sets the country directly, without the stored check that setBrazeCountry makes.
            Braze.getInstance(appContext).currentUser?.setCountry(userData.countryIso)
        }
        // This call sits outside the analytics check, but setPushOptIn checks that setting itself.
        setPushOptIn(userData.wantsPushNotifications)
    }

    fun logPurchase(
        order: Order
    ) {
        if(AppSettings2.trackingSettings.analytics){
            val brazeUser = Braze.getInstance(appContext)

            val price = order.priceIncludingTaxes
            // A missing price gives an empty currency and a value of 0.0.
            val currency = price?.currency ?: ""
            val value = price?.value ?: 0.0
            // Built from the decimal text, so 4.99 stays exactly 4.99, whereas BigDecimal(4.99)
            // would carry the double's binary error.
            val bdValue = BigDecimal(value.toString())

            val storeName = order.storeName
            val itemId = order.itemId
            // Properties are attached only when both store name and item id exist; otherwise the
            // purchase is logged without them.
            val properties = if(storeName != null && itemId != null) {
                BrazeProperties().addProperty("Store_Name", storeName)
                    .addProperty("Item_Id", itemId)
            }else{
                null
            }

            brazeUser.logPurchase("Magic Bag", currency, bdValue, properties)
        }
    }

    /**
     * Logs an event without parameters
     * @param event the event to log
     */
    fun logEvent2(event:AnalyticsEvent
    ) {
        logEventInternal(event, null)
    }


    fun logEvent(event: AnalyticsEvent) = logEvent2(event)

    /**
     * Logs an event with its parameters; parameters without a value are left out.
     */
    fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>) {
        // Null values are dropped first; for example, {"a" to 1, "b" to null} is logged as {"a" to
        // 1}.
        logEventInternal(event, params.filterValues { it != null }.mapValues { it.value!! })
    }

    fun logEvent(event: AnalyticsEvent, eventParamKey: String, eventParamValue: Any) =
        logEventWithValue(event, eventParamKey, eventParamValue)

    /** The same as logEvent, under the name the screens call it by. */
    fun track(event: AnalyticsEvent) = logEvent2(event)

    /**
     * Screen views take the same path as any event, and the event's flags decide where they go.
     */
    fun trackScreen(event: AnalyticsEvent) = logEvent2(event)

    fun track(event: AnalyticsEvent, properties: Map<String, Any?>) = logEvent(event, properties)

    fun track(event: AnalyticsEvent, key: String, value: Any) = logEventWithValue(event, key, value)

    /**
     * Logs an event with a single parameter
     * @param eventParamKey the name of the parameter
     * @param eventParamValue the value of the parameter
     */
    fun logEventWithValue(event:AnalyticsEvent, eventParamKey: String, eventParamValue: Any) {
        logEventInternal(event,mapOf(
            Pair<String, Any>(
                eventParamKey,
                eventParamValue
            )
        ))
    }

    fun logEventInternal(event:AnalyticsEvent, eventParamMap: Map<String,Any?>?) {
        eventParamMap?.toString()
        val eventName: String = event.eventName
        // Braze, Amplitude and Firebase are reached when analytics is on, or whenever the event is
        // flagged for Amplitude regardless of that setting; each target's own flag is then
        // checked.
        if (AppSettings2.trackingSettings.analytics || event.toAmplitude){
            if(event.toBraze) {
                val brazeUser = Braze.getInstance(appContext)
                if (eventParamMap != null) {
                    val map = BrazeProperties()
                    try {
                        // Only lists, Date, Boolean, Double, Int, Long and String are kept; any
                        // other type, such as Float, is left out of the Braze properties.
                        eventParamMap.forEach { (key, value) ->
                            if (value is List<*>) {
                                // For Braze a list becomes a JSON array string of its String
                                // elements only; for example, listOf("x", 3, "y") becomes
                                // ["x","y"].
                                val list = ArrayList<String>()
                                value.forEach {
                                    if (it is String) {
                                        list.add(it)
                                    }
                                }
                                map.addProperty(
                                    key, JSONArray(list).toString()
                                )
                            } else if (value is Date) {
                                map.addProperty(key, value)
                            } else if (value is Boolean) {
                                map.addProperty(key, value)
                            } else if (value is Double) {
                                map.addProperty(key, value)
                            } else if (value is Int) {
                                map.addProperty(key, value)
                            } else if (value is Long) {
                                map.addProperty(key, value)
                            } else if (value is String) {
                                map.addProperty(key, value)
                            }
                        }

                        brazeUser.logCustomEvent(eventName, map)
                    } catch (ex: java.lang.Exception) {
                        // If building the properties throws, the event is still logged, just
                        // without properties.
                        brazeUser.logCustomEvent(eventName)
                    }
                } else {
                    brazeUser.logCustomEvent(eventName)
                }
            }
            if(event.toAmplitude) {
                if (eventParamMap != null) {
                    val map = JSONObject()
                    try {
                        eventParamMap.forEach { (key, value) ->
                            if (value is List<*>) {
                                val list = ArrayList<String>()
                                value.forEach {
                                    if (it is String) {
                                        list.add(it)
                                    }
                                }
                                // Unlike the Braze branch, Amplitude gets a real JSON array rather
                                // than a string.
                                map.put(key, JSONArray(list))
                            } else {
                                // JSONObject.put throws on a NaN or infinite Double, and the catch
                                // below then sends the event without properties.
                                map.put(key, value)
                            }
                        }
                        logAmplitudeEvent(eventName, map)
                    } catch (ex: java.lang.Exception) {
                        logAmplitudeEvent(eventName)
                    }
                } else {
                    logAmplitudeEvent(eventName)
                }
            }

            if(event.toFirebase) {
                try {
                    FirebaseAnalytics.getInstance(appContext).setUserProperty(
                        eventName, null
                    )
                } catch (ex: Throwable) {
                    AppLogger.log.error("Exception Ignored: " + ex.message)
                }
            }
        }
        // AppsFlyer is gated by the marketing setting and the event's own flag, independent of the
        // analytics setting.
        if (AppSettings2.trackingSettings.marketing && event.toAppsFlyer) {
            if (eventName == "Core_Purchase_Completed")
            {
                // The purchase event is sent as af_purchase with mapped fields; with no parameters
                // nothing goes to AppsFlyer for it.
                if (eventParamMap != null) {
                    val eventParam: MutableMap<String, Any?> = HashMap()
                    eventParam["af_revenue"] = eventParamMap["Quantity"]
                    eventParam["af_currency"] = "EUR"
                    eventParam["af_quantity"] = eventParamMap["Quantity"]
                    AppsFlyerLib.getInstance().logEvent(appContext, "af_purchase", eventParam)
                }
            }else{
                // Every other event goes with its name and parameters unchanged, null parameters
                // included.
                AppsFlyerLib.getInstance().logEvent(appContext, eventName, eventParamMap)
            }
        }
    }

    fun setEmailOptIn(optIsOn: Boolean){
        if (AppSettings2.trackingSettings.analytics) {
            // On maps to OPTED_IN and off to UNSUBSCRIBED; with no current Braze user nothing is
            // set.
            if (optIsOn) {
                Braze.getInstance(appContext).currentUser?.setEmailNotificationSubscriptionType(
                    NotificationSubscriptionType.OPTED_IN
                )
            } else {
                Braze.getInstance(appContext).currentUser?.setEmailNotificationSubscriptionType(
                    NotificationSubscriptionType.UNSUBSCRIBED
                )
            }
            // The flush asks Braze to send the change now instead of waiting for its next upload.
            Braze.getInstance(appContext).requestImmediateDataFlush()
        }
    }

    fun setPushOptIn(optIsOn: Boolean){
        if (AppSettings2.trackingSettings.analytics) {
            val sp = AppSettings2.settings
            // Null when no value was ever stored, so the first call always sends.
            val lastWasOn = if(sp.contains("lastPushOptInSent")){
                AppSettings2.settings.getBoolean("lastPushOptInSent", false)
            }else{
                null
            }
            // For example, stored true and optIsOn false sends UNSUBSCRIBED and stores false; a
            // second call with false then sends nothing.
            if(lastWasOn != optIsOn) {
                if (optIsOn) {
                    Braze.getInstance(appContext).currentUser?.setPushNotificationSubscriptionType(
                        NotificationSubscriptionType.SUBSCRIBED
                    )
                } else {
                    Braze.getInstance(appContext).currentUser?.setPushNotificationSubscriptionType(
                        NotificationSubscriptionType.UNSUBSCRIBED
                    )
                }
                Braze.getInstance(appContext).requestImmediateDataFlush()
                // The value is stored only after it has been sent, so the next call compares
                // against what Braze last received.
                AppSettings2.settings.edit().putBoolean("lastPushOptInSent", optIsOn).apply()
            }
        }
    }
}
