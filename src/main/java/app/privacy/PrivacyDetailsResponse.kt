package app.privacy

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * What one consent kind covers, as the cookies detail dialog shows it: a title, a description and
 * one table row per company with the data it gets (all string resources).
 */
@Parcelize
data class PrivacyDetailsResponse(
    val type: String,
    @StringRes val mainTitle: Int,
    @StringRes val descriptionDialog: Int,
    val table: List<Row>
) : Parcelable {

    /** One company: its label and one bullet per kind of data it receives. */
    @Parcelize
    data class Row(
        @StringRes val dialogLabel: Int,
        val details: List<Int>
    ) : Parcelable
}
