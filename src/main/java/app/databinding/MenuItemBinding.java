package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import util.CoroutineUtils;

/**
 * Holds a menu item's icon and two texts, without its root layout.
 */
public final class MenuItemBinding {
    @NonNull
    public final TextView messageText, valueText;
    @NonNull
    public final ImageView icon;

    public MenuItemBinding(@NonNull ImageView icon, @NonNull TextView messageText, @NonNull TextView valueText) {
        this.icon = icon;
        this.messageText = messageText;
        this.valueText = valueText;
    }

    /**
     * The lookup is done in order: icon, message, value. The first missing view stops the search
     * and names its id in the exception.
     */
    @NonNull public static MenuItemBinding bind(@NonNull View root) {
        // The root view must be a ConstraintLayout
        ConstraintLayout layout = (ConstraintLayout) root;
        // id always holds the id being looked up, so the error names the view that was missing.
        int id = R.ViewIds.menuIcon;
        ImageView icon = (ImageView) CoroutineUtils.findChildViewById(root, R.ViewIds.menuIcon);
        if (icon != null) {
            id = R.ViewIds.tvMessage;
            TextView messageText = (TextView) CoroutineUtils.findChildViewById(root, R.ViewIds.tvMessage);
            if (messageText != null) {
                id = R.ViewIds.tvValue;
                TextView valueText = (TextView) CoroutineUtils.findChildViewById(root, R.ViewIds.tvValue);
                if (valueText != null) {
                    return new MenuItemBinding(icon, messageText, valueText);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
