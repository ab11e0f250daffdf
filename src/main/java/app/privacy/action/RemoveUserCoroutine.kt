/*
 * Suspends while the view model's user repository removes the stored user.
 */
package app.privacy.action

import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionViewModel

suspend fun PrivacyActionViewModel.removeUser() {
    userRepository.removeUser()
}
