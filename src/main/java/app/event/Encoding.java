/*
 * Wraps a required name as a value object whose equals, hashCode and toString depend only on that
 * name.
 */
package app.event;

import androidx.annotation.NonNull;

public final class Encoding {

    public final String name;

    /**
     * @throws NullPointerException if {@code name} is {@code null}
     */
    public Encoding(@NonNull String name) {
        // The explicit check keeps name non-null, so equals and hashCode can call it without their
        // own null checks.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Encoding)) {
            return false;
        }
        Encoding that = (Encoding) object;
        return this.name.equals(that.name);
    }

    @Override
    public final int hashCode() {
        // The hash starts at 1, is multiplied by 1000003, then XORed with the name's hash, e.g. a
        // name hashing to 0 gives 1000003.
        int h = 1;
        h *= 1000003;
        h ^= this.name.hashCode();
        return h;
    }

    @NonNull
    @Override
    public final String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
