package app.browse

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.browse.map.BrowseMapFragment
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.ViewGroup
import app.geo.MapBounds
import app.settings.AppSettings
import app.ui.main.BrowseNavigator
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.internal.MapStandIn
import com.google.android.gms.maps.internal.MapSurface
import com.google.android.gms.maps.internal.MarkerStandIn
import org.robolectric.annotation.Config
import backend.BackendStub
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.bootSignedIn
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The browse tab's list and map under MainActivity, served by the backend stand-in (on a screen tall enough for the whole list). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class BrowseScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    /**
     * Signs in, stores a chosen location (as the location picker does, with its radius when [radiusKm] is given),
     * starts the launcher and opens the browse tab.
     */
    private fun openBrowse(radiusKm: Double? = null, mapVisited: Boolean = true): Activity {
        val (app, _) = bootSignedIn(backend)
        AppSettings.setLocation("Selected location")
        AppSettings.setLocation(51.5072, -0.1276)
        radiusKm?.let(AppSettings::setRadius)
        // The browse map's bounds, as a visit to it saved them: the centre of London.
        if (mapVisited) AppSettings.setMapBounds(MapBounds(LatLngInfo(51.49, -0.15), LatLngInfo(51.53, -0.08)))
        val main = Screens.follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        Screens.click(main.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).findViewById(R.id.item_browse))
        return main
    }

    @Test
    fun listShowsItemsForStoredLocation() {
        val texts = Screens.shownTexts(openBrowse())
        assertTrue(texts.containsAll(listOf("Relevance", "Corner Bakery - Harbour", "Bread bag", "£3.99")))
    }

    /** Rows of items collected today (or tomorrow, after today's window) show their stock, not a collection date. */
    @Test
    fun rowsOfItemsCollectedTodayShowTheirStock() {
        val texts = Screens.shownTexts(openBrowse())
        assertTrue(texts.toString(), texts.containsAll(listOf("4 items left", "Sold out")) && texts.none { it.startsWith("Collect on") })
    }

    /** The list asks for the picker's stored radius: at 1 km the Green Grocer's box (2.6 km off) is not listed. */
    @Test
    fun storedRadiusBoundsTheList() {
        assertEquals(listOf("Bread bag", "Pastry bag"), listedItems(openBrowse(radiusKm = 1.0)))
    }

    /** Browse's location card, as Discover's, opens the location picker. */
    @Test
    fun locationCardOpensThePicker() {
        val main = openBrowse()
        val navigator = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BrowseNavigator>().single()
        Screens.click(navigator.binding!!.locationView.findViewById(R.id.discoverLocationPicker))
        assertEquals(LocationPickerActivity::class.java.name, org.robolectric.Shadows.shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** The item names the list shows, in order. */
    private fun listedItems(main: Activity): List<String> {
        val navigator = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BrowseNavigator>().single()
        val list = navigator.viewPagerAdapter.getFragment(0).requireView().findViewById<RecyclerView>(R.id.rvListItems)
        return Screens.shownTexts(list).filter { it.endsWith(" bag") || it.endsWith(" box") }
    }

    /** Clicks the filter chip that shows [label] (the chip is the label's row's parent). */
    private fun clickChip(main: Activity, label: String) =
        Screens.click(Screens.findText(main.findViewById(R.id.filterList), label)!!.parent.parent as View)

    @Test
    fun hideSoldOutChipNarrowsTheList() {
        val main = openBrowse()
        assertTrue("Pastry bag" in listedItems(main))
        clickChip(main, "Try: Hide sold out")
        assertEquals(listOf("Bread bag", "Vegetable box"), listedItems(main))
        assertTrue(AppSettings.loadFilterState().hideSoldOut)
    }

    /** Groceries chosen in the filter sheet narrow the list; a new start of the screen lists the same. */
    @Test
    fun filterSheetChoiceNarrowsTheListAndSurvivesARestart() {
        val main = openBrowse() as androidx.fragment.app.FragmentActivity
        Screens.click(main.findViewById<RecyclerView>(R.id.filterList).layoutManager!!.findViewByPosition(0)!!)
        val sheet = main.supportFragmentManager.findFragmentByTag("FiltersBottomSheetFragment")!!.requireView()
        Screens.click(sheet.findViewById(R.id.sixthFilterButton))
        Screens.click(sheet.findViewById(R.id.applyButton))
        Screens.pass()
        assertEquals(listOf("Vegetable box"), listedItems(main))
        main.finish()
        val again = Screens.follow(main.packageManager.getLaunchIntentForPackage(main.packageName)!!)
        Screens.click(again.findViewById<BottomNavigationView>(R.id.bottomNavigationBar).findViewById(R.id.item_browse))
        assertEquals(listOf("Vegetable box"), listedItems(again))
        assertEquals(listOf(app.model.FoodType.GROCERIES), AppSettings.loadFilterState().foodTypes.toList())
    }

    /** Discover, then Browse again: the tab's view is made again, lists the items and its chips narrow the list. */
    @Test
    fun aSecondVisitListsTheItemsAndItsChipsNarrowTheList() {
        val main = openBrowse()
        Screens.click(main.findViewById(R.id.item_discover))
        Screens.click(main.findViewById(R.id.item_browse))
        assertEquals(listOf("Bread bag", "Pastry bag", "Vegetable box"), listedItems(main))
        clickChip(main, "Try: Hide sold out")
        assertEquals(listOf("Bread bag", "Vegetable box"), listedItems(main))
    }

    @Test
    fun clearAllChipBringsEveryItemBack() {
        val main = openBrowse()
        clickChip(main, "Try: Hide sold out")
        clickChip(main, "Clear all")
        assertEquals(listOf("Bread bag", "Pastry bag", "Vegetable box"), listedItems(main))
    }

    /** With pages of two items, the list's end loads the second page: the quick tip stays after the first page. */
    @Test
    fun theListsEndLoadsTheNextPage() {
        val main = openBrowse() as androidx.fragment.app.FragmentActivity
        val list = main.supportFragmentManager.fragments.filterIsInstance<BrowseNavigator>().single().viewPagerAdapter.getFragment(0) as BrowseListFragment
        list.searchViewModel.pageSize = 2
        list.refreshList()
        Screens.settle()
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rvListItems)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        Screens.settle()
        val tip = main.getString(R.string.item_list_favorite_quicktip)
        assertEquals(listOf("Bread bag", "Pastry bag", tip, "Vegetable box"), Screens.shownTexts(rows).filter { it == tip || it.endsWith(" bag") || it.endsWith(" box") })
    }

    /** Taps the search chip and searches for [text]; returns the chips' list. */
    private fun search(main: Activity, text: String): RecyclerView {
        val filters = main.findViewById<RecyclerView>(R.id.filterList)
        Screens.click((filters.layoutManager!!.findViewByPosition(1))!!)
        val field = filters.layoutManager!!.findViewByPosition(1)!!.findViewById<EditText>(R.id.searchText)
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Screens.settle()
        return filters
    }

    @Test
    fun searchNarrowsTheListToMatchingItems() {
        val main = openBrowse()
        val filters = search(main, "Pastry")
        assertEquals(listOf("Pastry bag"), listedItems(main))
        assertTrue("Search: Pastry" in Screens.shownTexts(filters))
    }

    /** After a search the chips read: the active chip's label is not drawn in its background's colour, and the search chip's clear is not drawn over its icon. */
    @Test
    fun theChipsOfASearchCanBeRead() {
        val filters = search(openBrowse(), "box")
        val label = Screens.findText(filters, "Search: box")!!
        assertNotEquals((label.parent as View).background.let { it as android.graphics.drawable.GradientDrawable }.color!!.defaultColor, label.currentTextColor)
        val chip = filters.layoutManager!!.findViewByPosition(1)!!
        val icon = android.graphics.Rect().also { chip.findViewById<View>(R.id.startIcon).getGlobalVisibleRect(it) }
        val clear = android.graphics.Rect()
        assertFalse(chip.findViewById<View>(R.id.clearSearchButton).getGlobalVisibleRect(clear) && android.graphics.Rect.intersects(icon, clear))
    }

    /** A search that matches nothing says so, and its button clears the search: every item is listed again. */
    @Test
    fun aSearchWithNoResultSaysSoAndItsButtonClearsIt() {
        val main = openBrowse()
        search(main, "Pizza")
        val texts = Screens.shownTexts(main)
        assertTrue(texts.toString(), "No results match your filters." in texts)
        Screens.click(Screens.findText(main.window.decorView, "Clear filters")!!)
        assertEquals(listOf("Bread bag", "Pastry bag", "Vegetable box"), listedItems(main))
    }

    @Test
    fun sortByPriceOrdersTheListCheapestFirst() {
        val main = openBrowse()
        Screens.click(main.findViewById(R.id.sortByView))
        val sheet = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentByTag("SortByBottomSheetFragment")!!
        Screens.click(sheet.requireView().findViewById(R.id.sortPrice))
        assertEquals(listOf("Pastry bag", "Bread bag", "Vegetable box"), listedItems(main))
        assertTrue("Price" in Screens.shownTexts(main))
    }

    /**
     * The map page, its tab tapped: the map opens on the bounds saved last and shows the stand-in's items there as
     * pins, a sold-out item's pin with another icon than the available ones'; a tap on the Green Grocer's pin shows
     * its store card, which opens the item.
     */
    @Test
    fun mapPinsOfTheItemsOpenTheItemFromTheStoreCard() {
        val main = openBrowse()
        val fragment = openMap(main)
        val map = mapOf(fragment.requireView())
        val pins = map.markers.filter { it.visible }
        assertEquals(listOf(LatLng(51.5072, -0.1276), LatLng(51.5072, -0.1276), LatLng(51.5155, -0.0922)).sortedBy { it.longitude },
            pins.map { it.position }.sortedBy { it.longitude })
        // At the bakery, the bread bag (available) and the pastry bag (sold out) have different icons; the grocer's
        // vegetable box (available) has the bread bag's.
        val bakery = pins.filter { it.position.longitude == -0.1276 }.map { it.icon as Bitmap }
        val grocer = pins.single { it.position.longitude == -0.0922 }
        assertFalse(bakery[0] === bakery[1])
        assertEquals(1, bakery.count { it === grocer.icon })
        tap(map, grocer)
        Screens.pass()
        val card = Screens.findText(fragment.requireView().findViewById(R.id.storeList), "Vegetable box")!!
        val itemScreen = Screens.clickOpens(main, generateSequence<View>(card) { it.parent as? View }.first { it.id == R.id.singleItemView })
        assertEquals("2003", itemScreen.intent.getStringExtra("item_id"))
    }

    /**
     * A first visit to the map opens it on the stored location; a finger dragging the map takes the camera east out
     * of London: the map asks for the items there (none, so no pin stays) and saves the bounds it shows.
     */
    @Test
    fun draggingTheMapLoadsItsNewAreaAndSavesTheBounds() {
        val map = mapOf(openMap(openBrowse(radiusKm = 5.0, mapVisited = false)).requireView())
        assertEquals(51.5072, map.camera.target.latitude, 1e-3)
        assertEquals(-0.1276, map.camera.target.longitude, 1e-3)
        assertEquals(3, map.markers.count { it.visible })
        // Swipes to the left, each a screen's width, until the camera is 50 km east (the map's radius is 20 miles at most).
        while (map.camera.target.longitude < 0.6) {
            val y = map.view.height / 2f
            val xs = generateSequence(map.view.width - 10f) { it - 50f }.takeWhile { it > 10f }.toList()
            map.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xs.first(), y, 0))
            xs.forEach { x -> map.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0)) }
            map.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, xs.last(), y, 0))
        }
        Screens.pass()
        assertEquals(0, map.markers.count { it.visible })
        val saved = AppSettings.getMapBounds()
        assertTrue(saved.contains(app.map.geo.GeoPoint(map.camera.target.latitude, map.camera.target.longitude)))
        assertFalse(saved.contains(app.map.geo.GeoPoint(51.5072, -0.1276)))
    }

    /**
     * Seven items at the bakery (more than six at one spot) are drawn as one cluster; a tap on it shows the bakery's
     * card with its various options and zooms in on the cluster.
     */
    @Test
    fun sevenItemsAtOneStoreShowAsAClusterWhoseTapShowsTheStore() {
        backend.catalogue += (1..5).map { BackendStub.CatalogueItem("210$it", "1001", "Bun bag $it", "Buns", 199, 600, 1) }
        val main = openBrowse()
        val fragment = openMap(main)
        val map = mapOf(fragment.requireView())
        val pins = map.markers.filter { it.visible }
        assertEquals(2, pins.size)
        val zoom = map.camera.zoom
        tap(map, pins.single { it.position.longitude < -0.1 })
        Screens.pass()
        val card = Screens.shownTexts(fragment.requireView().findViewById(R.id.storeList))
        assertTrue(card.toString(), card.containsAll(listOf("Corner Bakery - Harbour", "Various options")))
        assertTrue(map.camera.zoom > zoom)
    }

    /** Taps the browse tab's Map tab; returns the map page. */
    private fun openMap(main: Activity): BrowseMapFragment {
        val navigator = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BrowseNavigator>().single()
        Screens.click(navigator.binding!!.tabLayout.getTabAt(1)!!.view)
        Screens.pass()
        return navigator.viewPagerAdapter.getFragment(1) as BrowseMapFragment
    }

    /** The map renderer's stand-in behind the map view under [view]. */
    private fun mapOf(view: View): MapStandIn = when (view) {
        is MapSurface -> view.map
        is ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { mapOf(view.getChildAt(it)) }.getOrNull() }
        else -> error("no map")
    }

    /** A finger's tap on the middle of [marker]'s icon (its anchor is the icon's bottom centre). */
    private fun tap(map: MapStandIn, marker: MarkerStandIn) {
        val at = map.toScreen(marker.position)
        val y = at.y - (marker.icon as Bitmap).height / 2f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            map.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at.x.toFloat(), y, 0))
        }
        Screens.settle()
    }
}
