/*
 * Read-only collection base. Every mutator throws UnsupportedOperationException, and iteration
 * goes through createListIterator. toArray copies elements either straight from a backing array
 * slice given by startOffset and endOffset, or through copyIntoArray. Subclasses supply size, the
 * iterator and, where they have one, the backing array.
 */
package app.location;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollection extends AbstractCollection<Object> implements Serializable {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * The mutator overrides here are final and throw, so subclasses cannot make the collection
     * writable.
     */
    @Override // java.util.AbstractCollection, java.util.Collection
    @Deprecated
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    @Deprecated
    public final boolean addAll(Collection<? extends Object> collection) {
        throw new UnsupportedOperationException();
    }

    public ImmutableList asList() {
        throw null;
    }

    void copyIntoArray(Object[] dst) {
        throw null;
    }

    public abstract IndexedListIterator createListIterator();

    int endOffset() {
        throw null;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    abstract boolean isPartial();

    int startOffset() {
        throw null;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    @Deprecated
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    @Deprecated
    public final boolean removeAll(Collection<? extends Object> collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    @Deprecated
    public final boolean retainAll(Collection<? extends Object> collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final Object[] toArray() {
        // Passing the shared empty array means a non-empty collection always gets a fresh array,
        // while an empty one returns EMPTY_ARRAY itself.
        return toArray(EMPTY_ARRAY);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final <T> T[] toArray(T[] tArr) {
        // A null array fails here with NullPointerException, before anything else runs.
        tArr.getClass();
        int size = size();
        // When the given array is too small and a backing array exists, the slice is copied using
        // the caller's array type. For a three-element RegularImmutableList and new String[0],
        // that is copyOfRange(array, 0, 3, String[].class).
        if (tArr.length < size) {
            Object[] internalArray = internalArray();
            if (internalArray != null) {
                return (T[]) Arrays.copyOfRange(internalArray, startOffset(), endOffset(), tArr.getClass());
            }
            Class<?> componentType = tArr.getClass().getComponentType();
            tArr = (T[]) Array.newInstance(componentType, size);
        }
        // A larger array gets null right after the last element, as the Collection contract
        // requires.
        if (tArr.length > size) {
            tArr[size] = null;
        }
        copyIntoArray(tArr);
        return tArr;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public Iterator<Object> iterator() {
        return createListIterator();
    }

    public Object[] internalArray() {
        throw null;
    }
}
