/*
 * Inflates a ConstraintLayout with two buttons and a title and message text, or binds one already
 * inflated, and exposes those four views as final fields. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order and stops at the first one missing. getRoot
 * returns the ConstraintLayout that bind casts the root to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class ButtonPairBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    public ButtonPairBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button viewNegativeButton, @NonNull Button viewPositiveButton,
            @NonNull TextView viewTitleView, @NonNull TextView viewMessageView) {
        this.rootView = rootLayout;
        this.negativeButton = viewNegativeButton;
        this.positiveButton = viewPositiveButton;
        this.titleView = viewTitleView;
        this.messageView = viewMessageView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the parent supply layout
        // params, while the view is added by hand below; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.button_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPairBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.negativeButton;
        Button negativeButton = ViewBindings.findChildViewById(rootView, id);
        if (negativeButton != null) {
            id = R.id.positiveButton;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton != null) {
                id = R.id.titleView;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = R.id.messageView;
                    TextView messageView = ViewBindings.findChildViewById(rootView, id);
                    if (messageView != null) {
                        return new ButtonPairBinding((ConstraintLayout) rootView, negativeButton, positiveButton, titleView, messageView);
                    }
                }
            }
        }
        // Reached when any lookup returns null; the message carries the full resource name of the
        // id then in effect, for example that of titleView when only the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
