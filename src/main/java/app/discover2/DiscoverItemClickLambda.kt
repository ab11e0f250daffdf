package app.discover2

import app.coroutines.CoroutineLauncher
import app.discover.jobs.ItemActionJob
import androidx.lifecycle.viewModelScope
import app.parcel.ParameterEquality
import kotlin.jvm.functions.Function1

internal class DiscoverItemClickLambda(private val fragment: DiscoverFragment) :
    Function1<ParameterEquality, Unit> {
    /**
     * Launches the item action on the view model's coroutine scope, so the job is tied to the view
     * model rather than the fragment view.
     */
    override fun invoke(item: ParameterEquality) {
        val vm = fragment.discoverViewModel
        CoroutineLauncher.launch(
            vm.viewModelScope,
            null,
            0,
            ItemActionJob(vm, item, fragment.favoritesListener, null),
            3
        )
    }
}
