/*
 * Binds the error_screen layout by view binding: inflate builds the view tree, and bind walks it,
 * finding the toolbar, scroll view, error view, four menu items and footer by id and wrapping the
 * included ones in their own bindings. The lookups run in a fixed order and stop at the first
 * missing view, whose resource name goes into the thrown NullPointerException. The result keeps a
 * reference to each view and nested binding it found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

public final class ErrorScreenBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Binding of the included toolbar layout, built by BottomNavBinding.bind on the view with id
     * toolbar.
     */
    @NonNull
    public final BottomNavBinding toolbar;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final GenericErrorView errorView;
    /**
     * The four menu items are separate includes of the same item layout, each with its own
     * MenuItemBinding.
     */
    @NonNull
    public final MenuItemBinding firstItem;
    @NonNull
    public final MenuItemBinding secondItem;
    @NonNull
    public final MenuItemBinding thirdItem;
    @NonNull
    public final MenuItemBinding fourthItem;
    @NonNull
    public final TwoButtonBarBinding footer;
    public ErrorScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull BottomNavBinding bnToolbar,  @NonNull ScrollView scrollView,
            @NonNull GenericErrorView errorView,
            @NonNull MenuItemBinding firstItem,
            @NonNull MenuItemBinding secondItem,
            @NonNull MenuItemBinding thirdItem,
            @NonNull MenuItemBinding fourthItem,
            @NonNull TwoButtonBarBinding footer) {
        this.rootLayout = rootLayout;
        this.toolbar = bnToolbar;
        this.scrollView = scrollView;
        this.errorView = errorView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.footer = footer;
    }

    /** The screen's root view, the same as rootLayout. */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree; the caller adds getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that the returned view is the layout's own root,
        // which bind needs. When attachToParent is true, the root is added afterwards, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.error_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorScreenBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            // An include's bind can throw on its own if one of its inner views is missing, before
            // the remaining lookups here run.
            BottomNavBinding toolbar = BottomNavBinding.bind(toolbarView);
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView != null) {
                id = R.id.errorView;
                GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
                if (errorView != null) {
                    id = R.id.firstItem;
                    View firstItemView = ViewBindings.findChildViewById(rootView, id);
                    if (firstItemView != null) {
                        MenuItemBinding firstItem = MenuItemBinding.bind(firstItemView);
                        id = R.id.secondItem;
                        View secondItemView = ViewBindings.findChildViewById(rootView, id);
                        if (secondItemView != null) {
                            MenuItemBinding secondItem = MenuItemBinding.bind(secondItemView);
                            id = R.id.thirdItem;
                            View thirdItemView = ViewBindings.findChildViewById(rootView, id);
                            if (thirdItemView != null) {
                                MenuItemBinding thirdItem = MenuItemBinding.bind(thirdItemView);
                                id = R.id.fourthItem;
                                View fourthItemView = ViewBindings.findChildViewById(rootView, id);
                                if (fourthItemView != null) {
                                    MenuItemBinding fourthItem = MenuItemBinding.bind(fourthItemView);
                                    id = R.id.footer;
                                    View footerView = ViewBindings.findChildViewById(rootView, id);
                                    if (footerView != null) {
                                        TwoButtonBarBinding footer = TwoButtonBarBinding.bind(footerView);
                                        // Reached only when all eight lookups succeed. The root is
                                        // cast to ConstraintLayout, so a layout with another root
                                        // type fails with ClassCastException.
                                        return new ErrorScreenBinding((ConstraintLayout) rootView, toolbar, scrollView, errorView, firstItem, secondItem, thirdItem, fourthItem, footer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the first one missing. For example, with
        // toolbar and scrollView present but errorView absent, the message ends with the resource
        // name of R.id.errorView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
