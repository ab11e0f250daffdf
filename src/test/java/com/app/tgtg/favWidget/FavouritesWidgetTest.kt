package com.app.tgtg.favWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import app.order.db.UserDataManager
import app.settings.AppSettings
import backend.BackendStub
import com.app.tgtg.MainApplication
import com.app.tgtg.R
import com.app.tgtg.Screens
import com.app.tgtg.bootApp
import network.TestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The favourites home-screen widget: an update broadcast reaches the app's own receiver, which
 * draws the widget for the user's state.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesWidgetTest {
    private val backend = BackendStub().start()
    private lateinit var app: MainApplication

    @Before
    fun boot() {
        UserDataManager.storeUser(null)
        AppSettings.currentUserId = null
        app = bootApp(backend)
        // The widget checks for a network with internet before it asks the backend.
        Screens.online()
    }

    @After
    fun stop() = backend.stop()

    /** Binds a small widget, sends it the system's update broadcast and returns its shown text. */
    private fun updateWidget(): String {
        val manager = AppWidgetManager.getInstance(app)
        val provider = ComponentName(app, FavouritesSmallWidget::class.java)
        shadowOf(manager).bindAppWidgetId(7, provider)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        Screens.settle(3000)
        return shadowOf(manager).getViewFor(7).findViewById<TextView>(R.id.widgetContent).text.toString()
    }

    /** The favourites for sale: the sold-out pastry bag is not drawn. */
    @Test
    fun signedInUpdateDrawsFavouriteNames() {
        val user = TestClient(backend, app).signInWithProfile("ann@example.com", "Ann")
        backend.favourites[user.id] = mutableSetOf("2001", "2002", "2003")
        assertEquals("Bread bag\nVegetable box", updateWidget())
    }

    @Test
    fun signedOutUpdateDrawsInitialState() {
        assertEquals(app.getString(R.string.widget_logged_out), updateWidget())
    }

    @Test
    fun backendErrorDrawsErrorState() {
        TestClient(backend, app).signInWithProfile("ann@example.com", "Ann")
        backend.stop()
        assertEquals(app.getString(R.string.widget_error), updateWidget())
    }
}
