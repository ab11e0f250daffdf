/*
 * Supplies a new EventFlow of Any on each invoke.
 */
package com.app.tgtg.activities.checkout.viewmodels

import events.EventFlow

object MutableStateFactory : () -> EventFlow<Any> {
    override fun invoke(): EventFlow<Any> {
        return EventFlow()
    }
}
