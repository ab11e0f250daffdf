package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class LabelledItemList extends ParcelableBase {
    @RecentlyNonNull
    public static final Parcelable.Creator<LabelledItemList> CREATOR;
    @Deprecated
    public final String description;
    @Deprecated
    public final String label;
    public final ArrayList<NamePair> items;
    
    /**
     * Argument order is label, description, items, and the creator passes them in that order.
     */
    public LabelledItemList(final String label, final String description, final ArrayList<NamePair> items) {
        this.label = label;
        this.description = description;
        this.items = items;
    }
    
    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        // i is reused to hold the header position; field ids 2, 3 and 4 must match
        // LabelledItemListCreator.
        i = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, label);
        ParcelWriter.writeString(parcel, 3, description);
        ParcelWriter.writeTypedList(parcel, 4, items);
        ParcelWriter.finishObjectHeader(parcel, i);
    }
    
    static {
        CREATOR = new LabelledItemListCreator();
    }
}
