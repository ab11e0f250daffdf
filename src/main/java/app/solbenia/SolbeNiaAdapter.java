/*
 * RecyclerView adapter that shows one SelsaVioItemView per Item followed by a single unlock tile.
 * View type 0 marks store rows and type 1 the last position; onCreateViewHolder builds a store row
 * wired to the two click listeners or wraps the one AddSomethingButton made in the constructor,
 * and onBindViewHolder gives store rows the item at that position and the current mode. The
 * listeners and items must be assigned before rows are created or counted.
 */
package app.solbenia;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sheet.AddSomethingButton;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.item.response.Item;

import app.util.ActionConsumer;

import java.util.List;

public final class SolbeNiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Runnable unlockAction;
    public ActionConsumer<Item> unlockClickListener;
    public ActionConsumer<Item> storeClickListener;

    public final AddSomethingButton unlockButton;
    /**
     * Passed to each store row on bind, so a change reaches only rows bound afterwards.
     */
    public int mode = 0;
    public List<Item> items;
    
    public SolbeNiaAdapter(@NonNull Context context) {
        var options = new AddSomethingButton.Options(context);

        options.labelRes = R.string.hidden_stores_button_unlock_hidden_store;
        options.iconRes = R.drawable.system_icon_add_circle;
        options.tintColor = R.color.neutral_80;

        this.unlockButton = new AddSomethingButton(options);
    }

    @Override
    public int getItemCount() {
        return items.size() + 1; // Tile button to unlock hidden stores
    }

    @Override
    public int getItemViewType(int position) {
        // Every position but the last is a store row: with 3 items the count is 4, so positions 0
        // to 2 get type 0 and position 3 gets type 1.
        if (position < getItemCount() - 1) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoreViewHolder) {
            var storeViewHolder = (StoreViewHolder) holder;
            var storeItemView = storeViewHolder.storeView;

            storeItemView.setItem(items.get(position));
            storeItemView.setMode(mode);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != 1) {
            return new StoreViewHolder(new SelsaVioItemView(parent.getContext(), unlockClickListener, storeClickListener));
        }
        // Only the last position is an unlock tile, so one shared button view serves it.
        return new UnlockViewHolder(this.unlockButton);
    }

    public final class StoreViewHolder extends RecyclerView.ViewHolder {
        public final SelsaVioItemView storeView;

        public StoreViewHolder(@NonNull SelsaVioItemView storeView) {
            super(storeView);
            this.storeView = storeView;
        }
    }

    public final class UnlockViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public UnlockViewHolder(@NonNull AddSomethingButton button) {
            super(button);
            button.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Read at click time, so an action set after the holder was made still runs; with no
            // action the click does nothing.
            var action = SolbeNiaAdapter.this.unlockAction;
            if (action != null) {
                action.run();
            }
        }
    }
}
