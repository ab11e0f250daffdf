/*
 * ImmutableList backed by an array. length, not the array's own size, sets how many leading slots
 * count as elements.
 */
package app.location;

import com.google.common.base.Preconditions;

public final class RegularImmutableList extends ImmutableList {
    /**
     * Shared empty list, also returned by subList for zero-length ranges.
     */
    public static final RegularImmutableList EMPTY_LIST = new RegularImmutableList(0, new Object[0]);
    public final transient Object[] array;
    public final transient int length;

    public RegularImmutableList(int length, Object[] array) {
        super();
        this.array = array;
        this.length = length;
    }

    @Override // app.location.ImmutableList, app.location.ImmutableCollection
    public final void copyIntoArray(Object[] dst) {
        // Copies the first length slots directly, so dst must hold at least length entries.
        System.arraycopy(this.array, 0, dst, 0, this.length);
    }

    @Override // app.location.ImmutableCollection
    public final int endOffset() {
        return this.length;
    }

    @Override // app.location.ImmutableCollection
    public final int startOffset() {
        return 0;
    }

    @Override // java.util.List
    public final Object get(int index) {
        // The index is checked against length, so slots past it are unreachable even when the
        // array is longer.
        Preconditions.checkElementIndex(index, this.length);
        Object element = this.array[index];
        // Throws NullPointerException if the stored element is null, so get never returns null.
        element.getClass();
        return element;
    }

    @Override // app.location.ImmutableCollection
    public final boolean isPartial() {
        return false;
    }

    @Override // app.location.ImmutableCollection
    public final Object[] internalArray() {
        return this.array;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.length;
    }
}
