package app.events

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins

/**
 * Hands each value of the stream it subscribes to to onNext until it is disposed; the screen holds
 * it as a disposable so the subscription ends with the screen.
 */
class EventSubscriber<T : Any>(private val onNext: Consumer<in T>) : DisposableObserver<T>() {

    override fun onNext(value: T) {
        onNext.accept(value)
    }

    override fun onError(e: Throwable) {
        RxJavaPlugins.onError(OnErrorNotImplementedException(e))
    }

    override fun onComplete() {
    }
}
