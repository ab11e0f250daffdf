/*
 * Holds the views of one voucher card: a title, primary and secondary text, a message, an icon and
 * an action button. The root is exposed both as rootView and as rootLayout. Only the
 * three-argument inflate exists, so callers always pass a parent, which gives the card its layout
 * params. bind checks six children in order and throws naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for a voucher card on the invite friends screen; the root is rootLayout.
 */
public final class InviteFriendsVoucherItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView. bind casts the root itself to ConstraintLayout rather than
     * looking up a child, so the layout's root fills this role.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView primaryTextView;

    @NonNull
    public final TextView secondaryTextView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final Button actionButton;

    private InviteFriendsVoucherItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull TextView titleView, @NonNull TextView primaryTextView, @NonNull TextView secondaryTextView, @NonNull TextView messageView, @NonNull ImageView iconView, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.messageView = messageView;
        this.iconView = iconView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteFriendsVoucherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false gives the card layout params from the parent
        // without adding it. The addView below adds the card only when asked, and parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.invite_friends_voucher_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteFriendsVoucherItemBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
        // with ClassCastException even when every child would be present.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        id = R.id.titleView;
        // Children are searched below the root only, so none of these ids can match the root
        // itself.
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = R.id.primaryTextView;
            TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
            if (primaryTextView != null) {
                id = R.id.secondaryTextView;
                TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
                if (secondaryTextView != null) {
                    id = R.id.messageView;
                    TextView messageView = ViewBindings.findChildViewById(rootView, id);
                    if (messageView != null) {
                        id = R.id.iconView;
                        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
                        if (iconView != null) {
                            id = R.id.actionButton;
                            Button actionButton = ViewBindings.findChildViewById(rootView, id);
                            if (actionButton != null) {
                                // rootView is cast again for the first argument, so both of the
                                // first two arguments are the same instance.
                                return new InviteFriendsVoucherItemBinding((ConstraintLayout) rootView, rootLayout, titleView, primaryTextView, secondaryTextView, messageView, iconView, actionButton);
                            }
                        }
                    }
                }
            }
        }
        // For example, if titleView and primaryTextView are found but secondaryTextView is absent,
        // id stays at R.id.secondaryTextView and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
