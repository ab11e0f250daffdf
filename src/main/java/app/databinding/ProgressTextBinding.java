/*
 * Abstract data-binding base for the progress item layout, holding a progress bar and two text
 * views. inflate delegates to ViewDataBinding.inflateInternal with R.layout.progress_item and the
 * default binding component. ProgressItemBinding extends it and supplies the three views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class ProgressTextBinding extends ViewDataBinding {
    public static final int layoutId;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView subtextView;

    static {
        layoutId = 0;
    }

    public ProgressTextBinding(Object bindingComponent, View root, ProgressBar progressBar,
            TextView descriptionView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
        this.descriptionView = descriptionView;
        // The parameter named titleView is stored in the subtextView field.
        this.subtextView = titleView;
    }

    @NonNull
    public static ProgressTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.progress_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
