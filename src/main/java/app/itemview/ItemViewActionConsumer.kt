/*
 * Runs one of several UI follow-up actions chosen by an integer kind, casting the stored target to
 * the type that kind expects; only kind 1 uses the accepted value. Kinds 0 to 6 restyle the item
 * view's status label, wire the location picker's map and search controls, prepare the browse
 * map's location layout, hide the order screen's dim view, or advance the post-purchase flow. Any
 * other kind asks for confirmation before switching servers. Each kind must be paired with the
 * matching target, since a mismatch fails the cast at run time.
 */
package app.itemview

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import app.browse.map.BrowseMapFragment
import app.api.ServerCache
import app.location.picker.LocationPickerFragment
import app.location.picker.LocationSearchAction
import app.location.picker.LocationViewAction
import app.geo.CameraUpdateRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.sheet.ConfirmPopup
import app.sheet.PopupDismissAction
import app.sheet.ServerPickerPopup
import app.sheet.ServerSwitchAction
import listeners.DebounceTextWatcher
import listeners.SafeClickListener
import app.ui.util.TextChangedAdapter
import app.ui.util.dpToPx as dp
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.postpurchase.ralvanix.RalvaNixFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment
import com.app.tgtg.model.remote.Server

internal class ItemViewActionConsumer(
    private val kind: Int,
    private val target: Any,
) : androidx.core.util.Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as ItemViewActivity

                val binding = activity.binding

                // Shows the window-closed label on a gray background with 8 dp horizontal and 4 dp
                // vertical padding, then fades it to full opacity over 500 ms;
                // ItemViewEntranceAnimation installs this as the end action of its label fade-out.
                binding.statusLabel.apply {
                    text = activity.getText(R.string.store_item_label_window_closed)
                    background = androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.item_view_status_gray)
                    setPadding(8.dp(), 4.dp(), 8.dp(), 4.dp())
                    animate().alpha(1.0f).setDuration(500).start()
                }
            }
            1 -> {
                val fragment = target as LocationPickerFragment
                val param = value
                with(fragment) {
                    // The accepted value must be a CameraUpdateRequest; it goes to setupMap before
                    // any controls are wired.
                    view.setupMap(param as CameraUpdateRequest)
                    with(view) {
                        // The search field listeners are attached only once
                        if (!searchListenersAdded) {
                            findViewById<EditText>(R.id.searchField)
                                .addTextChangedListener(TextChangedAdapter(LocationViewAction(this, 1)))
                            findViewById<EditText>(R.id.searchField)
                                .addTextChangedListener(DebounceTextWatcher(LocationSearchAction(this, 1)))
                            searchListenersAdded = true
                        }
                        // Unlike the search watchers, these listeners are replaced on every call,
                        // because setting a listener overwrites the previous one.
                        findViewById<ImageView>(R.id.btnHideBottomSheet)
                            .setOnClickListener(SafeClickListener { bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED })
                        // Tapping a row moves the camera to that row's map centre; a null adapter,
                        // row or centre does nothing.
                        findViewById<ListView>(R.id.locationList)
                            .setOnItemClickListener { _, _, position, _ -> listAdapter?.getItem(position)?.mapCenter?.let { viewFragment.moveCamera(CameraUpdateRequest(it)) } }
                        findViewById<EditText>(R.id.searchField)
                            .setOnFocusChangeListener { _, hasFocus -> if (hasFocus) bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }
                        findViewById<Button>(R.id.tvUseCurrentLocationBtn)
                            .setOnClickListener(SafeClickListener(LocationViewAction(this, 2)))
                        findViewById<ImageButton>(R.id.ibClose)
                            .setOnClickListener { viewFragment.requireActivity().finish() }
                    }
                }
            }
            2 -> {
                val fragment = target as BrowseMapFragment

                // The layout becomes visible but fully transparent, so it takes part in layout
                // while staying unseen until its alpha is raised.
                fragment.view?.findViewById<RelativeLayout>(R.id.locationLayout)?.alpha = 0f
                fragment.view?.findViewById<RelativeLayout>(R.id.locationLayout)?.visibility = View.VISIBLE
            }
            3 -> {
                val activity = target as OrderActivity

                activity.binding.dimView.visibility = View.GONE
            }
            // Kinds 4 to 6 each advance the post-purchase flow; kinds 4 and 6 pass true and kind 5
            // passes false.
            4 -> {
                val fragment = target as RalvaNixFragment
                fragment.postPurchaseViewModel.nextScreen(true)
            }
            5 -> {
                val fragment = target as NotificationExplanationFragment
                fragment.postPurchaseViewModel.nextScreen(false)
            }
            6 -> {
                val fragment = target as PhoneExplanationFragment
                fragment.postPurchaseViewModel.nextScreen(true)
            }
            else -> {
                val fragment = target as ServerPickerPopup
                // Fall back to the default server when none has been chosen yet
                if (ServerCache.currentServer == null) {
                    ServerCache.currentServer = Server()
                }
                ConfirmPopup(fragment.activity).apply {
                    title = "Are you sure ?"
                    // Names the current server and the entry of servers looked up by the checked
                    // radio button id; a null servers or missing entry prints null, and a null
                    // serverGroup throws.
                    description = "You are changing from " +
                        "${ServerCache.currentServer!!.name} to " +
                        "${fragment.servers?.get(fragment.serverGroup!!.checkedRadioButtonId)?.name}"
                    setPositiveTextRes(android.R.string.yes)
                    // Confirming runs ServerSwitchAction on the picker; dismissing the popup runs
                    // PopupDismissAction.
                    setPositiveAction(ServerSwitchAction(fragment))
                    setNegativeTextRes(android.R.string.no)
                    dismissAction = PopupDismissAction(fragment)
                    show()
                }
            }
        }
    }
}
