package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the money-saved screen, built through inflate.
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

    private TelvaRexBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull RecyclerView rvTelvaRex, @NonNull TextView message, @NonNull Button btnNoMagicBagsSaved, @NonNull BottomNavBinding bottomNav) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvTelvaRex = rvTelvaRex;
        this.message = message;
        this.btnNoMagicBagsSaved = btnNoMagicBagsSaved;
        this.bottomNav = bottomNav;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelvaRexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TelvaRexBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.telva_rex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelvaRexBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.rvTelvaRex;
            RecyclerView rvTelvaRex = ViewBindings.findChildViewById(rootView, id);
            if (rvTelvaRex != null) {
                id = R.id.message;
                TextView message = ViewBindings.findChildViewById(rootView, id);
                if (message != null) {
                    id = R.id.btnNoMagicBagsSaved;
                    Button btnNoMagicBagsSaved = ViewBindings.findChildViewById(rootView, id);
                    if (btnNoMagicBagsSaved != null) {
                        id = R.id.bottomNav;
                        View bottomNavView = ViewBindings.findChildViewById(rootView, id);
                        if (bottomNavView != null) {
                            BottomNavBinding bottomNav = BottomNavBinding.bind(bottomNavView);
                            return new TelvaRexBinding((ConstraintLayout) rootView, toolbar, rvTelvaRex, message, btnNoMagicBagsSaved, bottomNav);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
