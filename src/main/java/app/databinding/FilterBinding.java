package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.app.tgtg.activities.filter.FilterSelectorButtonView;
import com.google.android.material.slider.RangeSlider;

/**
 * Holds a filter sheet. The CoordinatorLayout root argument is not stored.
 */
public final class FilterBinding {

    @NonNull
    public final TextView titleText, priceLabel;
    @NonNull
    public final RangeSlider priceSlider;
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
     * The eight filter buttons share a type and are positional. The second button is passed
     * between the first button and the price label, not next to the third.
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
        // The argument named folderNameText is the second filter button.
        this.secondFilterButton = folderNameText;
        this.priceLabel = priceLabel;
        // The RangeSlider's values and bounds are set elsewhere. This class only stores it.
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
}
