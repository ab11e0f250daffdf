/*
 * Declares a generic observer callback that pushes values into an RxJava Emitter.
 */
package app.observers;

import io.reactivex.Emitter;

public interface Observable<T> {

    interface Observer<T> {
        void deliver(Emitter<T> emitter);
    }
}
