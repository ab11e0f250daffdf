package app.postpurchase

import app.databinding.MainActivityBinding
import app.logging.AppLogger
import app.settings.AppSettings as AppSettings2
import app.order.db.UserDataManager

/**
 * Orders popups shown on the main screen: at most one current and one pending popup at a time,
 * plus a series list that only fills while seriesRunning is true.
 */
class MainEventQueue(val popupCallback: PopupCallback) {

    private val activatedPopups = ArrayList<PostPurchaseStep>()
    var currentPopup: PostPurchaseStep? = null
        private set
    private var pendingPopup: PostPurchaseStep? = null
    private var seriesRunning = false

    /** Set while the main screen is paused; popups that need the user wait for it to be clear. */
    var paused = false

    /**
     * Starts the popup series of a resume of the main screen: popups requested from now on are
     * collected and shown by priority with runPopupLoop2.
     */
    fun initializeMainOnResumePopupSeries() {
        activatedPopups.clear()
        seriesRunning = true
    }



    /**
     * Hides only the current popup; a pending popup stays set and is not shown here.
     */
    fun dismissCurrent(binding: MainActivityBinding) {
        currentPopup?.onHide(binding = binding)
        currentPopup = null
        activatedPopups.clear()
        seriesRunning = false
    }

    /**
     * Dismiss all shown popups and show any pending Popups
     */
    fun dismissAll(binding: MainActivityBinding) {
        currentPopup?.onHide(binding = binding)
        currentPopup = null
        // The pending popup is shown only after the current one is hidden, so the two are never on
        // screen together through this call.
        pendingPopup?.onShow(binding = binding)
        pendingPopup = null
        activatedPopups.clear()
        seriesRunning = false
    }

    /**
     * Show the popup right away when nothing is showing and no series is running, otherwise queue it into the series.
     */
    fun requestPopup(popup: PostPurchaseStep, checkBusinessMode: Boolean) {
        // The inner null check repeats this condition, so it always holds at that point.
        if (currentPopup == null && !seriesRunning) {
            if (currentPopup == null) {
                if (checkBusinessMode) {
                    // The stored business flag wins; the user settings value is used only when no
                    // flag is stored.
                    val isBusiness = AppSettings2.settings.getBoolean("isBusinessMode", UserDataManager.getUserSettings().isBusiness)
                    if (isBusiness) {
                        return
                    }
                }
                currentPopup = popup
                popupCallback.showPopup(popup = popup)
            }
        } else {
            // Queued popups are dropped unless a series is already running, because
            // registerSeriesPopup2 adds nothing otherwise.
            registerSeriesPopup2(popup = popup)
            runPopupLoop2(checkBusinessMode = checkBusinessMode)
        }
    }

    /**
     * Add the new popup to the list (if it is not already added)
     */
    fun registerSeriesPopup2(popup: PostPurchaseStep) {
        AppLogger.tree.log("registerSeriesPopup()   popup = ${popup.getPriority()}    seriesRunning = $seriesRunning")
        if (seriesRunning) {
            // Duplicates are skipped, so a popup requested twice is shown at most once per series.
            if (!activatedPopups.contains(element = popup)) {
                activatedPopups.add(element = popup)
            }
        }
    }

    /**
     * Show activated popups/dialogs in priority order. Once a popup ends the series,
     * seriesRunning is reset and the list of activated popups/dialogs is cleared.
     */
    fun runPopupLoop2(checkBusinessMode: Boolean) {
        AppLogger.tree.log("runPopupLoop()    seriesRunning=$seriesRunning,    activatedPopupList.size=${activatedPopups.size}")

        if (checkBusinessMode) {
            if (AppSettings2.settings.getBoolean("isBusinessMode", UserDataManager.getUserSettings().isBusiness)) {
                return
            }
        }

        // With no series or nothing activated there is nothing to show; this also covers every
        // call made after a series has ended.
        if (!seriesRunning || activatedPopups.isEmpty()) {
            return
        }

        // Priorities are walked in ascending order, and only the first activated popup of each
        // priority is considered.
        for (p in 1..11) {
            // first activated popup with this priority
            val tempP = activatedPopups.firstOrNull { it.getPriority() == p }
            if (tempP != null) {

                if (currentPopup == null && pendingPopup == null) {
                    // we are allowed to launch any activated popup from the list
                    when {
                        // A blocking active popup takes both slots and ends the series, so no
                        // later priority in this loop is shown.
                        tempP.isBlocking() && tempP.isActive() -> {
                            // we show this popup and don't wait for any further popup calls
                            pendingPopup = tempP
                            currentPopup = tempP
                            popupCallback.showPopup(popup = tempP)

                            seriesRunning = false
                            activatedPopups.clear()
                            return
                        }
                        // Without a return, the loop goes on, and later popups see pendingPopup
                        // set and fall into the last branch.
                        tempP.isBlocking() && !tempP.isActive() -> {
                            // mark as pending popup and show it
                            pendingPopup = tempP
                            popupCallback.showPopup(popup = tempP)
                        }
                        !tempP.isBlocking() && tempP.isActive() -> {
                            // show this popup and accept any other popup call while this popup is showing
                            currentPopup = tempP
                            popupCallback.showPopup(popup = tempP)
                        }
                    }
                } else if (currentPopup != null && pendingPopup == null) {
                    // deactivate this Popup, mark it as pending and show it,
                    // and don't accept any other popup call until this popup is dismissed
                    when (tempP.isBlocking()) {
                        // The popup is deactivated before it becomes pending, so a later pass
                        // cannot treat it as active.
                        true -> {
                            tempP.deactivate()
                            pendingPopup = tempP
                            popupCallback.showPopup(popup = tempP)

                            seriesRunning = false
                            activatedPopups.clear()
                            return
                        }
                        // A non-blocking popup is left in the list, so a later loop run can still
                        // show it.
                        false -> {
                            // just wait for current popup
                        }
                    }
                } else if (currentPopup == null && pendingPopup != null) {
                    // show this popup while the pending popup stays, but deny any other activations
                    if (tempP.isActive() && !tempP.isBlocking()) {
                        currentPopup = tempP
                        popupCallback.showPopup(popup = tempP)
                        seriesRunning = false
                        activatedPopups.clear()

                        return
                    }
                }
            }
        }
    }



}
