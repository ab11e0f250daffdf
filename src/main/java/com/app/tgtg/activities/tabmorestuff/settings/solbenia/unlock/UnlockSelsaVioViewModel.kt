/*
 * Exposes a lazily created EventFlow of Boolean unlock results, which the unlock activity observes
 * through UnlockResultHandler.
 */
package com.app.tgtg.activities.tabmorestuff.settings.solbenia.unlock

import androidx.lifecycle.ViewModel
import events.EventFlow
import app.event2.ItemRepository
import app.event2.UserRepository

class UnlockSelsaVioViewModel(
    val itemRepository: ItemRepository,
    val userRepository: UserRepository
) : ViewModel() {

    val resultState by lazy { EventFlow<Boolean>() }
}
