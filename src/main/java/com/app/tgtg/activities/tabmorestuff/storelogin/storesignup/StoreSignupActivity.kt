/*
 * Hosts the store signup flow: it inflates and binds its own layout, tints the status bar, sets
 * the toolbar title and applies insets, then builds the signup navigation graph inside the nav
 * host fragment. The graph's start destination is chosen from the launching intent before the
 * graph is installed. Back presses are routed through one callback that is registered in onCreate
 * and removed in onDestroy.
 */
package com.app.tgtg.activities.tabmorestuff.storelogin.storesignup

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R
import app.databinding.IncludeBinding
import app.ui.storesignup.StoreSignupHiltActivity
import util.navigateBack
import app.ui.util.ViewUtils.setStatusBarColor

class StoreSignupActivity : StoreSignupHiltActivity() {
    lateinit var binding: IncludeBinding

    /**
     * The callback is created enabled, so once added to the dispatcher it receives every back
     * press and hands it to navigateBack with this activity.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack(this@StoreSignupActivity, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = layoutInflater.inflate(R.layout.store_signup_view, null, false)
        val content = IncludeBinding.bind(rootView)
        binding = content

        setContentView(rootView)
        setStatusBarColor(
            window,
            this,
            R.color.neutral_10
        )

        binding.content.titleView.text =
            resources.getString(R.string.me_menu_tab_title_store_login)
        applyToolbarInsets()

        onBackPressedDispatcher.addCallback(backCallback)

        val navHost =
            supportFragmentManager.findFragmentById(R.id.store_signup_fragment) as NavHostFragment
        val inflater = navHost.navController.navInflater
        val graph = inflater.inflate(R.xml.join_tgtg_navigation)

        // A true SKIP_INTRO extra starts the flow at the name step; when the extra is missing it
        // reads as false and the main step is used.
        if (intent.getBooleanExtra("SKIP_INTRO", false)) {
            graph.setStartDestination(R.id.storeSignupNameFragment)
        } else {
            graph.setStartDestination(R.id.storeSignupMainFragment)
        }

        // The start destination has to be set on the graph before setGraph installs it, or the
        // change would not decide the first screen.
        navHost.navController.setGraph(graph, null)
    }

    override fun onDestroy() {
        backCallback.remove()
        super.onDestroy()
    }
}
