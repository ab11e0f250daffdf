package app.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.GenericErrorView;

/**
 * Holds an error screen with nested bindings: a toolbar, four menu items and a two-button footer.
 */
public final class ErrorScreenBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final BottomNavBinding toolbar;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final GenericErrorView errorView;
    @NonNull
    public final MenuItemBinding firstItem;
    @NonNull
    public final MenuItemBinding secondItem;
    @NonNull
    public final MenuItemBinding thirdItem;
    @NonNull
    public final MenuItemBinding fourthItem;
    @NonNull
    public final TwoButtonBarBinding footer;
    /**
     * The four MenuItemBinding arguments share a type, so their order alone decides first to
     * fourth.
     */
    public ErrorScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull BottomNavBinding bnToolbar,  @NonNull ScrollView scrollView,
            @NonNull GenericErrorView errorView,
            @NonNull MenuItemBinding firstItem,
            @NonNull MenuItemBinding secondItem,
            @NonNull MenuItemBinding thirdItem,
            @NonNull MenuItemBinding fourthItem,
            @NonNull TwoButtonBarBinding footer) {
        this.rootLayout = rootLayout;
        // The argument named bnToolbar is stored as toolbar.
        this.toolbar = bnToolbar;
        this.scrollView = scrollView;
        this.errorView = errorView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.footer = footer;
    }

}
