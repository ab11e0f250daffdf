/*
 * Holds a search's filter and sort choices in mutable fields and carries them across a Parcel. The
 * has* checks build up to hasPreferences, which hasActiveFilters and hasAnyFilter return
 * unchanged, while the search text is checked on its own. copy gives an instance whose lists and
 * time range can be edited without touching the source. writeToParcel and CREATOR must write and
 * read the fields in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * What a search filters on and how it sorts: search text, hide sold out, collection days and
 * time, food types and diets. The filter sheet edits one in place; the browse list, search and
 * map read the one last applied.
 */
class FilterState(
    var hideSoldOut: Boolean = false,
    var searchText: String = "",
    val collectionDays: MutableList<CollectionDay> = ArrayList(),
    var collectionTimeRange: CollectionTimeRange = CollectionTimeRange(),
    val foodTypes: MutableList<FoodType> = ArrayList(),
    val dietCategories: MutableList<DietCategory> = ArrayList(),
    var filterOption: FilterOption = FilterOption.RELEVANCE,
    var showCategories: Boolean = false,
    var applied: Boolean = false
) : Parcelable {

    /**
     * Blank or whitespace-only text counts as no search.
     */
    fun hasSearchText(): Boolean = searchText.isNotBlank()

    fun updateSearchText(text: String) {
        searchText = text
    }

    fun hasTimeFilter(): Boolean = collectionTimeRange.hasTimeRange()

    /**
     * Either a chosen day or a window narrower than 0 to 24 counts, so times [0, 24] with no days
     * gives false.
     */
    fun hasPickupTimeFilter(): Boolean = collectionDays.isNotEmpty() || hasTimeFilter()

    /**
     * True when anything but the search text narrows the results.
     */
    fun hasPreferences(): Boolean =
        hideSoldOut || hasPickupTimeFilter() || foodTypes.isNotEmpty() || dietCategories.isNotEmpty()

    fun hasActiveFilters(): Boolean = hasPreferences()

    /** The browse list's names for the same state, as its analytics and empty state read it. */
    fun hasAnyFilter(): Boolean = hasActiveFilters()

    fun hasSearch(): Boolean = hasSearchText()

    val selectedCategories: List<FoodType> get() = foodTypes

    val selectedDietTypes: List<DietCategory> get() = dietCategories

    val sortOption: FilterOption get() = filterOption

    /**
     * Makes new lists and a new CollectionTimeRange so the filter sheet can edit the copy while
     * the applied state stays as it was; the enum values in the lists are shared.
     */
    fun copy(): FilterState = FilterState(
        hideSoldOut,
        searchText,
        ArrayList(collectionDays),
        CollectionTimeRange(ArrayList(collectionTimeRange.times), collectionTimeRange.is24HourFormat),
        ArrayList(foodTypes),
        ArrayList(dietCategories),
        filterOption,
        showCategories,
        applied
    )

    /**
     * Booleans go in as 1 or 0 and enums by their names; createFromParcel reads them back in this
     * exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (hideSoldOut) 1 else 0)
        dest.writeString(searchText)
        dest.writeStringList(collectionDays.map { it.name })
        // The times are written as a float array of whatever length the list has, which is why the
        // read side can take the array with !!.
        dest.writeFloatArray(collectionTimeRange.times.toFloatArray())
        dest.writeInt(if (collectionTimeRange.is24HourFormat) 1 else 0)
        dest.writeStringList(foodTypes.map { it.name })
        dest.writeStringList(dietCategories.map { it.name })
        dest.writeString(filterOption.name)
        dest.writeInt(if (showCategories) 1 else 0)
        dest.writeInt(if (applied) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterState> = object : Parcelable.Creator<FilterState> {
            // Reads the fields in writeToParcel's order; valueOf throws if a stored name is not a
            // constant of the enum.
            override fun createFromParcel(parcel: Parcel): FilterState = FilterState(
                parcel.readInt() != 0,
                parcel.readString().orEmpty(),
                parcel.createStringArrayList().orEmpty().mapTo(ArrayList()) { CollectionDay.valueOf(it) },
                CollectionTimeRange(parcel.createFloatArray()!!.toList(), parcel.readInt() != 0),
                parcel.createStringArrayList().orEmpty().mapTo(ArrayList()) { FoodType.valueOf(it) },
                parcel.createStringArrayList().orEmpty().mapTo(ArrayList()) { DietCategory.valueOf(it) },
                FilterOption.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<FilterState?> = arrayOfNulls(size)
        }
    }
}
