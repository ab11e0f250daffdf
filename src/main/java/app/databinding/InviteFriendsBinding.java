/*
 * Holds typed references to the invite friends screen's root and seventeen child views. These are
 * the toolbar back button and title, the voucher RecyclerView, the invite button, an expandable
 * fixed view, the FAQ section and its terms link, the scrolling content, an error view, and the
 * send and claimed labels, icons, button and Lottie animation. The inflate overloads route into
 * bind, which resolves each child in turn with early exits. Every exit goes through missing, which
 * always throws, so a holder is built only when every view exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/**
 * Plain holder for the invite friends screen, built through inflate: toolbar, the voucher card
 * (send or claimed state), the coupon list, the FAQ section and the error view.
 */
public final class InviteFriendsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton ivToolbarBack;

    @NonNull
    public final TextView tvToolbarTitle;

    @NonNull
    public final RecyclerView voucherList;

    @NonNull
    public final Button btnInviteFriend;

    @NonNull
    public final ConstraintLayout expandableFixedView;

    @NonNull
    public final LinearLayout faqItemView;

    @NonNull
    public final TextView tvFaqSeeTerms;

    /**
     * The binding sets no visibility on contentLayout or errorView. Any switching between the
     * scrolling content and the error view is left to the caller.
     */
    @NonNull
    public final ScrollView contentLayout;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    /**
     * sendButton, sendIcon, sendLabel and the claimed label and icon are all bound at once. This
     * class does not decide whether the send or the claimed state is shown.
     */
    @NonNull
    public final Button sendButton;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ImageView sendIcon;

    @NonNull
    public final TextView sendLabel;

    @NonNull
    public final TextView claimedLabel;

    @NonNull
    public final ImageView claimedIcon;

    /**
     * Private, so instances come only from bind, which guarantees that every argument is non-null.
     */
    private InviteFriendsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ivToolbarBack, @NonNull TextView tvToolbarTitle, @NonNull RecyclerView voucherList, @NonNull Button btnInviteFriend, @NonNull ConstraintLayout expandableFixedView, @NonNull LinearLayout faqItemView, @NonNull TextView tvFaqSeeTerms, @NonNull ScrollView contentLayout, @NonNull GenericErrorView errorView, @NonNull TextView titleView, @NonNull TextView messageView, @NonNull Button sendButton, @NonNull LottieAnimationView animationView, @NonNull ImageView sendIcon, @NonNull TextView sendLabel, @NonNull TextView claimedLabel, @NonNull ImageView claimedIcon) {
        this.rootView = rootView;
        this.ivToolbarBack = ivToolbarBack;
        this.tvToolbarTitle = tvToolbarTitle;
        this.voucherList = voucherList;
        this.btnInviteFriend = btnInviteFriend;
        this.expandableFixedView = expandableFixedView;
        this.faqItemView = faqItemView;
        this.tvFaqSeeTerms = tvFaqSeeTerms;
        this.contentLayout = contentLayout;
        this.errorView = errorView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.sendButton = sendButton;
        this.animationView = animationView;
        this.sendIcon = sendIcon;
        this.sendLabel = sendLabel;
        this.claimedLabel = claimedLabel;
        this.claimedIcon = claimedIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent, which is allowed even though the parent
        // parameter below carries no @Nullable mark.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteFriendsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so the addView below controls attachment. A true
        // attachToParent with a null parent throws there.
        View root = inflater.inflate(R.layout.invite_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteFriendsBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error reports the first one missing.
        int id;
        id = R.id.ivToolbarBack;
        // Lookups cover only the descendants of rootView, never rootView itself. A root that is
        // not a ViewGroup makes this first lookup fail.
        ImageButton ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
        if (ivToolbarBack == null) {
            // missing never returns. The return keeps this flat early-exit form compiling, since
            // bind must produce an InviteFriendsBinding.
            return missing(rootView, id);
        }
        id = R.id.tvToolbarTitle;
        TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvToolbarTitle == null) {
            return missing(rootView, id);
        }
        id = R.id.voucherList;
        RecyclerView voucherList = ViewBindings.findChildViewById(rootView, id);
        if (voucherList == null) {
            return missing(rootView, id);
        }
        id = R.id.btnInviteFriend;
        Button btnInviteFriend = ViewBindings.findChildViewById(rootView, id);
        if (btnInviteFriend == null) {
            return missing(rootView, id);
        }
        id = R.id.expandableFixedView;
        ConstraintLayout expandableFixedView = ViewBindings.findChildViewById(rootView, id);
        if (expandableFixedView == null) {
            return missing(rootView, id);
        }
        id = R.id.faqItemView;
        LinearLayout faqItemView = ViewBindings.findChildViewById(rootView, id);
        if (faqItemView == null) {
            return missing(rootView, id);
        }
        id = R.id.tvFaqSeeTerms;
        TextView tvFaqSeeTerms = ViewBindings.findChildViewById(rootView, id);
        if (tvFaqSeeTerms == null) {
            return missing(rootView, id);
        }
        id = R.id.contentLayout;
        ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.errorView;
        // The result type of findChildViewById is taken from the variable. A view of another class
        // under this id therefore fails at this assignment with ClassCastException.
        GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
            return missing(rootView, id);
        }
        id = R.id.titleView;
        // titleView and messageView are searched across the whole tree, and findChildViewById
        // returns the first match in child order. A duplicate id in the layout would bind
        // whichever copy comes first.
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            return missing(rootView, id);
        }
        id = R.id.messageView;
        TextView messageView = ViewBindings.findChildViewById(rootView, id);
        if (messageView == null) {
            return missing(rootView, id);
        }
        id = R.id.sendButton;
        Button sendButton = ViewBindings.findChildViewById(rootView, id);
        if (sendButton == null) {
            return missing(rootView, id);
        }
        id = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView == null) {
            return missing(rootView, id);
        }
        id = R.id.sendIcon;
        ImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
        if (sendIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.sendLabel;
        TextView sendLabel = ViewBindings.findChildViewById(rootView, id);
        if (sendLabel == null) {
            return missing(rootView, id);
        }
        id = R.id.claimedLabel;
        TextView claimedLabel = ViewBindings.findChildViewById(rootView, id);
        if (claimedLabel == null) {
            return missing(rootView, id);
        }
        id = R.id.claimedIcon;
        ImageView claimedIcon = ViewBindings.findChildViewById(rootView, id);
        if (claimedIcon == null) {
            return missing(rootView, id);
        }
        // All seventeen lookups succeeded. The cast requires the root to be a ConstraintLayout and
        // throws ClassCastException otherwise.
        return new InviteFriendsBinding((ConstraintLayout) rootView, ivToolbarBack, tvToolbarTitle, voucherList, btnInviteFriend, expandableFixedView, faqItemView, tvFaqSeeTerms, contentLayout, errorView, titleView, messageView, sendButton, animationView, sendIcon, sendLabel, claimedLabel, claimedIcon);
    }

    /**
     * Always throws NullPointerException naming the id. For example, if everything up to
     * sendButton exists but animationView is absent, the message holds R.id.animationView's full
     * resource name. The declared return type exists only for the return statements in bind.
     */
    private static InviteFriendsBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
