/*
 * Shows a discover load error in the fragment's error view and hides the loading view. A null
 * error means there is nothing to show, and it is ignored.
 */
package app.discover2

import android.view.View
import app.api.ApiError
import com.app.tgtg.R
import com.app.tgtg.customview.SearchAndFilterView
import kotlin.jvm.functions.Function1

internal class HandleSearchStateLambda(private val fragment: DiscoverFragment) :
    Function1<ApiError?, Unit> {
    override fun invoke(error: ApiError?) {
        error ?: return
        fragment.setupLocationListener()
        fragment.binding!!.loadingView.visibility = View.GONE
        fragment.binding!!.errorView.showError(error)
        // Only EmptyState and ErrorState also hide the search-and-filter bar and stop the app bar
        // scrolling. UpdateBucketsLambda restores both when rows arrive.
        if (error is ApiError.EmptyState || error is ApiError.ErrorState) {
            fragment.binding!!.floatingHeaderLayout.findViewById<SearchAndFilterView>(R.id.searchPlusFilterView).visibility = View.GONE
            fragment.setAppBarScrollable(false)
        }
    }
}
