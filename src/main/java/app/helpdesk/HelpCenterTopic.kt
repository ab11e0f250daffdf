package app.helpdesk

import android.os.Parcel
import android.os.Parcelable



import com.app.tgtg.model.remote.Order

import enums.EditStatusKind

data class HelpCenterTopic(
	val toolbarTitle: Int,
	// int code of the topic, must be set
	val topic: Int,
	val listOfQuestions: ArrayList<HelpCenterState>,
	var order: Order?
) : Parcelable {

	/** The kinds of topic, in the order of their codes (1, 2, 3). */
	enum class Category { ORDER, DELIVERY, PAYMENT }

	/** This topic's kind, from its code; null for a code no kind has. */
	val category: Category?
		get() = Category.values().getOrNull(topic - 1)

	/** The topic's name as the screens' tracking sends it. */
	val topicName: String?
		get() = category?.name

	/** The topic's code (see [Category]). */
	val type: Int
		get() = topic

	/** The question of this topic whose answer is open; set when a question is tapped. */
	var selectedQuestion: HelpCenterState? = null

	// The answer screen's reads of the open question.
	val titleRes: Int? get() = selectedQuestion?.titleTxt
	val defaultTitleRes: Int? get() = selectedQuestion?.questionTxt
	val descriptionRes: Int? get() = selectedQuestion?.answerTxt
	val showActionButton: Boolean? get() = selectedQuestion?.shouldShowBtn
	val actionButtonTextRes: Int? get() = selectedQuestion?.btnTxt
	val showInstagram: Boolean? get() = selectedQuestion?.showInstagramBtn
	val showContactButton: Boolean? get() = selectedQuestion?.showNeedHelpBtn
	val trackingName: String? get() = selectedQuestion?.trackingValue
	/** The action button's action code (0: none). */
	val kind: Int get() = selectedQuestion?.btnAction ?: 0
	/** The "need further help" link's action code (0: the general question form). */
	val contactKind: Int get() = selectedQuestion?.btnOtherAction ?: 0

	init {
		checkNotNull(topic) { "topic" }
	}

	override fun describeContents(): Int = 0
	/**
	 * Each field is folded in with a multiplier of 31, with a null order adding 0.
	 */
	override fun hashCode(): Int {
		var result = toolbarTitle * 31
		result = (EditStatusKind.hashOf(topic) + result) * 31
		result = (listOfQuestions.hashCode() + result) * 31
		return result + (order?.hashCode() ?: 0)
	}
	override fun toString(): String =
		"HelpDeskObject(toolbarTitle=$toolbarTitle, topic=${topic.toString()}, listOfQuestions=$listOfQuestions, order=$order)"
	/**
	 * Field order here must match createFromParcel exactly, since a Parcel is read back by
	 * position.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(toolbarTitle)
		// The topic code goes into the parcel as a string and is turned back into an int with
		// toInt on read.
		out.writeString(topic.toString())
		// The list size is written first so the reader knows how many entries follow.
		out.writeInt(listOfQuestions.size)
		for(helpCenterState in listOfQuestions) {
			helpCenterState.writeToParcel(out, flags)
		}
		// A 0 or 1 flag marks whether an Order follows, so a null order takes only one int.
		if(order == null) {
			out.writeInt(0)
		}else {
			out.writeInt(1)
			order!!.writeToParcel(out, flags)
		}
	}

	class HelpDeskObjectCreator : Parcelable.Creator<HelpCenterTopic> {
		override fun createFromParcel(parcel: Parcel) : HelpCenterTopic {
			val toolbarTitle = parcel.readInt()
			val topic = parcel.readString()!!.toInt()
			val helpCenterStateSize = parcel.readInt()
			val listOfQuestions = ArrayList<HelpCenterState>(helpCenterStateSize)
			for (i in 0 until helpCenterStateSize) {
				listOfQuestions += HelpCenterState.CREATOR.createFromParcel(parcel)
			}
			var order: Order? = null
			val shouldTreatOrder = parcel.readInt()
			if(shouldTreatOrder != 0) {
				order = Order.CREATOR.createFromParcel(parcel)
			}
			return HelpCenterTopic(
				toolbarTitle,
				topic,
				listOfQuestions,
				order
			)
		}
		override fun newArray(size: Int) : Array<HelpCenterTopic?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<HelpCenterTopic> = HelpDeskObjectCreator()
	}
}
