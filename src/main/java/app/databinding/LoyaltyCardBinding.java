/*
 * Holds six views of the loyalty_card_view layout and builds that holder by inflating the layout
 * into a parent. inflate attaches the new view to the parent first. It then looks up twenty child
 * views by id, one after another, and stops at the first one that is missing, throwing an
 * exception that names it. Only when every lookup succeeds does it build the binding. Most of the
 * views it finds, including the ten stamp views, are looked up only to prove that they exist and
 * are then dropped.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.loyaltycard.LoyaltyStampView;
import androidx.viewbinding.ViewBindings;

public final class LoyaltyCardBinding {

    /**
     * The animation view found under id celebrationAnimation.
     */
    @NonNull
    public final LottieAnimationView celebrationAnimation;

    @NonNull
    public final ConstraintLayout celebrationBox;

    /**
     * Filled from the view found under id tvExpiration.
     */
    @NonNull
    public final TextView expirationText;

    /**
     * Filled from the view found under id ivInfo.
     */
    @NonNull
    public final ImageView infoIcon;

    /**
     * The GridLayout found under id stampsBox. The ten stamp views inside the layout are checked
     * but not kept.
     */
    @NonNull
    public final GridLayout stampsBox;

    @NonNull
    public final ConstraintLayout headerBox;

    /**
     * Parameter order differs from field order, so callers must follow the parameter list:
     * animation, celebration box, info icon, header, stamps grid, expiration text.
     */
    public LoyaltyCardBinding(@NonNull LottieAnimationView celebrationAnimation,
                        @NonNull ConstraintLayout celebrationBox, @NonNull ImageView infoIcon,
                        @NonNull ConstraintLayout headerBox, @NonNull GridLayout stampsBox, @NonNull TextView expirationText) {
        this.celebrationAnimation = celebrationAnimation;
        this.celebrationBox = celebrationBox;
        this.infoIcon = infoIcon;
        this.headerBox = headerBox;
        this.stampsBox = stampsBox;
        this.expirationText = expirationText;
    }

    @NonNull
    public static LoyaltyCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so parent only lends layout parameters here; the next
        // line attaches the view explicitly.
        final View rootView = inflater.inflate(R.layout.loyalty_card_view, parent, false);
        // parent must be non-null, because addView is called on it. The view is attached before
        // any lookup runs, so it stays in parent even when a later lookup throws.
        parent.addView(rootView);

        // viewId always holds the id of the lookup being tried, so when the chain stops it names
        // the first missing view. For example, if celebrationAnimation and celebrationBox are
        // found but celebrationTitle is not, viewId is R.id.celebrationTitle when control reaches
        // the throw.
        int viewId = R.id.celebrationAnimation;
        LottieAnimationView celebrationAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.celebrationAnimation);
        if (celebrationAnimation != null) {
            viewId = R.id.celebrationBox;
            ConstraintLayout celebrationBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.celebrationBox);
            if (celebrationBox != null) {
                viewId = R.id.celebrationTitle;
                TextView celebrationTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.celebrationTitle);
                if (celebrationTitle != null) {
                    viewId = R.id.headerBox;
                    ConstraintLayout headerBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.headerBox);
                    if (headerBox != null) {
                        viewId = R.id.ivInfo;
                        ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivInfo);
                        if (infoIcon != null) {
                            viewId = R.id.ivTGTGLogo;
                            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivTGTGLogo);
                            if (logoImage != null) {
                                // The inflated root must itself be a ConstraintLayout. Any other
                                // root type fails here with ClassCastException rather than with
                                // the missing-view message.
                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                // The ten stamp lookups run in alphabetical order of their ids
                                // (Eight, Five, Four, ... Two), not in stamp order. Each one must
                                // succeed for the chain to continue.
                                viewId = R.id.psEight;
                                LoyaltyStampView psEight = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psEight);
                                if (psEight != null) {
                                    viewId = R.id.psFive;
                                    LoyaltyStampView psFive = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psFive);
                                    if (psFive != null) {
                                        viewId = R.id.psFour;
                                        LoyaltyStampView psFour = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psFour);
                                        if (psFour != null) {
                                            viewId = R.id.psNine;
                                            LoyaltyStampView psNine = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psNine);
                                            if (psNine != null) {
                                                viewId = R.id.psOne;
                                                LoyaltyStampView psOne = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psOne);
                                                if (psOne != null) {
                                                    viewId = R.id.psSeven;
                                                    LoyaltyStampView psSeven = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psSeven);
                                                    if (psSeven != null) {
                                                        viewId = R.id.psSix;
                                                        LoyaltyStampView psSix = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psSix);
                                                        if (psSix != null) {
                                                            viewId = R.id.psTen;
                                                            LoyaltyStampView psTen = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psTen);
                                                            if (psTen != null) {
                                                                viewId = R.id.psThree;
                                                                LoyaltyStampView psThree = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psThree);
                                                                if (psThree != null) {
                                                                    viewId = R.id.psTwo;
                                                                    LoyaltyStampView psTwo = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psTwo);
                                                                    if (psTwo != null) {
                                                                        viewId = R.id.stampsBox;
                                                                        GridLayout stampsBox = (GridLayout) ViewBindings.findChildViewById(rootView, R.id.stampsBox);
                                                                        if (stampsBox != null) {
                                                                            viewId = R.id.tvDescription;
                                                                            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription);
                                                                            if (tvDescription != null) {
                                                                                viewId = R.id.tvExpiration;
                                                                                TextView tvExpiration = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvExpiration);
                                                                                if (tvExpiration != null) {
                                                                                    viewId = R.id.tvTitle;
                                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                                                    if (tvTitle != null) {
                                                                                        // Reached only when all twenty lookups have found a
                                                                                        // view; this is the only successful exit.
                                                                                        return new LoyaltyCardBinding(celebrationAnimation, celebrationBox, infoIcon, rootLayout, stampsBox, tvExpiration);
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
                        }
                    }
                }
            }
        }
        // Reached by falling out of whichever null check failed first. Only the id reached so far
        // is reported, even if later views are also missing.
        final String format = "Missing required view with ID: ";
        // getResourceName turns the numeric id into its full resource name (package, type and
        // entry) so the message is readable. It throws Resources.NotFoundException if the id is
        // unknown.
        String resourceName = rootView.getResources().getResourceName(viewId);
        // The failure is an unchecked NullPointerException, so callers need no throws clause, and
        // no partial binding is ever returned.
        throw new NullPointerException(format + resourceName);
    }

}
