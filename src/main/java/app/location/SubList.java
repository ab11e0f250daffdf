/*
 * View of a range of a parent ImmutableList. It shifts indexes by offset and shares the parent's
 * elements and backing array.
 */
package app.location;

import com.google.common.base.Preconditions;

public final class SubList extends ImmutableList {
    public final transient int length;
    public final ImmutableList parent;
    public final transient int offset;

    public SubList(ImmutableList parent, int offset, int length) {
        super();
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override // app.location.ImmutableCollection
    public final int endOffset() {
        return this.parent.startOffset() + this.offset + this.length;
    }

    @Override // app.location.ImmutableCollection
    public final int startOffset() {
        // Offsets add up through the parent, so toArray can copy the right slice of the shared
        // array directly. A parent of size 10 with offset 2 and length 6 gives the range 2 to 8.
        return this.parent.startOffset() + this.offset;
    }

    @Override // java.util.List
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.length);
        return this.parent.get(index + this.offset);
    }

    @Override // app.location.ImmutableCollection
    public final boolean isPartial() {
        return true;
    }

    @Override // app.location.ImmutableCollection
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.length;
    }

    @Override // app.location.ImmutableList, java.util.List
    public final ImmutableList subList(int fromIndex, int toIndex) {
        // A subList of this view goes back to the parent with shifted bounds instead of nesting
        // views. With offset 2, subList(1, 3) becomes parent.subList(3, 5).
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        int i = this.offset;
        return this.parent.subList(fromIndex + i, toIndex + i);
    }
}
