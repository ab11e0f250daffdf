/*
 * Abstract data-binding base for the tracking consent screen. It holds ten views passed through
 * its constructor, a share button set later by the subclass, and the TrackingConsentViewModel the
 * screen is bound to. TrackingConsentFragmentBinding reads the view model's consent LiveData and
 * its fromAppStart flag to drive the switches, visibility and title. setViewModel is therefore the
 * call that starts that work.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent.TrackingConsentViewModel;

public abstract class TrackingConsentBinding2 extends ViewDataBinding {
    @NonNull
    public final Button acceptAllButton;

    @NonNull
    public final Button allowSelectionButton;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView marketingReadMoreView;

    @NonNull
    public final Switch marketingSwitch;

    @NonNull
    public final TextView necessaryReadMoreView;

    @NonNull
    public final Switch optionalCookiesSwitch;

    @NonNull
    public final TextView titleView;

    /** Shares the app; the generated subclass fills it in, as its slot comes after the others. */
    public ImageButton shareButton;

    /**
     * Assigned by setViewModel and null until then. executeBindings treats null as not from app
     * start and as having no consent state.
     */
    public TrackingConsentViewModel viewModel;

    public TrackingConsentBinding2(Object _bindingComponent, View _root,
            Button acceptAllButton, Button allowSelectionButton, ImageButton closeButton,
            AppCompatImageButton backButton, LinearLayout bottomLayout, Switch optionalCookiesSwitch,
            Switch marketingSwitch, TextView titleView, TextView marketingReadMoreView,
            TextView necessaryReadMoreView) {
        // One local field slot: the subclass registers the consent LiveData at index 0, so changes
        // to it come back through onFieldChange.
        super(_bindingComponent, _root, 1);
        this.acceptAllButton = acceptAllButton;
        this.allowSelectionButton = allowSelectionButton;
        this.closeButton = closeButton;
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.optionalCookiesSwitch = optionalCookiesSwitch;
        this.marketingSwitch = marketingSwitch;
        this.titleView = titleView;
        this.marketingReadMoreView = marketingReadMoreView;
        this.necessaryReadMoreView = necessaryReadMoreView;
    }

    /**
     * The subclass stores the model, marks it dirty with bit 2 and requests a rebind.
     */
    public abstract void setViewModel(TrackingConsentViewModel viewModel);
}
