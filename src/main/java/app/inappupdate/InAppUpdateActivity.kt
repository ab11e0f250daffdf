/*
 * Turns window-inset changes into view padding, ties RxJava subscriptions and coroutines to the
 * activity's lifetime, and reacts to server messages, app blocks and Play in-app updates. onCreate
 * must run first, because it builds the margin stream, the disposable container and the update
 * manager that the other methods use. Each insets pass emits a Margins holding only the change
 * since the last pass, and subscribers add that change to their padding. onDestroy disposes the
 * subscriptions, cancels the coroutines and unhooks the global listener.
 */
package app.inappupdate

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.order.db.AppSettingsManager
import app.order.db.UserDataManager

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions

import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.login.LoginActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

import disposal.DisposableManager
import io.reactivex.disposables.Disposable

import kotlin.coroutines.CoroutineContext

import io.reactivex.Observable

abstract class InAppUpdateActivity : AppCompatActivity(), CoroutineScope {

    /**
     * A SupervisorJob, so a failing coroutine does not cancel its siblings; onDestroy cancels it.
     */
    @JvmField
    val activityScope: Job = SupervisorJob()
    lateinit var disposableManager: DisposableManager
    /**
     * Runs on every onResume; the list is not emptied there, so each entry runs again on later
     * resumes.
     */
    @JvmField
    val pendingRunnables = arrayListOf<Runnable>()

    lateinit var updateManager: AppUpdateManager
    /**
     * Kept so onDestroy can check whether the global slot still holds it and onResume can put it
     * back.
     */
    private var messageOrBlockListener: ((Boolean) -> Unit)? = null
    lateinit var marginEmmitter: Observable<Margins>

    // Last emitted margins, used to compute the inset deltas of the next emission
    @JvmField
    var marginState: Margins? = null

    fun applyPadding(topView: View, bottomView: View) {
        applyPaddingToViews(arrayOf(topView), arrayOf(bottomView))
    }

    /**
     * Adds each top delta to the top padding of viewTop and each bottom delta to the bottom
     * padding of viewBottom. Because the stream replays past emissions, a late subscriber gets
     * every earlier delta, and their sum equals the current inset.
     */
    fun applyPaddingToViews(
        viewTop: Array<out View>,
        viewBottom: Array<out View>,
    ) {
        addDisposable(
            marginEmmitter.subscribe { margins ->
                viewTop.forEach { view ->
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop + margins.topInset,
                        view.paddingRight,
                        view.paddingBottom,
                    )
                }
                viewBottom.forEach { view ->
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        view.paddingBottom + margins.bottomInset,
                    )
                }
            },
        )
    }

    /**
     * The content view takes the top inset only when the layout has no R.id.toolbar, and it always
     * takes the bottom inset. The toolbar is looked up again on each emission.
     */
    fun applyToolbarInsets() {
        val content = findViewById<View>(android.R.id.content)!!
        addDisposable(
            marginEmmitter.subscribe { margins ->
                val toolbar = findViewById<View?>(R.id.toolbar)
                if (toolbar != null) {
                    toolbar.setPadding(
                        toolbar.paddingLeft,
                        toolbar.paddingTop + margins.topInset,
                        toolbar.paddingRight,
                        toolbar.paddingBottom,
                    )
                }
                // Example: with a toolbar and deltas of top 24 and bottom 48, the toolbar gains 24
                // at the top, and content gains 0 at the top and 48 at the bottom.
                content.setPadding(
                    content.paddingLeft,
                    content.paddingTop + (toolbar?.let { 0 } ?: margins.topInset),
                    content.paddingRight,
                    content.paddingBottom + margins.bottomInset,
                )
            },
        )
    }

    fun addDisposable(disposable: Disposable) {
        disposableManager.compositeDisposable.add(disposable)
    }

    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + activityScope

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1268: request code of the in-app update flow
        if (requestCode == 1268) {
            // Cancelling or failing the update closes this activity, so the flow cannot be
            // skipped; RESULT_OK needs no action.
            when (resultCode) {
                Activity.RESULT_OK -> {}
                Activity.RESULT_CANCELED -> {
                    finish()
                }
                // in-app update failed
                1 -> {
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disposableManager = DisposableManager()

        // The insets listener is installed only when the first subscriber connects. Each pass
        // stores its Margins in marginState before emitting, so the next pass subtracts these raw
        // values.
        marginEmmitter = Observable.create<Margins> { emitter ->
            window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                val margins = Margins(
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetBottom,
                    marginState,
                )
                marginState = margins
                emitter.onNext(margins)
                view.onApplyWindowInsets(insets)
            }
        }
        // replay() keeps every emission, so a later subscriber still receives all the deltas in
        // order.
        marginEmmitter = marginEmmitter.replay().refCount()

        updateManager = AppUpdateManagerFactory.create(this)

        val listener: (Boolean) -> Unit = { show ->
            if (show) {
                try {
                    val message = AppSettingsManager.instance
                    if (this !is ServerMessageActivity && (message.shownBlock || message.shownMessage)) {
                        val intent = Intent(this, ServerMessageActivity::class.java).apply {
                            putExtra("MESSAGE_URL", message.settings?.openMessageUrl)
                            putExtra("BLOCK_APP", message.shownBlock)
                        }
                        // For a block, an allowed immediate update takes the place of the message
                        // screen. When there is none, or the flow cannot start, the block screen
                        // opens and this activity finishes.
                        if (message.shownBlock) {
                            updateManager.appUpdateInfo.addOnSuccessListener { result ->
                                var printStackTrace = false
                                // 2: update available; 1: immediate update type
                                if (result.updateAvailability() == 2 &&
                                    result.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))
                                ) {
                                    try {
                                        updateManager.startUpdateFlowForResult(result, 1, this, 1268)
                                        printStackTrace = true
                                    } catch (e: IntentSender.SendIntentException) {
                                    }
                                }
                                if (!printStackTrace) {
                                    startActivity(intent)
                                    finish()
                                }
                            }
                        } else {
                            startActivityForResult(intent, 911)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        messageOrBlockListener = listener
        // AppSettingsManager holds only one listener, so the most recently created activity
        // receives these events.
        AppSettingsManager.instance.showMessageOrBlockListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        // Identity check, so that a slot already taken by another activity is not cleared.
        if (AppSettingsManager.instance.showMessageOrBlockListener === messageOrBlockListener) {
            AppSettingsManager.instance.showMessageOrBlockListener = {}
        }
        disposableManager.compositeDisposable.dispose()
        activityScope.cancel(null)
    }

    override fun onResume() {
        super.onResume()
        // The activity in front holds the message-or-block listener, also after one above it
        // was destroyed and dropped its own.
        messageOrBlockListener?.let { AppSettingsManager.instance.showMessageOrBlockListener = it }
        pendingRunnables.forEach(Runnable::run)
        // Rebinds the global logout callback to the activity in front. It opens LoginActivity in a
        // cleared new task, so no screen of the app stays behind it.
        UserDataManager.onLogout = {
            startActivity(Intent(this, LoginActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("unauthorized", true)
                putExtra("deleted", false)
                putExtra("fromLogout", true)
            })
            overridePendingTransition(R.anim.rotate_in, R.anim.rotate_out)
            finish()
        }
        // Resumes an immediate update that was left while running, under the same request code, so
        // onActivityResult still handles cancel and failure.
        updateManager.appUpdateInfo.addOnSuccessListener {
            // 3: an update that was already started is still in progress
            if (it.updateAvailability() == 3) {
                try {
                    updateManager.startUpdateFlowForResult(it, 1, this, 1268)
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Raw inset values of one pass and their change since the previous pass. Example: a previous
     * rawTop of 24 and a rawTop of 48 give a topInset of 24. With no previous pass, the deltas
     * equal the raw values.
     */
    class Margins(rawTop: Int, rawBottom: Int, previous: Margins?) {
        @JvmField
        val topInset: Int
        @JvmField
        val bottomInset: Int
        @JvmField
        val rawTop: Int = rawTop
        @JvmField
        val rawBottom: Int = rawBottom

        /** The change of the top inset, as topInset. */
        val top: Int
            get() = topInset

        /** The change of the bottom inset, as bottomInset. */
        val bottom: Int
            get() = bottomInset

        init {
            // A shrinking inset gives a negative delta, which takes padding away again.
            topInset = rawTop - (previous?.rawTop ?: 0)
            bottomInset = rawBottom - (previous?.rawBottom ?: 0)
        }
    }
}
