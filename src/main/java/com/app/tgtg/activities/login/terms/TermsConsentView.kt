package com.app.tgtg.activities.login.terms

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Terms and privacy consent block with its check box, shown before sign-up.
 */
class TermsConsentView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
