package app.notifications.hilt;

import com.app.tgtg.services.notifications.TGTGFirebaseMessagingService;

/**
 * Injects the messaging service subclass; its base class calls this from onCreate.
 */
public interface MessagingServiceInjector {
    void injectService(TGTGFirebaseMessagingService tGTGFirebaseMessagingService);
}
