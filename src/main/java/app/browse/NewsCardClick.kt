package app.browse

import android.view.View
import com.braze.enums.Channel
import com.braze.models.cards.ShortNewsCard
import com.braze.ui.BrazeDeeplinkHandler

/**
 * A news card's own click, as its card view handles it: the click is logged on the card, then the
 * card's link opens.
 */
object NewsCardClick {
    @JvmStatic
    fun open(view: View, card: ShortNewsCard) {
        card.logClick()
        card.url?.let { url ->
            BrazeDeeplinkHandler.getInstance()
                .createUriActionFromUrlString(url, null, false, Channel.NEWS_FEED)
                ?.execute(view.context)
        }
    }
}
