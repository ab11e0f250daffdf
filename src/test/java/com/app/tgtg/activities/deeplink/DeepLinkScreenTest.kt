/*
 * Resolves an item deep link through the package manager, as the system does from the manifest's
 * intent filters. It then starts the resolved activity and follows its hand-overs to the item
 * screen.
 */
package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.net.Uri
import backend.BackendStub
import com.app.tgtg.Screens
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.bootSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deep links: the system resolves a link through the manifest's filters and the app routes it to its screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkScreenTest {
    private val backend = BackendStub().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun itemLinkOpensItem() {
        val (app, _) = bootSignedIn(backend)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://item/2001"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        // Setting the package limits resolution to this app. Setting the resolved class makes the
        // intent explicit, which follow needs because it reads the component's class name.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        link.setClassName(target.packageName, target.name)
        val screen = Screens.follow(link)
        assertEquals(ItemViewActivity::class.java, screen.javaClass)
        val texts = Screens.shownTexts(screen)
        // The item's title must appear in some shown text, which shows that the link's id was
        // loaded from the backend.
        assertTrue(texts.toString(), texts.any { "Bread bag" in it })
    }
}
