/*
 * Holds the views of a loading list screen exactly as its constructor receives them and does no
 * lookup itself. These are a card, layouts, a loading view, three recycler views, a scroll view,
 * an included empty-state binding and two texts.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.customview.TGTGLoadingView;

public final class LoadingListBinding {
    @NonNull
    public final CardView cardContainer;
    /**
     * Set from the third constructor argument, layoutContainer, not from the first.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout headerLayout, footerLayout;
    @NonNull
    public final TGTGLoadingView loadingView;
    /**
     * Three separate lists, each taken from its own argument in the same order.
     */
    @NonNull
    public final RecyclerView itemsRecycler, featuredRecycler, categoryRecycler;
    @NonNull
    public final ScrollView scrollView;
    /**
     * A binding of an included layout, of type ToolbarBinding, rather than a plain view.
     */
    @NonNull
    public final ToolbarBinding emptyState;
    @NonNull
    public final TextView titleText, subtitleText;

    /**
     * After the leading layout, parameters run card, container, header, footer, loading view, the
     * three lists, scroll view, empty state, title and subtitle.
     */
    public LoadingListBinding(@NonNull ConstraintLayout layout, @NonNull CardView cardView, @NonNull ConstraintLayout layoutContainer,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull TGTGLoadingView loadingView,
            @NonNull RecyclerView itemsRecycler,
            @NonNull RecyclerView featuredRecycler,
            @NonNull RecyclerView categoryRecycler,
            @NonNull ScrollView containerView, @NonNull ToolbarBinding emptyState,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.cardContainer = cardView;
        this.rootLayout = layoutContainer;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.loadingView = loadingView;
        this.itemsRecycler = itemsRecycler;
        this.featuredRecycler = featuredRecycler;
        this.categoryRecycler = categoryRecycler;
        // scrollView takes the containerView argument.
        this.scrollView = containerView;
        this.emptyState = emptyState;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
