/*
 * Binds the auto refund screen. Both inflate overloads reach bind, which needs the positive and
 * then the negative button under a ConstraintLayout root and throws naming the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the auto refund screen and its two buttons.
 */
public final class AutoRefundViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPositive;

    @NonNull
    public final Button btnNegative;

    private AutoRefundViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPositive, @NonNull Button btnNegative) {
        this.rootView = rootView;
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoRefundViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the layout root's layout_ attributes are dropped and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoRefundViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.auto_refund_view, parent, false);
        // Calling the three-argument form with attachToParent true and a null parent fails on
        // addView, so the two arguments must agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutoRefundViewBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.btnPositive;
        Button btnPositive = ViewBindings.findChildViewById(rootView, id);
        if (btnPositive != null) {
            id = R.id.btnNegative;
            Button btnNegative = ViewBindings.findChildViewById(rootView, id);
            // Order matters for the message: if both buttons are absent, only btnPositive is
            // reported, since the second lookup never runs.
            if (btnNegative != null) {
                return new AutoRefundViewBinding((ConstraintLayout) rootView, btnPositive, btnNegative);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the package-qualified form, package:id/name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
