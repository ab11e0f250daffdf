/*
 * Data binding type for the discover_location layout, exposing its ConstraintLayout root; inflate
 * creates the binding with the default binding component and returns it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.DiscoverLocationView;

public abstract class DiscoverLocationBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public DiscoverLocationBinding(Object bindingComponent, View root, ConstraintLayout rootLayout,DiscoverLocationView locationView) {
        // Passes zero local field ids, since nothing in this layout is observed.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;

    }

    @NonNull
    public static DiscoverLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.discover_location, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
