/*
 * Inflates the generated data binding classes under Robolectric and checks that each one reaches
 * its views. The tests cover DataBindingUtil going through the mapper to the right implementation,
 * variables reaching views only after pending bindings run, included layouts bound by their tags,
 * and view models setting visibility and switch states. The last test covers every compiled
 * binding class, every layout id in the mapper and every layout file that names a view-only
 * binding. It gathers all failures first, so one run reports them together.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import app.api.TgtgApi
import app.consent.ConsentState
import app.event2.UserRepository
import app.order.db.LocationManager2
import app.order.db.UserDataManager
import com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent.TrackingConsentViewModel
import androidx.databinding.ViewDataBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Modifier
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun dataBindingUtilInflatesThroughTheMapperAndBindsTheTitle() {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.bullet_point, null, false)
        // The generic call is typed as ViewDataBinding, so this checks that the mapper picked the
        // concrete implementation for bullet_point.
        assertTrue(binding is BulletPointBindingImpl)
        binding as BulletPointBindingImpl
        // getBinding on the root returns this same instance, which shows the inflated root carries
        // its binding.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        binding.executePendingBindings()
        // No title has been set yet, so running the bindings leaves the text empty.
        assertEquals("", binding.titleView.text.toString())

        binding.setTitle("Fresh bread")
        // The setter only marks the binding as pending; the view still shows the old text until
        // executePendingBindings runs.
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
        assertEquals("Fresh bread", binding.titleView.text.toString())
    }

    @Test
    fun includedDataBindingLayoutIsBoundByItsTag() {
        val page = NpsRatingPageBaseBinding.inflate(inflater, null, false)
        // The footer is an included data binding layout, so its own binding is found through the
        // tag on its root view.
        assertTrue(page.footerBinding is RatingBinding)
        assertSame(page.footerBinding, DataBindingUtil.getBinding<ViewDataBinding>(page.footerBinding.root))
        // The footer's fields are the same view objects that findViewById returns from the page
        // root, not copies.
        assertSame(page.root.findViewById<View>(R.id.buttonRate10), page.footerBinding.buttonRate10)
        assertSame(page.root.findViewById<View>(R.id.ratingQuestionTv), page.footerBinding.descriptionText)
    }

    @Test
    fun feedbackSheetBindingGivesEachRatingButtonItsRating() {
        val binding = FeedbackFormBindingBase.inflate(inflater)
        // The base type's inflate gives back the FeedbackSheetBinding implementation.
        assertTrue(binding is FeedbackSheetBinding)
        binding.executePendingBindings()
        // Buttons are paired by position: yes is HAPPY, no is NEUTRAL, submit is SAD.
        assertEquals(
            listOf(FeedbackRating.HAPPY, FeedbackRating.NEUTRAL, FeedbackRating.SAD),
            listOf(binding.yesButton, binding.noButton, binding.submitButton).map { it.feedbackRating },
        )
        assertEquals(FeedbackContext.DISCOVER, binding.submitButton.feedbackContext)
    }

    @Test
    fun homeBindingGivesTheBaseTheIncludedPopupAndTheTooltipContainers() {
        // The home layout is inflated with AppTheme applied, not with the bare application
        // context.
        val themed = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val binding = DataBindingUtil.inflate<MainActivityBinding>(themed, R.layout.home_activity, null, false)
        assertTrue(binding is HomeActivityBinding)
        // postPurchasePopup is an included layout, so the test compares its binding's root with
        // the view found by id.
        assertSame(binding.root.findViewById<View>(R.id.postPurchasePopup), binding.postPurchasePopup.rootView)
        assertSame(binding.root.findViewById<View>(R.id.tvPopupTitle), binding.postPurchasePopup.tvPopupTitle)
        assertSame(binding.root.findViewById<View>(R.id.tooltipContainer), binding.tooltipContainer)
        assertSame(binding.root.findViewById<View>(R.id.onboardingTooltipContainer), binding.onboardingTooltipContainer)
    }

    @Test
    fun trackingConsentBindingsShowTheViewModelsConsent() {
        val app = RuntimeEnvironment.getApplication()
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(TgtgApi::class.java)
        // IS_FROM_APP_START in the saved state picks the variant, and consent is set to opted in
        // before the binding reads it.
        fun viewModel(fromAppStart: Boolean) = TrackingConsentViewModel(SavedStateHandle(mapOf("IS_FROM_APP_START" to fromAppStart)),
            UserRepository(app, api, LocationManager2(app), UserDataManager), null, null).apply { consentState.value = ConsentState(optedIn = true) }
        val screen = DataBindingUtil.inflate<TrackingConsentBinding2>(inflater, R.layout.tracking_consent_view, null, false)
        screen.setViewModel(viewModel(true))
        screen.executePendingBindings()
        // Coming from app start, only the close button shows; the back button and the bottom
        // layout are gone.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(screen.closeButton, screen.backButton, screen.bottomLayout).map { it.visibility })
        assertTrue(screen.optionalCookiesSwitch.isChecked)
        assertFalse(screen.marketingSwitch.isChecked)
        val dialog = DataBindingUtil.inflate<TrackingConsentBinding>(inflater, R.layout.tracking_consent, null, false)
        dialog.setViewModel(viewModel(false))
        dialog.executePendingBindings()
        assertEquals(View.VISIBLE, dialog.optionsLayout.visibility)
        assertTrue(dialog.secondSwitch.isChecked)
        assertFalse(dialog.firstSwitch.isChecked)
    }

    @Test
    fun everyBindingInTheBuildInflatesItsOwnLayout() {
        // Inflated in a themed FragmentActivity, as the screens do: layouts that host a fragment need its manager
        val screen = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before create() so the activity's inflater resolves AppTheme
        // attributes.
        screen.get().setTheme(R.style.AppTheme)
        val themed = screen.create().get().layoutInflater
        val failures = mutableListOf<String>()
        fun check(name: String, make: () -> Any?) = try {
            // A null result counts as a failure, the same as a thrown exception.
            val binding = make() ?: error("no binding")
            (binding as? ViewDataBinding)?.executePendingBindings()
        } catch (e: Throwable) {
            // Only the innermost cause is recorded, since reflective calls wrap the real error,
            // for example in an InvocationTargetException.
            failures += "$name: ${generateSequence(e) { it.cause }.last()}"
        }
        // A static method is found only when its name and exact parameter types both match.
        fun staticMethod(type: Class<*>, name: String, vararg params: Class<*>) =
            type.methods.firstOrNull { it.name == name && Modifier.isStatic(it.modifiers) && it.parameterTypes.contentEquals(params) }
        // Bindings that inflate their own layout.
        for (file in File("target/classes/app/databinding").list()!!.filter { '$' !in it }.sorted()) {
            // Class names come from the compiled .class files; names containing '$' (nested or
            // synthetic classes) were filtered out above.
            val type = Class.forName("app.databinding." + file.removeSuffix(".class"))
            staticMethod(type, "inflate", LayoutInflater::class.java)?.let { check(type.simpleName) { it.invoke(null, themed) } }
            // The three-argument form is called with no parent and attachToParent false.
            staticMethod(type, "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                ?.let { check(type.simpleName) { it.invoke(null, themed, null, false) } }
        }
        // Data binding layouts, through the mapper to their binding classes.
        val mapped = Class.forName("androidx.databinding.DataBinderMapperImpl").getDeclaredField("LAYOUT_IDS")
            .apply { isAccessible = true }.get(null) as Map<*, *>
        // Each key of the generated mapper's LAYOUT_IDS map labels the failure, and its value is
        // the layout id to inflate.
        mapped.forEach { (tag, id) -> check("$tag") { DataBindingUtil.inflate<ViewDataBinding>(themed, id as Int, null, false) } }
        // Bindings that only bind a view: the layout that names them.
        for (xml in File("src/main/res/layout").listFiles()!!.sorted()) {
            // Layouts whose text has no "Views that <Name> " phrase are skipped.
            val name = Regex("Views that (\\w+) ").find(xml.readText())?.groupValues?.get(1) ?: continue
            // A named class that doesn't exist, or one with no static bind(View) on the next line,
            // is skipped, not reported.
            val type = runCatching { Class.forName("app.databinding.$name") }.getOrNull() ?: continue
            val bind = staticMethod(type, "bind", View::class.java) ?: continue
            // The layout id comes from the R.layout field named after the file without its
            // extension.
            val layout = R.layout::class.java.getField(xml.nameWithoutExtension).getInt(null)
            check("$name(${xml.name})") { bind.invoke(null, themed.inflate(layout, null, false)) }
        }
        // Comparing the joined failures with an empty string puts every collected failure into one
        // assertion message.
        assertEquals("", failures.joinToString("\n"))
    }
}
