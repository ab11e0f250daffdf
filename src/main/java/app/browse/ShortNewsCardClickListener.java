/*
 * Click listener that routes on its type code. Type 0 shows the payload's list of stores in a
 * MultipleStoreListView container; any other value opens the payload news card from the container.
 */
package app.browse;

import android.view.View;
import android.view.ViewGroup;

import com.braze.models.cards.ShortNewsCard;
import com.braze.ui.widget.ShortNewsCardView;

import java.util.ArrayList;

public final class ShortNewsCardClickListener implements View.OnClickListener {
    public final int type;
    public final ViewGroup container;
    public final Object payload;

    public ShortNewsCardClickListener(int type, ViewGroup container, Object payload) {
        this.type = type;
        this.container = container;
        this.payload = payload;
    }

    @Override
    public final void onClick(View it) {
        int type = this.type;
        Object payload = this.payload;
        ViewGroup container = this.container;
        // Container and payload are cast inside each branch. Callers must pair type 0 with a
        // MultipleStoreListView and an ArrayList, and other types with a ShortNewsCard, or the
        // click throws ClassCastException.
        switch (type) {
            case 0:
                MultipleStoreListView.showMultipleStores((MultipleStoreListView) container, (ArrayList) payload);
                return;
            default:
                NewsCardClick.open(container, (ShortNewsCard) payload);
                return;
        }
    }
}
