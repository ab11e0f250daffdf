package app.analytics

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * One item seen on screen, a row of the impressions table until it is posted to the backend as a
 * tracking event; id 0 lets the database assign the next id.
 */
@Serializable
@Entity(tableName = "impressions")
data class ImpressionEvent(
    var sessionId: String = "",
    val timeStampUtc: String,
    val timeStampLocal: String,
    val itemId: String,
    val contextType: ImpressionContextType,
    val itemStock: Int,
    val discoverBucketId: String? = null,
    val itemPositionHorizontal: Int? = null,
    val itemPositionVertical: Int? = null,
    val coverPictureId: String? = null,
    val logoPictureId: String? = null,
    val deeplinkId: String? = null,
    val platform: String? = null,
    val version: String? = null,
    val storeName: String? = null,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0
) {
    /** A short readable name of the impression for logs: the store and the item id. */
    val label: String get() = "${storeName.orEmpty()} $itemId"
}
