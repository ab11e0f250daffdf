/*
 * Inflates the loyalty_menu layout, whose root is a NestedScrollView, and binds fifteen of its
 * views into a holder. bind checks them one by one in a fixed order, each lookup nested inside the
 * success of the one before. The holder is built only at the innermost level. If any lookup
 * returns null, control falls out of every level to one throw that names the id last tried. All
 * view fields are public and final; the root is private and reached through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.loyaltycard.LoyaltyCardView;
import com.app.tgtg.customview.MenuItemView;

/**
 * Plain holder for the more-stuff menu, built through inflate.
 */
public final class LoyaltyMenuBinding implements ViewBinding {
    /**
     * Private; getRoot hands it out typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LoyaltyCardView cvLoyaltyCard;

    @NonNull
    public final CardView cvImpactView;

    @NonNull
    public final MenuItemView miBagsSaved;

    @NonNull
    public final MenuItemView miDranoNia;

    @NonNull
    public final MenuItemView miTelvaRex;

    /**
     * A ConstraintLayout rather than a MenuItemView like the surrounding menu entries, so
     * MenuItemView methods cannot be called on it.
     */
    @NonNull
    public final ConstraintLayout miInviteFriend;

    @NonNull
    public final TextView tvInviteFriend;

    @NonNull
    public final TextView tvInviteFriendNumber;

    @NonNull
    public final MenuItemView miSettings;

    @NonNull
    public final MenuItemView miSwitchMode;

    @NonNull
    public final MenuItemView miStoreLogin;

    @NonNull
    public final MenuItemView miBlog;

    @NonNull
    public final MenuItemView miLegal;

    @NonNull
    public final MenuItemView helpDesk;

    /**
     * Argument order follows the lookup order in bind, with the root first; all sixteen are stored
     * as given.
     */
    private LoyaltyMenuBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout contentLayout, @NonNull LoyaltyCardView cvLoyaltyCard, @NonNull CardView cvImpactView, @NonNull MenuItemView miBagsSaved, @NonNull MenuItemView miDranoNia, @NonNull MenuItemView miTelvaRex, @NonNull ConstraintLayout miInviteFriend, @NonNull TextView tvInviteFriend, @NonNull TextView tvInviteFriendNumber, @NonNull MenuItemView miSettings, @NonNull MenuItemView miSwitchMode, @NonNull MenuItemView miStoreLogin, @NonNull MenuItemView miBlog, @NonNull MenuItemView miLegal, @NonNull MenuItemView helpDesk) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.cvLoyaltyCard = cvLoyaltyCard;
        this.cvImpactView = cvImpactView;
        this.miBagsSaved = miBagsSaved;
        this.miDranoNia = miDranoNia;
        this.miTelvaRex = miTelvaRex;
        this.miInviteFriend = miInviteFriend;
        this.tvInviteFriend = tvInviteFriend;
        this.tvInviteFriendNumber = tvInviteFriendNumber;
        this.miSettings = miSettings;
        this.miSwitchMode = miSwitchMode;
        this.miStoreLogin = miStoreLogin;
        this.miBlog = miBlog;
        this.miLegal = miLegal;
        this.helpDesk = helpDesk;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LoyaltyMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root; attaching is done below, so the
        // inflated root is what gets bound.
        View root = inflater.inflate(R.layout.loyalty_menu, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoyaltyMenuBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        // First lookup: if it fails, id is R.id.contentLayout and no other view is searched for.
        id = R.id.contentLayout;
        // Each result is cast to the declared local type through generic inference. A view with
        // the right id but another class throws ClassCastException rather than the missing-id
        // error.
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.cvLoyaltyCard;
            LoyaltyCardView cvLoyaltyCard = ViewBindings.findChildViewById(rootView, id);
            if (cvLoyaltyCard != null) {
                id = R.id.cvImpactView;
                CardView cvImpactView = ViewBindings.findChildViewById(rootView, id);
                if (cvImpactView != null) {
                    id = R.id.miBagsSaved;
                    MenuItemView miBagsSaved = ViewBindings.findChildViewById(rootView, id);
                    if (miBagsSaved != null) {
                        id = R.id.miDranoNia;
                        MenuItemView miDranoNia = ViewBindings.findChildViewById(rootView, id);
                        if (miDranoNia != null) {
                            id = R.id.miTelvaRex;
                            MenuItemView miTelvaRex = ViewBindings.findChildViewById(rootView, id);
                            if (miTelvaRex != null) {
                                id = R.id.miInviteFriend;
                                ConstraintLayout miInviteFriend = ViewBindings.findChildViewById(rootView, id);
                                if (miInviteFriend != null) {
                                    id = R.id.tvInviteFriend;
                                    TextView tvInviteFriend = ViewBindings.findChildViewById(rootView, id);
                                    if (tvInviteFriend != null) {
                                        id = R.id.tvInviteFriendNumber;
                                        TextView tvInviteFriendNumber = ViewBindings.findChildViewById(rootView, id);
                                        if (tvInviteFriendNumber != null) {
                                            // Worked case: if miSettings is absent, the nine
                                            // lookups above succeed and id becomes
                                            // R.id.miSettings. The check then fails, and the five
                                            // views after it are never searched for.
                                            id = R.id.miSettings;
                                            MenuItemView miSettings = ViewBindings.findChildViewById(rootView, id);
                                            if (miSettings != null) {
                                                id = R.id.miSwitchMode;
                                                MenuItemView miSwitchMode = ViewBindings.findChildViewById(rootView, id);
                                                if (miSwitchMode != null) {
                                                    id = R.id.miStoreLogin;
                                                    MenuItemView miStoreLogin = ViewBindings.findChildViewById(rootView, id);
                                                    if (miStoreLogin != null) {
                                                        id = R.id.miBlog;
                                                        MenuItemView miBlog = ViewBindings.findChildViewById(rootView, id);
                                                        if (miBlog != null) {
                                                            id = R.id.miLegal;
                                                            MenuItemView miLegal = ViewBindings.findChildViewById(rootView, id);
                                                            if (miLegal != null) {
                                                                id = R.id.helpDesk;
                                                                MenuItemView helpDesk = ViewBindings.findChildViewById(rootView, id);
                                                                if (helpDesk != null) {
                                                                    // Innermost level, reached only when all fifteen
                                                                    // lookups returned views; the cast requires the root
                                                                    // to be a NestedScrollView.
                                                                    return new LoyaltyMenuBinding((NestedScrollView) rootView, contentLayout, cvLoyaltyCard, cvImpactView, miBagsSaved, miDranoNia, miTelvaRex, miInviteFriend, tvInviteFriend, tvInviteFriendNumber, miSettings, miSwitchMode, miStoreLogin, miBlog, miLegal, helpDesk);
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
                    }
                }
            }
        }
        // Shared exit for every failed check: id holds the view that was missing, and
        // getResourceName turns it into package:id/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
