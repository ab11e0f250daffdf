/*
 * Wraps a toolbar layout whose root is a LinearLayout holding a back ImageButton and a title
 * TextView. bind looks up both children by id and returns a binding that holds all three views, or
 * throws with the name of the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.tgtg.R;
import androidx.viewbinding.ViewBindings;

public final class BackToolbarBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;

    public BackToolbarBinding(@NonNull ImageButton imageButton, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.backButton = imageButton;
        this.rootLayout = linearLayout;
        this.titleText = textView;
    }

    @NonNull
    public static BackToolbarBinding bind(@NonNull View view) {
        String resourceName;
        int n = R.id.ivToolbarBack;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.ivToolbarBack);
        if (imageButton != null) {
            // The root view itself is cast here, so bind needs a LinearLayout root, and this cast
            // runs before the title lookup.
            LinearLayout linearLayout = (LinearLayout) view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvToolbarTitle);
            if (textView != null) {
                return new BackToolbarBinding(imageButton, linearLayout, textView);
            }
            // Reached only when the button was found but the title was not, so the error below
            // names the title id. If the button is missing, n keeps its first value.
            n = R.id.tvToolbarTitle;
        }
        resourceName = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
