package app.event;

import strategy.TabConfigurationStrategy;
import transport.EventTransport;

public interface EventFactory {
	/**
	 * The third parameter is named transformer but typed as a tab strategy.
	 */
	EventTransport create(
			String name,
			Encoding encoding,
			TabConfigurationStrategy transformer
	);
}
