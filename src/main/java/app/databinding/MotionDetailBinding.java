package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Base for a MotionLayout detail screen; all views are supplied by a subclass and assigned once.
 */
public abstract class MotionDetailBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;

    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final LinearLayout detailOne;
    @NonNull
    public final LinearLayout detailTwo;
    @NonNull
    public final TextView infoTextOne;
    @NonNull
    public final TextView infoTextTwo;
    @NonNull
    public final TextView infoTextThree;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ImageView secondaryImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    // The same views under their layout ids (bottomNavBar: the bottom navigation bar, bottomNavMnu).
    @NonNull
    public final MotionLayout motionLayoutMnu;
    @NonNull
    public final ImageView coverImageMnu;
    @NonNull
    public final LinearLayout bottomNavMnu;
    @NonNull
    public final LinearLayout bottomNavBar;
    @NonNull
    public final ImageView bottomNavShadowMnu;
    @NonNull
    public final LinearLayout bottomNavLayoutMnu;
    @NonNull
    public final LinearLayout faqItemLayout;
    @NonNull
    public final LinearLayout ibBackContainerMnu;
    @NonNull
    public final LinearLayout ibShareContainerMnu;
    @NonNull
    public final TextView itemNameTopTvMnu;
    @NonNull
    public final NestedScrollView itemViewScrollViewMnu;
    @NonNull
    public final TextView statusMnu;
    @NonNull
    public final TextView tvOldPriceMnu;
    @NonNull
    public final TextView tvPriceMnu;

    /**
     * The 21 views arrive in a fixed positional order that differs from the field declarations; a
     * subclass passing them in another order would silently swap views of the same type.
     */
    public MotionDetailBinding(Object object, View view, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, Button button, ImageView imageView2, TextView textView, TextView textView2, LinearLayout linearLayout3, LinearLayout linearLayout4, ImageButton imageButton, LinearLayout linearLayout5, ImageButton imageButton2, TextView textView3, TextView textView4, TextView textView5, NestedScrollView nestedScrollView, LinearLayout linearLayout6, MotionLayout motionLayout, TextView textView6, TextView textView7, TextView textView8) {
        // No observable fields are tracked.
        super(object, view, 0);
        // The first three arguments fill content, header and logo, not the button.
        this.contentContainer = linearLayout;
        this.headerContainer = linearLayout2;
        this.logoImage = imageView;
        this.actionButton = button;
        this.secondaryImage = imageView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.detailOne = linearLayout3;
        this.detailTwo = linearLayout4;
        this.closeButton = imageButton;
        this.footerContainer = linearLayout5;
        this.menuButton = imageButton2;
        this.labelOne = textView3;
        this.labelTwo = textView4;
        this.labelThree = textView5;
        this.scrollView = nestedScrollView;
        this.bottomContainer = linearLayout6;
        // The motionLayout parameter shadows the field name, so the this prefix is required here.
        this.motionLayout = motionLayout;
        this.infoTextOne = textView6;
        this.infoTextTwo = textView7;
        this.infoTextThree = textView8;
        this.motionLayoutMnu = motionLayout;
        this.coverImageMnu = imageView2;
        this.bottomNavMnu = linearLayout2;
        this.bottomNavBar = linearLayout2;
        this.bottomNavShadowMnu = imageView;
        this.bottomNavLayoutMnu = linearLayout;
        this.faqItemLayout = linearLayout3;
        this.ibBackContainerMnu = linearLayout4;
        this.ibShareContainerMnu = linearLayout5;
        this.itemNameTopTvMnu = textView5;
        this.itemViewScrollViewMnu = nestedScrollView;
        this.statusMnu = textView6;
        this.tvOldPriceMnu = textView7;
        this.tvPriceMnu = textView8;
    }

    @NonNull
    public static MotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.mnu_item_detail, null, false, DataBindingUtil.getDefaultComponent());
    }
}
