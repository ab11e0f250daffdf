/*
 * Gives typed access to a card listing several stores, which has a title with a down arrow, a
 * collapsed logo row with a more icon, and an expanded part with an arrow and a store list.
 * inflate builds item_list_map_multiple_store_exp unattached, optionally adds it to the parent,
 * and passes the root to bind. bind looks up eight child views in order and either builds the
 * holder or throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the list's several-stores card (item_list_map_multiple_store_exp).
 */
public final class MultipleStoreListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout multipleStoreView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView downArrowView;

    @NonNull
    public final LinearLayout multipleStoreCollapsedView;

    @NonNull
    public final LinearLayout logoLayout;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ConstraintLayout multipleStoreExpandedView;

    @NonNull
    public final LinearLayout arrowView;

    @NonNull
    public final RecyclerView rvMultipleStore;

    private MultipleStoreListBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle,
            @NonNull ImageView downArrowView, @NonNull LinearLayout multipleStoreCollapsedView,
            @NonNull LinearLayout logoLayout, @NonNull ImageView ivMore,
            @NonNull ConstraintLayout multipleStoreExpandedView, @NonNull LinearLayout arrowView,
            @NonNull RecyclerView rvMultipleStore) {
        this.rootView = rootView;
        // multipleStoreView is not looked up; it is the root itself, so both fields always refer
        // to one RelativeLayout.
        this.multipleStoreView = rootView;
        this.tvTitle = tvTitle;
        this.downArrowView = downArrowView;
        this.multipleStoreCollapsedView = multipleStoreCollapsedView;
        this.logoLayout = logoLayout;
        this.ivMore = ivMore;
        this.multipleStoreExpandedView = multipleStoreExpandedView;
        this.arrowView = arrowView;
        this.rvMultipleStore = rvMultipleStore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MultipleStoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the card root rather than the
        // parent; the add below attaches it when asked.
        View root = inflater.inflate(R.layout.item_list_map_multiple_store_exp, parent, false);
        // parent is marked nullable, but with attachToParent true it must be non-null, since
        // addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultipleStoreListBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id = R.id.tvTitle;
        // Each step searches the views under rootView; the first null skips every later step and
        // leaves id set to that view.
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle != null) {
            id = R.id.downArrowView;
            ImageView downArrowView = ViewBindings.findChildViewById(rootView, id);
            if (downArrowView != null) {
                id = R.id.multipleStoreCollapsedView;
                // The collapsed part, a LinearLayout, and the expanded part, a ConstraintLayout,
                // are both required lookups.
                LinearLayout collapsed = ViewBindings.findChildViewById(rootView, id);
                if (collapsed != null) {
                    id = R.id.logoLayout;
                    LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
                    if (logoLayout != null) {
                        id = R.id.ivMore;
                        ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
                        if (ivMore != null) {
                            id = R.id.multipleStoreExpandedView;
                            ConstraintLayout expanded = ViewBindings.findChildViewById(rootView, id);
                            if (expanded != null) {
                                id = R.id.arrowView;
                                LinearLayout arrowView = ViewBindings.findChildViewById(rootView, id);
                                if (arrowView != null) {
                                    id = R.id.rvMultipleStore;
                                    RecyclerView rvMultipleStore = ViewBindings.findChildViewById(rootView, id);
                                    if (rvMultipleStore != null) {
                                        // Reached only after all eight lookups return a view; the
                                        // cast to RelativeLayout happens here, so a root of
                                        // another type fails with ClassCastException only once
                                        // every child is found.
                                        return new MultipleStoreListBinding((RelativeLayout) rootView, tvTitle,
                                                downArrowView, collapsed, logoLayout, ivMore, expanded, arrowView,
                                                rvMultipleStore);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ivMore is absent, id still holds R.id.ivMore and the message ends with that
        // resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
