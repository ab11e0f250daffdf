/*
 * Drives the blocking post-purchase step for orders ready for pickup, filling the alert banner and
 * preparing a popup or an alternative tooltip below it. bindReceiptBanner reads the first order,
 * and the second when there are several, then calls showPopupContent before choosing the banner
 * message from the pickup interval. showPopupContent resets the active flag from a per-user seen
 * flag in settings, decides which popup variant to prepare, wires the buttons and schedules a
 * PopupRevealRunnable. onHide fades the popup box, triangle and button out and sets them GONE, and
 * proceed deactivates the step before hiding it.
 */
package app.postpurchase

import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import app.browse.SwitchClickListener
import app.concurrent.ScheduledExecutors
import app.databinding.MainActivityBinding
import app.popup.PopupRevealRunnable
import app.settings.AppSettings as SettingsStore
import app.ui.extensions.setFadeVisibility
import app.ui.extensions.setOnClickAction
import app.ui.util.AnimatorCallbacks
import app.ui.util.PickupTimeFormatter
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * receiptsReadyForPickup must hold at least one order, and at least two whenever its size is above
 * one, because both bindReceiptBanner and showPopupContent index [0] and [1] directly; an empty
 * list throws IndexOutOfBoundsException.
 */
class ReceiptsPickupStep(val receiptsReadyForPickup: List<Order>) : PostPurchaseStep() {
    private val priority: Int = 5
    private val blocking: Boolean = true
    /**
     * Starts true, but showPopupContent overwrites it from the per-user seen flag, so it can turn
     * false without deactivate being called.
     */
    private var active: Boolean = true

    /**
     * Showing only hides the alert banner; the banner content itself is filled by
     * bindReceiptBanner.
     */
    override fun onShow(binding: MainActivityBinding) {
        val alertBanner = binding.alertBanner
        alertBanner.visibility = View.GONE
    }

    override fun onHide(binding: MainActivityBinding) {
        val tooltipContainer = binding.tooltipContainer
        // The tooltip container disappears at once, without animation, while the popup parts below
        // fade.
        tooltipContainer.visibility = View.GONE

        val menu = binding.postPurchasePopup

        val iconContainer = menu.ivTriangle

        val itemContainer = menu.svPopupBox

        // Box and triangle fade out and slide up by half the alert banner height over 300 ms; a
        // 120 px banner moves them to -60 px. ViewVisibilityListener with mode 0 then sets each
        // one GONE.
        arrayOf(itemContainer, iconContainer).forEach { item ->
            item.clearAnimation()
            item.animate()
                .alpha(0.0f)
                .translationY(-binding.alertBanner.height / 2f)
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())
                .setListener(AnimatorCallbacks(null, ViewVisibilityListener(item, 0)))
                .start()
        }

        val itemButton = menu.primaryButton

        // The button only fades, without sliding, and is also set GONE by mode 0.
        itemButton.clearAnimation()
        itemButton.animate()
            .alpha(0.0f)
            .setDuration(300)
            .setInterpolator(AccelerateInterpolator())
            .setListener(AnimatorCallbacks(null, ViewVisibilityListener(itemButton, 0)))
            .start()
    }

    override fun getPriority(): Int = priority

    override fun isActive(): Boolean = active

    override fun isBlocking(): Boolean = blocking

    override fun deactivate() {
        active = false
    }

    /**
     * The popup's own button: the step is done, so it stops and its popup closes.
     */
    fun proceed(binding: MainActivityBinding) {
        // Deactivating first means the step already reports inactive while its hide animations are
        // still running.
        deactivate()
        onHide(binding)
    }

    /**
     * Shows the ready-for-pickup orders in the alert banner, with a pickup time message
     * for a single order or a stacked second logo for several orders.
     */
    fun bindReceiptBanner(
        binding: MainActivityBinding,
        popupVisibilityMode: Int,
        closeAfterMillis: Int,
        onClickListener: (View) -> Unit
    ) {
        val context = binding.root.context
        val orderCount = receiptsReadyForPickup.size
        val isSingleOrder = orderCount == 1
        // The first order supplies the title, main logo and pickup times in both branches.
        val order = receiptsReadyForPickup[0]

        // orderType picks the case: MANUFACTURER orders get the magic parcel texts, and CHARITY
        // orders make the popup hide its explanation icon and text.
        val isMagicBox = "MANUFACTURER" == order.orderType
        val isCharityStore = "CHARITY" == order.orderType

        //pickup interval
        val pickupStartStr = order.pickupInterval?.intervalStart!!
        // The !! operators throw NullPointerException when the pickup interval or either end is
        // missing, so each first order needs both interval ends.
        val pickupTimeEndStr = order.pickupInterval!!.intervalEnd!!

        //pickup times
        val pickupStartStr1 = order.pickupInterval?.intervalStart!!
        val p1 = PickupTimeFormatter.parse(pickupStartStr1)
        val p2 = PickupTimeFormatter.now()
        // Time until the start in whole seconds, treating both values as milliseconds; a start 90
        // minutes ahead gives 5400, and a start already passed gives a negative number.
        val secondsTillStart = TimeUnit.MILLISECONDS.toSeconds(p1 - p2)
        // Seconds until half an hour before the start: 5400 − 1800 = 3600 in the example above.
        val secondsTillHalfHourBeforeStart = secondsTillStart - TimeUnit.MINUTES.toSeconds(30)

        val alertBanner = binding.alertBanner
        // One order shows its own title, logo and pickup message; several orders show the plural
        // title, the first order's logo and a second small logo.
        if (isSingleOrder) {
            // showPopupContent sets the banner title, main logo and click action; the item logo
            // URL is preferred, falling back to the store logo, and both missing passes null to
            // loadImage.
            showPopupContent(
                binding,
                if (isMagicBox) R.string.banner_your_magic_parcel else R.string.banner_your_order,
                popupVisibilityMode,
                false,
                order.itemLogo?.currentUrl ?: order.storeLogo?.currentUrl,
                isCharityStore,
                closeAfterMillis,
                onClickListener
            )

            val imageView = alertBanner.alertBannerBinding.ivStoreLogo2
            // The second logo belongs to the multi-order layout, so the single-order layout hides
            // it.
            imageView.visibility = View.GONE

            if (isMagicBox) {
                //message banner
                alertBanner.alertBannerBinding.oldPriceText.visibility = View.GONE
                alertBanner.alertBannerBinding.priceText.visibility = View.VISIBLE
                alertBanner.alertBannerBinding.priceText.setText(R.string.banner_your_magic_parcel)
                alertBanner.alertBannerBinding.nameText.setText(R.string.banner_tap_here_to_view_it)
            } else {
                // Before the pickup start the starts-at message is shown; once it has started, the
                // ends-at message is shown instead.
                if (secondsTillStart > 0) {
                    // Formatted date used only by the last branch, when the start is neither today
                    // nor tomorrow.
                    val dateTimeNice = PickupTimeFormatter.formatDate(context, pickupStartStr)
                    // Today is checked before tomorrow; a start at 18:00 today yields the today
                    // message with the formatted 18:00.
                    val messageString: String = if (PickupTimeFormatter.isToday(pickupStartStr)) {
                        context.getString(
                            R.string.banner_collection_starts_at_xx_today,
                            PickupTimeFormatter.formatTime(context, pickupStartStr)
                        )
                    } else if (PickupTimeFormatter.isTomorrow(pickupStartStr)) {
                        context.getString(
                            R.string.banner_collection_starts_at_xx_tomorrow,
                            PickupTimeFormatter
                                .formatTime(context, pickupStartStr)
                        )
                    } else {
                        context.getString(
                            R.string.banner_collection_starts_at_xx_date,
                            dateTimeNice,
                            PickupTimeFormatter
                                .formatTime(context, pickupStartStr)
                        )
                    }
                    alertBanner.showMessage(messageString)
                } else {
                    val format: String
                    // Only tomorrow is tested for the end time; any other end time falls through
                    // to the today message.
                    format = if (PickupTimeFormatter.isTomorrow(pickupTimeEndStr)) {
                        context.getString(
                            R.string.banner_collection_ends_at_tomorrow,
                            PickupTimeFormatter
                                .formatTime(context, pickupTimeEndStr)
                        )
                    } else {
                        context.getString(
                            R.string.banner_collection_ends_at_today,
                            PickupTimeFormatter
                                .formatTime(context, pickupTimeEndStr)
                        )
                    }
                    alertBanner.showMessage(format)
                }
            }
        } else {
            //message banner
            val secondOrder = receiptsReadyForPickup[1]
            // The popup is prepared with plural set to true, while the banner title and main logo
            // still come from the first order.
            showPopupContent(
                binding,
                R.string.banner_your_orders,
                popupVisibilityMode,
                true,
                order.itemLogo?.currentUrl
                    ?: order.storeLogo?.currentUrl, isCharityStore, closeAfterMillis, onClickListener
            )
            // Several orders get one tap-to-view message instead of pickup times.
            alertBanner.showMessage(context.getString(R.string.banner_tap_here_to_view_them))

            //set secondary small logo
            val imageView = alertBanner.alertBannerBinding.ivStoreLogo2
            // The second order's logo is shown here, using the same item-then-store URL fallback
            // as the main logo.
            imageView.visibility = View.VISIBLE
            ViewUtils.loadImage(
                secondOrder.itemLogo?.currentUrl ?: secondOrder.storeLogo?.currentUrl,
                alertBanner.alertBannerBinding.ivStoreLogo2
            )
        }
    }

    /**
     * Fills the alert banner with [titleResId] and [logoUrl] and, on phones, prepares the
     * post-purchase popup. The popup reveal is scheduled after [closeAfterMillis].
     */
    fun showPopupContent(
        binding: MainActivityBinding,
        titleResId: Int,
        visibilityMode: Int,
        plural: Boolean,
        logoUrl: String?,
        isCharity: Boolean,
        closeAfterMillis: Int,
        onClickListener: (View) -> Unit
    ) {
        // usersettings holds the per-user keys, while the global settings hold the stored current
        // user id.
        val userSettings = SettingsStore.usersettings

        // The user id is loaded from settings only when not yet set; if it is still null, the key
        // below begins with the text null.
        if (SettingsStore.currentUserId == null) {
            SettingsStore.currentUserId = SettingsStore.settings.getString("currentUserId", null)
        }

        // active becomes true only while this user has not seen the voucher tooltip, so this one
        // flag gates both the popup and the alternative content.
        active = !userSettings.getBoolean(SettingsStore.currentUserId + "_voucherToolTipHasBeenSeen", false)

        // Mode 0 turns the popup off; mode 2 with an unseen flag gives showPopup = true.
        val showPopup = visibilityMode != 0 && active

        // Alternative popup content, never shown for manufacturer orders
        val showTooltipFinal = Ref.BooleanRef()
        val popupOrderCount = receiptsReadyForPickup.size
        // The boxed flag is later handed to PopupRevealRunnable. It becomes true only when the
        // main popup is off but the step is still active; mode 0, an unseen flag and a
        // non-manufacturer first order give true.
        showTooltipFinal.element =
            !showPopup && active && "MANUFACTURER" != receiptsReadyForPickup[0].orderType
        // Only the first two orders are checked, so a third order's type has no effect.
        if (popupOrderCount > 1) {
            showTooltipFinal.element = showTooltipFinal.element &&
                "MANUFACTURER" != receiptsReadyForPickup[1].orderType
        }

        val menu = binding.postPurchasePopup
        // Only mode 2 fills the second body text and shows both body lines; mode 1 leaves those
        // views as they were.
        if (showPopup && visibilityMode == 2) {
            menu.body1Text.setText(R.string.mnu_post_purchase_body1)
            menu.body2Text.setText(R.string.mnu_post_purchase_body2)
            menu.extraBodyLine.visibility = View.VISIBLE
            menu.bodyLine.visibility = View.VISIBLE
        }
        // Both buttons and the banner click are wired whether or not any popup variant is
        // prepared; the primary button ends the step through proceed.
        menu.primaryButton.setOnClickListener { proceed(binding) }
        menu.secondaryButton.setOnClickListener(SwitchClickListener(this, 1, binding))
        binding.alertBanner.setOnClickAction(onClickListener)
        // The banner title and logo are set in every case, even when no popup variant is prepared.
        binding.alertBanner.alertBannerBinding.oldPriceText.visibility = View.GONE
        binding.alertBanner.alertBannerBinding.priceText.visibility = View.VISIBLE
        binding.alertBanner.alertBannerBinding.priceText.setText(titleResId)
        ViewUtils.loadImage(logoUrl, binding.alertBanner.alertBannerBinding.ivStoreLogo)

        val tablet = ViewUtils.isTablet(binding.root.context)

        // Popup setup runs only on phones, only when a variant was chosen, and only while the
        // tooltip container is not already visible.
        if (!tablet && (showPopup || showTooltipFinal.element) &&
            binding.tooltipContainer.visibility != View.VISIBLE
        ) {
            // 32 dp converted to pixels and negated, so box and triangle start above their resting
            // place.
            val translationY = -ViewUtils.dpToPx(32).toFloat()
            menu.svPopupBox.translationY = translationY
            menu.ivTriangle.translationY = translationY

            // The alternative content hides the second body text and both icons, while the main
            // popup shows them.
            val visibility =
                if (showTooltipFinal.element) View.GONE else View.VISIBLE
            menu.body2Text.visibility = visibility
            menu.bodyIcon.visibility = visibility
            menu.magicBagIcon.visibility = visibility
            if (showTooltipFinal.element) {
                // plural picks the plural title and description, as passed by the multi-order
                // branch of bindReceiptBanner.
                if (plural) {
                    menu.titleText.setText(R.string.banner_popup_alt_title_plural)
                    menu.body1Text.setText(R.string.banner_popup_alt_description_plural)
                } else {
                    menu.titleText.setText(R.string.banner_popup_alt_title)
                    menu.body1Text.setText(R.string.banner_popup_alt_description)
                }
            } else {
                menu.titleText.setText(R.string.banner_whats_next)
                menu.body1Text.setText(R.string.banner_magic_bag_explanation)

                // charity orders show only the text, without the icon
                menu.magicBagIcon.setFadeVisibility(!isCharity)
                menu.body1Text.setFadeVisibility(!isCharity)
            }

            // Alternative text is centered, while the main popup text starts at the leading edge.
            val gravity = if (showTooltipFinal.element) Gravity.CENTER else Gravity.START
            menu.body1Text.gravity = gravity

            val button = menu.primaryButton
            // Visible but fully transparent, so the button takes its layout space without being
            // seen yet.
            button.alpha = 0.0f
            button.visibility = View.VISIBLE
            menu.svPopupBox.visibility = View.VISIBLE
            menu.ivTriangle.visibility = View.VISIBLE
        }
        // The reveal is scheduled in every case, on tablets and when no variant was chosen too; it
        // receives the shared flag holding the decision above. A closeAfterMillis of 3000
        // schedules it three seconds after this call.
        ScheduledExecutors.get().schedule(
            PopupRevealRunnable(1, binding, this, showTooltipFinal), closeAfterMillis.toLong(), TimeUnit.MILLISECONDS
        )
    }
}
