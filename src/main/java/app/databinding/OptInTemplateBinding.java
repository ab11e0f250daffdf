/*
 * Inflates the opt-in template layout and captures its animation, close icon, two buttons,
 * description, graphics container, header and screen image as typed fields. inflate builds the
 * view tree without a parent and then walks a fixed chain of lookups, each guarded by a null
 * check. It builds the binding only when every view is found, including a guideline it does not
 * keep. Any absent view ends the chain, and its resource name is reported in a
 * NullPointerException. getRoot and getRootLayout both return the same ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * Binding for the opt-in template layout with an animation, a header, a description,
 * a close icon and positive and negative buttons.
 */
public final class OptInTemplateBinding {
    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final ConstraintLayout graphicsLayout;

    @NonNull
    public final TextView headerView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView screenImageView;

    public OptInTemplateBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView,
            @NonNull ImageView iconView,
            @NonNull Button negativeButton,
            @NonNull Button positiveButton,
            @NonNull TextView descriptionView,
            @NonNull ConstraintLayout graphicsLayout,
            @NonNull TextView headerView,
            @NonNull ImageView screenImageView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.iconView = iconView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.descriptionView = descriptionView;
        this.graphicsLayout = graphicsLayout;
        this.headerView = headerView;
        this.screenImageView = screenImageView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The root layout, as the opt-in screens return it from onCreateView. */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static OptInTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and its XML layout attributes have no
        // container to build params from; the caller attaches it.
        View rootView = inflater.inflate(R.layout.opt_in_template, null, false);
        // id tracks the view currently being searched, so after a failed lookup it names the
        // missing view in the error message.
        int id;
        id = R.id.animation;
        // Each explicit cast throws ClassCastException if the view under that id has another type,
        // for instance if R.id.btnNegative were not a Button.
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.animation);
        if (animationView != null) {
            id = R.id.btnClose;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btnClose);
            if (iconView != null) {
                id = R.id.btnNegative;
                Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, R.id.btnNegative);
                if (negativeButton != null) {
                    id = R.id.btnPositive;
                    Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, R.id.btnPositive);
                    if (positiveButton != null) {
                        // The root is cast here, after four lookups. A root of another type throws
                        // ClassCastException at this point rather than the missing-view exception.
                        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                        id = R.id.description;
                        TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
                        if (descriptionView != null) {
                            id = R.id.graphics;
                            ConstraintLayout graphicsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.graphics);
                            if (graphicsLayout != null) {
                                id = R.id.guideline2;
                                // The guideline is required: a missing guideline2 stops the
                                // inflate, although the binding does not keep it.
                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline2);
                                if (guideline2 != null) {
                                    id = R.id.header;
                                    TextView headerView = (TextView) ViewBindings.findChildViewById(rootView, R.id.header);
                                    if (headerView != null) {
                                        id = R.id.screenImage;
                                        ImageView screenImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.screenImage);
                                        if (screenImageView != null) {
                                            return new OptInTemplateBinding(rootLayout, animationView,
                                                    iconView, negativeButton, positiveButton, descriptionView, graphicsLayout,
                                                    headerView, screenImageView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout that lacks only R.id.header passes the first seven checks and fails
        // here with the header's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
