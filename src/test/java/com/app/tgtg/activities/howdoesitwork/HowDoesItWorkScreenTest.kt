package com.app.tgtg.activities.howdoesitwork

import android.content.Intent
import android.view.View
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.bootSignedIn
import com.app.tgtg.customview.BottomFadingScrollView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How it works, opened as the discover card opens it: its steps show one by one as the user scrolls. */
@RunWith(RobolectricTestRunner::class)
class HowDoesItWorkScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun pagesThroughItsStepsAsTheUserScrolls() {
        val (app, _) = bootSignedIn(backend)
        val screen = Screens.follow(Intent(app, HowDoesItWorkActivity::class.java).putExtra("IS_FROM_SIGN_UP", false))
            as HowDoesItWorkActivity
        play(screen)
        assertEquals(1, screen.currentStep)
        assertTrue(screen.findViewById<View>(R.id.secondStepView).isShown)
        val scroll = screen.findViewById<BottomFadingScrollView>(R.id.scrollView)
        // The user scrolls each next step's line into view.
        for (line in listOf(R.id.secondStepDottedAnimation, R.id.thirdStepDottedAnimation, R.id.fourthStepDottedAnimation,
                R.id.fifthStepDottedAnimation, R.id.lastStepDottedAnimation)) {
            scroll.scrollTo(0, screen.findViewById<View>(line).top - 1)
            screen.scrollListener.onScrollChanged()
            play(screen)
        }
        assertEquals(6, screen.currentStep)
        assertTrue(screen.findViewById<View>(R.id.btnPositive).isShown)
    }

    /**
     * Lets the shown step's line load and play. Robolectric keeps the window's visibility out of the image
     * drawables' visibility, so the shown lines' drawables are made visible as the device does; then the
     * line plays and the step's views fade in.
     */
    private fun play(screen: HowDoesItWorkActivity) {
        Screens.pass(700)
        listOf(R.id.firstStepDottedAnimation, R.id.secondStepDottedAnimation, R.id.thirdStepDottedAnimation,
            R.id.fourthStepDottedAnimation, R.id.fifthStepDottedAnimation, R.id.lastStepDottedAnimation)
            .map { screen.findViewById<com.airbnb.lottie.LottieAnimationView>(it) }
            .filter { it.isShown }.forEach { it.drawable?.setVisible(true, false) }
        Screens.pass(2000)
    }
}
