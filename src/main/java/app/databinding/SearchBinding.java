/*
 * Keeps the eight views of the search screen as final fields so callers can reach them without
 * repeated lookups. They are the root and the top bar, the error view, the main panel with the
 * result list, the sort box with its sort label, and the clear-filters text.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.customview.GenericErrorView;

/**
 * Plain holder for the search screen; SearchFragment builds it after looking up each view.
 */
public final class SearchBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final RelativeLayout mainPanel;

    @NonNull
    public final RecyclerView rvListItems;

    @NonNull
    public final LinearLayout sortBox;

    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView tvClearFilters;

    @NonNull
    public final TextView tvSortType;

    public SearchBinding(@NonNull ConstraintLayout root, @NonNull GenericErrorView errorView, @NonNull RelativeLayout mainPanel, @NonNull RecyclerView rvListItems, @NonNull LinearLayout sortBox, @NonNull ConstraintLayout topBar, @NonNull TextView tvClearFilters, @NonNull TextView tvSortType) {
        this.root = root;
        this.errorView = errorView;
        this.mainPanel = mainPanel;
        this.rvListItems = rvListItems;
        this.sortBox = sortBox;
        this.topBar = topBar;
        this.tvClearFilters = tvClearFilters;
        this.tvSortType = tvSortType;
    }
}
