/*
 * View binding for a single country row that wraps a ConstraintLayout root and its tvCountry text
 * view. bind finds the text view under the root. If the text view is absent, bind throws a
 * NullPointerException carrying that id's resource name. getRoot returns the view passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import androidx.viewbinding.ViewBindings;

public final class CountryBinding {
    @NonNull
    public final TextView tvCountry;
    @NonNull
    public final ConstraintLayout rootView;

    public CountryBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.tvCountry = textView;
    }

    @NonNull
    public static CountryBinding bind(@NonNull View view) {
        int n = R.id.tvCountry;
        TextView textView = (TextView)ViewBindings.findChildViewById(view, n);
        if (textView != null) {
            // The cast throws ClassCastException when the view given to bind is not a
            // ConstraintLayout.
            return new CountryBinding((ConstraintLayout)view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
