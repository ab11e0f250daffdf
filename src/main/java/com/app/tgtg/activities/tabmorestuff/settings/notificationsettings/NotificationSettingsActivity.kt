/*
 * Shows push, newsletter and daily-reminder settings and uses the save button's enabled state as
 * the unsaved-changes flag. User edits enable it, refreshUi disables it again, and the back
 * callback checks it. onCreate seeds the newsletter flag from the stored user, wires the switches
 * and starts reloadData. onResume re-reads push from the system every time, then lets
 * ReloadIfPendingAction act on reloadPending, which onPushToggled sets before offering the system
 * settings. The reminder days are kept in the model in Monday-to-Sunday order.
 */
package com.app.tgtg.activities.tabmorestuff.settings.notificationsettings

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.databinding.NotificationSettingsBinding
import app.notificationsettings.NotificationSwitchListener
import app.notificationsettings.OpenSystemNotificationSettings
import app.notificationsettings.OptedOutFlowCollector
import app.notificationsettings.OptedOutStateHandler
import app.notificationsettings.ReloadIfPendingAction
import app.notificationsettings.RevertChangesAction
import app.notificationsettings.SaveChangesCoroutine
import app.sheet.ConfirmPopup
import app.sheet.LoadingPopup
import com.app.tgtg.R
import com.app.tgtg.activities.BaseActivity
import com.app.tgtg.model.remote.DailyReminder
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * Push and e-mail opt-ins and the daily reminder's days. Push is switched in the system settings;
 * the newsletter and the reminder are saved to the backend with the save button or on leaving.
 */
class NotificationSettingsActivity : BaseActivity() {
    lateinit var binding: NotificationSettingsBinding

    private val model: NotificationSettingsViewModel by viewModels()

    /** One loading popup for the screen, made when first shown. */
    val loadingPopup: Lazy<LoadingPopup> = lazy { LoadingPopup(this) }

    /** Set when the user went to change push in the system settings: the data reloads on return. */
    var reloadPending = false

    fun viewModel(): NotificationSettingsViewModel = model

    /**
     * The callback is created enabled and stays on for the screen's life, so every back press,
     * from the toolbar or the system, goes through this check.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // An enabled save button means there are unsaved edits, because each user change turns
            // it on and refreshUi turns it off.
            if (binding.saveButton.isEnabled) {
                // Unsaved changes: saved on leaving, or dropped.
                ConfirmPopup(this@NotificationSettingsActivity).apply {
                    setTitleRes(R.string.notification_settings_unsaved_title)
                    setDescriptionRes(R.string.notification_settings_unsaved_description)
                    setPositiveTextRes(R.string.notification_settings_save)
                    setNegativeTextRes(R.string.notification_settings_discard)
                    setPositiveAction(SaveChangesAction(this@NotificationSettingsActivity))
                    negativeAction = ViewUtilsAction(this@NotificationSettingsActivity)
                }.show()
            } else {
                ViewUtilsAction(this@NotificationSettingsActivity).invoke()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationSettingsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.toolbar.titleView.setText(R.string.notification_settings_title)
        binding.toolbar.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Registering with this activity as lifecycle owner removes the callback automatically
        // once the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)

        // The flag is seeded from the stored user before the observers and the reload, so it has a
        // value before refreshUi reads it.
        model.newsletterOptIn = model.userRepository.getUser().wantsNewsletter()
        model.loadingState.observe(this, OptedOutStateHandler(this))

        binding.swPush.setOnCheckedChangeListener(NotificationSwitchListener(this))
        binding.swNewsletter.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                model.newsletterOptIn = isChecked
                binding.saveButton.isEnabled = true
            }
        }
        binding.saveButton.setOnClickListener {
            // false keeps the screen open after a save made with the button.
            launch { saveChanges(false) }
        }
        reloadData()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, before refreshPush reads the system state, so a change made
        // in the system settings shows up here.
        model.brzUpdatePushOptIn(this)
        refreshPush()
        ReloadIfPendingAction(this).invoke()
    }

    override fun onDestroy() {
        backCallback.remove()
        // isInitialized avoids creating the popup just to dismiss it.
        if (loadingPopup.isInitialized()) loadingPopup.value.dismissPopup()
        super.onDestroy()
    }

    /** Push is set in the system settings: the switch asks to go there, or puts itself back. */
    fun onPushToggled() {
        // The flag is set before either popup button is chosen, so the next onResume sees it
        // whichever way the popup is answered.
        reloadPending = true
        ConfirmPopup(this).apply {
            setTitleRes(R.string.notification_settings_push_system_title)
            setDescriptionRes(R.string.notification_settings_push_system_description)
            setPositiveTextRes(R.string.notification_settings_push_system_open)
            setNegativeTextRes(R.string.notification_settings_discard)
            setPositiveAction(OpenSystemNotificationSettings(this@NotificationSettingsActivity))
            negativeAction = RevertChangesAction(this@NotificationSettingsActivity)
        }.show()
    }

    fun reloadData() {
        launch { OptedOutFlowCollector(this@NotificationSettingsActivity).run() }
    }

    suspend fun saveChanges(finishAfterSave: Boolean) {
        SaveChangesCoroutine(this, finishAfterSave).run()
    }

    private fun refreshPush() {
        val pushEnabled = model.isPushEnabled(this)
        binding.swPush.isChecked = pushEnabled
        // The notice under the switch is shown exactly when push is off.
        binding.tvPushDisabled.visibility = if (pushEnabled) android.view.View.GONE else android.view.View.VISIBLE
    }

    /** Shows the loaded state: push from the system, newsletter and reminder days from the model. */
    fun refreshUi() {
        refreshPush()
        binding.swNewsletter.isChecked = model.newsletterOptIn
        // The day views are rebuilt from scratch on each refresh; a missing reminder gives no
        // selected days.
        binding.llWeekDays.removeAllViews()
        val days = model.dailyReminder?.days ?: emptyList()
        for (day in DayOfWeek.values()) {
            val view = DailyReminderSelectorView(this)
            val dayName = day.getDisplayName(TextStyle.FULL, Locale.getDefault())
            view.bind(
                day.getDisplayName(TextStyle.SHORT, Locale.getDefault()),
                dayName,
                days.contains(day.name),
                day.getDisplayName(TextStyle.FULL, Locale.ENGLISH),
            ) { selected ->
                val newDays = (model.dailyReminder?.days ?: emptyList()).toMutableList()
                // The selected argument is the state before the tap. For example, tapping a
                // selected Tuesday with [MONDAY, TUESDAY] leaves [MONDAY].
                if (selected) newDays.remove(day.name) else newDays.add(day.name)
                // The list is rebuilt in DayOfWeek order, which keeps each day once and drops
                // unknown names. Adding SUNDAY and then MONDAY stores [MONDAY, SUNDAY].
                model.dailyReminder = DailyReminder(DayOfWeek.values().map { it.name }.filter { it in newDays })
                view.daySelected = !selected
                view.applyStyle(!selected)
                binding.saveButton.isEnabled = true
            }
            binding.llWeekDays.addView(view)
        }
        // Disabled last, so a freshly loaded state never counts as an unsaved change.
        binding.saveButton.isEnabled = false
    }
}
