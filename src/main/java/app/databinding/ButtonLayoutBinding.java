/*
 * Declares a data-binding class over a layout with an action button, a title text and a
 * ConstraintLayout, whose fields a subclass fills through the constructor. inflate delegates to
 * ViewDataBinding.inflateInternal with the default binding component. That call inflates
 * R.layout.invite_friends_share_card and returns the binding for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
    public static final int layoutId;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView title;

    static {
        layoutId = 0;
    }

    public ButtonLayoutBinding(Object bindingComponent, View root, Button actionButton,
            TextView textView, ConstraintLayout rootLayout) {
        // The third argument is the local field count. Zero means this binding registers no
        // observable objects, so no listener slots are set up for it.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.title = textView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.invite_friends_share_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
