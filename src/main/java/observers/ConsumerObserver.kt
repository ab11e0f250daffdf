package observers

import io.reactivex.observers.DisposableObserver
import io.reactivex.plugins.RxJavaPlugins

/**
 * Observer that hands each value to a function and can be disposed; errors go to RxJava's global
 * handler, as with subscribe(onNext).
 */
class ConsumerObserver<T : Any>(private val consumer: (T) -> Unit) : DisposableObserver<T>() {
    override fun onNext(t: T) {
        consumer(t)
    }

    override fun onError(e: Throwable) {
        RxJavaPlugins.onError(e)
    }

    override fun onComplete() {}
}
