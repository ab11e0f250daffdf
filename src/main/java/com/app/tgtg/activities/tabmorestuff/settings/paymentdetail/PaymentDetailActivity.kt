/*
 * Activity whose view model is created or reused on first access through viewModels().
 */
package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail

import androidx.activity.ComponentActivity
import androidx.activity.viewModels

class PaymentDetailActivity : ComponentActivity() {

    private val viewModel: PaymentDetailViewModel by viewModels()
}
