package app.ui.util

import android.app.Activity
import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import app.model.FilterState

/**
 * Helper to launch main activity from any activity
 * Activity: The activity the launcher will be [startActivity]'ed from and which is
 * [finish]'ed afterward.
 * Destination: MainActivity destination.
 * Action: MainActivity action to perform after destination is opened (e.g. SHOW_SPLASH).
 * Animate: whether to animate transition
 */
class MainActivityLauncher(
  val activity: Activity,
  var destination: Destination = Destination.DEFAULT,
  var action: Action = Action.NONE,
  val filter: FilterState? = null,
  val token: String? = null,
  var animate: Boolean = true
) {
    var fromWidget: Boolean? = null

    /**
     * clearTask finishes the whole affinity instead of just this activity after launching.
     */
    var clearTask: Boolean = false
    /**
     * newTask is fixed at false, so the new-task flags below are never set.
     */
    val newTask: Boolean = false
    var enterAnim: Int = R.anim.slide_in_from_right_to_left
    var exitAnim: Int = R.anim.slide_out_from_right_to_left
    var itemId: String? = null

    fun launch() {
        with(activity) {
            with(Intent(this, MainActivity::class.java)) {
                putExtra("DESTINATION", destination)
                putExtra("ACTION", this@MainActivityLauncher.action)
                putExtra("FILTER", filter)
                putExtra("TOKEN", token)
                // fromWidget stays null unless set, so the extra may be absent-valued.
                putExtra("FROM_WIDGET", fromWidget)
                putExtra("ID", itemId)

                if (newTask) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(this)
            }

            if (animate) {
                // Transition override must follow startActivity to apply to this launch.
                overridePendingTransition(enterAnim, exitAnim)
            }

            if (clearTask) {
                finishAffinity()
            } else {
                finish()
            }
        }
    }

    /** Builder form of [destination], for chained calls. */
    @JvmName("withDestination")
    fun setDestination(destination: Destination): MainActivityLauncher = apply { this.destination = destination }

    /** Builder form of [enterAnim], for chained calls. */
    @JvmName("withEnterAnim")
    fun setEnterAnim(enterAnim: Int): MainActivityLauncher = apply { this.enterAnim = enterAnim }

    /** Builder form of [exitAnim], for chained calls. */
    @JvmName("withExitAnim")
    fun setExitAnim(exitAnim: Int): MainActivityLauncher = apply { this.exitAnim = exitAnim }

    fun setFromWidget(fromWidget: Boolean) {
        this.fromWidget = fromWidget
    }

    enum class Destination {
      MY_STORE, DISCOVER, BROWSE, LIST, MAP, FAVORITES, MORE, DEFAULT, MANUFACTURER
    }

    enum class Action {
        SHOW_SPLASH, FORCE_SHOW_DISCOVER, PURCHASE_COMPLETE, SIGNED_UP, NONE, MNU_PURCHASE_COMPLETE
    }
}
