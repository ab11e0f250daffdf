/*
 * Holds the constant NONE, which a static initializer sets to 0.
 */
package jalmevex;

public final class ClientFlags {

    public static final int NONE;

    static {
        NONE = 0;
        ClientFlags.class.getClassLoader();
    }
}
