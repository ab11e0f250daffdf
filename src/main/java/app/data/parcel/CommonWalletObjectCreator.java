/*
 * Rebuilds a CommonWalletObject from a SafeParcel-encoded Parcel. createFromParcel reads the
 * object header to learn where the object's data ends. It then reads one field header at a time,
 * routes it by field number to the matching SafeParcelReader call, and keeps the value in a local
 * until the end offset is reached. Nested values come from the CREATOR fields of CompoundRecord,
 * LongRange, LabelledItemList, KeyValuePair and IdentifierPair and from the Maps LatLng type, and
 * the locals are finally passed to the CommonWalletObject constructor.
 */
package app.data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wallet.wobs.CommonWalletObject;

import java.util.ArrayList;

/**
 * Implements the raw Creator type, so callers receive Object and must cast, though
 * createFromParcel always returns a CommonWalletObject.
 */
public final class CommonWalletObjectCreator implements Parcelable.Creator {
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Holds field 17 and stays false when the parcel omits it.
        boolean flag = false;
        // Consumes the object header and returns the absolute data position where this object's
        // fields stop, which bounds the loop below.
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // List fields start as empty lists rather than null, so an omitted list field gives an
        // empty list, while a present field replaces the list outright.
        ArrayList<CompoundRecord> associationsList = new ArrayList<>();
        ArrayList<LatLng> locations = new ArrayList<>();
        ArrayList<LabelledItemList> textModules = new ArrayList<>();
        ArrayList<KeyValuePair> linksModuleData = new ArrayList<>();
        ArrayList<IdentifierPair> imageModulesData = new ArrayList<>();
        ArrayList<KeyValuePair> messages = new ArrayList<>();
        // The int defaults to 0 and the object fields to null when their fields are absent.
        int allowedToExpire = 0;
        LongRange validTimeInterval = null;
        String state = null;
        String input4 = null;
        String id = null;
        String issuerName = null;
        String accountId = null;
        String accountName = null;
        String programName = null;
        String barcodeValue = null;
        String barcodeLabel = null;
        String cardNumber = null;
        // Fields may arrive in any order. If a field number appears twice, the later value wins,
        // because each case simply overwrites its local.
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // The low 16 bits of the header hold the field number; for example, a header whose low
            // half is 12 is routed to the LongRange reader.
            final char c = (char)header;
            switch (c) {
                // Field 1 is not mapped, so like any unknown number it is skipped by the length in
                // its header, and parcels with extra fields still parse.
                case 1:
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case 2:
                    state = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    input4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    issuerName = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    accountId = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    accountName = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    programName = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    cardNumber = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    allowedToExpire = SafeParcelReader.readInt(parcel, header);
                    break;
                case 11:
                    associationsList = SafeParcelReader.createTypedList(parcel, header, CompoundRecord.CREATOR);
                    break;
                case 12:
                    validTimeInterval = SafeParcelReader.createParcelable(parcel, header, LongRange.CREATOR);
                    break;
                case 13:
                    locations = SafeParcelReader.createTypedList(parcel, header, LatLng.CREATOR);
                    break;
                case 14:
                    barcodeValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 15:
                    barcodeLabel = SafeParcelReader.createString(parcel, header);
                    break;
                case 16:
                    textModules = SafeParcelReader.createTypedList(parcel, header, LabelledItemList.CREATOR);
                    break;
                case 17:
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 18:
                    linksModuleData = SafeParcelReader.createTypedList(parcel, header, KeyValuePair.CREATOR);
                    break;
                case 19:
                    imageModulesData = SafeParcelReader.createTypedList(parcel, header, IdentifierPair.CREATOR);
                    break;
                case 20:
                    messages = SafeParcelReader.createTypedList(parcel, header, KeyValuePair.CREATOR);
                    break;
            }
        }
        // Throws a parse error if the last field read past the end offset, rather than returning
        // an object built from misaligned data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-number order 2 through 20, so a new field needs a matching
        // position in both the switch and this call.
        return (new CommonWalletObject(state, input4, id, issuerName, accountId, accountName, programName, cardNumber, allowedToExpire, associationsList, validTimeInterval, locations, barcodeValue, barcodeLabel, textModules, flag, linksModuleData, imageModulesData, messages));
    }
    
    /**
     * Returns an array of the requested size with every element null.
     */
    @Override
    public final Object[] newArray(final int n) {
        return new CommonWalletObject[n];
    }

}
