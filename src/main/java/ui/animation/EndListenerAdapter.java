package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import eh.u_2;
import eh.w_2;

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
        final u_2 group = w_2.d(owner);

        // detach each of the slider's drawables from the group
        for (wh.a_2 listener : (ArrayList<wh.a_2>) owner.listeners) {
            group.a.remove(listener);
        }
    }
}
