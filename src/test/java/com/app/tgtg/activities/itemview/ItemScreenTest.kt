/*
 * Tests the item screen and the store page it opens, always reaching the item screen by the route
 * a discover card tap takes. openFromDiscover boots a signed-in session, sets a named location and
 * its coordinates, and starts the main screen. It then calls CoroutineUtils.openItem and builds
 * ItemViewActivity from the first matching started intent. The tests then read shown texts, the
 * screen's binding, the map's markers or the favourites recorded by the backend.
 */
package com.app.tgtg.activities.itemview

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.google.android.gms.maps.internal.MapSurface
import com.google.android.gms.maps.model.LatLng
import com.app.tgtg.Screens
import com.app.tgtg.bootSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import util.CoroutineUtils

/** The item screen, opened as a discover card opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ItemScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /** Signed in as Ann at a chosen location, the main screen taps the discover card of [itemId]. */
    private fun openFromDiscover(itemId: String): ItemViewActivity {
        val (app, _) = bootSignedIn(backend)
        // Both the location's name and its coordinates are set before the main screen starts, so
        // the item is opened with a chosen location.
        AppSettings.setLocation("Selected location")
        AppSettings.setLocation(51.5072, -0.1276)
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        CoroutineUtils.openItem(main, itemId, null, "DISCOVER", null, screenName = "Screen_Discover")
        // Started intents are drained in order, and the first one for ItemViewActivity is used,
        // skipping any other screen the main screen started.
        val intent = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == ItemViewActivity::class.java.name }
        val screen = Robolectric.buildActivity(ItemViewActivity::class.java, intent).setup().get()
        Screens.settle()
        // If the item screen closes while loading, the latest toast's text goes into the failure
        // message to show why.
        assertFalse("item screen closed: ${ShadowToast.getTextOfLatestToast()}", screen.isFinishing)
        return screen
    }

    @Test
    fun showsItem() {
        val texts = Screens.shownTexts(openFromDiscover("2001"))
        assertTrue(texts.toString(), texts.any { "Bread bag" in it })
        assertTrue(texts.toString(), texts.any { "3.99" in it })
        // The pickup window is matched in both 12-hour and 24-hour form, so the check holds under
        // either time format.
        assertTrue(texts.toString(), texts.any { Regex("(5:00 PM|17:00) - (6:00 PM|18:00)") in it })
    }

    @Test
    fun soldOutItemShowsSoldOut() {
        val screen = openFromDiscover("2002")
        val texts = Screens.shownTexts(screen)
        assertTrue(screen.binding.soldOutView.isShown)
        // Both labels are matched as whole texts, not as substrings.
        assertTrue(texts.toString(), "Sold out" in texts && "Sale ended" in texts)
        // The similar items nearby that still have stock, as the stand-in picks them.
        assertTrue(texts.toString(), texts.any { "Bread bag" in it } && texts.any { "Vegetable box" in it })
    }

    @Test
    fun favouriteReachesTheBackendAndItsTooltipShowsOnce() {
        val first = openFromDiscover("2002")
        // Shown on the first open: it slid in, and after its 3 s faded out sliding up, and is gone.
        val tooltip = first.binding.favoriteTooltip.toolTip
        assertTrue(tooltip.visibility == View.GONE && tooltip.translationY == -40f)
        // A second item screen built from the same intent stands for reopening the item; its
        // tooltip must stay hidden because it was already shown once.
        val again = Robolectric.buildActivity(ItemViewActivity::class.java, first.intent).setup().get()
        Screens.settle()
        assertFalse(again.binding.favoriteTooltip.toolTip.isShown)
        Screens.click(again.binding.favoriteIcon)
        // The backend's favourites are flattened over all users, so the tap must have recorded
        // this one item and no other.
        assertEquals(setOf("2002"), backend.favourites.values.flatten().toSet())
    }

    @Test
    fun shareStartsAChooserWithTheItemsLink() {
        val screen = openFromDiscover("2001")
        Screens.click(screen.binding.ibShare)
        // Sharing starts a chooser that wraps an ACTION_SEND intent, and the sent text is the
        // item's link built from its id.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://share.shop.example/item/2001/", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun storePageListsTheStoresItemsAndATapOpensOne() {
        val item = openFromDiscover("2001")
        val store = Screens.clickOpens(item, item.binding.itemAddress.binding.storeInfoLayout)
        val texts = Screens.shownTexts(store)
        assertTrue(texts.toString(), "Corner Bakery" in texts.joinToString())
        assertTrue(texts.toString(), texts.any { "Bread bag" in it } && texts.any { "Pastry bag" in it })

        // Starting from the text view that shows the pastry item, the loop climbs through parents
        // to the first clickable one, which is the row a user would tap.
        var row: android.view.View = Screens.findText(store.window.decorView, texts.first { "Pastry bag" in it })!!
        while (!row.isClickable) row = row.parent as android.view.View
        val opened = Screens.clickOpens(store, row)
        assertTrue(opened is ItemViewActivity)
        assertTrue(Screens.shownTexts(opened).any { "Pastry bag" in it })
    }

    /** The item's store info opens the store page, whose map shows the store's pin and centres on it. */
    @Test
    fun storeInfoOpensTheStorePageWithTheStoresPinOnItsMap() {
        val screen = openFromDiscover("2003")
        val store = Screens.clickOpens(screen, screen.findViewById(R.id.storeInfoLayout)) as StoreViewActivity
        Screens.pass()
        // The user scrolls down to the map, under the store's items.
        store.binding.itemList.scrollToPosition(store.modules.indexOf(store.mapController!!))
        Screens.pass()
        // Descends through the first children of the map view adapter until it reaches the
        // MapSurface, whose map holds the markers and the camera.
        val map = generateSequence<View>(store.mapController!!.mapViewAdapter) { (it as? ViewGroup)?.getChildAt(0) }
            .filterIsInstance<MapSurface>().first().map
        // Exactly one visible marker, at the store's coordinates, and the camera is centred on the
        // same point.
        assertEquals(listOf(LatLng(51.5155, -0.0922)), map.markers.filter { it.visible }.map { it.position })
        assertEquals(LatLng(51.5155, -0.0922), map.camera.target)
    }

    /** The bakery gives its e-mail address and tax number: its store page's contact rows, under the map, show them. */
    @Test
    fun storePageShowsTheStoresEmailAndTaxNumber() {
        val item = openFromDiscover("2001")
        val store = Screens.clickOpens(item, item.binding.itemAddress.binding.storeInfoLayout) as StoreViewActivity
        // The contact rows sit below the map, so the list is scrolled to its last module before
        // the texts are read.
        store.binding.itemList.scrollToPosition(store.modules.size - 1)
        Screens.pass()
        val texts = Screens.shownTexts(store)
        assertTrue(texts.toString(), texts.containsAll(listOf("hello@bakery.example", "Tax ID: GB 123 4567 89")))
    }
}
