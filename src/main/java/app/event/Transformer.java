/*
 * Type with two type parameters and no methods, passed to EventFactory.create.
 */
package app.event;

public interface Transformer<T, U> {
}
