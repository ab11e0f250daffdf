package ui.animation;

import androidx.annotation.NonNull;

/* listener for changes to the selected value in a RangeSlider */
public interface RangeSliderChangeListener<S> {
    /* called with the slider and its new value */
    void onValueChanged(@NonNull Object slider, float value);
}
