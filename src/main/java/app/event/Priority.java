/*
 * The three priority levels an Event can carry.
 */
package app.event;

public enum Priority {
    DEFAULT (),

    VERY_LOW (),

    HIGHEST (),
}
