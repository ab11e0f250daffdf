/*
 * Click handler that shows the fragment's popup centred in the clicked view's window, if a popup
 * exists.
 */
package com.app.tgtg.activities.tabmorestuff.storelogin.storesignup

import android.view.Gravity
import android.view.View

class ShowPopupAction(private val fragment: StoreSignupCountryFragment): (View) -> Unit  {
    override fun invoke(view: View) {
        fragment.popupWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
    }
}
