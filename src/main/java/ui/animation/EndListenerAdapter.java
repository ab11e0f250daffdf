package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.internal.ViewOverlayImpl;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tooltip.TooltipDrawable;

import java.util.ArrayList;

/**
 * Removes the slider's drawables from its view group when the animation ends.
 */
public final class EndListenerAdapter extends AnimatorListenerAdapter {
    /**
     * Each entry of owner.listeners is removed from the group's collection a when the animation
     * ends; owner.listeners itself keeps its entries.
     */
    public final RangeSliderView owner;

    public EndListenerAdapter(RangeSliderView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        final RangeSliderView owner = this.owner;
        final ViewOverlayImpl group = ViewUtils.getContentViewOverlay(owner);

        // detach each of the slider's drawables from the group
        for (TooltipDrawable listener : (ArrayList<TooltipDrawable>) owner.listeners) {
            group.remove(listener);
        }
    }
}
