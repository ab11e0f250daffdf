package transport;

/**
 * What an {@code app.event.EventFactory} hands back for a named event stream.
 */
public interface EventTransport {
}
