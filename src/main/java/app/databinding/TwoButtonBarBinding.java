/*
 * Binds a bar layout with two ImageButtons and a title TextView. bind looks up the left button,
 * the right button and the title among the root's children, in that order, and returns them
 * together, or throws with the name of the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class TwoButtonBarBinding {

    @NonNull
    public final ImageButton secondaryButton;
    @NonNull
    public final ImageButton primaryButton;
    @NonNull
    public final TextView titleText;

    /**
     * The first ImageButton argument fills secondaryButton and the second fills primaryButton;
     * bind passes the left button first and the right button second.
     */
    public TwoButtonBarBinding(@NonNull ImageButton imageButton, @NonNull ImageButton imageButton2, @NonNull TextView textView) {
        this.secondaryButton = imageButton;
        this.primaryButton = imageButton2;
        this.titleText = textView;
    }

    @NonNull
    public static TwoButtonBarBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.leftButton;
        ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
        if (leftButton != null) {
            id = R.id.rightButton;
            ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton != null) {
                id = R.id.titleText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new TwoButtonBarBinding(leftButton, rightButton, titleText);
                }
            }
        }
        // For example, if both buttons are found but the title is not, id is R.id.titleText here
        // and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
