/*
 * Binds the three children of a feedback layout whose root is a LinearLayout. bind looks each one
 * up by id under the given view, in a fixed order, and either returns a holder with all of them or
 * throws. The holder keeps only references, and getRoot hands back the same view that was passed
 * to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the feedback part of a rating page, built through bind.
 */
public final class NpsRatingHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout feedbackContainer;

    @NonNull
    public final EditText feedbackInput;

    @NonNull
    public final Button submitButton;

    private NpsRatingHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout feedbackContainer, @NonNull EditText feedbackInput, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.feedbackContainer = feedbackContainer;
        this.feedbackInput = feedbackInput;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NpsRatingHeaderBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.feedbackContainer;
        LinearLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
        if (feedbackContainer != null) {
            id = R.id.feedbackInput;
            EditText feedbackInput = ViewBindings.findChildViewById(rootView, id);
            if (feedbackInput != null) {
                id = R.id.submitButton;
                Button submitButton = ViewBindings.findChildViewById(rootView, id);
                if (submitButton != null) {
                    // The cast needs rootView itself to be a LinearLayout. Any other root type
                    // fails here with a ClassCastException, even when all three children were
                    // found.
                    return new NpsRatingHeaderBinding((LinearLayout) rootView, feedbackContainer, feedbackInput, submitButton);
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's id. For
        // example, a missing submitButton gives a name of the form package:id/submitButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
