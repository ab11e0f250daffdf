/*
 * View binding for a screen with a root ConstraintLayout and the following children: a toolbar, a
 * list, a message with a button, a bottom navigation bar, a list container, an error view, a
 * content group, a footer, and a summary header that holds a total. inflate creates the layout
 * without attaching it, optionally adds it to the parent, and then hands it to bind. bind looks up
 * each child by id in a fixed order and stops through missing at the first absent one. The
 * toolbar, bottom bar and summary header views are each wrapped by passing the found view to their
 * own bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/**
 * Plain holder for the money-saved screen, built through inflate: toolbar, the summary header with
 * the total, the monthly list, the estimate message and footer, the bottom bar and the error view.
 */
public final class TelvaRexBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final RecyclerView rvTelvaRex;

    @NonNull
    public final TextView message;

    @NonNull
    public final Button btnNoMagicBagsSaved;

    @NonNull
    public final BottomNavBinding bottomNav;

    @NonNull
    public final FrameLayout listView;

    @NonNull
    public final GenericErrorView errorView;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final LinearLayout footerView;

    @NonNull
    public final SummaryHeaderBinding summaryHeader;

    private TelvaRexBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull RecyclerView rvTelvaRex, @NonNull TextView message, @NonNull Button btnNoMagicBagsSaved, @NonNull BottomNavBinding bottomNav, @NonNull FrameLayout listView, @NonNull GenericErrorView errorView, @NonNull Group contentGroup, @NonNull LinearLayout footerView, @NonNull SummaryHeaderBinding summaryHeader) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvTelvaRex = rvTelvaRex;
        this.message = message;
        this.btnNoMagicBagsSaved = btnNoMagicBagsSaved;
        this.bottomNav = bottomNav;
        this.listView = listView;
        this.errorView = errorView;
        this.contentGroup = contentGroup;
        this.footerView = footerView;
        this.summaryHeader = summaryHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelvaRexBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to generate layout params from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelvaRexBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when attachToParent is true, so bind runs on the new
        // root rather than on the parent. The addView below then does the attaching.
        View root = inflater.inflate(R.layout.telva_rex, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelvaRexBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error reports the first one missing.
        int id;
        id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            // missing always throws, so this return never completes. The generic return type only
            // lets each check be written as a return.
            return missing(rootView, id);
        }
        // ToolbarBinding.bind resolves the toolbar's own children. A failure there throws from
        // that bind before any of the lookups below run.
        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
        id = R.id.rvTelvaRex;
        RecyclerView rvTelvaRex = ViewBindings.findChildViewById(rootView, id);
        if (rvTelvaRex == null) {
            return missing(rootView, id);
        }
        id = R.id.message;
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message == null) {
            return missing(rootView, id);
        }
        id = R.id.btnNoMagicBagsSaved;
        Button btnNoMagicBagsSaved = ViewBindings.findChildViewById(rootView, id);
        if (btnNoMagicBagsSaved == null) {
            return missing(rootView, id);
        }
        id = R.id.bottomNav;
        View bottomNavView = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavView == null) {
            return missing(rootView, id);
        }
        BottomNavBinding bottomNav = BottomNavBinding.bind(bottomNavView);
        id = R.id.listView;
        FrameLayout listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            return missing(rootView, id);
        }
        id = R.id.errorView;
        GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
            return missing(rootView, id);
        }
        id = R.id.contentGroup;
        // Group is a ConstraintLayout helper that controls the visibility of the views it
        // references; here it is looked up by id like any other view.
        Group contentGroup = ViewBindings.findChildViewById(rootView, id);
        if (contentGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.footerView;
        LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
        if (footerView == null) {
            return missing(rootView, id);
        }
        id = R.id.summaryHeader;
        View summaryHeaderView = ViewBindings.findChildViewById(rootView, id);
        if (summaryHeaderView == null) {
            return missing(rootView, id);
        }
        // The summary header is bound last, so a missing telvaRexTotal is reported only after
        // every other view on the screen has been found.
        SummaryHeaderBinding summaryHeader = SummaryHeaderBinding.bind(summaryHeaderView);
        // The root is cast to ConstraintLayout only now, so a root of another type throws
        // ClassCastException after all lookups succeed.
        return new TelvaRexBinding((ConstraintLayout) rootView, toolbar, rvTelvaRex, message, btnNoMagicBagsSaved, bottomNav, listView, errorView, contentGroup, footerView, summaryHeader);
    }

    /**
     * Never returns normally. It builds the message from the resource name of id, for example the
     * full package:id/name form of R.id.footerView when the footer is absent.
     */
    private static <T> T missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The summary header (layout telva_rex_summary_header): its card and the total saved.
     */
    public static final class SummaryHeaderBinding {
        /**
         * The header's own root, as passed to bind; only the total text inside it is looked up.
         */
        @NonNull
        public final View summaryView;

        @NonNull
        public final TextView telvaRexTotal;

        private SummaryHeaderBinding(@NonNull View summaryView, @NonNull TextView telvaRexTotal) {
            this.summaryView = summaryView;
            this.telvaRexTotal = telvaRexTotal;
        }

        @NonNull
        public static SummaryHeaderBinding bind(@NonNull View rootView) {
            // Searches only within the header view, so a view with the same id elsewhere on the
            // screen is not matched.
            int id = R.id.telvaRexTotal;
            TextView telvaRexTotal = ViewBindings.findChildViewById(rootView, id);
            if (telvaRexTotal == null) {
                // Shares the outer class's missing, so the error names R.id.telvaRexTotal in the
                // same format.
                return missing(rootView, id);
            }
            return new SummaryHeaderBinding(rootView, telvaRexTotal);
        }
    }
}
