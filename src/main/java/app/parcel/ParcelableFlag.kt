/*
 * Wraps one Boolean so it can travel in a Parcel, writing it as the int 1 or 0. Equality, the hash
 * code and the displayed-equality check all depend on the flag alone, so two instances match
 * exactly when their values match.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class ParcelableFlag(val value: Boolean): ParameterEquality {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (value)  1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other is ParcelableFlag) {
            return value == other.value
        }

        return false
    }

    override fun displayedParametersAreEqual(o: Any): Boolean {
        return this == o
    }

    override fun hashCode(): Int {
        // Derived from value alone, matching equals.
        return Objects.hash(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableFlag> = object: Parcelable.Creator<ParcelableFlag> {

            override fun createFromParcel(parcel: Parcel): ParcelableFlag {
                // Any nonzero int reads back as true, so only the 0 written for false gives false.
                return ParcelableFlag(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ParcelableFlag?> {
                return arrayOfNulls(size)
            }

        }
    }
}
