/*
 * Binds a filter sheet by view binding: bind looks up fourteen views under a CoordinatorLayout
 * root in a fixed order and stops at the first missing one, naming it in a NullPointerException.
 * The order is the title, the eight selector buttons with the price label and range slider after
 * the second, then the check box, close icon and apply button. When all are found, they go to the
 * constructor, which keeps them in public fields. There is no inflate here, so callers pass in a
 * view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.activities.filter.FilterSelectorButtonView;
import com.google.android.material.slider.RangeSlider;

public final class FilterBinding {

    @NonNull
    public final TextView titleText, priceLabel;
    @NonNull
    public final RangeSlider priceSlider;
    /**
     * Eight selector buttons, numbered in the order bind looks them up.
     */
    @NonNull
    public final FilterSelectorButtonView firstFilterButton, secondFilterButton, thirdFilterButton,
            fourthFilterButton, fifthFilterButton, sixthFilterButton, seventhFilterButton, eighthFilterButton;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final Button applyButton;

    /**
     * Parameters follow bind's lookup order, not the field order, so adding or moving a view means
     * changing this list and the call at the end of bind together.
     */
    public FilterBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull FilterSelectorButtonView firstFilterButton,
            @NonNull FilterSelectorButtonView folderNameText,
            @NonNull TextView priceLabel,
            @NonNull RangeSlider priceSlider,
            @NonNull FilterSelectorButtonView thirdFilterButton,
            @NonNull FilterSelectorButtonView fourthFilterButton,
            @NonNull FilterSelectorButtonView fifthFilterButton,
            @NonNull FilterSelectorButtonView sixthFilterButton,
            @NonNull FilterSelectorButtonView seventhFilterButton,
            @NonNull FilterSelectorButtonView eighthFilterButton,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull ImageView closeIcon,
            @NonNull Button applyButton) {
        this.titleText = titleText;
        this.firstFilterButton = firstFilterButton;
        // The fourth parameter, folderNameText, fills secondFilterButton; bind passes the view
        // with id secondFilterButton in that position.
        this.secondFilterButton = folderNameText;
        this.priceLabel = priceLabel;
        this.priceSlider = priceSlider;
        this.thirdFilterButton = thirdFilterButton;
        this.fourthFilterButton = fourthFilterButton;
        this.fifthFilterButton = fifthFilterButton;
        this.sixthFilterButton = sixthFilterButton;
        this.seventhFilterButton = seventhFilterButton;
        this.eighthFilterButton = eighthFilterButton;
        this.checkBox = checkBox;
        this.closeIcon = closeIcon;
        this.applyButton = applyButton;
    }

    @NonNull
    public static FilterBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        // The title is looked up first, so a missing title is reported even if other views are
        // missing too.
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.firstFilterButton;
            // findChildViewById returns its result typed to the assigned variable, so a view with
            // this id of another class fails with ClassCastException instead of being reported as
            // missing.
            FilterSelectorButtonView firstFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (firstFilterButton != null) {
                id = R.id.secondFilterButton;
                FilterSelectorButtonView secondFilterButton = ViewBindings.findChildViewById(rootView, id);
                if (secondFilterButton != null) {
                    id = R.id.priceLabel;
                    TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
                    if (priceLabel != null) {
                        // The price label and slider sit between the second and third buttons in
                        // this lookup order.
                        id = R.id.priceSlider;
                        RangeSlider priceSlider = ViewBindings.findChildViewById(rootView, id);
                        if (priceSlider != null) {
                            // Buttons three to eight follow in turn, and each is looked up only
                            // when the one before was found.
                            id = R.id.thirdFilterButton;
                            FilterSelectorButtonView thirdFilterButton = ViewBindings.findChildViewById(rootView, id);
                            if (thirdFilterButton != null) {
                                id = R.id.fourthFilterButton;
                                FilterSelectorButtonView fourthFilterButton = ViewBindings.findChildViewById(rootView, id);
                                if (fourthFilterButton != null) {
                                    id = R.id.fifthFilterButton;
                                    FilterSelectorButtonView fifthFilterButton = ViewBindings.findChildViewById(rootView, id);
                                    if (fifthFilterButton != null) {
                                        id = R.id.sixthFilterButton;
                                        FilterSelectorButtonView sixthFilterButton = ViewBindings.findChildViewById(rootView, id);
                                        if (sixthFilterButton != null) {
                                            id = R.id.seventhFilterButton;
                                            FilterSelectorButtonView seventhFilterButton = ViewBindings.findChildViewById(rootView, id);
                                            if (seventhFilterButton != null) {
                                                id = R.id.eighthFilterButton;
                                                FilterSelectorButtonView eighthFilterButton = ViewBindings.findChildViewById(rootView, id);
                                                if (eighthFilterButton != null) {
                                                    // After the eighth button come the check box, the
                                                    // close icon and the apply button, which is the last
                                                    // view required.
                                                    id = R.id.checkBox;
                                                    AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
                                                    if (checkBox != null) {
                                                        id = R.id.closeIcon;
                                                        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
                                                        if (closeIcon != null) {
                                                            id = R.id.applyButton;
                                                            Button applyButton = ViewBindings.findChildViewById(rootView, id);
                                                            if (applyButton != null) {
                                                                // Runs only when all fourteen lookups succeed. The
                                                                // root cast needs a CoordinatorLayout root, or a
                                                                // ClassCastException follows.
                                                                return new FilterBinding((CoordinatorLayout) rootView, titleText, firstFilterButton, secondFilterButton, priceLabel, priceSlider, thirdFilterButton, fourthFilterButton, fifthFilterButton, sixthFilterButton, seventhFilterButton, eighthFilterButton, checkBox, closeIcon, applyButton);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first missing id. For example, with everything through seventhFilterButton
        // present and eighthFilterButton absent, the message names eighthFilterButton's resource,
        // and the check box, close icon and apply button are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
