/*
 * Interface the activity's generated component is cast to for injection.
 */
package app.itemview;

import com.app.tgtg.activities.itemview.ItemViewActivity;

public interface ItemViewActivityComponent {
	void injectItemViewActivity(ItemViewActivity activity);
}
