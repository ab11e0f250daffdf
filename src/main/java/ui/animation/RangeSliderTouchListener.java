package ui.animation;

import androidx.annotation.NonNull;

/* listeners for beginning and end of RangeSlider interaction */
public interface RangeSliderTouchListener<S> {
    /* called when the user begins interacting with the slider */
    void onStartTrackingTouch(@NonNull S slider);

    /* called when the user stops interacting with the slider */
    void onStopTrackingTouch(@NonNull S slider);
}
