/*
 * Groups two deprecated strings with a list of NamePair items and writes them as SafeParcel fields
 * 2, 3 and 4. LabelledItemListCreator reads them back with the same numbers, and
 * CommonWalletObjectCreator reads lists of these objects as its field 16.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class LabelledItemList extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<LabelledItemList> CREATOR;
    @Deprecated
    public final String description;
    @Deprecated
    public final String label;
    public final ArrayList<NamePair> items;
    
    /**
     * The label comes first and the description second, matching field numbers 2 and 3.
     */
    public LabelledItemList(final String label, final String description, final ArrayList<NamePair> items) {
        this.label = label;
        this.description = description;
        this.items = items;
    }
    
    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, label, false);
        SafeParcelWriter.writeString(parcel, 3, description, false);
        // Each NamePair is written with its own object header inside the list, and a null list is
        // skipped just as the null strings are.
        SafeParcelWriter.writeTypedList(parcel, 4, items, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }
    
    static {
        CREATOR = new LabelledItemListCreator();
    }
}
