/*
 * Carries the contact-form setup between Android components as a hand-written Parcelable.
 * writeToParcel and createFromParcel must handle the same fields in the same order, as nothing in
 * the parcel marks where a field starts. Booleans travel as 0 or 1, and each nullable enum or
 * order is preceded by a 0/1 presence flag. Enums travel by constant name and are restored with
 * valueOf, which throws for a name the enum no longer has.
 */
package support

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order

/**
 * Most fields are mutable, so the form can change a request after it is built.
 */
class ContactRequest(
    var supportType: SupportType = SupportType.CONSUMER,
    var topic: ContactSource? = null,
    var enabled: Boolean = true,
    var category: IssueReason? = null,
    val fromCart: Boolean = false,
    var order: Order? = null,
    var isUrgent: Boolean = false,
    var enterFrom: String = "default",
    var message: String? = null,
    var orderId: String? = null,
    var isTopicPreset: Boolean = false,
    var isReasonPreset: Boolean = false,
    var isOrderPreset: Boolean = false
) : Parcelable {
    /**
     * A request the help centre opens the contact form with: no support type means the consumer
     * form, no source screen the default one.
     */
    constructor(
        supportType: SupportType?,
        topic: ContactSource?,
        enabled: Boolean,
        category: IssueReason?,
        order: Order?,
        isUrgent: Boolean,
        enterFrom: String?
    ) : this(supportType ?: SupportType.CONSUMER, topic, enabled, category, false, order, isUrgent, enterFrom ?: "default")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added, removed or reordered here needs the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.supportType.name)
        if (this.topic == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.topic!!.name)
        }
        out.writeInt(if (this.enabled) 1 else 0)
        if (this.category == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(this.category!!.name)
        }
        out.writeInt(if (this.fromCart) 1 else 0)
        if (this.order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The order writes its own fields inline, and Order.CREATOR reads them back from the
            // same position.
            this.order!!.writeToParcel(out, flags)
        }
        out.writeInt(if (this.isUrgent) 1 else 0)
        out.writeString(this.enterFrom)
        // Null message or orderId is written as-is and read back as null, with no presence flag.
        out.writeString(this.message)
        out.writeString(this.orderId)
        out.writeInt(if (this.isTopicPreset) 1 else 0)
        out.writeInt(if (this.isReasonPreset) 1 else 0)
        out.writeInt(if (this.isOrderPreset) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ContactRequest> {
        override fun createFromParcel(parcel: Parcel): ContactRequest {
            // Arguments are positional in primary-constructor order, so reordering constructor
            // parameters would silently map parcel values to the wrong fields.
            return ContactRequest(
                SupportType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ContactSource.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else IssueReason.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ContactRequest?> {
            return arrayOfNulls(size)
        }
    }
}
