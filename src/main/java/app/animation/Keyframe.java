/*
 * Holds one animation segment: a start and end value, the frames where it begins and ends, and up
 * to three interpolators. getStartProgress and getEndProgress turn those frames into fractions of
 * the composition's frame range, computing each value once and keeping it in startProgress or
 * endProgress. getEndProgress builds on getStartProgress. Keyframes made without a composition
 * span the whole range, 0 to 1, and isStatic reports whether any interpolator is set.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import app.layout.KeyframeValue;
import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
    public final LottieComposition composition;

    public final T startValue;
    /**
     * endValue is not final, unlike startValue, so it may be set after construction.
     */
    public T endValue;
    public final float startFrame;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    /**
     * A null endFrame makes getEndProgress return 1 when a composition is set.
     */
    public Float endFrame;

    // cached values
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF pathCp1 = null, pathCp2 = null;

    public float cachedStartValue = -3987645.8f;
    public float cachedEndValue = -3987645.8f;
    public int cachedStartIntValue = 784923401;
    public int cachedEndIntValue = 784923401;

    public Keyframe(LottieComposition composition, T startValue, T endValue,
            Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Single-value keyframe: the end equals the start and there is no composition and no
     * interpolator, so progress runs 0 to 1 and isStatic is true.
     */
    public Keyframe(T startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    @SuppressWarnings("unchecked")
    public Keyframe(LottieComposition composition, PointF startValue, PointF endValue,
            Interpolator interpolator, Interpolator xInterpolator,
            Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Only the x and y interpolators are set; interpolator and endFrame stay null, so
     * getEndProgress yields 1 when a composition is given.
     */
    @SuppressWarnings("unchecked")
    public Keyframe(LottieComposition composition, Object startValue,
            Object endValue, Interpolator xInterpolator,
            Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * The KeyframeValue arguments are cast to T unchecked, so a mismatched T fails only where the
     * value is later used as T.
     */
    @SuppressWarnings("unchecked")
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.composition = null;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        // Example: composition frames 0 to 100 and startFrame 25 give (25 - 0) / 100 = 0.25. If
        // the composition's start and end frames are equal, the float division yields infinity or
        // NaN rather than throwing.
        if (startProgress == Float.MIN_VALUE) {
            startProgress =
                    (startFrame - composition.getStartFrame()) / (composition.getEndFrame()
                            - composition.getStartFrame());
        }

        return startProgress;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Our new progress for the end value is the startProgress plus the progress taken up by
                // however many frames this keyframe represents.
                float durationFrames = endFrame - startFrame;
                float durationProgress =
                        durationFrames / (composition.getEndFrame()
                                - composition.getStartFrame());
                endProgress = getStartProgress() + durationProgress;
            }
        }

        return endProgress;
    }

    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        // The x and y interpolators are left out of this text.
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
                + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
