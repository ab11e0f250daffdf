package com.app.tgtg.activities.main.fragments.discover

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Layout manager whose scroll permission is fixed when it is constructed.
 */
class FragmentDiscoverDisableEnableScrollingRVClosure(context: Context, val scrollingDisabled: Boolean) : LinearLayoutManager(context) {
    // Scrolling is allowed only while it is not disabled.
    override fun canScrollVertically(): Boolean {
        // The flag is a val, so creating a new manager is the only way to change this.
        return !scrollingDisabled
    }
}
