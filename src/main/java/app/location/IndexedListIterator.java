/*
 * Cursor over an ImmutableList by index. position is the index of the next element; it moves
 * forward with nextElement and back with previousElement, and the ListIterator methods delegate to
 * these.
 */
package app.location;

import java.util.NoSuchElementException;

import com.google.common.base.Preconditions;

public final class IndexedListIterator extends UnmodifiableListIterator<Object> {
    /**
     * Size is captured at construction; the list cannot change, so it stays valid.
     */
    public final int end;
    public final ImmutableList list;
    /**
     * Always between 0 and end, and it moves only after a bounds check passes.
     */
    public int position;

    public IndexedListIterator(ImmutableList list, int position) {
        super();
        int size = list.size();
        Preconditions.checkPositionIndex(position, size);
        this.end = size;
        this.position = position;
        this.list = list;
    }

    public final boolean canAdvance() {
        return this.position < this.end;
    }

    public final boolean canRetreat() {
        return this.position > 0;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.position;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.position - 1;
    }

    /**
     * Returns the element at the current position and then advances. At position == end it throws
     * NoSuchElementException without moving.
     */
    public final Object nextElement() {
        if (canAdvance()) {
            int i = this.position;
            this.position = i + 1;
            return this.list.get(i);
        }
        throw new NoSuchElementException();
    }

    /**
     * Steps back first and then returns that element, so next followed by previous returns the
     * same element twice.
     */
    public final Object previousElement() {
        if (canRetreat()) {
            int i = this.position - 1;
            this.position = i;
            return this.list.get(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return canAdvance();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return canRetreat();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        return nextElement();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        return previousElement();
    }
}
