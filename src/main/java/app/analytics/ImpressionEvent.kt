package app.analytics

/**
 * One item seen in a list: a row of the impressions table. id 0 lets the table assign one.
 */
data class ImpressionEvent(
    val sessionId: String? = null,
    val timeStampUtc: String? = null,
    val timeStampLocal: String? = null,
    val itemId: String? = null,
    val contextType: ImpressionContextType? = null,
    val itemStock: Int = 0,
    val discoverBucketId: String? = null,
    val itemPositionHorizontal: Int? = null,
    val itemPositionVertical: Int? = null,
    val coverPictureId: String? = null,
    val logoPictureId: String? = null,
    val deeplinkId: String? = null,
    val platform: String? = null,
    val version: String? = null,
    val storeName: String? = null,
    val id: Int = 0,
)
