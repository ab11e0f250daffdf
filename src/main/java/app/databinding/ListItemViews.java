/*
 * Holds the views of one list-item layout, passed in by the caller, because nothing is looked up
 * here. The constructor takes nine views and stores them in eleven fields. descriptionText and
 * descriptionContainer hold the same references as titleView and middleLayout, so a change made
 * under either name changes the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ListItemViews {

    @NonNull
    public final RelativeLayout allergensBtn;

    @NonNull
    public final TextView titleView;

    /** The same view as titleView; the description's layout helpers measure it under this name. */
    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final RelativeLayout middleLayout;

    /** The same view as middleLayout; a tap on it unfolds the description. */
    @NonNull
    public final RelativeLayout descriptionContainer;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ImageView readMoreView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final View view1;

    /**
     * The argument order differs from the field order: the second TextView becomes valueView, the
     * ImageView becomes readMoreView, and the last View becomes view1.
     */
    public ListItemViews(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout3, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull View view) {
        this.allergensBtn = relativeLayout;
        this.titleView = textView;
        this.descriptionText = textView;
        this.middleLayout = relativeLayout2;
        this.descriptionContainer = relativeLayout2;
        this.detailsLayout = linearLayout;
        this.valueView = textView2;
        this.bottomLayout = relativeLayout3;
        this.readMoreView = imageView;
        this.footerLayout = linearLayout2;
        this.view1 = view;
    }
}
