/*
 * Shows the full text for one consent category, passed in the "Details" extra. onCreate reads the
 * ConsentDetail, sets the toolbar title from it and rebuilds contentLayout. It adds a header row
 * for the detail, then, for each section, a header row followed by one BulletTextView per item. If
 * the extra is absent or null, a generic error toast is shown and the screen finishes. System back
 * and the toolbar back button both end in backCallback, which closes through
 * ViewUtils.closeActivity.
 */
package com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.app.tgtg.R
import consent.ConsentDetail
import app.databinding.TrackingDetailViewBinding
import com.app.tgtg.activities.BaseActivity as BaseDetailActivity
import app.ui.widgets.BulletTextView
import app.ui.util.ViewUtils
import androidx.core.widget.TextViewCompat as TextViewHelper

class TrackingConsentDetailActivity : BaseDetailActivity() {
    private lateinit var binding: TrackingDetailViewBinding

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            ViewUtils.closeActivity(this@TrackingConsentDetailActivity)
        }
    }

    /**
     * Builds one heading row from a string resource: full width, bold green body style, with
     * margins of 16dp on the sides, 8dp on top and 6dp below. ViewUtils.dpToPx converts these to
     * pixels.
     */
    private fun createTextView(@StringRes text: Int): TextView {
        return TextView(this).apply {
            setText(text)
            TextViewHelper.setTextAppearance(this, R.style.Body1_Bold_Green)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    ViewUtils.dpToPx(16),
                    ViewUtils.dpToPx(8),
                    ViewUtils.dpToPx(16),
                    ViewUtils.dpToPx(6)
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.tracking_detail_view
        )

        ViewUtils.setStatusBarColor(window, this, R.color.neutral_10)
        onBackPressedDispatcher.addCallback(backCallback)
        // The extra is read again on the next line with a nullable type, which is why the null
        // check repeats inside the block.
        if (intent.hasExtra("Details") && intent.getParcelableExtra<ConsentDetail>("Details") != null) {
            val legalDetail = intent.getParcelableExtra<ConsentDetail>("Details")
            with(binding) {
                btnBack.setOnClickListener {
                    // Going through the dispatcher makes the toolbar button reach backCallback,
                    // the same close path as system back.
                    this@TrackingConsentDetailActivity.onBackPressedDispatcher.onBackPressed()
                }
                contentLayout.run {
                    // Existing children are cleared so only the generated rows show, appended in
                    // order: detail header, then each section header followed by its items.
                    removeAllViews()
                    if (legalDetail != null) {
                        toolbarTitle.setText(legalDetail.title)
                        addView(
                            createTextView(
                                legalDetail.headerRes
                            )
                        )
                        legalDetail.sections.forEach { section ->
                            addView(
                                createTextView(
                                    section.headerRes
                                )
                            )
                            section.itemRes.forEach { item ->
                                val bullet = BulletTextView(this@TrackingConsentDetailActivity)
                                bullet.setTitle(item)
                                addView(bullet)
                            }

                        }
                        requestLayout()
                    }
                }
            }
            applyToolbarInsets()
        } else {
            Toast.makeText(
                this,
                this.getString(R.string.generic_err_undefined_error),
                Toast.LENGTH_SHORT
            ).show()
            // Closes right away, since the screen has nothing to show without a detail.
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        // The callback is removed before the base class tears down, so no back press reaches it
        // afterwards.
        backCallback.remove()
        super.onDestroy()
    }
}
