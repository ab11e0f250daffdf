/*
 * Bridges the context-available callback to the activity's component, casting that component to
 * ItemViewActivityComponent and the activity to ItemViewActivity.
 */
package app.itemview;

import android.content.Context;

import com.app.tgtg.activities.itemview.ItemViewActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Injects the activity's dependencies once, when its context becomes available. */
public final class ItemViewActivityInjector implements OnContextAvailableListener {
	public final HiltItemViewActivity activity;

	public ItemViewActivityInjector(HiltItemViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		// Sets the activity's shared flag before injecting, so a repeat callback does nothing.
		if (!activity.injected) {
			activity.injected = true;
			((ItemViewActivityComponent) activity.generatedComponent()).injectItemViewActivity((ItemViewActivity) activity);
		}
	}
}
