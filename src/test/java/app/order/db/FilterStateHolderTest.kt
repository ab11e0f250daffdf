package app.order.db

import android.content.Context
import app.model.FilterOption
import app.model.FoodType
import app.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The filter sheet edits pending filters; only applying them changes what the lists search with,
 * and the applied state survives a restart. Clearing keeps the sort order.
 */
@RunWith(RobolectricTestRunner::class)
class FilterStateHolderTest {
    @Test
    fun pendingFiltersApplyOnlyWhenAppliedAndClearingKeepsTheSortOrder() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppSettings.currentUserId = null
        AppSettings.settings.edit().clear().commit()

        val holder = FilterStateHolder()
        holder.pendingFilters.foodTypes.add(FoodType.MEAL)
        holder.pendingFilters.filterOption = FilterOption.PRICE
        assertFalse(holder.selectedFilters.hasPreferences())

        holder.apply()
        assertEquals(listOf(FoodType.MEAL), holder.selectedFilters.foodTypes)
        // A new holder (the next start) reads the applied state back
        val restarted = FilterStateHolder()
        assertTrue(restarted.selectedFilters.applied)
        assertEquals(listOf(FoodType.MEAL), restarted.selectedFilters.foodTypes)
        assertEquals(FilterOption.PRICE, restarted.selectedFilters.filterOption)

        restarted.clear()
        assertFalse(restarted.selectedFilters.hasPreferences())
        assertEquals(FilterOption.PRICE, FilterStateHolder().selectedFilters.filterOption)
    }
}
