/*
 * Abstract data binding base for the tracking_consent layout. It exposes two buttons, an icon, an
 * options layout, two switches and two texts as fields. It also holds a TrackingConsentViewModel
 * variable that subclasses set through setViewModel, and it inflates the layout through the data
 * binding runtime with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent.TrackingConsentViewModel;

public abstract class TrackingConsentBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;

    @NonNull
    public final Button negativeButton;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final SwitchCompat firstSwitch;
    @NonNull
    public final SwitchCompat secondSwitch;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final Button positiveButton;
    /**
     * Holds the view model for this layout; it is null until something assigns it.
     */
    public TrackingConsentViewModel viewModel;

    /**
     * The first Button fills positiveButton and the second fills negativeButton; the two switches
     * fill firstSwitch, then secondSwitch.
     */
    public TrackingConsentBinding(Object object, View view, Button button, Button button2, AppCompatImageView appCompatImageView, LinearLayout linearLayout, SwitchCompat switchCompat, SwitchCompat switchCompat2, TextView textView, TextView textView2) {
        // Passes 1 as the local field count, reserving one observable slot, whereas the other
        // abstract bases here pass 0.
        super(object, view, 1);
        this.positiveButton = button;
        this.negativeButton = button2;
        this.iconView = appCompatImageView;
        this.optionsLayout = linearLayout;
        this.firstSwitch = switchCompat;
        this.secondSwitch = switchCompat2;
        this.headerText = textView;
        this.descriptionText = textView2;
    }

    /**
     * Implemented by the concrete binding for this layout; callers supply the view model through
     * it.
     */
    public abstract void setViewModel(TrackingConsentViewModel trackingConsentViewModel);

    @NonNull
    public static TrackingConsentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.tracking_consent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
