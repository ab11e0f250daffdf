/*
 * Abstract data-binding base for a row layout that holds a divider, an icon and two text views.
 * Subclasses pass in views they have already found, and inflate builds a concrete binding through
 * the data-binding library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class ActionRowBindingBase extends ViewDataBinding {

    /**
     * Matches the 0 passed to the ViewDataBinding constructor, so no observable fields are
     * tracked.
     */
    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ActionRowBindingBase(Object component, View rootView, @NonNull View dividerView, @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        super(component, rootView, 0);
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ActionRowBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout inflated is category_item. When attachToRoot is false, root only supplies
        // layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.category_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
