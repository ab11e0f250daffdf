/*
 * Loads restrictive-parameter rules from the app settings' restrictive data setting and answers
 * which rule value applies to an event parameter. loadRules parses a JSON object keyed by event
 * name, rebuilds the rules list and records the event names marked with process_event_name.
 * getMatchedRuleType reads those rules, so it returns null until loadRules has filled them. Each
 * method returns early when the crash guard marks this object as crashing, and it reports other
 * throwables to the guard.
 */
package app.rules

import android.util.Log
import java.util.concurrent.CopyOnWriteArraySet
import common.AppSettingsManager
import common.JsonUtils
import org.json.JSONObject
import core.Sdk
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashGuard

object RuleManager {

    var loaded = false
    val tag: String = RuleManager::class.java.canonicalName
    private val rules = ArrayList<Rule>()
    private val processEventNames: MutableSet<String> = CopyOnWriteArraySet()

    fun loadRules() {
        if (CrashGuard.isObjectCrashing(this)) return
        val ruleSet: JSONObject
        try {
            val temp = AppSettingsManager
            val settings = temp.queryAppSettings(Sdk.getApplicationId(), false)
            // Missing or empty settings return before clearing, so previously loaded rules stay in
            // place.
            if (null == settings || settings.restrictiveDataSetting.isNullOrEmpty()) return
            ruleSet = JSONObject(settings.restrictiveDataSetting as String)
        } catch (e: Exception) {
            return
        }  catch (th: Throwable) {
            CrashGuard.handleThrowable(th, this)
            return
        }
        try {
            // The old rules are cleared only after the new JSON has parsed.
            rules.clear()
        } catch (e: Exception) {
            return
        }catch (th: Throwable) {
            CrashGuard.handleThrowable(th, this)
            return
        }
        try {
            processEventNames.clear()

            val keys = ruleSet.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // getJSONObject throws if a value is not an object, which ends the loop through
                // the catch and keeps only the rules added so far.
                val rule = ruleSet.getJSONObject(key)
                rule?.let {
                    val restrictiveJsonObject = it.optJSONObject("restrictive_param")
                    val rule = Rule(key, HashMap())
                    // Example: {"a":{"restrictive_param":{"p":"x"}},"b":{"process_event_name":1}}
                    // yields one rule for a with p→x, and b only in processEventNames.
                    if (null != restrictiveJsonObject) {
                        rule.restrictiveParams = JsonUtils.convertJSONObjectToStringMap(restrictiveJsonObject)
                        rules.add(rule)
                    }
                    if (it.has("process_event_name"))
                        processEventNames.add(key)
                }
            }
        } catch (e: Exception) {
            return
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, this)
            return
        }
    }

    fun getMatchedRuleType(eventName: String?, paramName: String?): String? {
        if (CrashGuard.isObjectCrashing(this)) return null
        return try {
            // Iterating a snapshot keeps concurrent changes to rules out of the loop; any
            // exception is logged and gives null.
            val localRulesCopy = ArrayList(rules)
            for (rule in localRulesCopy) {
                if (rule != null && rule.eventName == eventName) {
                    // The first rule whose event and parameter key both match wins; with the rule
                    // above, ("a","p") returns "x" and ("a","q") returns null.
                    for (paramKey in rule.restrictiveParams.keys) {
                        if (paramName == paramKey) {
                            return rule.restrictiveParams[paramKey]
                        }
                    }
                }
            }
            null
        } catch (e: Exception) {
            Log.w(tag, "getMatchedRuleType failed", e)
            null
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, this)
            null
        }
    }

    /**
     * The map passed in is usually replaced by loadRules through the var, right after
     * construction.
     */
    class Rule(val eventName: String, restrictiveParams: HashMap<String, String>) {
        var restrictiveParams: Map<String, String> = restrictiveParams
    }
}
