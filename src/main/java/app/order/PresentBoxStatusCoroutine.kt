package app.order

import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.orderview.OrderViewModel

/**
 * After a redeem the user's loyalty card (its stamps and reward box) changes on the server, so the
 * user is fetched again and stored.
 */
suspend fun OrderViewModel.getPresentBoxStatus(activity: OrderActivity) {
    userRepository.fetchUser().onSuccess { userRepository.saveUser(it) }
}
