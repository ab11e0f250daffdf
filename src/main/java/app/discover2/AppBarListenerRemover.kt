package app.discover2

import com.google.android.material.appbar.AppBarLayout

class AppBarListenerRemover(private val appBarLayout: AppBarLayout, private val clearListener: ItemLoadCoroutine) : Function2<AppBarLayout.f_2, Boolean, Unit> {
    override fun invoke(listener: AppBarLayout.f_2, isExpanded: Boolean) {
        // Once expanded, the coroutine is cleared and this listener removes itself, so it fires at
        // most once.
        if (isExpanded) {
            clearListener.invoke()
            appBarLayout.i_4?.remove(listener)
        }
    }
}
