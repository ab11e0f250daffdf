/*
 * Holds one row of the province list, either a province or header text, tagged with an item type
 * that the adapter maps to a view type. Equality and hashing cover all three fields.
 */
package app.checkout.address

import kotlin.NullPointerException
import enums.EditStatusKind

class ProvinceListItem(province: ItalianProvinces.Province?, text: String?, itemType: Int) {
    val itemType: Int

    val province: ItalianProvinces.Province?

    val text: String?

    init {
        this.itemType = itemType
        this.province = province
        this.text = text
        // Construction fails with a NullPointerException when itemType is 0.
        if (itemType == 0) throw NullPointerException("itemType")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProvinceListItem) return false

        if (province != other.province) return false
        if (text != other.text) return false
        if (itemType != other.itemType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = province?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        // Items that are equal under equals share itemType, so they share this ordinal and hash
        // alike.
        result = 31 * result + EditStatusKind.ordinal(itemType)
        return result
    }

    override fun toString(): String {
        return "ProvinceAdapterItem(province=$province, text=$text, itemType=$itemType)"
    }
}
