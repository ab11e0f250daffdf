/*
 * Store page row listing optional contact details: email, phone, website and a tax identifier.
 * Each value goes through setOptionalText, which hides the text and its icon when the value is
 * null or blank. Views are looked up once by ID and then cached. The website text also opens the
 * store's site in the hosting activity when tapped.
 */
package app.storeview.info

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.setClickListener
import app.util.openWebsite
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.model.remote.item.StoreInformation

internal class StoreContactView(context: StoreViewActivity) : StoreItem(context) {

    companion object {

        /**
         * Blank or null text hides both the label and its icon. Non-blank text only sets the label
         * and leaves its visibility as it is.
         */
        private fun setOptionalText(text: String?, textView: TextView, icon: ImageView) {
            if (text.isNullOrBlank()) {
                textView.visibility = View.GONE
                icon.visibility = View.GONE
            } else {
                textView.text = text
            }
        }
    }

    private val viewCache = mutableMapOf<Int, View>()

    init {
        View.inflate(context, R.layout.store_view_contact_details, this)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindStore(store: StoreInformation) {
        setOptionalText(store.email,
            findCachedView<TextView>(R.id.tvEmail)!!,
            findCachedView<ImageView>(R.id.ivEmail)!!)

        setOptionalText(store.phoneNumber,
            findCachedView<TextView>(R.id.tvPhone)!!,
            findCachedView<ImageView>(R.id.ivPhone)!!)

        setOptionalText(store.website,
            findCachedView<TextView>(R.id.tvWebsite)!!,
            findCachedView<ImageView>(R.id.ivWebsite)!!)

        // The tax line starts empty so that, without an identifier, setOptionalText hides that
        // row.
        var taxId = store.taxIdentifier
        var textTaxId: String = ""

        // With an identifier, the line is the localized label, a space, then the identifier. For
        // example, a label "Tax ID" and identifier 123 give "Tax ID 123".
        if (taxId != null && !taxId.isBlank()) {
            val lang = resources.getString(R.string.checkout_view_label_tax_id)
            textTaxId = lang + " " + store.taxIdentifier
        }

        setOptionalText(textTaxId,
            findCachedView<TextView>(R.id.tvCvr)!!,
            findCachedView<ImageView>(R.id.ivCvr)!!)

        // The website click reads store.website from the store bound here, so it follows the
        // latest bind.
        findCachedView<TextView>(R.id.tvWebsite)!!.setClickListener {
            (context as Activity).openWebsite(store.website)
        }
    }

    /**
     * Shares the unchecked-cast rule of the address row: the requested type must match the real
     * view class.
     */
    fun <T : View> findCachedView(id: Int): T? {
        return viewCache.getOrPut(id) { findViewById<View>(id) } as T?
    }
}
