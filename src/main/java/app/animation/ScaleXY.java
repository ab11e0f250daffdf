package app.animation;

/**
 * A data class holding a scale x and y value.
 */
@SuppressWarnings("WeakerAccess")
public final class ScaleXY {
    public float scaleX;
    public float scaleY;

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * The default is identity scale, 1 on both axes, not zero.
     */
    public ScaleXY() {
        this(1f, 1f);
    }

    @Override
    public String toString() {
        // Example: scale 1 by 2 prints "1.0x2.0".
        return scaleX + "x" + scaleY;
    }
}
