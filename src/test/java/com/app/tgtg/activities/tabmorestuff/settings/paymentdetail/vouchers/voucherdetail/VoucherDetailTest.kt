package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail

import android.view.View
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.bootSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A voucher's details, opened from the Me tab's payment methods, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VoucherDetailTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /**
     * The local shops voucher holds everywhere but the bakery: its additional details list the bakery as a store it
     * is not valid in, and its terms link opens its terms page.
     */
    @Test
    fun voucherExcludingAStoreListsItAndItsTermsLinkOpensTheTerms() {
        val (app, user) = bootSignedIn(backend)
        user.addedVouchers += "LOCAL3"
        Screens.online()
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        Screens.click(main.findViewById(R.id.item_more))
        val settings = Screens.clickOpens(main, main.findViewById(R.id.miSettings))
        val payment = Screens.clickOpens(settings, settings.findViewById(R.id.miPaymentMethods))
        var row: View = Screens.findText(payment.window.decorView, "Local shops voucher")!!
        while (!row.isClickable) row = row.parent as View
        val details = Screens.clickOpens(payment, row) as VoucherDetailActivity

        Screens.click(details.binding.tvViewAdditionalDetails)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        val texts = Screens.shownTexts(popup.contentView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Not valid in these stores", "Corner Bakery")))
        Screens.click(popup.contentView.findViewById(R.id.ivClose))
        Screens.click(details.binding.tvTermsLink)
        val terms = shadowOf(details).nextStartedActivity.getStringExtra("URL")
        assertEquals("${backend.server.url.trimEnd('/')}/pages/terms/vouchers/local3", terms)
        assertTrue(java.net.URL(terms).readText().contains("Local shops voucher: not valid at Corner Bakery"))
    }
}
