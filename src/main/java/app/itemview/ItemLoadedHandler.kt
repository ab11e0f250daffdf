package app.itemview

import android.view.View
import common.AccountCleaner
import app.settings.AppSettings as AppSettings2
import app.ui.util.ViewUtils
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.model.remote.item.response.Item
import java.util.concurrent.TimeUnit

/**
 * Observer handler for item loading event.
 * Sets up UI components after item data is loaded.
 * 
 * Performs the following:
 * 1. Sets up bottom navigation or the favorites tooltip based on the item
 * 2. Shows dynamic pricing icon if item has dynamic pricing
 * 3. Shows dynamic pricing popup once per user
 * 4. Reports the item impression to the view model
 * 
 * @property activity The activity context
 * @property model The view model containing the item
 */
internal class ItemLoadedHandler(private val activity: ItemViewActivity, private val model: ItemViewViewModel) : (Boolean?) -> Unit {
    
    /**
     * Called when the item load state is emitted.
     */
    override fun invoke(itemLoaded: Boolean?) {
        // Get loaded item from ViewModel LiveData
        val item = model.item.value!! as Item
        
        // Only one of the two branches runs: items with a bottom bar never get the favorites
        // tooltip or the widget handling.
        if (ViewUtils.hasBottomNav(item)) {
            // Get bottom navigation layout
            val bottomNavLayout = activity.binding.bottomNav
            
            // Add global layout listener to position ScrollView after navigation is laid out
            bottomNavLayout.viewTreeObserver.addOnGlobalLayoutListener(BottomNavLayoutListener(bottomNavLayout, activity.binding, activity))
        } else {
            // Check if item is not favorited yet
            val isNotFavorite = !item.favorite
            
            // Get current timestamp
            val now = System.currentTimeMillis()

            // Check if 7+ days have passed since last tooltip shown
            val shouldShowTooltip = isNotFavorite && now - AppSettings2.preferences().getLong(AppSettings2.getUserKey() + "_addToFavoritesToolTipShownItemView", 0L) > TimeUnit.DAYS.toMillis(7L)
            
            // If conditions met, show the tooltip
            if (shouldShowTooltip) {
                // Update last shown timestamp to now (prevent showing again for 7 days)
                AppSettings2.preferences().edit().putLong(AppSettings2.getUserKey() + "_addToFavoritesToolTipShownItemView", System.currentTimeMillis()).apply()
                
                // Get tooltip view
                val addToFavoritesView = activity.binding.favoriteTooltip.toolTip
                
                // Start tooltip hidden and positioned above (will slide down)
                addToFavoritesView.setAlpha(0.0f)
                // Starts 20px above and transparent so the animation below slides it into place;
                // it is made visible only after these are set to avoid a one-frame flash.
                addToFavoritesView.setTranslationY(-20.0f)
                addToFavoritesView.setVisibility(View.VISIBLE)
                
                // Animate tooltip sliding down from top
                addToFavoritesView.animate().setDuration(400L).alpha(1.0f).translationY(0.0f).setStartDelay(1000L).withEndAction(FadeOutRunnable(addToFavoritesView, 0)).start()
            } else {
                // Conditions not met, hide tooltip
                activity.binding.favoriteTooltip.toolTip.visibility = View.GONE
            }

            // Extra handling when opened from the widget
            if (activity.viewModel.savedStateHandle.get<String>("openedFrom") == "Widget") {
                // Only reached when the item has no bottom bar, because this sits inside the else
                // branch.
                AccountCleaner.clean(activity)
            }
        }

        // If item has dynamic pricing, show dynamic pricing icon
        if (item.information.dynamicPriceInfo != null) {
            // Show dynamic pricing icon
            activity.binding.itemInfo.getDynamicPricingView()!!.visibility = View.VISIBLE
            
            // Set click listener on the dynamic pricing icon
            activity.binding.itemInfo.getDynamicPricingView()!!.setOnClickListener(ItemViewClickListener(activity, 0))

            // Check if dynamic pricing popup was already shown to this user
            val usersettings = AppSettings2.usersettings
            // Load the current user id on first use
            if (AppSettings2.currentUserId == null) {
                // The key is built from the user id; if it is still null here, the key becomes
                // "null_isDynamicPricingPopupShown" and is shared by every user without an id.
                AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
            }
            // The flag is per user, so each account sees the popup once; it is set before the
            // posted popup actually runs.
            if (!usersettings.getBoolean("${AppSettings2.currentUserId}_isDynamicPricingPopupShown", false)) {
                // Schedule popup on the root view
                activity.binding.root.post { activity.showDynamicPricingPopup() }
                
                // Mark popup as shown for this user
                val editor = AppSettings2.usersettings.edit()
                // Repeats the lazy load so the write uses the same key as the read above.
                if (AppSettings2.currentUserId == null) {
                    AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
                }
                editor.putBoolean("${AppSettings2.currentUserId}_isDynamicPricingPopupShown", true).apply()
            }
        }

        // Report the item impression
        val deeplinkId = activity.viewModel.savedStateHandle.get<String>("deeplink_id")
        // Runs on every emission, whichever branch ran, so a repeated load state reports a second
        // impression.
        activity.viewModel.sendItemImpression(item = item, deeplinkId = deeplinkId)
    }
}
