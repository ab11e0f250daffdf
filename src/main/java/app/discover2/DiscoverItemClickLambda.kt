/*
 * Item click callback that casts the clicked value to Item and runs an ItemActionJob in the
 * discover view model's scope, passing the fragment's favorites listener.
 */
package app.discover2

import app.discover.tasks.ItemActionJob
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.parcel.ParameterEquality
import kotlin.jvm.functions.Function1

internal class DiscoverItemClickLambda(private val fragment: DiscoverFragment) :
    Function1<ParameterEquality, Unit> {
    override fun invoke(item: ParameterEquality) {
        val vm = fragment.discoverViewModel
        vm.viewModelScope.launch {
            // The clicked value must be an Item. Any other ParameterEquality fails this cast
            // inside the coroutine, not in invoke.
            ItemActionJob(vm, item as Item, fragment.favoritesListener).execute()
        }
    }
}
