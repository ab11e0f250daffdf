package app.event;

/**
 * Callback that receives an {@link Exception}.
 */
public interface ErrorCallback {
	/**
	 * Receives the exception that ended an operation.
	 */
	void onError(Exception exception);
}
