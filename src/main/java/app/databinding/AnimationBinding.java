/*
 * Declares the data binding type for the about_animation layout, holding its Lottie animation
 * view; inflate builds it through ViewDataBinding with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public abstract class AnimationBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;
    public AnimationBinding(Object bindingComponent, View root, LottieAnimationView animation) {
        // Passes zero local field ids, since the layout observes no fields.
        super(bindingComponent, root, 0);
        this.animationView = animation;
    }

    @NonNull
    public static AnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so any component set through DataBindingUtil
        // applies here too.
        return ViewDataBinding.inflateInternal(inflater, R.layout.about_animation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
