package com.app.tgtg

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import backend.BackendStub
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * Screen-test helpers: start a screen from the intent that its caller builds, let the app's
 * background work (the backend stand-in answers on other threads) reach the main thread, and read
 * what the user sees.
 */
object Screens {
    /**
     * Boots the app against [backend], signs the stand-in user [email] in (the session store and the settings' user
     * id are process-wide, so earlier tests' users are cleared first) and starts the launcher; returns the screen
     * it lands on (MainActivity).
     */
    fun startSignedIn(backend: BackendStub, email: String = "ann@example.com", name: String = "Ann",
                      countryId: String = "GB"): FragmentActivity {
        val (app, _) = bootSignedIn(backend, email, name, countryId)
        return follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as FragmentActivity
    }

    /** Starts [intent]'s screen and follows each screen that hands over and finishes; returns the last one. */
    fun follow(intent: Intent): Activity {
        var next: Intent? = intent
        var activity: Activity? = null
        while (next != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(screen, next).setup().get()
            settle()
            val started = shadowOf(activity).nextStartedActivity
            next = if (started != null && activity.isFinishing) started else null
        }
        return activity!!
    }

    /** Runs the main looper until background answers have arrived (about [millis] ms). */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * As [settle], with the screen's clock running alongside: delayed work, animations and window
     * layout that fall within about [millis] ms happen too.
     */
    fun pass(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        var left = millis // the screen's clock passes all of it, however slow the machine
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
            left -= 50
        } while (left > 0 || System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the shown text views under [view], in layout order. */
    fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun shownTexts(activity: Activity): List<String> = shownTexts(activity.window.decorView)

    /** The shown text view under [view] whose text is [text], or null. */
    fun findText(view: View, text: String): TextView? = when {
        !view.isShown -> null
        view is TextView -> view.takeIf { it.text.toString() == text }
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Clicks [view] as a user does, a second after the last click (the app's click listeners drop
     * clicks that come within a second of the one before), and lets its answers arrive. The view must be
     * shown, have a size and be enabled, as a finger needs.
     */
    fun click(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        check(view.isShown) { "$name is not shown: a user can't tap it" }
        check(view.width > 0 && view.height > 0) { "$name is ${view.width}x${view.height}: a user can't tap it" }
        check(view.isEnabled) { "$name is disabled: a user's tap does nothing" }
        view.performClick()
        settle()
    }

    /** Clicks [view] of [activity] and starts the screen that the click opened (see [follow]). */
    fun clickOpens(activity: Activity, view: View): Activity {
        click(view)
        return follow(shadowOf(activity).nextStartedActivity ?: error("the click opened no screen"))
    }

    /** Gives the device a network with internet (screens and background work check for one before they call the backend). */
    fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Its internet is reachable (validated), as WorkManager's network constraint asks on API 26 and up.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Clicks the view [id] of the popup window shown last (e.g. a confirm popup's button). */
    fun clickInPopup(id: Int) {
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById<View>(id)!!.let(::click)
    }

    /** The Compose roots under [view] (Compose content is read through its semantics, not its views). */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /** The texts that the Compose content of [activity] shows, in layout order. */
    fun composeTexts(activity: Activity): List<String> =
        composeRoots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } }

    /** Clicks the clickable Compose element of [activity] that shows [text], as [click] does. */
    fun composeClick(activity: Activity, text: String) {
        val node = composeRoots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .first { n -> SemanticsActions.OnClick in n.config &&
                n.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { text in it.text } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }
}
