/*
 * Holds three menu item views in the order they are passed, as first, second and third; the
 * constructor only stores them.
 */
package app.databinding;

import androidx.annotation.NonNull;

import com.app.tgtg.customview.MenuItemView;

public final class MenuItemViews {

    @NonNull
    public final MenuItemView firstItem;

    @NonNull
    public final MenuItemView secondItem;

    @NonNull
    public final MenuItemView thirdItem;

    public MenuItemViews(@NonNull MenuItemView menuItemView, @NonNull MenuItemView menuItemView2, @NonNull MenuItemView menuItemView3) {
        this.firstItem = menuItemView;
        this.secondItem = menuItemView2;
        this.thirdItem = menuItemView3;
    }
}
