/*
 * Holds one help question: resource ids for its texts, flags for which buttons show, two action
 * codes and a tracking value. It is Parcelable by hand: writeToParcel writes fields in constructor
 * order and HelpDeskQuestionCreator reads them back in that same order, so both must change
 * together. topicType is declared in the body, so it is not parceled, hashed or part of the
 * generated equals.
 */
package app.helpdesk

import android.os.Parcel
import android.os.Parcelable


import enums.EditStatusKind

data class HelpCenterState(
	val questionTxt: Int,
	val answerTxt: Int,
	val titleTxt: Int = 0,
	val btnTxt: Int? = null,
	val shouldShowBtn: Boolean = false,
	val showNeedHelpBtn: Boolean = true,
	// action codes, 0 means no action
	val btnAction: Int = 0,
	val btnOtherAction: Int = 0,
	val showInstagramBtn: Boolean = false,
	val trackingValue: String
) : Parcelable {

	/**
	 * How the question list opens the question: type 9 opens the safety screen, any other type (0
	 * unless the question is built for another screen) opens its answer.
	 */
	var topicType: Int = 0

	override fun describeContents(): Int = 0
	override fun hashCode(): Int {
		// Folds each field in with the factor 31; a zero action code adds 0 instead of going
		// through EditStatusKind.hashOf.
		var result = ((questionTxt * 31 + answerTxt) * 31 + titleTxt) * 31
		result = (result + (btnTxt?.hashCode() ?: 0)) * 31
		result = (result + if (shouldShowBtn) 1 else 0) * 31
		result = (result + if (showNeedHelpBtn) 1 else 0) * 31
		result = (result + if (btnAction == 0) 0 else EditStatusKind.hashOf(btnAction)) * 31
		result = (result + if (btnOtherAction == 0) 0 else EditStatusKind.hashOf(btnOtherAction)) * 31
		result = (result + if (showInstagramBtn) 1 else 0) * 31
		return trackingValue.hashCode() + result
	}
	override fun toString(): String =
		"HelpDeskQuestion(questionTxt=$questionTxt, answerTxt=$answerTxt, titleTxt=$titleTxt, btnTxt=$btnTxt, " +
			"shouldShowBtn=$shouldShowBtn, showNeedHelpBtn=$showNeedHelpBtn, btnAction=${btnAction.toString()}, " +
			"btnOtherAction=${btnOtherAction.toString()}, showInstagramBtn=$showInstagramBtn, trackingValue=$trackingValue)"
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(questionTxt)
		out.writeInt(answerTxt)
		out.writeInt(titleTxt)
		// The presence flag comes first: null writes only 0, so the reader reads btnTxt only after
		// seeing 1.
		if(btnTxt == null) {
			out.writeInt(0)
		}else {
			out.writeInt(1)
			out.writeInt(btnTxt)
		}
		out.writeInt(if(shouldShowBtn) 1 else 0)
		out.writeInt(if(showNeedHelpBtn) 1 else 0)
		// For example btnAction 5 writes 1 then "5"; 0 writes just 0 and is read back as 0.
		if(btnAction == 0) {
			out.writeInt(0)
		}else {
			out.writeInt(1)
			// A non-zero action is stored as a string and restored with toInt.
			out.writeString(btnAction.toString())
		}
		if(btnOtherAction == 0) {
			out.writeInt(0)
		}else {
			out.writeInt(1)
			out.writeString(btnOtherAction.toString())
		}
		out.writeInt(if(showInstagramBtn) 1 else 0)
		out.writeString(trackingValue)
	}

	class HelpDeskQuestionCreator : Parcelable.Creator<HelpCenterState> {
		override fun createFromParcel(parcel: Parcel) : HelpCenterState {
			// Reads must follow writeToParcel's order exactly; the !! on readString throws if a
			// string is missing.
			return HelpCenterState(
				parcel.readInt(),
				parcel.readInt(),
				parcel.readInt(),
				if(parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readInt() != 0,
				parcel.readInt() != 0,
				if(parcel.readInt() == 0) 0 else parcel.readString()!!.toInt(),
				if(parcel.readInt() == 0) 0 else parcel.readString()!!.toInt(),
				parcel.readInt() != 0,
				parcel.readString()!!
			)
		}
		override fun newArray(size: Int) : Array<HelpCenterState?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<HelpCenterState> = HelpDeskQuestionCreator()
	}
}
