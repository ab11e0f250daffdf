package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding that exposes a single Lottie animation view.
 */
public abstract class AnimationBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;
    public AnimationBinding(Object bindingComponent, View root, LottieAnimationView animation) {
        // The 0 is passed to ViewDataBinding as the count of observed fields, and subclasses
        // observe none.
        super(bindingComponent, root, 0);
        this.animationView = animation;
    }
}
