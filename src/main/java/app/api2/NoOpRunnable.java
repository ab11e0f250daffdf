/*
 * A Runnable that does nothing, shared through the single INSTANCE.
 */
package app.api2;

public final class NoOpRunnable implements Runnable {

    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {

    }
}
