/*
 * Shows a store preview as a bottom sheet. It opens invisible, loads the full store from the
 * server, and then fills in and reveals itself. The fetch runs in the given scope. Its result
 * replaces store and is applied on the main thread. The sheet is expanded to 70% height, the logo,
 * name, branch and distance are filled in, and the items go to StoreItemAdapter2 with available
 * ones first. Any failure during the fetch or the update dismisses the sheet and shows an error.
 */
package app.storeview.handlers

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import app.api.ServerCache
import app.order.db.LocationManager2
import app.order.db.UserDataManager
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.extensions.setOnSafeClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.CoroutineUtils
import app.ui.util.PriceFormatter

class StorePreviewBottomSheet @JvmOverloads constructor(
    private val activity: Activity,
    private val source: String?,
    private var store: StoreInformation,
    private val scope: CoroutineScope,
    private val pickupTag: String? = null,
    sourceTag: String?,
) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {
    /**
     * Inflated without a parent. init makes it the dialog's content.
     */
    private val contentView: View = View.inflate(context, R.layout.store_preview_bottom_sheet, null)

    /**
     * The adapter is created with an empty list and is filled only after the fetch succeeds.
     */
    private val adapter = StoreItemAdapter2(activity, sourceTag)

    // Every view looked up here is in the sheet's layout.
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    init {
        setContentView(contentView)
        // contentView has a parent only after setContentView, so this line must come after it.
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(contentView.parent as View)
        // A peek height of 0 keeps the sheet out of view until the store data has arrived.
        behavior.peekHeight = 0

        window?.attributes?.windowAnimations = R.style.DialogAnimation


        findViewById<ImageView>(R.id.imClose).setOnSafeClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.storePreviewAbout).setOnSafeClickListener {
            // Opens whatever store holds at tap time: the store passed in, or the fetched one once
            // it has replaced it.
            CoroutineUtils.openStore(activity, store = store, from = source, pickupTag = pickupTag)
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }


        findViewById<RecyclerView>(R.id.rvItemList).adapter = adapter
        findViewById<RecyclerView>(R.id.rvItemList).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // A null store id or user id throws inside the try, so it ends in the catch branch like a
        // failed request.
        scope.launch {
            try {
                val result = ServerCache.authenticatedInstance.api.getStore(
                    store.store_id!!,
                    StoreRequest(
                        UserDataManager.getUserData().userId!!,
                        LocationManager2.getOrCreate(activity).repository.fetchLocation()
                    )
                ).getOrThrow()
                // The view and adapter updates are switched to the main thread, whatever
                // dispatcher the given scope uses.
                withContext(Dispatchers.Main) {
                    EventTrackingManager.instance.logEvent2(AnalyticsEvent.SCREEN_STORE_PREVIEW)
                    // update store information
                    store = result

                    // open bottom sheet
                    val behavior: BottomSheetBehavior<View> =
                        BottomSheetBehavior.from(contentView.parent as View)
                    // Replaces the 0 set in init. requestLayout lets the new peek height take
                    // effect before the sheet moves to the half-expanded state at 70% of the
                    // height.
                    behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                    findViewById<ConstraintLayout>(R.id.storePreviewBottomSheet).requestLayout()
                    behavior.halfExpandedRatio = 0.7f
                    behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

                    // change view layout
                    ViewUtils.clearImage(findViewById<ImageView>(R.id.ivStoreLogo))
                    ViewUtils.loadImage(
                        url = store.logoPicture.currentUrl,
                        imageView = findViewById<ImageView>(R.id.ivStoreLogo)
                    )
                    // A null or empty name hides the view. Branch is handled the same way.
                    if (ViewUtils.isNullOrEmpty(store.storeName))
                        findViewById<TextView>(R.id.storeName).visibility = View.GONE
                    else {
                        findViewById<TextView>(R.id.storeName).text = store.storeName
                        findViewById<TextView>(R.id.storeName).visibility = View.VISIBLE
                    }
                    if (ViewUtils.isNullOrEmpty(store.branch))
                        findViewById<TextView>(R.id.branchName).visibility = View.GONE
                    else {
                        findViewById<TextView>(R.id.branchName).text = store.branch
                        findViewById<TextView>(R.id.branchName).visibility = View.VISIBLE
                    }

                    findViewById<TextView>(R.id.distance).text = PriceFormatter.formatDistance(store.distance)
                    // Check items & order items by availability
                    (store.items as ArrayList<Item>).let { items ->
                        adapter.apply {
                            // The adapter list is cleared first, so applying a result twice does
                            // not duplicate rows. With no items the list stays empty.
                            this.items.clear()
                            if (items.isNotEmpty()) {
                                val soldOutItems = ArrayList<Item>()
                                for (i in items.indices) {
                                    if (!ViewUtils.isAvailable(items[i])) soldOutItems.add(items[i])
                                }
                                // This mutates the fetched store's own list, so store.items is
                                // left holding only the available items.
                                items.removeAll(soldOutItems)
                                this.items.addAll(items)
                                if (soldOutItems.isNotEmpty()) {
                                    // Example: 5 items, 2 of them unavailable, gives 3 available
                                    // ones, so firstSoldOutIndex is 3 and positions 3 and 4 are
                                    // sold out. If nothing is sold out, the index keeps its
                                    // earlier value.
                                    firstSoldOutIndex = items.size
                                    this.items.addAll(soldOutItems)
                                }
                            }
                        }
                        // The order changes completely, so the whole list is refreshed.
                        adapter.notifyDataSetChanged()
                    }
                }

            } catch (throwable: Throwable) {
                // Errors from the request and from the view updates both end here. The sheet is
                // closed before the error is shown.
                dismiss()
                ViewUtils.showError(context, throwable)
            }
        }
    }
}
