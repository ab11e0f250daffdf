/*
 * Abstract data binding base for the menu_screen layout, holding five menu items, a nested toolbar
 * binding and a version text. inflate builds that layout through the data binding runtime with the
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

public abstract class MenuBinding extends ViewDataBinding {

    public static final int defaultFlags = 0;
    @NonNull
    public final MenuItemView logoutItem;
    @NonNull
    public final MenuItemView myProfileItem;
    @NonNull
    public final MenuItemView notificationsItem;
    @NonNull
    public final MenuItemView paymentItem;
    @NonNull
    public final MenuItemView unlockedStoresItem;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView versionText;

    /**
     * The five MenuItemView arguments fill, in order, logoutItem, myProfileItem,
     * notificationsItem, paymentItem and unlockedStoresItem.
     */
    public MenuBinding(Object obj, View view, MenuItemView menuItemView, MenuItemView menuItemView2, MenuItemView menuItemView3, MenuItemView menuItemView4, MenuItemView menuItemView5, ToolbarBinding toolbarBinding, TextView textView) {
        // Zero observed fields, since the menu binds no variables.
        super(obj, view, 0);
        this.logoutItem = menuItemView;
        this.myProfileItem = menuItemView2;
        this.notificationsItem = menuItemView3;
        this.paymentItem = menuItemView4;
        this.unlockedStoresItem = menuItemView5;
        this.toolbar = toolbarBinding;
        this.versionText = textView;
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller adds the root view to its own
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.menu_screen, null, false, DataBindingUtil.getDefaultComponent());
    }
}
