/*
 * Lists how a store hands over goods: home delivery, pickup, or both.
 */
package com.app.tgtg.model.remote.item

enum class DeliveryMethod {
    HOME,
    PICKUP,
    HOME_AND_PICKUP,
}
