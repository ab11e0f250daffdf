/*
 * Holds the views of the post-purchase popup and maps them to accessors named by their roles.
 * Callers build it through the public constructor, since the class has no bind or inflate. Unlike
 * the other holders, it does not implement ViewBinding and exposes rootView as a public field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.BottomFadingScrollView;

/**
 * Plain holder for the post-purchase popup that the home screen includes; the root is also kept as popupRoot.
 */
public final class PostPurchasePopupBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout popupRoot;

    @NonNull
    public final ImageView ivBottomIcon;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivMnuIcon;

    @NonNull
    public final ImageView ivTopIcon;

    @NonNull
    public final ImageView ivTriangle;

    @NonNull
    public final BottomFadingScrollView svPopupBox;

    @NonNull
    public final TextView tvBottomText;

    @NonNull
    public final TextView tvMnuText;

    @NonNull
    public final TextView tvPopupTitle;

    @NonNull
    public final TextView tvTopText;

    /**
     * Stores the arguments as given, with no lookups or checks, so whatever views the caller
     * passes become the popup's parts.
     */
    public PostPurchasePopupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout popupRoot, @NonNull ImageView ivBottomIcon, @NonNull ImageView ivClose, @NonNull ImageView ivMnuIcon, @NonNull ImageView ivTopIcon, @NonNull ImageView ivTriangle, @NonNull BottomFadingScrollView svPopupBox, @NonNull TextView tvBottomText, @NonNull TextView tvMnuText, @NonNull TextView tvPopupTitle, @NonNull TextView tvTopText) {
        this.rootView = rootView;
        this.popupRoot = popupRoot;
        this.ivBottomIcon = ivBottomIcon;
        this.ivClose = ivClose;
        this.ivMnuIcon = ivMnuIcon;
        this.ivTopIcon = ivTopIcon;
        this.ivTriangle = ivTriangle;
        this.svPopupBox = svPopupBox;
        this.tvBottomText = tvBottomText;
        this.tvMnuText = tvMnuText;
        this.tvPopupTitle = tvPopupTitle;
        this.tvTopText = tvTopText;
    }

    /**
     * The popup's parts under the names the post-purchase steps use: title, the two body lines with
     * their icons, the delivery line, and its buttons (close is the secondary one).
     */
    @NonNull
    public TextView getTitleText() {
        return tvPopupTitle;
    }

    @NonNull
    public TextView getBody1Text() {
        return tvTopText;
    }

    @NonNull
    public TextView getBody2Text() {
        return tvBottomText;
    }

    @NonNull
    public ImageView getMagicBagIcon() {
        return ivTopIcon;
    }

    @NonNull
    public ImageView getBodyIcon() {
        return ivBottomIcon;
    }

    /**
     * Returns the TextView tvMnuText widened to View, while getBodyLine below returns the
     * ImageView ivMnuIcon the same way.
     */
    @NonNull
    public View getExtraBodyLine() {
        return tvMnuText;
    }

    @NonNull
    public View getBodyLine() {
        return ivMnuIcon;
    }

    @NonNull
    public Button getPrimaryButton() {
        // The only accessor that searches. It looks up the id under rootView on each call instead
        // of reading a stored field, so it reflects the view tree at call time.
        return rootView.findViewById(R.id.popupPrimaryButton);
    }

    @NonNull
    public View getSecondaryButton() {
        // The close icon is returned as a plain View, so callers can use it as a button only
        // through View methods such as setOnClickListener.
        return ivClose;
    }
}
