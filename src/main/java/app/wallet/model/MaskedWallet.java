/*
 * Parcelable wallet record written in the SafeParcel format. writeToParcel emits every field under
 * a fixed numeric id between an object header and its finish. Instances come from either of two
 * constructors. The no-argument one leaves scalars at their defaults and gives each list field a
 * fresh empty list. The full one stores each argument as given.
 */
package app.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class MaskedWallet extends AbstractSafeParcelable {
    /**
     * Factory Android uses to recreate MaskedWallet objects from a parcel.
     */
    @RecentlyNonNull
    public static final Parcelable.Creator<MaskedWallet> CREATOR = new MaskedWalletCreator();
    public String googleTransactionId;
    public String merchantTransactionId;
    public String merchantName;
    public String merchantCode;
    public String buyerName;
    public String buyerEmail;
    public String buyerPhone;
    public String shippingName;
    @Deprecated
    public String shippingAddressLine;
    public String shippingPhone;
    /**
     * Written as a plain int under id 12, so 0 is sent when it was never set.
     */
    public int paymentStatus;
    /**
     * The list fields are final and never reassigned after construction, but the lists themselves
     * stay mutable.
     */
    public final ArrayList<kg.h_2> cardInfos;
    public kg.f_2 billingAddress;
    public final ArrayList<LatLng> latLngs;
    @Deprecated
    public String legacyField1;
    @Deprecated
    public String legacyField2;
    public final ArrayList<kg.b_2> offers;
    /**
     * Written under id 19; false with the no-argument constructor.
     */
    public boolean isStandalone;
    public final ArrayList<kg.g> merchantLinks;
    public final ArrayList<kg.e_2> paymentMethods;
    public final ArrayList<kg.g> loyaltyPrograms;
    public kg.c_2 wallet;

    /**
     * Leaves strings, billingAddress and wallet null and creates an empty list for each of the six
     * list fields, so writeToParcel gets empty lists rather than nulls for them.
     */
    public MaskedWallet() {
        cardInfos = new ArrayList<>();
        latLngs = new ArrayList<>();
        offers = new ArrayList<>();
        merchantLinks = new ArrayList<>();
        paymentMethods = new ArrayList<>();
        loyaltyPrograms = new ArrayList<>();
    }

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
        // beginObjectHeader writes a placeholder header and returns its position, which
        // finishObjectHeader needs to fill in the length.
        var flags1 = SafeParcelWriter.beginObjectHeader(dest);
        // Each false argument means a null value is left out rather than written as an explicit
        // null, so a reader finds that id absent.
        SafeParcelWriter.writeString(dest, 2, googleTransactionId, false);
        SafeParcelWriter.writeString(dest, 3, merchantTransactionId, false);
        SafeParcelWriter.writeString(dest, 4, merchantName, false);
        SafeParcelWriter.writeString(dest, 5, merchantCode, false);
        SafeParcelWriter.writeString(dest, 6, buyerName, false);
        SafeParcelWriter.writeString(dest, 7, buyerEmail, false);
        SafeParcelWriter.writeString(dest, 8, buyerPhone, false);
        SafeParcelWriter.writeString(dest, 9, shippingName, false);
        // Deprecated fields are still written, under ids 10, 16 and 17.
        SafeParcelWriter.writeString(dest, 10, shippingAddressLine, false);
        SafeParcelWriter.writeString(dest, 11, shippingPhone, false);
        SafeParcelWriter.writeInt(dest, 12, paymentStatus);
        // Lists go out as typed lists, each element written by its own Parcelable code; ids run
        // without a gap from 2 to 23.
        SafeParcelWriter.writeTypedList(dest, 13, cardInfos, false);
        // flags is handed on to the nested billing address's own writeToParcel.
        SafeParcelWriter.writeParcelable(dest, 14, billingAddress, flags, false);
        SafeParcelWriter.writeTypedList(dest, 15, latLngs, false);
        SafeParcelWriter.writeString(dest, 16, legacyField1, false);
        SafeParcelWriter.writeString(dest, 17, legacyField2, false);
        SafeParcelWriter.writeTypedList(dest, 18, offers, false);
        SafeParcelWriter.writeBoolean(dest, 19, isStandalone);
        SafeParcelWriter.writeTypedList(dest, 20, merchantLinks, false);
        SafeParcelWriter.writeTypedList(dest, 21, paymentMethods, false);
        SafeParcelWriter.writeTypedList(dest, 22, loyaltyPrograms, false);
        SafeParcelWriter.writeParcelable(dest, 23, wallet, flags, false);
        // Backfills the header with the byte length since its start, so a reader can skip this
        // object as a whole.
        SafeParcelWriter.finishObjectHeader(dest, flags1);
    }

    /**
     * Stores each argument as given, list references included; a null list stays null here, unlike
     * the empty lists of the no-argument constructor.
     */
    public MaskedWallet(String googleTransactionId, String merchantTransactionId, String merchantName, String merchantCode, String buyerName,
                         String buyerEmail, String buyerPhone, String shippingName, String shippingAddressLine, String shippingPhone,
                         int paymentStatus, ArrayList<kg.h_2> cardInfos, kg.f_2 billingAddress, ArrayList<LatLng> latLngs, String legacyField1,
                         String legacyField2, ArrayList<kg.b_2> offers, boolean isStandalone, ArrayList<kg.g> merchantLinks,
                         ArrayList<kg.e_2> paymentMethods, ArrayList<kg.g> loyaltyPrograms, kg.c_2 wallet) {
        this.googleTransactionId = googleTransactionId;
        this.merchantTransactionId = merchantTransactionId;
        this.merchantName = merchantName;
        this.merchantCode = merchantCode;
        this.buyerName = buyerName;
        this.buyerEmail = buyerEmail;
        this.buyerPhone = buyerPhone;
        this.shippingName = shippingName;
        this.shippingAddressLine = shippingAddressLine;
        this.shippingPhone = shippingPhone;
        this.paymentStatus = paymentStatus;
        this.cardInfos = cardInfos;
        this.billingAddress = billingAddress;
        this.latLngs = latLngs;
        this.legacyField1 = legacyField1;
        this.legacyField2 = legacyField2;
        this.offers = offers;
        this.isStandalone = isStandalone;
        this.merchantLinks = merchantLinks;
        this.paymentMethods = paymentMethods;
        this.loyaltyPrograms = loyaltyPrograms;
        this.wallet = wallet;
    }
}
