/*
 * Filter button item that inflates its button layout into itself on construction.
 * experimentManager is lateinit, so it must be assigned before it is read.
 */
package app.browse.filter

import android.content.Context
import app.browse.ItemViewGroup
import app.ui.util.FeatureExperiments
import com.app.tgtg.R

internal class FilterButtonView(context: Context) : ItemViewGroup(context, null, 0, 1) {

    lateinit var experimentManager: FeatureExperiments

    init {
        inflate(context, R.layout.browse_filter_button, this)
    }
}
