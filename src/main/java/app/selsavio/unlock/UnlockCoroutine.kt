package app.selsavio.unlock

import com.app.tgtg.activities.tabmorestuff.settings.solbenia.unlock.UnlockSelsaVioViewModel
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest

/**
 * Coroutine that performs the actual unlock network call.
 *
 * @param viewModel The view model containing repositories and state
 * @param code The code entered by the user
 * @return Unit after completing the unlock operation
 */
suspend fun unlockCoroutine(viewModel: UnlockSelsaVioViewModel, code: String): Unit {
    val user = viewModel.userRepository.getUser()
    val request = UnlockHiddenStoreRequest(code, user.userId)
    val result = viewModel.itemRepository.unlockSelsaVio(request)
    result.onSuccess { response ->
        val state = response?.state
        // A null response gives a null state, which matches neither string, so it is reported as
        // failure; comparison ignores case.
        viewModel.resultState.setValue(
            state.equals("OK", true) || state.equals("ALREADY_UNLOCKED", true)
        )
        // Zeroing the fetch time makes the next item load treat cached data as stale, so newly
        // unlocked stores appear.
        viewModel.itemRepository.lastFetchTime = 0
    }
    // A failed result only ever sets false here; success is handled above.
    if (result.exceptionOrNull() != null) {
        viewModel.resultState.setValue(false)
    }
}
