/*
 * Pairs an optional DeepLink with a type flag, 1 when a Uri was parsed into a link and 2
 * otherwise, and makes the pair Parcelable. The Uri constructor catches failures that escape
 * parseUri's own handling, such as a null Uri or path, and then keeps type 2 with no link.
 */
package app.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.logging.AppLogger

class DeepLinkTarget(@JvmField var type: Int, @JvmField var deepLink: DeepLink?) : Parcelable {
    /**
     * type and deepLink are assigned only after parseUri returns, so a failed parse never leaves a
     * link attached.
     */
    constructor(uri: Uri?) : this(2, null) {
        try {
            val link = DeepLink()
            link.parseUri(uri!!)
            deepLink = link
            type = 1
        } catch (throwable: Throwable) {
            AppLogger.logger.error("Exception Ignored: ${throwable.message}")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // type travels as a string: any value other than 1 is written as NONE and reads back as 2.
        dest.writeString(if (type == 1) "DEEP_LINK" else "NONE")
        if (deepLink == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deepLink!!.writeToParcel(dest, flags)
        }
    }

    class DeepLinkTargetCreator : Parcelable.Creator<DeepLinkTarget> {
        override fun createFromParcel(parcel: Parcel) =
            DeepLinkTarget(
                if (parcel.readString() == "DEEP_LINK") 1 else 2,
                if (parcel.readInt() == 0) null else DeepLink.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int) = arrayOfNulls<DeepLinkTarget>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkTarget> = DeepLinkTargetCreator()
    }
}
