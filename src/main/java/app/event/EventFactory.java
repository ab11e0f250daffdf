package app.event;

import app.event.Transformer;
import transport.EventTransport;

public interface EventFactory {
	/**
	 * The third parameter is the payload's transformer.
	 */
	EventTransport create(
			String name,
			Encoding encoding,
			Transformer transformer
	);
}
