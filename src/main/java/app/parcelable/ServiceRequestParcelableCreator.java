/*
 * Writes and reads ServiceRequest in the SafeParcel layout. writeParams writes fourteen numbered
 * fields inside an object header. createFromParcel reads them back by the same ids into local
 * defaults, then calls the fourteen-argument constructor. Both sides use ids 1 to 8 and 10 to 15,
 * so any change to the numbering has to be made in both methods together.
 */
package app.parcelable;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import features.ApiFeature;
import safeparcel.ParcelWriter;

public final class ServiceRequestParcelableCreator implements Parcelable.Creator
{
    /**
     * flags is passed on to the typed-array and parcelable writes so nested objects get the same
     * write flags as the outer call.
     */
    public static void writeParams(ServiceRequest request, Parcel parcel, int flags) {
        int start;
        // The returned start position is what finishObjectHeader needs to record the object's
        // length, so every field write must come between these two calls.
        start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, request.version);
        ParcelWriter.writeInt(parcel, 2, request.serviceId);
        ParcelWriter.writeInt(parcel, 3, request.clientVersion);
        ParcelWriter.writeString(parcel, 4, request.callingPackage);
        ParcelWriter.writeIBinder(parcel, 5, request.accountAccessor);
        ParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags);
        ParcelWriter.writeBundle(parcel, 7, request.extras);
        ParcelWriter.writeParcelable(parcel, 8, request.account, flags);
        // No id 9 is written here, and the reader likewise has no case 9.
        ParcelWriter.writeTypedArray(parcel, 10, request.defaultFeatures, flags);
        ParcelWriter.writeTypedArray(parcel, 11, request.apiFeatures, flags);
        ParcelWriter.writeBoolean(parcel, 12, request.supportsConnectionInfo);
        ParcelWriter.writeInt(parcel, 13, request.requestType);
        ParcelWriter.writeBoolean(parcel, 14, request.requestFlag);
        ParcelWriter.writeString(parcel, 15, request.attributionTag);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
    @Override 
    public final Object createFromParcel(Parcel parcel) {
        int end;
        end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields fall back to these values: the shared default scope and feature arrays,
        // an empty Bundle, and zero, false or null for the rest.
        Scope scopes[] = ServiceRequest.DEFAULT_SCOPES;
        Bundle extras = new Bundle();
        ApiFeature[] defaultFeatures = ServiceRequest.DEFAULT_FEATURES;
        // apiFeatures starts as the same array as defaultFeatures, so when neither field 10 nor 11
        // is present both constructor arguments are ServiceRequest.DEFAULT_FEATURES.
        ApiFeature apiFeatures[] = defaultFeatures;
        int clientVersion = 0;
        Account account = null;
        boolean supportsConnectionInfo = false;
        String attributionTag = null;
        int version = 0;
        String callingPackage = null;
        IBinder accountAccessor = null;
        int serviceId = 0;
        int requestType = 0;
        boolean requestFlag = false;
        while (parcel.dataPosition() < end) {
            int field;
            field = parcel.readInt();
            // The char cast keeps the low 16 bits, the field id; for example, a header int whose
            // low half is 12 reaches case 12, and readBoolean gets the whole int to find the
            // payload size.
            switch ((char) field) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, field);
                    break;
                case 2:
                    serviceId = SafeParcelReader.readInt(parcel, field);
                    break;
                case 3:
                    clientVersion = SafeParcelReader.readInt(parcel, field);
                    break;
                case 4:
                    callingPackage = SafeParcelReader.createString(parcel, field);
                    break;
                case 5:
                    accountAccessor = SafeParcelReader.readIBinder(parcel, field);
                    break;
                case 6:
                    scopes = SafeParcelReader.createTypedArray(parcel, field, Scope.CREATOR);
                    break;
                case 7:
                    extras = SafeParcelReader.createBundle(parcel, field);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, field, Account.CREATOR);
                    break;
                case 10:
                    defaultFeatures = SafeParcelReader.createTypedArray(parcel, field, ApiFeature.CREATOR);
                    break;
                case 11:
                    apiFeatures = SafeParcelReader.createTypedArray(parcel, field, ApiFeature.CREATOR);
                    break;
                case 12:
                    supportsConnectionInfo = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 13: 
                    requestType = SafeParcelReader.readInt(parcel, field);
                    break;
                case 14:
                    requestFlag = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 15:
                    attributionTag = SafeParcelReader.createString(parcel, field);
                    break;
                // Ids without a case are stepped over by their encoded size instead of failing the
                // read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        // Throws if the position is not exactly at the end offset, which catches fields that ran
        // past the length in the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ServiceRequest(version, serviceId, clientVersion, callingPackage, accountAccessor, scopes, extras, account, defaultFeatures, apiFeatures, supportsConnectionInfo, requestType, requestFlag, attributionTag);
    }
    
    @Override 
    public final Object[] newArray(int size) {
        return new ServiceRequest[size];
    }
}
