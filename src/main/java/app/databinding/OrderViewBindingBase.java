/*
 * Abstract data-binding base for the order_view layout. It keeps the order list, a dim image view,
 * the coordinator root, a nested toolbar binding and a tooltip layout, all handed over by a
 * subclass. inflate creates the binding from the layout resource with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public abstract class OrderViewBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView orderList;

    @NonNull
    public final android.widget.ImageView dimView;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    @NonNull
    public final ToolbarBinding toolbarBinding;

    @NonNull
    public final LinearLayout tooltipLayout;

    static {
        // No observable local fields, which matches the 0 passed to the ViewDataBinding
        // constructor.
        LOCAL_FIELD_COUNT = 0;
    }

    public OrderViewBindingBase(Object component, View rootView, @NonNull ImageView dimView, @NonNull CoordinatorLayout rootLayout, @NonNull RecyclerView orderList, ToolbarBinding toolbarBinding, @NonNull LinearLayout tooltipLayout) {
        super(component, rootView, 0);
        this.dimView = dimView;
        this.rootLayout = rootLayout;
        this.orderList = orderList;
        this.toolbarBinding = toolbarBinding;
        this.tooltipLayout = tooltipLayout;
    }

    @NonNull
    public static OrderViewBindingBase inflate(@NonNull LayoutInflater inflater) {
        // With a null root and attachToRoot false, the inflated view stays detached and gets no
        // layout parameters from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.order_view, null, false, DataBindingUtil.getDefaultComponent());
    }
}
