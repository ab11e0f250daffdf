/*
 * Marker type with no members; users cast it to ResultSink before reporting.
 */
package app.api2;

public interface ResponseSink {
}
