package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.result.StatusHolder;
import app.safeparcel.ParcelWriter;
import app.safeparcel.SafeParcelBase;

public final class StatusResult extends SafeParcelBase implements StatusHolder {
    public static final Parcelable.Creator<StatusResult> CREATOR;
    public final Status status;

    static {
        new StatusResult(Status.g);
        CREATOR = new StatusResultCreator();
    }

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override // app.result.StatusHolder
    public final Status getStatus() {
        return this.status;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // Field id 1 must match the id StatusResultCreator reads the status from.
        int start = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeParcelable(dest, 1, this.status, flags);
        ParcelWriter.finishHeader(dest, start);
    }
}
