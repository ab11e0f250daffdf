package app.discover2;

import android.view.View;

/**
 * Click handler that reads the fragment's shared top default and nothing else.
 */
public final class ViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The click only reads the fragment's shared value.
        int defaultTop = DiscoverFragment.DEFAULT_TOP;
    }
}
