/*
 * Abstract data binding for a titled list with a browse button. The constructor takes the browse
 * text, the list and the title in that order, which differs from field order, so a subclass must
 * pass its views positionally.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView btnBrowseBucket;

    @NonNull
    public final RecyclerView itemList;

    public RecyclerListBinding(Object object, View view, TextView textView, RecyclerView recyclerView, TextView textView2) {
        super(object, view, 0);
        this.btnBrowseBucket = textView;
        this.itemList = recyclerView;
        this.title = textView2;
    }
}
