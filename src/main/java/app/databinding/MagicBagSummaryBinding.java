/*
 * Data binding type for the magic_bag_summary card: it keeps the card, five icons and five texts
 * passed in by its concrete subclass, and inflate builds it with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class MagicBagSummaryBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    /**
     * helpIcon holds the view passed as ivArrowBack; each of the other icons comes from the
     * parameter with the matching name.
     */
    @NonNull
    public final ImageView helpIcon, arrowNextIcon, magicBagsIcon, originalValueIcon, paidValueIcon;
    /**
     * Each text comes from the parameter with the matching tv name; for example, monthText comes
     * from tvMonth.
     */
    @NonNull
    public final TextView magicBagsSavedValue, telvaRexAmount, monthText, originalValueAmount, paidValueAmount;

    public MagicBagSummaryBinding(Object bindingComponent, View root, CardView cardView,
            ImageView ivArrowBack,
            ImageView ivArrowNext,
            ImageView ivMagicBags,
            ImageView ivOriginalValue,
            ImageView ivPaidValue,
            TextView tvMagicBagsSavedValue,
            TextView tvTelvaRexAmount,
            TextView tvMonth,
            TextView tvOriginalValueAmount,
            TextView tvPaidValueAmount) {
        // Passes zero local field ids, since the layout observes nothing.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.helpIcon = ivArrowBack;
        this.arrowNextIcon = ivArrowNext;
        this.magicBagsIcon = ivMagicBags;
        this.originalValueIcon = ivOriginalValue;
        this.paidValueIcon = ivPaidValue;
        this.magicBagsSavedValue = tvMagicBagsSavedValue;
        this.telvaRexAmount = tvTelvaRexAmount;
        this.monthText = tvMonth;
        this.originalValueAmount = tvOriginalValueAmount;
        this.paidValueAmount = tvPaidValueAmount;
    }

    @NonNull
    public static MagicBagSummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot unchanged to inflateInternal.
        return ViewDataBinding.inflateInternal(inflater, R.layout.magic_bag_summary, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
