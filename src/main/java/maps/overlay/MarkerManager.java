/*
 * Forwards map marker events to per-marker listener groups. The inherited objectMap maps each
 * marker to its MarkerListeners, and b, c and d look that group up and pass the marker to its
 * long-click, drag or click listener. A marker without a group, or a group missing that listener,
 * is ignored.
 */
package maps.overlay;

import androidx.annotation.NonNull;

/**
 * A class to manage a collection of {@code Marker}s on a {@code Map}.
 */
public final class MarkerManager extends OverlayManager<zf.f_2, MarkerManager.MarkerListeners> implements xf.b_2.f_2, xf.b_2.h_2, xf.b_2.i_2, xf.b_2.b_3, xf.b_2.g {

    /**
     * Any of the three listeners may stay null, which silently drops that event.
     */
    public final class MarkerListeners extends OverlayManager.OverlayGroup {
        public xf.b_2.f_2 clickListener;
        public xf.b_2.g dragListener;
        public xf.b_2.h_2 longClickListener;
    }

    public MarkerManager(xf.b_2 map) {
        super(map);
    }

    @Override
    public final boolean b(@NonNull zf.f_2 marker) {
        MarkerListeners listeners = (MarkerListeners) objectMap.get(marker);
        if (listeners != null) {
            xf.b_2.h_2 listener = listeners.longClickListener;
            // Returns false unless a long-click listener exists and itself returns true.
            return listener != null && listener.b(marker);
        }
        return false;
    }

    @Override
    public final void c(@NonNull zf.f_2 marker) {
        final MarkerListeners listeners = (MarkerListeners) objectMap.get(marker);
        if (listeners != null) {
            xf.b_2.g listener = listeners.dragListener;
            if (listener != null) {
                listener.c(marker);
            }
        }
    }

    @Override
    public final void d(@NonNull zf.f_2 marker) {
        final MarkerListeners listeners = (MarkerListeners) objectMap.get(marker);
        if (listeners != null) {
            xf.b_2.f_2 listener = listeners.clickListener;
            if (listener != null) {
                listener.d(marker);
            }
        }
    }
}
