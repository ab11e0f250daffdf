/*
 * Groups the six views of the fake-door payment popup with a voucher: the root layout, cancel and
 * ok buttons, a payment icon, a title and the voucher text. It does not implement ViewBinding and
 * has no bind or inflate. Its public constructor stores whatever views it is given, with no lookup
 * and no null check behind the annotations.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain holder for the fake-door payment popup with a voucher; FakePaymentMethodPopup builds it after looking up each view.
 */
public final class FakeDoorWithVoucherPopupBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button cancel;

    @NonNull
    public final Button ok;

    @NonNull
    public final ImageView paymentIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView voucherInfo;

    public FakeDoorWithVoucherPopupBinding(@NonNull ConstraintLayout root, @NonNull Button cancel, @NonNull Button ok, @NonNull ImageView paymentIcon, @NonNull TextView title, @NonNull TextView voucherInfo) {
        this.root = root;
        this.cancel = cancel;
        this.ok = ok;
        this.paymentIcon = paymentIcon;
        this.title = title;
        this.voucherInfo = voucherInfo;
    }
}
