/*
 * Supplies the shared EventTrackingManager.instance, failing with NullPointerException when the
 * argument or that instance is null.
 */
package app.util;

import app.analytics.EventTrackingManager;
import di.ModuleBase;
import settings.CursorUtil;
import java.util.Objects;

public final class DefaultInstanceProvider implements ModuleBase {
    public static EventTrackingManager provideInstance(CursorUtil cursorUtil) {
        // getClass serves only as a null check on the argument.
        cursorUtil.getClass();
        EventTrackingManager eventTrackingManager = EventTrackingManager.instance;
        Objects.requireNonNull(eventTrackingManager);
        return eventTrackingManager;
    }
}
