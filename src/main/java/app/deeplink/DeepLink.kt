/*
 * Turns an incoming Uri into a route description. parseUri splits the path into segments and, for
 * the exampleapp scheme, puts the host first. It then dispatches on the first segment to a helper
 * that sets action and, for some routes, view, id, extra and filter. All helpers read parts
 * through getSegment and getLowerSegment, so an index past the end yields an empty string instead
 * of throwing. Helpers only overwrite the fields they touch, so parseUri expects a freshly
 * constructed object. writeToParcel and DeepLinkCreator must keep the same field order for a link
 * to survive a Parcel.
 */
package app.deeplink

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.logging.AppLogger
import app.model.CollectionTimeRange
import app.model.DietCategory
import app.model.FilterState
import app.model.FoodType
import java.util.Locale

class DeepLink : Parcelable {
    /**
     * Route name chosen by parseUri; when the first segment matches no branch it keeps "home" from
     * the no-argument constructor.
     */
    @JvmField var action: String = ""
    @JvmField var view: String = ""
    @JvmField var id: String = ""
    /**
     * Set only by parseStores for filter or search routes; null for every other route.
     */
    @JvmField var filter: FilterState? = null
    @JvmField var extra: String? = null
    /**
     * Path parts with empty parts removed; for the exampleapp scheme, element 0 is the Uri host.
     */
    @JvmField var segments: ArrayList<String>? = null
    /**
     * After parseUri this always holds the same ten keys, each mapped to null when the query lacks
     * that parameter.
     */
    @JvmField var queryParams: HashMap<String, String?>? = null

    constructor() {
        action = "home"
        view = ""
        id = ""
    }

    /**
     * Used by DeepLinkCreator to rebuild a link from a Parcel without parsing again.
     */
    constructor(
        action: String,
        view: String,
        id: String,
        filter: FilterState?,
        extra: String?,
        segments: ArrayList<String>?,
        queryParams: HashMap<String, String?>?
    ) {
        this.action = action
        this.view = view
        this.id = id
        this.filter = filter
        this.extra = extra
        this.segments = segments
        this.queryParams = queryParams
    }

    fun getAction(): String = action

    fun getExtra(): String? = extra

    fun getId(): String = id

    fun parseUri(uri: Uri) {
        queryParams = hashMapOf(
            "source" to uri.getQueryParameter("source"),
            "campaign_id" to uri.getQueryParameter("campaign_id"),
            "optOut" to uri.getQueryParameter("optOut"),
            "reminderMonday" to uri.getQueryParameter("reminderMonday"),
            "reminderTuesday" to uri.getQueryParameter("reminderTuesday"),
            "reminderWednesday" to uri.getQueryParameter("reminderWednesday"),
            "reminderThursday" to uri.getQueryParameter("reminderThursday"),
            "reminderFriday" to uri.getQueryParameter("reminderFriday"),
            "reminderSaturday" to uri.getQueryParameter("reminderSaturday"),
            "reminderSunday" to uri.getQueryParameter("reminderSunday")
        )
        // Example: path "/stores/map/" splits to ["", "stores", "map", ""]; the trailing empty
        // part is dropped here and the leading one by removeAll below. The !! throws for a Uri
        // without a path, before the try, so the exception reaches the caller.
        val parts = Regex("/").split(uri.path!!.trim(), 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        val pathSegments = ArrayList(listOf(*parts))
        // The field and pathSegments are the same list, so the removeAll below also changes the
        // field.
        this.segments = pathSegments
        pathSegments.removeAll(listOf(""))

        // The app scheme carries the first route part as its host
        if (uri.scheme == "exampleapp") {
            this.segments!!.add(0, uri.host!!)
        }

        // Only failures inside route parsing are caught; they reset action and view, while id,
        // extra and filter keep any value already set.
        try {
            // The first part is matched in lower case; an empty or unknown part leaves the
            // defaults.
            when (getLowerSegment(0)) {
                "settings" -> parseSettings()
                "stores" -> parseStores()
                "store" -> parseStore()
                "receipts" -> parseReceipts()
                "widget" -> this.extra = "widget"
                "campaign" -> if (this.segments!!.size >= 3) {
                    this.action = "campaigncode"
                    // For campaign/<any>/<code>, the code is the third part, kept in its original
                    // case.
                    this.id = getSegment(2)
                }
                "blog" -> this.action = "blog"
                "contactus" -> parseContactUs()
                "delivery" -> this.action = "delivery"
                "how-it-works" -> this.action = "how-it-works"
                "payments" -> this.action = "payment"
                "donation" -> this.action = "donation"
                "me" -> parseMe()
                "unlock" -> if (this.segments!!.size >= 3 && getLowerSegment(1) == "hidden") {
                    this.action = "unlockhidden"
                    this.id = getSegment(2)
                }
                "discover" -> if (this.segments!!.size >= 3) {
                    this.action = "discover/bucket"
                    this.id = getSegment(2)
                }
                "item" -> parseItem()
                "email-confirmation" -> {
                    // id takes the second part when there is one; otherwise it keeps its prior
                    // value.
                    this.action = "email-confirmation"
                    if (this.segments!!.size > 1) {
                        if (this.segments!!.size >= 2)
                            id = getSegment(1)
                    }
                }
                "login" -> {
                    // Only login/accept routes are handled; other login paths keep the defaults.
                    if (getLowerSegment(1) == "accept") {
                        this.parseLoginAccept()
                    }
                }
                "partnerlogin" -> this.parsePartnerLogin()
            }
        } catch (e: Exception) {
            this.action = "home"
            this.view = ""
        }
    }

    /**
     * Returns "" both when segments is null and when the index is at or past its size, so helpers
     * can probe optional parts without checking lengths.
     */
    fun getSegment(index: Int): String {
        return this.segments?.let {
            if (it.size <= index) {
                ""
            } else {
                it[index]
            }
        } ?: ""
    }

    fun getLowerSegment(index: Int): String {
        // Locale.ROOT keeps the lowercasing independent of the device language.
        return this.getSegment(index).lowercase(Locale.ROOT)
    }

    /**
     * Handles settings with no view, settings/notifications, and settings/email/<token>, which
     * stores the lowercased token in extra.
     */
    fun parseSettings() {
        action = "settings"
        if (this.segments!!.size <= 1) {
            return
        }
        val part = getLowerSegment(1)
        if (part == "notifications") {
            view = "notifications"
        } else if (part == "email") {
            view = "email"
            if (this.segments!!.size <= 2) {
                return
            }
            val token = getLowerSegment(2)
            this.extra = token
        }
    }

    /**
     * For login/accept/<id>/<extra>, missing parts become "" through getSegment.
     */
    fun parseLoginAccept() {
        this.action = "login/accept"
        this.id = this.getSegment(2)
        this.extra = this.getSegment(3)
        AppLogger.logger.debug("EMAIL LOGIN userId: ${this.id}")
    }

    /**
     * For partnerlogin/<id>/<extra>, both values keep their original case.
     */
    fun parsePartnerLogin() {
        this.action = "partnerlogin"
        this.id = this.getSegment(1)
        this.extra = this.getSegment(2)
        AppLogger.logger.debug("segments: ${this.segments}")
    }

    /**
     * Needs at least three parts to go past plain contactus; for example, contactus/order/123
     * gives action contactus/order and id 123.
     */
    fun parseContactUs() {
        this.action = "contactus"
        if (this.segments!!.size <= 2) {
            return
        }

        when (this.getLowerSegment(1)) {
            "order" -> {
                // contactus/order/[ORDER_ID]
                this.id = this.getSegment(2)
                this.action = "contactus/order"
            }
        }
        // A fourth part equal to MISSED_COLLECTION_CONTACT_AGAIN, in any case, switches to the
        // follow-up route, whatever the second part is.
        if (this.segments!!.size == 4 && getLowerSegment(3).equals("MISSED_COLLECTION_CONTACT_AGAIN", ignoreCase = true)) {
            this.action = "contactus/order/followup"
        }
    }

    /**
     * Maps four known second parts to sub-actions; any other second part leaves plain me.
     */
    fun parseMe() {
        action = "me"
        if (segments!!.size <= 1) {
            return
        }
        when (getLowerSegment(1)) {
            "orderhistory" -> this.action = "me/orderhistory"
            "referral" -> this.action = "me/referral"
            "impact-co2" -> this.action = "me/impact-co2"
            "impact-money" -> this.action = "me/impact-money"
        }
    }

    /**
     * Plain receipts and receipts/list both give action receipts, and details and rate take a
     * lowercased id from the third part. An unknown second part leaves action at its prior value.
     */
    fun parseReceipts() {
        if (this.segments!!.size <= 1) {
            this.action = "receipts"
            return
        }

        when (this.getLowerSegment(1)) {
            "list" -> this.action = "receipts"
            "last" -> this.action = "receiptslast"
            "details" -> {
                this.action = "receiptsdetails"
                this.id = this.getLowerSegment(2)
            }
            "rate" -> {
                this.action = "receiptsrate"
                this.id = this.getLowerSegment(2)
            }
        }
    }

    /**
     * Starts from the stores list view and refines it by the second and third parts. For example,
     * stores/map gives view map, and stores/list/favorites/x gives storesfavorites with extra x.
     */
    fun parseStores() {
        this.action = "stores"
        this.view = "list"
        when (this.getLowerSegment(1)) {
            "map", "list" -> {
                if (this.getLowerSegment(2) == "favorites") {
                    this.action = "storesfavorites"
                    if (this.segments!!.size > 3) {
                        this.extra = this.getSegment(3)
                    }
                } else {
                    this.action = "stores"
                    this.view = this.getLowerSegment(1)
                }
            }
            "details" -> if (this.segments!!.size > 2) {
                this.action = "storesdetails"
                this.id = this.getSegment(2)
            }
        }
        // Needs at least four parts and looks only at the third part, so the handled shapes are
        // stores/<any>/filter/... and stores/<any>/search/<text>.
        if (this.segments!!.size > 3) {
            val part = this.getLowerSegment(2)
            if (part == "filter") {
                // Other actions, such as storesdetails, are kept while the filter is still
                // attached.
                if (this.action == "stores") {
                    this.action = "storesfilter"
                }

                val filter = FilterState()
                this.filter = filter
                val timeRangeList = ArrayList<Float>()
                // Every part from index 3 to the second-to-last is tried as a key whose value is
                // the next part. For example, stores/list/filter/category/<name>/hidesoldout/1
                // adds the FoodType whose name matches ignoring case and sets hideSoldOut.
                for (i in 3 until this.segments!!.size - 1) {
                    val key = getLowerSegment(i)
                    when (key) {
                        "category" -> FoodType.values().firstOrNull { this.getLowerSegment(i + 1).equals(it.name, ignoreCase = true) }?.let { filter.foodTypes.add(it) }
                        "diet" -> DietCategory.values().firstOrNull { this.getLowerSegment(i + 1).equals(it.name, ignoreCase = true) }?.let { filter.dietCategories.add(it) }
                        "search" -> filter.searchText = this.getSegment(i + 1)
                        "hidesoldout" -> filter.hideSoldOut = this.getLowerSegment(i + 1) == "1"
                        "pickupfrom" -> timeRangeList.add(0, parseTimeOfDay(this.getLowerSegment(i + 1)))
                        "pickupto" -> {
                            // Without a start time yet, the range starts at 0:00, the default start.
                            if (timeRangeList.isEmpty()) timeRangeList.add(0.0f)
                            timeRangeList.add(1, parseTimeOfDay(this.getLowerSegment(i + 1)))
                        }
                    }
                }
                // Example: pickupfrom/10:30/pickupto/18:00 builds [10.5, 18.0]; with neither key
                // present, the filter gets no time range.
                if (!timeRangeList.isEmpty()) {
                    val timeRange = timeRangeList.toList()
                    filter.collectionTimeRange = CollectionTimeRange(timeRange)
                }
                // Set even when no key matched, so every filter route yields an applied filter.
                filter.applied = true
            } else if (part == "search") {
                this.action = "storesfilter"
                // Plus signs in the fourth part become spaces and case is kept; for example,
                // fresh+bread gives "fresh bread".
                val search = this.getSegment(3).replace("\\+".toRegex(), " ")
                this.filter = FilterState(
                    searchText = search
                )
            }
        }
    }

    fun parseStore() {
        // The collaboration check is case-sensitive and needs four parts; in both cases id comes
        // from the second part.
        if (this.segments!!.size >= 4 && this.getSegment(2) == "collaboration") {
            this.action = "storecollaboration"
        } else {
            this.action = "store"
        }

        if (this.segments!!.size <= 1) {
            return
        }
        if (this.segments!!.size >= 2) {
            this.id = this.getSegment(1)
        }
    }

    fun parseItem() {
        this.action = "item"

        if (this.segments!!.size <= 1) {
            return
        }
        if (this.segments!!.size >= 2) {
            this.id = this.getSegment(1)
        }
        // extra takes the third part first and is replaced by the fourth only when the third is
        // exactly campaign. For example, item/7/campaign/abc gives id 7 and extra abc, while
        // item/7/x gives extra x.
        if (this.segments!!.size >= 3 && this.getSegment(2).also { this.extra = it } == "campaign") {
            this.extra = this.getSegment(3)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel: three strings, a filter presence flag and then the
     * filter, extra, segments, a queryParams presence flag, then the size and key/value pairs.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        dest.writeString(view)
        dest.writeString(id)
        if (filter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            filter!!.writeToParcel(dest, flags)
        }
        dest.writeString(extra)
        dest.writeStringList(segments)

        if (queryParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(queryParams!!.size)

            for (entry in queryParams!!.entries) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }
    }

    class DeepLinkCreator : Parcelable.Creator<DeepLink> {
        override fun createFromParcel(parcel: Parcel): DeepLink {
            val action = parcel.readString()
            val view = parcel.readString()
            val id = parcel.readString()
            // Reads the presence flag written by writeToParcel before deciding whether a
            // FilterState follows.
            val filter = if (parcel.readInt() == 0) null else FilterState.CREATOR.createFromParcel(parcel)
            val extra = parcel.readString()
            val segments = parcel.createStringArrayList()
            var queryParams: HashMap<String, String?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                queryParams = HashMap(size)
                var i = 0
                while (i != size) {
                    // Reads key then value, the order writeToParcel wrote them; values may be
                    // null.
                    queryParams.put(parcel.readString()!!, parcel.readString())
                    i++
                }
            }
            // The !! holds for parcels from writeToParcel, which writes non-null action, view and
            // id.
            return DeepLink(action!!, view!!, id!!, filter, extra, segments, queryParams)
        }

        override fun newArray(size: Int) = arrayOfNulls<DeepLink>(size)
    }

    companion object {
        // "HH:mm" to hours, counting any non-zero minutes as half an hour
        @JvmStatic
        fun parseTimeOfDay(value: String): Float {
            // Example: "10:30" gives 10.5 and "9:00" gives 9.0. "10" has no colon, so substring
            // throws and 0 is returned. "9:xx" fails after the hour is stored and returns 9.0.
            var time = 0f
            try {
                val hourRaw = value.substring(0, value.indexOf(":", startIndex = 0, ignoreCase = false))
                time = hourRaw.toInt().toFloat()
                val minuteRaw = value.substring(value.indexOf(":", startIndex = 0, ignoreCase = false) + 1, value.length)
                if (minuteRaw.toInt() != 0) {
                    time += 0.5f
                }
            } catch (throwable: Throwable) {
                AppLogger.logger.error("Exception Ignored: ${throwable.message}")
            }
            return time
        }

        /**
         * Also used by DeepLinkTargetCreator to read a nested link.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLink> = DeepLinkCreator()
    }
}
