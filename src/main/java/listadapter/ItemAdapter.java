package listadapter;

import android.util.SparseArray;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.EventHook;

import java.util.List;

/**
 * FastAdapter 3 list adapter over one item adapter, with the adapter's internals (hook list, item
 * list, adapter sizes) reachable under the names its screens use.
 */
public class ItemAdapter<Item extends IItem> extends FastItemAdapter<Item> {

    /** Adds the hooks to the adapter's event hook list, creating the list first if needed. */
    public void setEventHooks(List<EventHook<Item>> hooks) {
        withEventHooks(hooks);
    }

    /** Number of items of the wrapped item adapter. */
    public int getCount() {
        return getAdapterItemCount();
    }

    /**
     * Puts the items in without notifying; the caller notifies the inserted range itself.
     */
    public void setItems(List<Item> items) {
        getItemAdapter().mapPossibleTypes(items);
        getItemAdapter().getItemList().setNewList(items, false);
        cacheSizes();
    }

    /** The wrapped item adapter together with the adapter state its positions are counted in. */
    public ItemList getList() {
        return new ItemList();
    }

    public class ItemList {
        public final State state = new State();
        public final Items items = new Items();

        public int itemCount() {
            return getAdapterItemCount();
        }

        public void addAll(List<Item> list) {
            add(list);
        }
    }

    /** Global item count and the start position of each adapter holding items. */
    public class State {
        public final int count = getItemCount();
        public final SparseArray<IAdapter<Item>> positions = new SparseArray<>();

        State() {
            if (getAdapterItemCount() > 0) {
                positions.append(0, getItemAdapter());
            }
        }
    }

    public class Items {
        /** Removes the item at position, counted after preItemCount items of earlier adapters. */
        public void updateSelection(int position, int preItemCount) {
            getItemAdapter().getItemList().remove(position, preItemCount);
        }
    }
}
