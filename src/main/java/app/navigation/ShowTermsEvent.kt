package app.navigation

import app.terms.TermsBottomSheet

/**
 * Asks the login screen to show the terms sheet; the screen shows it under the tag "TERMS".
 */
class ShowTermsEvent : NavigationEvent() {

    fun createDialog(): TermsBottomSheet = TermsBottomSheet()
}
