/*
 * Applies window insets to a ViewPager, passes the same insets to each child, and returns the
 * smallest inset on each side among the pager and its children. insetsRect is reused as scratch
 * space on every call.
 */
package app.pager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

public final class PagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager pager;
    public final Rect insetsRect;

    public PagerInsetsListener(ViewPager vp) {
        pager = vp;
        insetsRect = new Rect();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        insets = ViewCompat.onApplyWindowInsets(v, insets);
        // If the pager's own handling consumed the insets, the children get nothing and the result
        // is returned unchanged.
        if (insets.isConsumed()) {
            return insets;
        }
        final Rect innerRect = insetsRect;
        innerRect.left = insets.getSystemWindowInsetLeft();
        innerRect.top = insets.getSystemWindowInsetTop();
        innerRect.right = insets.getSystemWindowInsetRight();
        innerRect.bottom = insets.getSystemWindowInsetBottom();
        int i = 0, count = pager.getChildCount();
        for (; i < count; ++i) {
            final WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), insets);
            // Example: a pager top inset of 24 with children returning 0 and 24 leaves top at
            // min(0, 24) = 0 after the loop.
            innerRect.left = Math.min(childInsets.getSystemWindowInsetLeft(), innerRect.left);
            innerRect.top = Math.min(childInsets.getSystemWindowInsetTop(), innerRect.top);
            innerRect.right = Math.min(childInsets.getSystemWindowInsetRight(), innerRect.right);
            innerRect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), innerRect.bottom);
        }
        // Every child receives the original insets, not the narrowed ones; only the returned value
        // uses the minimum.
        return insets.replaceSystemWindowInsets(innerRect.left, innerRect.top,
                innerRect.right, innerRect.bottom);
    }
}
