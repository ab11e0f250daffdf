/*
 * Holds typed references to the five views of the store sign-up email step under a LinearLayout
 * root. It offers only bind, so the caller supplies a view that is already inflated. bind looks up
 * the title, description, email field, error text and button in that order and throws on the first
 * one that is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Plain holder for the store sign-up email step, built through bind.
 */
public final class EmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextInputEditText emailEditField;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final Button button;

    private EmailBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull TextInputEditText emailEditField, @NonNull TextView tvError, @NonNull Button button) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.emailEditField = emailEditField;
        this.tvError = tvError;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.title;
        // Only descendants are searched. If rootView is not a ViewGroup, every lookup yields null
        // and the error names R.id.title.
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = R.id.emailEditField;
                TextInputEditText emailEditField = ViewBindings.findChildViewById(rootView, id);
                if (emailEditField != null) {
                    id = R.id.tvError;
                    TextView tvError = ViewBindings.findChildViewById(rootView, id);
                    if (tvError != null) {
                        id = R.id.button;
                        Button button = ViewBindings.findChildViewById(rootView, id);
                        if (button != null) {
                            // The root must be a LinearLayout. This cast checks that only after
                            // every child has been found.
                            return new EmailBinding((LinearLayout) rootView, title, description, emailEditField, tvError, button);
                        }
                    }
                }
            }
        }
        // id still holds the failed lookup's id. getResourceName turns it into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning null, so callers never get a partly bound
        // holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
