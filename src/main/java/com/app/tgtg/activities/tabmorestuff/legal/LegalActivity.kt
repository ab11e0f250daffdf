/*
 * Builds the legal links screen. onCreate first registers the launcher for the data-request
 * screen; its only visible effect here is a long toast when that screen reports success. It then
 * gives each row of the layout its own click listener, each constructed with this activity, and
 * finally applies the toolbar insets once the views exist.
 */
package com.app.tgtg.activities.tabmorestuff.legal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.bottomsheet.MultiClickListener
import app.itemview.ClickActionListener
import app.ui.extensions.setOnClick
import com.app.tgtg.R
import legal.clicks.LegalActivityBase
import legal.clicks.LicensesClickListener
import legal.clicks.PrivacyActionClickListener
import legal.clicks.PrivacyPolicyClickListener
import legal.clicks.TrackingConsentClickListener

/**
 * The legal links of the Me tab: terms, delivery terms, privacy policy, the data request, the
 * tracking consent and the open source licences.
 */
class LegalActivity : LegalActivityBase() {

    val viewModel by viewModels<LegalViewModel>()

    /** Opens the data request; its screen answers 1338 once the request was sent. */
    lateinit var privacyActionLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal)

        // Registration has to happen in onCreate, before the activity is started, as the Activity
        // Result API requires; registering later throws. Any other result code, such as a plain
        // back press, shows nothing.
        privacyActionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1338) {
                Toast.makeText(this, R.string.privacy_request_data_snackbar_success, Toast.LENGTH_LONG).show()
            }
        }

        // Back goes through the dispatcher, so any registered back callbacks still run.
        findViewById<View>(R.id.ivToolbarBack)!!.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Every lookup uses !!, so a layout without one of these ids fails here with a
        // NullPointerException rather than leaving a row without a click.
        findViewById<View>(R.id.legalTerms)!!.setOnClickListener(ClickActionListener(7, this))
        findViewById<View>(R.id.legalDeliveryTerms)!!.setOnClickListener(MultiClickListener(12, this))
        findViewById<View>(R.id.legalPrivacyPolicy)!!.setOnClick(PrivacyPolicyClickListener(this))
        findViewById<View>(R.id.legalPrivacyAction)!!.setOnClick(PrivacyActionClickListener(this))
        findViewById<View>(R.id.legalTrackingConsent)!!.setOnClick(TrackingConsentClickListener(this))
        findViewById<View>(R.id.legalLicenses)!!.setOnClick(LicensesClickListener(this))
        applyToolbarInsets()
    }
}
