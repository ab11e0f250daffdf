package ui.animation;

import android.content.Context;
import android.view.View;

import com.google.android.material.tooltip.TooltipDrawable;

import java.util.ArrayList;

/** A range slider whose value labels are drawn in the content view's overlay. */
public class RangeSliderView extends View {
    /** The value labels shown while the slider is touched. */
    public final ArrayList<TooltipDrawable> listeners = new ArrayList<>();

    public RangeSliderView(Context context) {
        super(context);
    }
}
