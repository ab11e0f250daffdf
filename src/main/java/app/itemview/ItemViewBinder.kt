/*
 * Copies one Item's data into the item detail screen held by the activity's binding, and attaches
 * click, layout and favorite listeners to its child views. The steps run in a fixed order:
 * available or sold-out state, cover image, store name, status badge, favorite icon, info and
 * address cards, description card, rating card and packaging card. A final charity pass comes last
 * so that it hides views the earlier steps may have shown. Along the way it writes shared state on
 * the activity: viewModel.hasLowStock, tempFile and the selected item's favorite listener.
 */
package app.itemview

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.sheet.RatingBadgeView
import app.ui.util.PickupTimeFormatter
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.PackagingOptions
import app.itemview.ui.AllergensClickListener
import app.itemview.ui.DescriptionLayoutListener
import app.itemview.ui.PositiveButtonListener
import app.itemview.ui.StoreInfoClickListener
import java.io.File
import java.text.DecimalFormat
import java.util.Locale
import app.ui.extensions.onClick
import app.model.DietCategory
import app.model.FoodType

/**
 * Implements the function type (Item?) -> Unit, so an instance can be passed anywhere a function
 * taking a nullable Item is expected. It holds only the activity and reads the binding, view model
 * and tempFile from it on each call.
 */
class ItemViewBinder(
    private val activity: ItemViewActivity
) : (Item?) -> Unit {
    /**
     * Binds every section on every call and adds listeners each time, so a rebind of the same
     * screen registers layout listeners again rather than replacing them.
     */
    override fun invoke(item: Item?) {
        // A null item leaves every view exactly as the previous bind left it.
        if (item == null) return
        val binding = activity.binding
        with(binding) {
            // The available path touches the status label only when stock is low. The sold-out
            // path below sets up the bottom bar, dims the cover and fills the sold-out card.
            if (ViewUtils.isAvailable(item)) {
                // Five or more items leave statusLabel unchanged, and hasLowStock is set to true
                // only in this branch, never cleared here.
                if (item.itemsAvailable < 5) {
                    statusLabel.text = ViewUtils.getStatusText(activity, item, true)
                    statusLabel.background = ViewUtils.getStatusBackground(activity, item, true)
                    statusLabel.setTextColor(ContextCompat.getColor(activity, ViewUtils.getStatusTextColor(item, true)))
                    activity.viewModel.hasLowStock = true
                }
                // Full opacity undoes the 0.4 dimming a previous sold-out bind may have applied.
                coverImage.alpha = 1.0f
            } else {
                activity.bindButtonState()
                // The listener receives bottomNav and the whole binding. A new one is registered
                // on each sold-out bind.
                bottomNav.viewTreeObserver.addOnGlobalLayoutListener(ScrollOnLayoutListener(bottomNav, binding))
                bottomNavShadow.isVisible = true
                bottomNavLayout.isVisible = true
                coverImage.alpha = 0.4F
                // Inside this block, `this` is the sold-out view, so `this.binding` and
                // `this.item` refer to that view and not to the screen.
                with(binding.soldOutView) {
                    isVisible = true
                    this.item = item
                    // Reading the item back shadows the outer item, and the null check lets the
                    // code below use it as non-null.
                    val item = this.item
                    if(item != null) {
                        // The PositiveButtonListener is built with the sold-out view, the literal
                        // 0 and the item.
                        this.binding.actionButton.setOnClickListener(
                            PositiveButtonListener(
                                this,
                                0,
                                item
                            )
                        )
                        // A null or empty start string chooses the unknown-next-sale text, so the
                        // !! on the following assignment only sees a non-empty string.
                        if (item.nextSalesWindowPurchaseStart.isNullOrEmpty()) {
                            this.binding.nextSaleText.text =
                                context.getString(R.string.item_view_sold_out_state_next_sale_unknown)
                        } else {
                            //next sale text
                            val nextSaleDateString = item.nextSalesWindowPurchaseStart!!
                            // Today shows only the time. For example, a start later today gives
                            // the today string with just its formatted time.
                            if (PickupTimeFormatter.isToday(nextSaleDateString)) {
                                this.binding.nextSaleText.text = context.getString(
                                    R.string.item_view_sold_out_state_next_sale_time_today,
                                    PickupTimeFormatter.formatTime(
                                        context,
                                        nextSaleDateString
                                    )
                                )
                            } else if (PickupTimeFormatter.isTomorrow(nextSaleDateString)) {
                                // A later day is labelled with its date below.
                                this.binding.nextSaleText.text = context.getString(
                                    R.string.item_view_sold_out_state_next_sale_time_tomorrow,
                                    PickupTimeFormatter.formatTime(
                                        context,
                                        nextSaleDateString
                                    )
                                )
                            } else {
                                // Any day after tomorrow passes both the formatted date and the
                                // formatted time into the string.
                                this.binding.nextSaleText.text = context.getString(
                                    R.string.item_view_sold_out_state_next_sale_time_date,
                                    PickupTimeFormatter.formatDate(context, nextSaleDateString),
                                    PickupTimeFormatter.formatTime(context, nextSaleDateString)
                                )
                            }
                        }
                        // The favorite prompt inside the sold-out card shows only for items not
                        // yet favorited.
                        this.binding.clSoldOutFavView.isVisible = !item.favorite
                    }
                    // Set on every sold-out bind, even when the item read back above was null.
                    onFavoriteClick = RefreshOnItemHandler(activity)
                }
            }

            //image
            if (item.itemType == "CHARITY") {
                // getExternalFilesDir can return null on Android. In that case, or when the name
                // escapes the directory, fileInsideDir returns null.
                val imageFile = fileInsideDir(activity.getExternalFilesDir(null), item.information.imageFileName)
                if (imageFile != null) {
                    // A null lookup leaves tempFile as it was, so loadImage below still receives
                    // any earlier file. Non-charity items never change tempFile here.
                    activity.tempFile = imageFile
                }
            }
            // The cover URL and tempFile are handed to the loader together.
            ViewUtils.loadImage(item.information.coverPicture.currentUrl, coverImage, activity.tempFile)
            // The logo comes from item.logoPicture, not from the store object.
            ViewUtils.loadLogo(item.logoPicture.currentUrl, ivStoreLogo)

            //store name + branch
            storeName.text = item.store.storeNameAndBranch ?: ""
            // Unlike storeName, this view gets the raw value with no empty-string fallback.
            storeBranchView.text = item.store.storeNameAndBranch

            //bucket badges
            val intervalStart = item.pickupInterval.intervalStart
            // The date badge wins whenever a pickup start exists and is neither today nor
            // tomorrow. For example, a pickup two days out shows the collection-date text in
            // primary_40 on the white background, regardless of stock.
            if (intervalStart != null && !PickupTimeFormatter.isTodayOrTomorrow(intervalStart)) {
                val date =
                    String.format(
                        activity.getString(R.string.discover_bucket_collection_in_certain_date),
                        PickupTimeFormatter.formatDate(activity, PickupTimeFormatter.parse(
                                intervalStart
                            )
                        )
                    )
                // The string resource is filled with String.format, using only the formatted date
                // of the parsed start.
                status.text = date
                status.setTextColor(ContextCompat.getColor(activity, R.color.primary_40))
                status.background = AppCompatResources.getDrawable(activity, R.drawable.item_view_status_white)
                status.isVisible = true
            } else {
                // Pickup is today, tomorrow or unknown here, so the badge is driven by stock.
                // Fewer than five items shows the low-stock style, and five or more hides it.
                if (item.itemsAvailable < 5) {
                    status.text = ViewUtils.getStatusText(activity, item, true)
                    status.setTextColor(ContextCompat.getColor(activity, ViewUtils.getStatusTextColor(item, true)))
                    status.background = ViewUtils.getStatusBackground(activity, item, true)
                    status.isVisible = true
                } else {
                    status.isVisible = false
                }
            }
            // Padding is applied after every branch, 8dp horizontally and 4dp vertically,
            // including when the badge is hidden.
            status.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(4), ViewUtils.dpToPx(8), ViewUtils.dpToPx(4))

            //new label
            newLabel.isVisible = item.itemIsNew

            //favorite icon fill
            val isFavorite = item.favorite
            // The icon is redrawn without animation. The fourth, positional argument is passed as
            // true.
            favoriteIcon.updateIcon(
                isFavorite = isFavorite,
                animate = false,
                cleanUp = false,
                true
            )
            // Requires the view model's selectedItem to hold a value before binding, otherwise !!
            // throws a NullPointerException. The handler is built from the whole binding.
            activity.viewModel.selectedItem.value!!.onFavoriteChangedListener =
                SoldOutStateHandler(binding)

            //item info view
            itemInfo.bindItem(item, activity)

            //item address view
            with(itemAddress) {
                // In this block, `this` is the address view, and its own binding supplies
                // addressText and storeInfoLayout.
                this.item = item
                this.binding.addressText.text = item.pickupLocation.address.streetAddress
                // The click listener holds the address view, which was given the item just above.
                this.binding.storeInfoLayout.onClick(StoreInfoClickListener(this))
            }

            // Description card view
            with(descriptionView) {
                this.item = item
                with(this.binding) {
                    // With a blank description, manufacturer stores show valueView and hide
                    // detailsLayout, while other stores do the reverse. bottomLayout is hidden
                    // either way.
                    if (ViewUtils.isBlankText(item.information.description)) {
                        if(item.store.isManufacturer) {
                            detailsLayout.isGone = true
                            valueView.isVisible = true
                        } else {
                            detailsLayout.isGone = false
                            valueView.isGone = true
                        }
                        /* no description, hide the description section */
                        bottomLayout.isGone = true
                    } else {
                        /* has description, show it */
                        detailsLayout.isGone = true
                        // A non-blank description hides both alternate panels, so only the
                        // description text and bottom layout remain.
                        valueView.isGone = true
                        bottomLayout.isVisible = true
                        titleView.text = item.information.description
                        // The descriptionView named here is the child inside the card's binding.
                        // The listener receives it twice plus the binding.
                        descriptionView.viewTreeObserver.addOnGlobalLayoutListener(
                            DescriptionLayoutListener(descriptionView, descriptionView, this)
                        )

                    }
                    /* remove all views*/
                    footerLayout.removeAllViews()
                    /* add the category and diet tags */
                    var typeName = ""
                    // The footer is cleared just before this, so rebinding never duplicates tags.
                    // Each tag starts empty and stays empty when nothing matches.
                    var dietName = ""

                    val context = context
                    // The category is matched case-insensitively against FoodType names. For
                    // example, "baked_goods" matches BAKED_GOODS, while a null or unknown category
                    // gives null.
                    val foodType = item.information.itemCategory?.let { category ->
                        FoodType.values().firstOrNull { category.equals(it.name, ignoreCase = true) }
                    }
                    // Only MEAL, GROCERIES and BAKED_GOODS produce a label. Any other FoodType or
                    // null falls to the empty string.
                    typeName = when (foodType) {
                        FoodType.MEAL -> context.getString(R.string.generic_category_meals)
                        FoodType.GROCERIES -> context.getString(R.string.generic_category_groceries)
                        FoodType.BAKED_GOODS -> context.getString(R.string.generic_category_baked_goods)
                        else -> ""
                    }

                    // Only the first diet category is used. For example, ["vegan", "vegetarian"]
                    // produces only the vegan tag.
                    dietName = if (item.information.dietCategories.isNotEmpty()) {
                        // The element itself may be null, and then the label is empty.
                        val dietCategory = item.information.dietCategories!![0]?.let { diet ->
                            DietCategory.values().firstOrNull { diet.equals(it.name, ignoreCase = true) }
                        }
                        // Only VEGETARIAN and VEGAN produce a label. Every other diet value yields
                        // "".
                        when (dietCategory) {
                            DietCategory.VEGETARIAN -> context.getString(R.string.generic_preference_vegetarian)
                            DietCategory.VEGAN -> context.getString(R.string.generic_preference_vegan)
                            else -> ""
                        }
                    } else {
                        ""
                    }
                    // Each non-blank label becomes one tag view, category first, then diet.
                    if (typeName.isNotBlank()) {
                        footerLayout.addView(createTagView(typeName))
                    }
                    if (dietName.isNotBlank()) {
                        footerLayout.addView(createTagView(dietName))
                    }
                    // The footer is hidden when neither tag exists and shown otherwise.
                    if (typeName.isBlank() && dietName.isBlank()
                    ) {
                        // Uses isGone rather than leaving it untouched, because an earlier bind
                        // may have made the footer visible.
                        footerLayout.isGone = true
                    } else {
                        footerLayout.isVisible = true
                    }
                    // The accessibility text is built from the description title resource and the
                    // raw description.
                    middleLayout.contentDescription =
                        ("${resources.getString(R.string.item_view_description_title)}... ${item.information.description}")

                    // The allergens listener gets the activity, item and description card.
                    // Tracking events are routed to a listener built from the activity.
                    allergensBtn.onClick(AllergensClickListener(activity, item, descriptionView))
                    trackEvent = TrackingEventListener(activity)
                }
            }
            with(ratingView) {
                this.item = item
                with(this.binding) {
                    // With no overall rating, the title is hidden, the highlight container is
                    // rebuilt from scratch, and a single "none" badge is added with the number 0.
                    if (item.information.averageOverallRating == null) {
                        moduleTitle.isGone = true
                        highlightContainer.removeAllViews()
                        // The container is emptied first, so repeated binds still show only one
                        // none-badge.
                        highlightContainer.addView(
                            RatingBadgeView(
                                context, context.getString(R.string.item_view_item_badge_none_title), context.getString(
                                    R.string.item_view_item_badge_none_description
                                ), 0
                            )
                        )
                        highlightContainer.isVisible = true
                    } else {
                        // Every rating sub-view is made visible, because an earlier bind may have
                        // hidden them.
                        moduleTitle.isVisible = true
                        ratingRow.isVisible = true
                        explainerText.isVisible = true
                        ratingBar.isVisible = true
                        // "#.0" always prints one decimal and drops a leading zero, in the default
                        // locale's separator. For example, 4.26 becomes "4.3" and 0.5 becomes
                        // ".5".
                        val ratingFormatFewDecimals = DecimalFormat("#.0")
                        val ratingValue = ratingFormatFewDecimals.format(item.information.averageOverallRating!!.rating)
                        // For example, a rating of 4.0 displays as "4.0 / 5.0".
                        ratingText.text = "${ratingValue} / 5.0"
                        //Add a highlight badge for each known positive rating reason, numbered from 1
                        if (item.information.positiveRatingReasons.isNotEmpty()) {
                            // Reasons are uppercased with the default locale before matching.
                            // Unknown reasons add nothing but still consume an index, so [UNKNOWN,
                            // FRIENDLY_STAFF] numbers the friendly-staff badge 2.
                            item.information.positiveRatingReasons?.forEachIndexed { index, s ->
                                when (s.uppercase(Locale.getDefault())) {
                                    "POSITIVE_FEEDBACK_FRIENDLY_STAFF" -> addHighlight(
                                        RatingBadgeView(
                                            context, R.drawable.gfx_ratngs_friendly_staff, context.getString(R.string.item_view_item_badge_friendly_staff_title), index + 1
                                        )
                                    )
                                    "POSITIVE_FEEDBACK_DELICIOUS_FOOD" -> addHighlight(
                                        RatingBadgeView(
                                            context, R.drawable.gfx_ratings_delicious_food, context.getString(R.string.item_view_item_badge_delicious_title), index + 1
                                        )
                                    )
                                    "POSITIVE_FEEDBACK_GREAT_VARIETY" -> addHighlight(
                                        RatingBadgeView(
                                            context, R.drawable.gfx_ratings_great_variety, context.getString(R.string.item_view_item_badge_variety_title), index + 1
                                        )
                                    )
                                    "POSITIVE_FEEDBACK_GREAT_VALUE" -> addHighlight(
                                        RatingBadgeView(
                                            context, R.drawable.gfx_ratings_great_value, context.getString(R.string.item_view_item_badge_value_title), index + 1
                                        )
                                    )
                                    "POSITIVE_FEEDBACK_QUICK_COLLECTION" -> addHighlight(
                                        RatingBadgeView(
                                            context, R.drawable.gfx_ratings_quick_collection, context.getString(R.string.item_view_item_badge_quick_collection_title), index + 1
                                        )
                                    )
                                    "POSITIVE_FEEDBACK_GREAT_QUANTITY" -> addHighlight(
                                        RatingBadgeView(
                                            context, R.drawable.gfx_ratings_great_amount, context.getString(R.string.item_view_item_badge_amount_title), index + 1
                                        )
                                    )
                                }
                            }
                        }
                        //Explainer text
                        //Text logic for the scenarios for ratings and months count
                        val ratings = if (item.information.averageOverallRating!!.ratingCount > 0) {
                            // A count of zero or below is treated as 1. For example, ratingCount 0
                            // picks the single-rating strings.
                            item.information.averageOverallRating!!.ratingCount
                        } else 1
                        // Month counts get the same clamp, so monthCount 0 reads as one month.
                        val months = if (item.information.averageOverallRating!!.monthCount > 0) {
                            item.information.averageOverallRating!!.monthCount
                        } else 1
                        // Four strings cover the cases. For example, 12 ratings over 1 month fill
                        // the multiple-ratings-one-month text with "12", and 12 over 3 months fill
                        // both placeholders.
                        if (ratings == 1) { // 1 rating
                            if (months == 1 ) { // from 1 month
                                explainerText.text = context.getString(R.string.item_view_item_badge_explainer_1_rating_1_month)
                            } else { // from n months
                                // Only the month count is passed, as a string, to the
                                // single-rating, multiple-months text.
                                explainerText.text = java.lang.String.format(context.getString(R.string.item_view_item_badge_explainer_1_rating_multiple_months), months.toString())
                            }
                        } else {
                            if (months == 1) {
                                explainerText.text = java.lang.String.format(context.getString(R.string.item_view_item_badge_explainer_multiple_ratings_1_month), ratings.toString())
                            } else {
                                explainerText.text = java.lang.String.format(context.getString(R.string.item_view_item_badge_explainer_multiple_ratings_multiple_months), ratings.toString(), months.toString())
                            }
                        }

                        //Only populate the list if there are at least 3 positive reasons to be displayed
                        if (!highlights.isEmpty() && highlights.size >= 3) {
                            //Populate the list with the first 3 highlight views
                            badgeRow.isVisible = true
                            val toAdd = ArrayList<RatingBadgeView>()
                            // Only the first three highlight views are collected, even when more
                            // exist.
                            highlights.forEachIndexed { index, HighlightView ->
                                if(index < 3) {
                                    toAdd.add(HighlightView)
                                }
                            }
                            toAdd.forEach {
                                // A badge already attached is detached from badgeRow first, so
                                // addView does not receive a view that still has a parent.
                                if (it.parent != null) badgeRow.removeView(it)
                                badgeRow.addView(it)
                            }
                        }
                    }
                }
            }
            //packaging container
            with(packagingView) {
                this.item = item
                with(this.binding) {
                    // Manufacturer stores get a fixed subtitle, 16dp left padding and no title,
                    // and the packaging option is ignored.
                    if (item.store.isManufacturer) {
                        subtitleText.text = context.getString(R.string.mnu_details_packaging_text)
                        val padding = ViewUtils.dpToPx(16)
                        subtitleText.setPadding(padding, 0, 0, 0)
                        titleText.isGone = true
                    } else {
                        // Packaging option container
                        container.isVisible = true
                        // The container is shown before this when, so a previous UNKNOWN bind
                        // cannot leave it hidden for a different option.
                        when (item.information.packagingOption) {
                            // UNKNOWN hides the container; the other options leave it visible.
                            PackagingOptions.UNKNOWN -> {
                                container.isGone = true
                            }
                            PackagingOptions.CANT_BRING_ANYTHING -> {
                                subtitleText.text =
                                    context.getString(R.string.item_view_directions_packaging_cant_bring_anything)
                            }
                            PackagingOptions.BAG_ALLOWED -> {
                                subtitleText.text =
                                    context.getString(R.string.item_view_directions_packaging_bag_allowed)
                            }
                            PackagingOptions.MUST_BRING_BAG -> {
                                subtitleText.text =
                                    context.getString(R.string.item_view_directions_packaging_must_bring_bag)
                            }
                            PackagingOptions.MUST_BRING_PACKAGING -> {
                                subtitleText.text =
                                    context.getString(R.string.item_view_directions_packaging_must_bring_packaging)
                            }
                            // Both additional-charge options use getText, which keeps any styling
                            // in the resource. The other options use plain getString.
                            PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> {
                                subtitleText.text =
                                    context.getText(R.string.item_view_packaging_additional_charge_description)
                            }
                            PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> {
                                subtitleText.text =
                                    context.getText(R.string.item_view_packaging_additional_mandated_charge_description)

                            }
                        }
                    }
                }
            }

            // Hide the views that don't apply to charity items
            if (item.itemType == "CHARITY") {
                // Runs after every section is bound, so these hides override whatever the earlier
                // steps made visible.
                binding.soldOutView.isGone = true
                binding.favoriteTooltipContainer.isGone = true
                binding.itemInfo.binding.priceLayout.isGone = true
                binding.favoriteIcon.isGone = true
                binding.ibShare.isGone = true
                binding.newLabelContainer.isGone = true
                binding.itemInfo.binding.llRating.isGone = true
                binding.itemInfo.binding.tvNoRating.isGone = true
                binding.ratingView.isGone = true
                binding.descriptionView.binding.allergensBtn.isGone = true
                binding.descriptionView.binding.view1.isGone = true
                binding.packagingView.isGone = true

                // Only one item available
                if (item.itemsAvailable == 1) {
                    // The status container is hidden only when exactly one charity item is
                    // available.
                    binding.statusContainer.isGone = true
                }

                // Tapping the cover of a charity item uses an ImageShareClickListener built with
                // the activity and 0.
                binding.coverImage.setOnClickListener(ImageShareClickListener(activity, 0))
            }
        }
    }

    /**
     * Resolves name under base and returns the file only if its canonical path is base itself or
     * lies below it; a name with ".." or a symlink that escapes base yields null. A null base
     * yields null.
     */
    private fun fileInsideDir(base: File?, name: String?): File? {
        // Builds the candidate before the null check on base. The path comparison below decides
        // whether it is returned.
        val file = File(base, name)
        // canonicalPath resolves "..", "." and symlinks, and it can throw IOException.
        val basePath = (base ?: return null).canonicalPath
        // The trailing separator stops sibling names from matching. For example, base "/a/files"
        // must not accept "/a/files2/x", which starts with "/a/files" but not with "/a/files/".
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        val filePath = file.canonicalPath
        // A name that resolves to the base directory itself is returned as well.
        return if (filePath == basePath || filePath.startsWith(prefix)) file else null
    }
}
