/*
 * Holds one nullable CompositeDisposable, which stays null until assigned.
 */
package app.ui.util

public class ConfigHolder {
    public var config: io.reactivex.disposables.CompositeDisposable? = null
}
