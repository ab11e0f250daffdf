package app.databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.app.tgtg.customview.MenuItemView;

/**
 * Side menu views: five menu entries inside a scroll view, plus an included toolbar; the root is
 * not stored.
 */
public final class SideMenuBinding {

    @NonNull
    public final MenuItemView accountItem;

    @NonNull
    public final MenuItemView ordersItem;

    @NonNull
    public final MenuItemView favoritesItem;

    @NonNull
    public final MenuItemView supportItem;

    @NonNull
    public final MenuItemView logoutItem;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    /**
     * The LinearLayout root argument is not assigned to any field.
     */
    public SideMenuBinding(@NonNull LinearLayout rootView,
                           @NonNull MenuItemView accountItem,
                           @NonNull MenuItemView ordersItem,
                           @NonNull MenuItemView favoritesItem,
                           @NonNull MenuItemView supportItem,
                           @NonNull MenuItemView logoutItem,
                           @NonNull ScrollView scrollView,
                           @NonNull ToolbarBinding toolbarBinding) {
        this.accountItem = accountItem;
        this.ordersItem = ordersItem;
        this.favoritesItem = favoritesItem;
        this.supportItem = supportItem;
        this.logoutItem = logoutItem;
        this.scrollView = scrollView;
        this.toolbarBinding = toolbarBinding;
    }
}
