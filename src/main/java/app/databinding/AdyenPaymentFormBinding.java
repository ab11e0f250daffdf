/*
 * Plain holder for the views of a payment form built from checkout component views: bank-card,
 * BLIK, iDEAL spinner and MB WAY inputs, along with a logo, a title, a text input and its layout,
 * a store-card checkbox, and submit and cancel buttons. Nothing here finds or inflates views. The
 * caller passes each one to the constructor, and every field is final, so the set of views is
 * fixed once the object is built.
 */
package app.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.adyen.checkout.bcmc.BcmcView;
import com.adyen.checkout.blik.BlikView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.ideal.IdealSpinnerView;
import com.adyen.checkout.mbway.MBWayView;
import com.google.android.material.textfield.TextInputLayout;

public final class AdyenPaymentFormBinding {

    @NonNull
    public final com.adyen.checkout.bcmc.BcmcView bcmcView;

    @NonNull
    public final com.adyen.checkout.blik.BlikView blikView;

    @NonNull
    public final android.widget.ImageView logoImage;

    @NonNull
    public final android.widget.Button submitButton, cancelButton;

    @NonNull
    public final com.adyen.checkout.components.ui.view.AdyenTextInputEditText textInput;

    @NonNull
    public final com.adyen.checkout.ideal.IdealSpinnerView bankSpinner;

    @NonNull
    public final com.adyen.checkout.mbway.MBWayView mbwayView;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CheckBox storeCardCheckBox;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final TextInputLayout inputLayout;

    public AdyenPaymentFormBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull BcmcView bcmcView,
             @NonNull BlikView blikView, @NonNull ImageView logoImage,
             @NonNull Button submitButton, @NonNull Button cancelButton, @NonNull AdyenTextInputEditText textInput,
             @NonNull IdealSpinnerView bankSpinner, @NonNull MBWayView mbwayView,
             @NonNull TextView titleText, @NonNull LinearLayout contentLayout, @NonNull CheckBox storeCardCheckBox,
                                    @NonNull LinearLayoutCompat root, @NonNull TextInputLayout inputLayout) {
        this.bcmcView = bcmcView;
        this.blikView = blikView;
        this.logoImage = logoImage;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.textInput = textInput;
        this.bankSpinner = bankSpinner;
        this.mbwayView = mbwayView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.storeCardCheckBox = storeCardCheckBox;
        this.rootLayout = root;
        this.inputLayout = inputLayout;
    }

}
