/*
 * Gives typed access to the store screen's toolbar, back buttons, store logo, text fields and item
 * list, with a motion layout as root. inflate builds the store_view layout unattached, adds it to
 * the parent only on request, and hands the root to bind. bind looks each view up by id in a fixed
 * order and either builds the holder or throws a NullPointerException naming the first id it could
 * not find. All fields are final and set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the store screen, built through inflate; the root is the motion layout.
 */
public final class MotionRecyclerBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final FrameLayout ibBackContainer;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ConstraintLayout storeViewToolbar;

    @NonNull
    public final ImageButton ivToolbarBack;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView ivStoreLogo;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView distance;

    @NonNull
    public final RecyclerView rvItemList;

    // The store handlers' name for the item list.
    @NonNull
    public final RecyclerView itemList;

    private MotionRecyclerBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout motionLayout, @NonNull FrameLayout ibBackContainer, @NonNull ImageButton ibBack, @NonNull ConstraintLayout storeViewToolbar, @NonNull ImageButton ivToolbarBack, @NonNull ImageButton closeButton, @NonNull ImageView ivStoreLogo, @NonNull TextView titleText, @NonNull TextView leftText, @NonNull TextView rightText, @NonNull TextView distance, @NonNull RecyclerView rvItemList) {
        this.rootView = rootView;
        this.motionLayout = motionLayout;
        this.ibBackContainer = ibBackContainer;
        this.ibBack = ibBack;
        this.storeViewToolbar = storeViewToolbar;
        this.ivToolbarBack = ivToolbarBack;
        this.closeButton = closeButton;
        this.ivStoreLogo = ivStoreLogo;
        this.titleText = titleText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.distance = distance;
        this.rvItemList = rvItemList;
        // Points at the same RecyclerView as rvItemList, so changes made through either field
        // reach one view.
        this.itemList = rvItemList;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        // Returns the motion layout that was bound, the same object as motionLayout.
        return rootView;
    }

    @NonNull
    public static MotionRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the screen with no parent and without attaching it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MotionRecyclerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets the parent supply layout parameters without adding the
        // view; attaching is done by hand below, so bind always receives the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.store_view, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MotionRecyclerBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        // The cast runs before any lookup, so a root that is not a MotionLayout fails with
        // ClassCastException instead of the missing-view error.
        MotionLayout motionLayout = (MotionLayout) rootView;
        id = R.id.ibBackContainer;
        // Each lookup searches the views under rootView; a null stops the chain and leaves id on
        // the view that was not found.
        FrameLayout ibBackContainer = ViewBindings.findChildViewById(rootView, id);
        if (ibBackContainer != null) {
            id = R.id.ibBack;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack != null) {
                id = R.id.storeViewToolbar;
                ConstraintLayout storeViewToolbar = ViewBindings.findChildViewById(rootView, id);
                if (storeViewToolbar != null) {
                    id = R.id.ivToolbarBack;
                    ImageButton ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
                    if (ivToolbarBack != null) {
                        id = R.id.closeButton;
                        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                        if (closeButton != null) {
                            id = R.id.ivStoreLogo;
                            ImageView ivStoreLogo = ViewBindings.findChildViewById(rootView, id);
                            if (ivStoreLogo != null) {
                                id = R.id.titleText;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = R.id.leftText;
                                    TextView leftText = ViewBindings.findChildViewById(rootView, id);
                                    if (leftText != null) {
                                        id = R.id.rightText;
                                        TextView rightText = ViewBindings.findChildViewById(rootView, id);
                                        if (rightText != null) {
                                            id = R.id.distance;
                                            TextView distance = ViewBindings.findChildViewById(rootView, id);
                                            if (distance != null) {
                                                id = R.id.rvItemList;
                                                RecyclerView rvItemList = ViewBindings.findChildViewById(rootView, id);
                                                if (rvItemList != null) {
                                                    // Reached only when all eleven lookups succeeded;
                                                    // the root is passed twice, once as the root and
                                                    // once as motionLayout.
                                                    return new MotionRecyclerBinding((MotionLayout) rootView, motionLayout, ibBackContainer, ibBack, storeViewToolbar, ivToolbarBack, closeButton, ivStoreLogo, titleText, leftText, rightText, distance, rvItemList);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing id into its full resource name; for example, if ivStoreLogo is absent,
        // id still holds R.id.ivStoreLogo and the message names that view, even when later views
        // are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
