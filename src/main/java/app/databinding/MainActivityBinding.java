/*
 * Abstract base for the main activity's data binding, keeping references to the activity's views
 * and to two included bindings. The constructor only assigns fields and declares zero observable
 * local fields, so this binding tracks no observable data of its own. A subclass supplies the
 * instances. Several fields share a type, so the position of each constructor argument, not its
 * type, decides which FrameLayout or View lands in which field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.MessageBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Base binding for the main activity: drawer, bottom navigation, banners and two included layouts,
 * postPurchasePopup and overlay.
 */
public abstract class MainActivityBinding extends ViewDataBinding {

    public static final int NONE = 0;

    @NonNull
    public final AlertBanner alertBanner;

    @NonNull
    public final View leadingView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout onboardingTooltipContainer;

    @NonNull
    public final FrameLayout tooltipContainer;

    @NonNull
    public final MessageBarView messageBarView;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final PostPurchasePopupBinding postPurchasePopup;

    @NonNull
    public final OverlayBinding overlay;

    @NonNull
    public final View trailingView;

    /**
     * frameLayout, frameLayout2 and frameLayout3 become container, onboardingTooltipContainer and
     * tooltipContainer; view2 and view3 become leadingView and trailingView.
     */
    public MainActivityBinding(Object obj, View view, AlertBanner alertBanner, View view2, BottomNavigationView bottomNavigationView, FrameLayout frameLayout, DrawerLayout drawerLayout, ConstraintLayout constraintLayout, MessageBarView messageBarView, NavigationView navigationView, FrameLayout frameLayout2, PostPurchasePopupBinding postPurchasePopupBinding, OverlayBinding overlayBinding, FrameLayout frameLayout3, View view3) {
        // Zero observable local fields are tracked.
        super(obj, view, 0);
        this.alertBanner = alertBanner;
        this.leadingView = view2;
        this.bottomNavigationView = bottomNavigationView;
        this.container = frameLayout;
        this.drawerLayout = drawerLayout;
        this.mainLayout = constraintLayout;
        this.messageBarView = messageBarView;
        this.navigationView = navigationView;
        this.onboardingTooltipContainer = frameLayout2;
        // postPurchasePopup and overlay are included bindings, not views; reach their inner views through
        // their own fields.
        this.postPurchasePopup = postPurchasePopupBinding;
        this.overlay = overlayBinding;
        this.tooltipContainer = frameLayout3;
        this.trailingView = view3;
    }
}
