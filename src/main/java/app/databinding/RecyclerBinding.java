/*
 * Abstract data-binding base for the carousel_list layout. It keeps a RecyclerView and a
 * LinearLayout stored as dots, and inflate builds the concrete binding through the default
 * data-binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public abstract class RecyclerBinding extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final LinearLayout dots;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public RecyclerBinding(Object component, View rootView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout containerLayout) {
        super(component, rootView, 0);
        this.recyclerView = recyclerView;
        // The containerLayout parameter is stored in the field named dots.
        this.dots = containerLayout;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot only has an effect when root is non-null. Otherwise the inflated view is
        // returned detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.carousel_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
