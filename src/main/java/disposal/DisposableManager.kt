package disposal

import io.reactivex.disposables.CompositeDisposable

/**
 * Holds a screen's subscriptions so they can all be disposed together when the screen ends.
 */
class DisposableManager {
    val compositeDisposable = CompositeDisposable()
}
