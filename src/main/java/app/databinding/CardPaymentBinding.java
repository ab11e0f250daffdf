package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the card payment form: the store-card check box and the pay button.
 */
public final class CardPaymentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox storeCardCheckBox;

    @NonNull
    public final Button btnPay;

    private CardPaymentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox storeCardCheckBox, @NonNull Button btnPay) {
        this.rootView = rootView;
        this.storeCardCheckBox = storeCardCheckBox;
        this.btnPay = btnPay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardPaymentBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.storeCardCheckBox;
        CheckBox storeCardCheckBox = ViewBindings.findChildViewById(rootView, id);
        if (storeCardCheckBox != null) {
            id = R.id.btnPay;
            Button btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay != null) {
                return new CardPaymentBinding((LinearLayout) rootView, storeCardCheckBox, btnPay);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
