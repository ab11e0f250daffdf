/*
 * Read-only random-access list built on get and size. Lookups, equality, hashing and iteration are
 * all index based, subList shares the parent through SubList, and every positional mutator throws.
 * Index checks use Guava Preconditions, so bad indexes fail with IndexOutOfBoundsException.
 */
package app.location;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;
import java.util.Objects;

public abstract class ImmutableList extends ImmutableCollection implements List<Object>, RandomAccess {
    /**
     * Returned for every empty list. Its end is 0, so its position cannot move and one instance
     * serves all callers.
     */
    public static final IndexedListIterator EMPTY_ITERATOR = new IndexedListIterator(RegularImmutableList.EMPTY_LIST, 0);

    @Override // app.location.ImmutableCollection
    public final IndexedListIterator createListIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    @Deprecated
    public final void add(int index, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    @Deprecated
    public final boolean addAll(int index, Collection<? extends Object> collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List, java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override // java.lang.Object, java.util.Collection, java.util.List
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal to any List with the same elements in the same order, whatever the other list's
        // class.
        if (!(obj instanceof List)) {
            return false;
        }
        List<?> other = (List) obj;
        int len = size();
        if (len != other.size()) {
            return false;
        }
        // Random-access lists are compared by index. Others are walked with both iterators, and
        // the lists are equal only if both run out together.
        if (other instanceof RandomAccess) {
            for (int i = 0; i < len; i++) {
                if (!Objects.equals(get(i), other.get(i))) {
                    return false;
                }
            }
            return true;
        }
        IndexedListIterator thisItr = listIterator(0);
        Iterator<?> thatItr = other.iterator();
        do {
            if (!thisItr.canAdvance()) {
                return !thatItr.hasNext();
            }
        } while (thatItr.hasNext() && Objects.equals(thisItr.nextElement(), thatItr.next()));
        return false;
    }

    @Override // java.lang.Object, java.util.Collection, java.util.List
    public final int hashCode() {
        // Uses the List.hashCode formula: start at 1, then 31 * h plus each element's hash.
        // get(i).hashCode() needs non-null elements, which RegularImmutableList.get checks.
        int hashCode = 1;
        int n = size();
        for (int i = 0; i < n; i++) {
            hashCode = (hashCode * 31) + get(i).hashCode();
        }
        return hashCode;
    }

    @Override // java.util.List
    public final int indexOf(Object obj) {
        // A null argument returns -1 at once; lastIndexOf does the same.
        if (obj == null) {
            return -1;
        }
        int n = size();
        for (int i = 0; i < n; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.lang.Iterable, java.util.Collection, java.util.List, app.location.ImmutableCollection
    public final Iterator<Object> iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator<Object> listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    @Deprecated
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override // app.location.ImmutableCollection
    @Deprecated
    public final ImmutableList asList() {
        return this;
    }

    @Override // java.util.List
    public final IndexedListIterator listIterator(int index) {
        // index may equal size, which gives an iterator positioned after the last element.
        Preconditions.checkPositionIndex(index, size());
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new IndexedListIterator(this, index);
    }

    @Override // java.util.List
    @Deprecated
    public final Object set(int index, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        // On a five-element list, subList(0, 5) returns this list, subList(2, 2) returns the
        // shared empty list, and subList(1, 4) returns a SubList with offset 1 and length 3.
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY_LIST;
        }
        return new SubList(this, fromIndex, length);
    }

    @Override // app.location.ImmutableCollection
    public void copyIntoArray(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
    }
}
