/*
 * Holds one constant, DEFAULT_INDEX, set to 0 in a static initializer.
 */
package app.parcelable;

public final class DefaultConstants extends ServiceOptions.Base {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }
}
