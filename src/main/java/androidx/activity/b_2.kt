/*
 * Runs one of many small, unrelated actions on a single target: the integer b picks the branch,
 * and c is cast to the type that branch needs. Most branches call one method on the target, or
 * change a few views, preferences or flags. Branch 5 is the large one. It walks the nodes returned
 * by q(), compares each with the copy kept in the delegate's map A, and sends accessibility events
 * for the differences. It then handles panes that open or close, and finally replaces the stored
 * copies and root so the next run compares against this state.
 */
package androidx.activity

import android.os.Bundle
import android.os.RemoteException
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.w1_2
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.h0_2
import androidx.compose.ui.platform.l0_2
import androidx.compose.ui.platform.r2_2
import androidx.compose.ui.platform.t_2
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaViewModel
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.unlock.UnlockSelsaVioActivity
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.appsflyer.internal.AFb1xSDK
import com.appsflyer.internal.AFc1qSDK
import com.braze.ui.BrazeFeedFragment

import animation.AnimationScreen

import checkout.CheckoutFragment

import app.settings.AppSettings
import core.AppState

import app.databinding.PostPurchaseEmailPromptBinding

import gn.f0_2

import java.util.concurrent.Executor

import ld.u_2

import app.navigation.NavigationEvent

import contactus.ContactUsPopup

import presenter.ScreenCallback
import presenter.ScreenPresenter

import settings.SettingsFragment

import state.ScreenState

import app.order.db.UserDataManager

import v1.r_2

import x1.y_2

/**
 * Runnable that performs one of several posted actions on [c]; [b] selects the action.
 */
class b_2(@JvmField val b: Int, @JvmField val c: Any?) : Runnable {

    override fun run() {
        // b is read on each run. Values 0 to 27 have their own branches, and any other value falls
        // to the last one, which casts c to u_2.a_2. Each branch casts c itself, so a c of the
        // wrong type for its b ends in a ClassCastException.
        when (b) {
            0 -> (c as ComponentActivity).invalidateMenu()
            1 -> j_2.a(c as j_2)
            2 -> (c as Toolbar).l()
            3 -> (c as w1_2).a()
            4 -> l0.n_2.a(c as l0.n_2)
            5 -> {
                val delegate = c as t_2
                val view: AndroidComposeView = delegate.d
                view.a(true)
                // F receives the current root and the value stored in B by the previous run. B is
                // overwritten only at the end of this branch, so here it still holds the last
                // copy.
                delegate.F(view.semanticsOwner.a(), delegate.B)
                // newNodes is the map returned by q(), and its keys are the ids walked below. q()
                // is called again later for the pane pass and for the new copies.
                val newNodes = delegate.q()
                val scopes = delegate.E
                // oldScopes keeps the previous entries, so a node that still has key n or o reuses
                // its earlier scope object. scopes itself is emptied and then refilled during the
                // walk.
                val oldScopes = ArrayList(scopes)
                scopes.clear()
                // Compare every node with its last copy and report what changed.
                for (id in newNodes.keys) {
                    // Ids with no stored copy in A are skipped, so a node seen for the first time
                    // gets no event from this loop.
                    val oldNode = delegate.A[id] ?: continue
                    // The !! assumes every key of newNodes maps to a non-null entry.
                    val node = newNodes[id]?.a!!
                    val config = node.f
                    val oldConfig = oldNode.b
                    // changed is built up for each node. When it is true after both checks, the
                    // node gets one t_2.C call with 2048, 0 and 8.
                    var changed = false
                    for (entry in config) {
                        var isNewScope = false
                        // Every entry with key n or o gets a scope in the rebuilt list: the
                        // earlier one for this id if oldScopes has it, else a new r2_2. A new r2_2
                        // is flagged, which forces the entry through the change handling even if
                        // its value equals the old one.
                        if (entry.key == r_2.n || entry.key == r_2.o) {
                            var scope = l0_2.e(id, oldScopes)
                            if (scope == null) {
                                scope = r2_2(id, scopes)
                                isNewScope = true
                            }
                            scopes.add(scope)
                        }
                        // An entry is handled only when its scope is new or its value differs from
                        // the old config's value for the same key. Otherwise it is skipped and
                        // leaves changed as it was.
                        if (isNewScope || entry.value != v1.k_2.a(oldConfig, entry.key)) {
                            val key = entry.key
                            if (key == r_2.d_4) {
                                val title = entry.value as String
                                // D is called with 8 only when the old config already had key d_4,
                                // so a title that first appears here gets no call from this
                                // branch.
                                if (oldConfig.c(r_2.d_4)) {
                                    delegate.D(id, title, 8)
                                }
                            } else if (key == r_2.b_5 || key == r_2.x) {
                                // These are two t_2.C calls that differ only in the third
                                // argument, 64 then 0. The same pair appears for c_4, and for w
                                // when the role check fails.
                                t_2.C(delegate, delegate.z(id), 2048, 64, 8)
                                t_2.C(delegate, delegate.z(id), 2048, 0, 8)
                            } else if (key == r_2.c_4) {
                                t_2.C(delegate, delegate.z(id), 2048, 64, 8)
                                t_2.C(delegate, delegate.z(id), 2048, 0, 8)
                            } else if (key == r_2.w) {
                                val role = v1.k_2.a(node.g(), r_2.q)
                                // The event path needs a role whose a equals 4 and a w value on
                                // the node that is exactly true. A role of 4 with w not true gets
                                // the single call with 0.
                                if (role != null && role.a == 4) {
                                    if (v1.k_2.a(node.g(), r_2.w) == true) {
                                        val event = delegate.m(delegate.z(id), 4)
                                        // Description and text are read from a p_2 built on node.a
                                        // with true, not from node itself. f0_2.A picks one string
                                        // from each list when the list is present, and each string
                                        // is added to the event only if it is non-null.
                                        val merged = v1.p_2(node.a, true)
                                        val descriptions = v1.k_2.a(merged.g(), r_2.a_5)
                                        val description = if (descriptions != null) f0_2.A(descriptions) else null
                                        val texts = v1.k_2.a(merged.g(), r_2.s)
                                        val text = if (texts != null) f0_2.A(texts) else null
                                        if (description != null) {
                                            event.setContentDescription(description)
                                        }
                                        if (text != null) {
                                            event.getText().add(text)
                                        }
                                        delegate.A(event)
                                    } else {
                                        t_2.C(delegate, delegate.z(id), 2048, 0, 8)
                                    }
                                } else {
                                    t_2.C(delegate, delegate.z(id), 2048, 64, 8)
                                    t_2.C(delegate, delegate.z(id), 2048, 0, 8)
                                }
                            } else if (key == r_2.a_5) {
                                // The new list itself is passed as the last argument, with an
                                // unchecked cast to List<String>.
                                delegate.B(delegate.z(id), 2048, 4, entry.value as List<String>)
                            } else {
                                var text = ""
                                if (key == r_2.t) {
                                    // A detailed text event is built only when l0_2.h(node) is
                                    // true. Otherwise key t falls through to a single t_2.C call
                                    // with 2 as the third argument.
                                    if (l0_2.h(node)) {
                                        // Missing text on either side is treated as empty, so the
                                        // length and index arithmetic below always works on
                                        // non-null values.
                                        val oldText: CharSequence = t_2.s(oldConfig) ?: ""
                                        val newText: CharSequence = t_2.s(config) ?: ""
                                        // trimmedText, from t_2.K, is what goes into the event
                                        // text, while the diff itself uses the untrimmed newText.
                                        val trimmedText = t_2.K(newText)
                                        val oldLength = oldText.length
                                        val newLength = newText.length
                                        val shorterLength = if (oldLength > newLength) newLength else oldLength
                                        // Length of the common prefix and of the common suffix.
                                        var prefix = 0
                                        // Example: old "cat", new "cart". shorterLength is 3, and
                                        // prefix stops at 2, where 't' meets 'r'. suffix may grow
                                        // while below 3 - 2 = 1, and 't' equals 't', so suffix is
                                        // 1. removedCount is 3 - 1 - 2 = 0 and addedCount is 4 - 1
                                        // - 2 = 1, reported at fromIndex 2.
                                        while (prefix < shorterLength && oldText[prefix] == newText[prefix]) {
                                            prefix++
                                        }
                                        var suffix = 0
                                        // Capping suffix at shorterLength - prefix keeps the
                                        // suffix from overlapping the prefix, so removedCount and
                                        // addedCount never go negative.
                                        while (suffix < shorterLength - prefix
                                                && oldText[oldLength - 1 - suffix] == newText[newLength - 1 - suffix]) {
                                            suffix++
                                        }
                                        val removedCount = oldLength - suffix - prefix
                                        val addedCount = newLength - suffix - prefix
                                        val oldElement = oldNode.a
                                        // l0_2.c switched on or off while the node stayed editable.
                                        val turnedOn = l0_2.h(oldElement) && !l0_2.c(oldElement) && l0_2.c(node)
                                        val turnedOff = l0_2.h(oldElement) && l0_2.c(oldElement) && !l0_2.c(node)
                                        val event: AccessibilityEvent
                                        if (!turnedOn && !turnedOff) {
                                            event = delegate.m(delegate.z(id), 16)
                                            event.setFromIndex(prefix)
                                            event.setRemovedCount(removedCount)
                                            event.setAddedCount(addedCount)
                                            event.setBeforeText(oldText)
                                            event.getText().add(trimmedText)
                                        } else {
                                            // When the l0_2.c state flipped, the diff is replaced
                                            // by an event from n with 0, 0 and the full new
                                            // length.
                                            event = delegate.n(delegate.z(id), 0, 0, newLength, trimmedText)
                                        }
                                        // The class name is set on both kinds of event, after the
                                        // event is made and before it is sent.
                                        event.setClassName("android.widget.EditText")
                                        delegate.A(event)
                                        if (!turnedOn && !turnedOff) {
                                            // continue goes to the next entry without setting
                                            // changed, so a text change handled here does not by
                                            // itself trigger the summary call at the end.
                                            continue
                                        }
                                        // After a flip, the same event object is sent a second
                                        // time, now with indexes from key u. config.d(r_2.u) is
                                        // read without a presence check. The start index is the
                                        // upper 32 bits of the packed long, and the end comes from
                                        // y_2.c on the same value.
                                        val range = config.d(r_2.u).a
                                        event.setFromIndex((range shr 32).toInt())
                                        event.setToIndex(y_2.c(range))
                                        delegate.A(event)
                                        continue
                                    }
                                    t_2.C(delegate, delegate.z(id), 2048, 2, 8)
                                } else {
                                    val nodeId = node.g_3
                                    // For key u, text is the plain string b from the config's
                                    // t_2.s value, or stays empty. Its length and its t_2.K form
                                    // go into the n event, with the selection bounds unpacked as
                                    // above, and E is then called with node.g_3.
                                    if (key == r_2.u) {
                                        val annotated = t_2.s(config)
                                        if (annotated != null) {
                                            val plain = annotated.b
                                            if (plain != null) {
                                                text = plain
                                            }
                                        }
                                        val selection = config.d(r_2.u)
                                        val virtualId = delegate.z(id)
                                        val range = selection.a
                                        delegate.A(delegate.n(virtualId, (range shr 32).toInt(), y_2.c(range), text.length,
                                                t_2.K(text)))
                                        delegate.E(nodeId)
                                    } else if (key == r_2.n || key == r_2.o) {
                                        // This branch looks the scope up in scopes with !!,
                                        // relying on the same entry having added it at the top of
                                        // this pass. It then copies the current n and o values
                                        // into the scope's f and g.
                                        delegate.u(node.c_4)
                                        val scope = l0_2.e(id, scopes)!!
                                        scope.f = v1.k_2.a(config, r_2.n)
                                        scope.g = v1.k_2.a(config, r_2.o)
                                        // The scope is handed to the view's snapshotObserver,
                                        // together with delegate.F and an h0_2 for this delegate
                                        // and scope, only when scope.B() is true.
                                        if (scope.B()) {
                                            val snapshotObserver = delegate.d.snapshotObserver
                                            snapshotObserver.a(scope, delegate.F, h0_2(delegate, scope))
                                        }
                                    } else if (key == r_2.k) {
                                        // An extra event from m with 8 is sent only when the new
                                        // value is true, and the t_2.C call follows either way.
                                        // Both calls use node.g_3 converted by z, not the map id.
                                        if (entry.value as Boolean) {
                                            delegate.A(delegate.m(delegate.z(nodeId), 8))
                                        }
                                        t_2.C(delegate, delegate.z(nodeId), 2048, 0, 8)
                                    } else {
                                        val customActions = v1.i_2.p
                                        if (key == customActions) {
                                            val newActions = config.d(customActions)
                                            val oldActions = v1.k_2.a(oldConfig, customActions)
                                            if (oldActions != null) {
                                                val newLabels = LinkedHashSet<Any?>()
                                                for (i in 0 until newActions.size) {
                                                    newLabels.add(null)
                                                }
                                                val oldLabels = LinkedHashSet<Any?>()
                                                for (i in 0 until oldActions.size) {
                                                    oldLabels.add(null)
                                                }
                                                if (newLabels.containsAll(oldLabels) && oldLabels.containsAll(newLabels)) {
                                                    changed = false
                                                    continue
                                                }
                                            } else if (newActions.isEmpty()) {
                                                // This is reached when the old config had no value
                                                // for this key; an empty new list then counts as no
                                                // change.
                                                continue
                                            }
                                        } else if (entry.value is v1.a_2) {
                                            // Two v1.a_2 values count as the same when they are
                                            // the identical object, or when their a fields are
                                            // equal and their b fields are both null or both
                                            // non-null; b values are not compared further.
                                            // Example: with equal a, an old b of null and a new b
                                            // that is set, same is false and changed becomes true.
                                            val action = entry.value as v1.a_2
                                            val oldValue = v1.k_2.a(oldConfig, entry.key)
                                            val same: Boolean
                                            if (action !== oldValue) {
                                                if (oldValue is v1.a_2) {
                                                    if (action.a == oldValue.a) {
                                                        val oldFunction = oldValue.b
                                                        val newFunction = action.b
                                                        same = (newFunction != null || oldFunction == null)
                                                                && (newFunction == null || oldFunction != null)
                                                    } else {
                                                        same = false
                                                    }
                                                } else {
                                                    same = false
                                                }
                                            } else {
                                                same = true
                                            }
                                            changed = !same
                                            continue
                                        }
                                        // Any other key whose value differs marks the node as
                                        // changed without sending its own event.
                                        changed = true
                                    }
                                }
                            }
                        }
                    }
                    // A key that disappeared from the node also counts as a change.
                    if (!changed) {
                        for (oldEntry in oldConfig) {
                            if (!node.g().c(oldEntry.key)) {
                                changed = true
                                break
                            }
                        }
                    }
                    if (changed) {
                        t_2.C(delegate, delegate.z(id), 2048, 0, 8)
                    }
                }
                // closedPanes collects ids from v whose current node is gone or no longer carries
                // key d_4. For each one, D is called with 32 and the title from the stored copy,
                // which is null when there is no copy or no value.
                val closedPanes = u.b_2<Int>()
                val panes = delegate.v
                val paneIterator = panes.a_2()
                val copies = delegate.A
                while (paneIterator.hasNext()) {
                    val paneId = paneIterator.next() as Int
                    val element = delegate.q()[paneId]?.a
                    if (element != null && element.g().c(r_2.d_4)) {
                        continue
                    }
                    closedPanes.add(paneId)
                    val copy = copies[paneId]
                    val copyConfig = copy?.b
                    val title = if (copyConfig != null) v1.k_2.a(copyConfig, r_2.d_4) else null
                    delegate.D(paneId, title, 32)
                }
                // Removal waits until the walk ends, so panes is not modified while paneIterator
                // is walking it. The loop reads d entries of closedPanes.c.
                for (i in 0 until closedPanes.d) {
                    panes.remove(closedPanes.c[i] as Int)
                }
                // Copies are rebuilt only after the comparisons and the pane pass, because both
                // read the previous contents of A. Clearing earlier would leave every id without a
                // copy, and every id would be skipped.
                copies.clear()
                for (entry in delegate.q().entries) {
                    val nodeConfig = entry.value.a.g()
                    val paneTitle = r_2.d_4
                    // Because && short-circuits, add is attempted only for nodes with d_4, and D
                    // with 16 runs only when add returns true.
                    if (nodeConfig.c(paneTitle) && panes.add(entry.key)) {
                        delegate.D(entry.key, entry.value.a.f.d(paneTitle), 16)
                    }
                    copies.put(entry.key, t_2.g(entry.value.a, delegate.q()))
                }
                // B and C are reset last. The next run of this branch compares against the copies
                // and the root stored here.
                delegate.B = t_2.g(view.semanticsOwner.a(), delegate.q())
                delegate.C = false
            }
            6 -> {
                val client = c as s4.l_2
                try {
                    // The call runs only when f is set, and its result goes into d before b.a(e)
                    // is called. A RemoteException is logged and not rethrown.
                    val service = client.f
                    if (service != null) {
                        client.d = service.Y0(client.g, client.a)
                        client.b.a(client.e)
                    }
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            7 -> {
                c as s4.o_2
                throw NullPointerException()
            }
            8 -> {
                val liveData = c as s4.x_2
                // active is read before the flag is touched. compareAndSet runs in every case
                // because it comes first in the &&, so q becomes true even when c is 0. t is
                // executed only if the flag was false and c was above 0.
                val active = liveData.c > 0
                if (liveData.q.compareAndSet(false, true) && active) {
                    val database = liveData.l
                    // n selects which of the database's two executors runs t.
                    val executor: Executor = if (liveData.n) database.c else database.b
                    executor.execute(liveData.t)
                }
            }
            9 -> androidx.work.impl.background.systemalarm.c_2.b(c as androidx.work.impl.background.systemalarm.c_2)
            10 -> (c as CheckoutFragment).refresh()
            11 -> {
                val activity = c as DonationActivity
                // The fragment is looked up by the tag "CHECKOUT". When no fragment is found under
                // that tag, nothing happens.
                val fragment = activity.supportFragmentManager.D("CHECKOUT") as CheckoutFragment?
                if (fragment != null) {
                    fragment.showLoading(true)
                }
            }
            12 -> (c as MainActivity).refreshContent()
            13 -> {
                val screenPresenter = c as ScreenPresenter
                ScreenPresenter.emit(screenPresenter, ScreenState.Action(ScreenCallback(screenPresenter)))
            }
            14 -> {
                val screen = c as AnimationScreen
                // binding must be non-null when this runs, or the !! throws.
                val binding = screen.binding!!
                binding.animationView.e()
            }
            15 -> {
                val fragment = c as SettingsFragment
                // The stored flag defaults to the current user's isBusiness, and the new value is
                // its negation, so each run flips it. Example: with nothing stored and isBusiness
                // false, businessMode becomes true.
                val businessMode = !AppSettings.settings.getBoolean("isBusinessMode",
                        UserDataManager.instance.currentUser().isBusiness)
                // The flag is written before the fragment, AppState and the host activity are
                // told, in that order.
                AppSettings.settings.edit().putBoolean("isBusinessMode", businessMode).apply()
                fragment.showBusinessMode(businessMode)
                AppState.reload(fragment.requireContext())
                val activity = fragment.activity
                // Only a MainActivity host is told; any other host, or none, gets no call.
                if (activity != null && activity is MainActivity) {
                    activity.setBusinessMode(businessMode)
                }
            }
            16 -> {
                val view: View = c as ConstraintLayout
                // 8 is View.GONE, so the layout is hidden and takes up no space.
                view.setVisibility(8)
            }
            17 -> (c as OrderActivity).refreshOrder()
            18 -> {
                val binding = c as PostPurchaseEmailPromptBinding
                val view: LottieAnimationView = binding.animationView
                // Progress is capped at half before e() is called on the view.
                view.setMaxProgress(0.5f)
                view.e()
            }
            19 -> {
                val fragment = c as PurchaseSuccessFragment
                // beginDelayedTransition comes before the visibility changes so the container
                // animates them. _binding must be non-null at each use, or the !! throws.
                TransitionManager.beginDelayedTransition(fragment._binding!!.container)
                // 4 is View.INVISIBLE, so the close button keeps its space but cannot be seen, and
                // setClickable(false) also stops clicks. btnPositive is then made visible with 0.
                fragment._binding!!.closeButton.setVisibility(4)
                fragment._binding!!.closeButton.setClickable(false)
                val btnPositive: View = fragment._binding!!.btnPositive
                btnPositive.setVisibility(0)
            }
            20 -> (c as ContactUsActivity).refreshContent()
            21 -> {
                val popup = c as ContactUsPopup
                val callback = popup.callback
                // callback is read once into a local, so the null check and the call use the same
                // value. A null callback means no action.
                if (callback != null) {
                    callback.run()
                }
            }
            22 -> (c as AutoRefundActivity).onBackPressedDispatcher.d()
            23 -> {
                val activity = c as SolbeNiaActivity
                val model: SolbeNiaViewModel = activity.viewModel
                // The event targets UnlockSelsaVioActivity with an empty Bundle. It is handed to
                // the view model's navigationEvent through l, not started here.
                val event = NavigationEvent(UnlockSelsaVioActivity::class.java, Bundle(), false, true, false, false, 52)
                model.navigationEvent.l(event)
            }
            24 -> {
                val activity = c as AddVoucherActivity
                // Focus is requested first because InputMethodManager.showSoftInput acts on a view
                // that has input focus.
                activity.binding.voucherInput.requestFocus()
                // getSystemService is given the literal "input_method", and its result is cast
                // without a null check.
                val systemService = activity.getSystemService("input_method")
                val manager = systemService as InputMethodManager
                manager.showSoftInput(activity.binding.voucherInput, 1)
            }
            25 -> AFb1xSDK.d(c as AFb1xSDK)
            26 -> AFc1qSDK.d(c as AFc1qSDK)
            27 -> BrazeFeedFragment.A(c as BrazeFeedFragment)
            else -> (c as u_2.a_2).a()
        }
    }
}
