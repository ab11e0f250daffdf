package consent

import android.os.Parcelable
import androidx.annotation.StringRes
import com.app.tgtg.R
import kotlinx.parcelize.Parcelize

/**
 * What one kind of tracking consent covers, as the detail screen lists it: a title, a header and
 * sections of bullet items (all string resources).
 */
@Parcelize
data class ConsentDetail(
    @StringRes val title: Int,
    @StringRes val headerRes: Int,
    val sections: List<Section>
) : Parcelable {

    @Parcelize
    data class Section(
        @StringRes val headerRes: Int,
        val itemRes: List<Int>
    ) : Parcelable

    companion object {
        /** The data the app needs to work; it cannot be turned off. */
        @JvmField
        val necessaryDetails = ConsentDetail(
            R.string.tracking_consent_necessary_title,
            R.string.tracking_consent_necessary_header,
            listOf(
                Section(
                    R.string.tracking_consent_section_what,
                    listOf(
                        R.string.tracking_consent_necessary_item_login,
                        R.string.tracking_consent_necessary_item_settings,
                        R.string.tracking_consent_necessary_item_errors
                    )
                ),
                Section(
                    R.string.tracking_consent_section_why,
                    listOf(
                        R.string.tracking_consent_necessary_item_orders,
                        R.string.tracking_consent_necessary_item_security
                    )
                )
            )
        )

        /** The optional analytics and marketing data, sent only after an opt-in. */
        @JvmField
        val optionalDetails = ConsentDetail(
            R.string.tracking_consent_optional_title,
            R.string.tracking_consent_optional_header,
            listOf(
                Section(
                    R.string.tracking_consent_section_what,
                    listOf(
                        R.string.tracking_consent_optional_item_usage,
                        R.string.tracking_consent_optional_item_advertising_id
                    )
                ),
                Section(
                    R.string.tracking_consent_section_why,
                    listOf(
                        R.string.tracking_consent_optional_item_improve,
                        R.string.tracking_consent_optional_item_offers
                    )
                )
            )
        )
    }
}
