/*
 * Binds one menu item layout, a ConstraintLayout holding an icon, a message and a value text. bind
 * looks these up by id in that order and throws a NullPointerException naming the first one
 * missing. ErrorScreenBinding uses it for each of its four item includes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import androidx.viewbinding.ViewBindings;

public final class MenuItemBinding {
    @NonNull
    public final TextView message, valueText;
    @NonNull
    public final ImageView icon;

    public MenuItemBinding(@NonNull ImageView icon, @NonNull TextView messageText, @NonNull TextView valueText) {
        this.icon = icon;
        this.message = messageText;
        this.valueText = valueText;
    }

    @NonNull public static MenuItemBinding bind(@NonNull View root) {
        // The root view must be a ConstraintLayout
        ConstraintLayout layout = (ConstraintLayout) root;
        int id = R.id.menuIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(root, R.id.menuIcon);
        if (icon != null) {
            id = R.id.tvMessage;
            TextView messageText = (TextView) ViewBindings.findChildViewById(root, R.id.tvMessage);
            if (messageText != null) {
                id = R.id.tvValue;
                TextView valueText = (TextView) ViewBindings.findChildViewById(root, R.id.tvValue);
                if (valueText != null) {
                    return new MenuItemBinding(icon, messageText, valueText);
                }
            }
        }
        // id is updated before each lookup, so it names the first missing view; with menuIcon
        // present and tvMessage absent, the message names tvMessage.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
