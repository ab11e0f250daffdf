/*
 * Binds a row of an icon and a label under a LinearLayout root; bind finds the icon, then the
 * label, by id and throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class RowBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    public RowBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon, @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static RowBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                // The root is cast only after both children are found, so a missing child is
                // reported before a wrong root type.
                return new RowBinding((LinearLayout) rootView, icon, label);
            }
        }
        // For example, with no view of id icon, label is never looked up and the message names
        // icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
