package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the views of a list item; the root is passed in first, and the order of arguments must
 * match the field assignments below.
 */
public final class ListItemViews {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final RelativeLayout innerRelativeLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final RelativeLayout lastRelativeLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final View bottomView;

    /**
     * Two RelativeLayouts and two LinearLayouts share a type, so swapping arguments compiles yet
     * binds the wrong view.
     */
    public ListItemViews(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout, @NonNull TextView textView2, @NonNull RelativeLayout relativeLayout3, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull View view) {
        this.root = relativeLayout;
        this.firstTextView = textView;
        this.innerRelativeLayout = relativeLayout2;
        this.linearLayout = linearLayout;
        this.secondTextView = textView2;
        this.lastRelativeLayout = relativeLayout3;
        this.imageView = imageView;
        this.secondLinearLayout = linearLayout2;
        this.bottomView = view;
    }
}
