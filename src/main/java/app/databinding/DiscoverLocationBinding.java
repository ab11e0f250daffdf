package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.DiscoverLocationView;

/**
 * Base binding whose locationView argument is accepted but not stored as a field.
 */
public abstract class DiscoverLocationBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public DiscoverLocationBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,DiscoverLocationView locationView) {
        // No observed fields.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;

    }
}
