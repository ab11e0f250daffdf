/*
 * Binds the payment sheet. inflate builds it under an optional parent, and bind resolves six
 * children under a LinearLayout root in order: title, component container, text input, check box,
 * pay button and progress bar. The holder is returned only when all six exist; otherwise a
 * NullPointerException names the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the payment sheet: its title, the provider component's container, the zipcode
 * field, the store-card check box, the pay button and the progress bar.
 */
public final class CardPaymentBinding implements ViewBinding {
    /**
     * This root is a LinearLayout, unlike most bindings here, so getRoot returns a LinearLayout
     * and bind casts to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    /**
     * componentContainer is a FrameLayout; this binding only hands it out and puts nothing in it.
     */
    @NonNull
    public final FrameLayout componentContainer;

    @NonNull
    public final EditText textInput;

    @NonNull
    public final CheckBox storeCardCheckBox;

    @NonNull
    public final Button btnPay;

    @NonNull
    public final ProgressBar progressBar;

    private CardPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull FrameLayout componentContainer,
            @NonNull EditText textInput, @NonNull CheckBox storeCardCheckBox, @NonNull Button btnPay, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.componentContainer = componentContainer;
        this.textInput = textInput;
        this.storeCardCheckBox = storeCardCheckBox;
        this.btnPay = btnPay;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets the root take layout params from parent,
        // while the attach step stays explicit below.
        View root = inflater.inflate(R.layout.card_payment, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardPaymentBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id = R.id.tvTitle;
        // id starts at tvTitle, so a root that is not a ViewGroup, where every lookup returns
        // null, reports tvTitle.
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
            id = R.id.componentContainer;
            FrameLayout componentContainer = ViewBindings.findChildViewById(rootView, id);
            if (componentContainer != null) {
                id = R.id.textInput;
                // The lookup's type comes from the assignment, so a view with this id that is not
                // an EditText throws ClassCastException here instead of falling through to the
                // absent-view error.
                EditText textInput = ViewBindings.findChildViewById(rootView, id);
                if (textInput != null) {
                    id = R.id.storeCardCheckBox;
                    CheckBox storeCardCheckBox = ViewBindings.findChildViewById(rootView, id);
                    if (storeCardCheckBox != null) {
                        id = R.id.btnPay;
                        Button btnPay = ViewBindings.findChildViewById(rootView, id);
                        if (btnPay != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                // The LinearLayout cast runs only after all six lookups succeed.
                                return new CardPaymentBinding((LinearLayout) rootView, tvTitle, componentContainer, textInput,
                                        storeCardCheckBox, btnPay, progressBar);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
