/*
 * Pairs a listener host with the holder and feature id that RegistrationBase keeps.
 */
package app.api2;

public final class ConnectionlessRegistration extends RegistrationBase {

    public final ListenerHost listener;

    public ConnectionlessRegistration(ListenerHost listener,
                                      ListenerHolder holder, int featureId) {
        super(holder, featureId);
        this.listener = listener;
    }
}
