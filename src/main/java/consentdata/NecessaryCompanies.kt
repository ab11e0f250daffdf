package consentdata

import app.privacy.PrivacyDetailsResponse
import com.app.tgtg.R

/** The companies that get the technically necessary data; this collection cannot be turned off. */
object NecessaryCompanies {

    /** The app's own company: account, orders and settings. */
    fun basicDataCompany() = PrivacyDetailsResponse.Row(
        R.string.privacy_tracking_consent_necessary_company_app,
        listOf(
            R.string.privacy_tracking_consent_necessary_data_account,
            R.string.privacy_tracking_consent_necessary_data_orders,
            R.string.privacy_tracking_consent_necessary_data_settings
        )
    )

    /** The hosting partner that runs the app's servers: requests and error reports. */
    fun basicDataPartner() = PrivacyDetailsResponse.Row(
        R.string.privacy_tracking_consent_necessary_company_hosting,
        listOf(
            R.string.privacy_tracking_consent_necessary_data_requests,
            R.string.privacy_tracking_consent_necessary_data_errors
        )
    )
}
