/*
 * ListIterator base whose mutators (add, set and remove) all throw UnsupportedOperationException;
 * subclasses supply only navigation.
 */
package app.location;

import java.util.Iterator;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.function.Consumer;

public abstract class UnmodifiableListIterator<E> implements ListIterator<E>, Iterator<E> {
    /**
     * Thrower used by remove; add and set throw the same exception directly.
     */
    @Deprecated
    public final void rejectModification() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    @Deprecated
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator
    public final void forEachRemaining(Consumer<? super E> consumer) {
        // Uses the interface's default loop over hasNext and next.
        ListIterator.super.forEachRemaining(consumer);
    }

    @Override // j$.util.Iterator, java.util.Iterator
    public final void remove() {
        rejectModification();
        throw null;
    }

    @Override // java.util.ListIterator
    @Deprecated
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }
}
