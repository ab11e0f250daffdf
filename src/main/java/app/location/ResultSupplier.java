/*
 * Marker interface with no methods, implemented by RemoteTaskCallback.
 */
package app.location;

public interface ResultSupplier {
}
