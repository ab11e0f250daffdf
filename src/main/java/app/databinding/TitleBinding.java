/*
 * Abstract data binding holding a single title TextView, with a static inflate that builds the
 * binding for the add_something layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class TitleBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public TitleBinding(Object bindingComponent, View root, android.widget.TextView titleView) {
            super(bindingComponent, root, 0);
            this.titleView = titleView;
    }

    @NonNull
    public final android.widget.TextView titleView;

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates that layout with the default binding component and returns its
        // binding; attachToRoot is passed straight through, so it decides whether the view is
        // attached to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.add_something, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
