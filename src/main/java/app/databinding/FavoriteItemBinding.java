/*
 * Holds eighteen views of the favorite_item layout for a subclass to fill from its mapped array.
 * Fields are set only in the constructor, so each reference stays fixed for the binding's
 * lifetime. The constructor parameters are positional and of repeating types, so a subclass must
 * pass them in exactly this order, or text views land in the wrong fields without any error.
 * inflate builds the layout through the data binding runtime with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;

public abstract class FavoriteItemBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView distanceText;

    @NonNull
    public final AppCompatImageView favoriteIcon;

    @NonNull
    public final FavoriteIconView favoriteIconView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final View separatorTop;
    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;

    /**
     * The nine TextView parameters fill titleText, nameText, addressText, timeText, priceText,
     * countText, distanceText, ratingText and statusText, in that order. The three ImageViews fill
     * imageOne, imageTwo and imageThree. view2 and view3 become separatorTop and separatorView.
     * linearLayout and linearLayout2 become infoLayout and footerLayout.
     */
    public FavoriteItemBinding(Object object, View view, TextView textView, View view2, AppCompatImageView appCompatImageView, FavoriteIconView favoriteIconView, LinearLayout linearLayout, TextView textView2, TextView textView3, ImageView imageView, ImageView imageView2, ImageView imageView3, View view3, LinearLayout linearLayout2, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        super(object, view, 0);
        this.titleText = textView;
        this.separatorTop = view2;
        this.favoriteIcon = appCompatImageView;
        this.favoriteIconView = favoriteIconView;
        this.infoLayout = linearLayout;
        this.nameText = textView2;
        this.addressText = textView3;
        this.imageOne = imageView;
        this.imageTwo = imageView2;
        this.imageThree = imageView3;
        this.separatorView = view3;
        this.footerLayout = linearLayout2;
        this.timeText = textView4;
        this.priceText = textView5;
        this.countText = textView6;
        this.distanceText = textView7;
        this.ratingText = textView8;
        this.statusText = textView9;
    }

    @NonNull
    public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must add the returned root to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.favorite_item, null, false, DataBindingUtil.getDefaultComponent());
    }
}
