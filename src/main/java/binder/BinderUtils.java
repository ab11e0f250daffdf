package binder;

/**
 * Shared flags for binder parcels.
 */
public final class BinderUtils {
    public static final int flags = 0;

    private BinderUtils() {
    }
}
