package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the invite friends screen, built through inflate.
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

    private InviteFriendsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ivToolbarBack, @NonNull TextView tvToolbarTitle, @NonNull RecyclerView voucherList, @NonNull Button btnInviteFriend, @NonNull ConstraintLayout expandableFixedView, @NonNull LinearLayout faqItemView, @NonNull TextView tvFaqSeeTerms) {
        this.rootView = rootView;
        this.ivToolbarBack = ivToolbarBack;
        this.tvToolbarTitle = tvToolbarTitle;
        this.voucherList = voucherList;
        this.btnInviteFriend = btnInviteFriend;
        this.expandableFixedView = expandableFixedView;
        this.faqItemView = faqItemView;
        this.tvFaqSeeTerms = tvFaqSeeTerms;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteFriendsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.invite_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteFriendsBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.ivToolbarBack;
        ImageButton ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
        if (ivToolbarBack != null) {
            id = R.id.tvToolbarTitle;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle != null) {
                id = R.id.voucherList;
                RecyclerView voucherList = ViewBindings.findChildViewById(rootView, id);
                if (voucherList != null) {
                    id = R.id.btnInviteFriend;
                    Button btnInviteFriend = ViewBindings.findChildViewById(rootView, id);
                    if (btnInviteFriend != null) {
                        id = R.id.expandableFixedView;
                        ConstraintLayout expandableFixedView = ViewBindings.findChildViewById(rootView, id);
                        if (expandableFixedView != null) {
                            id = R.id.faqItemView;
                            LinearLayout faqItemView = ViewBindings.findChildViewById(rootView, id);
                            if (faqItemView != null) {
                                id = R.id.tvFaqSeeTerms;
                                TextView tvFaqSeeTerms = ViewBindings.findChildViewById(rootView, id);
                                if (tvFaqSeeTerms != null) {
                                    return new InviteFriendsBinding((ConstraintLayout) rootView, ivToolbarBack, tvToolbarTitle, voucherList, btnInviteFriend, expandableFixedView, faqItemView, tvFaqSeeTerms);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
