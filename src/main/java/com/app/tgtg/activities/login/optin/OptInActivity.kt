/*
 * Asks the user to allow push notifications and then opens the main screen, whatever the answer.
 * onCreate stores the launch mode in the view model, registers the permission launcher, fills the
 * texts and wires the two buttons. The permission callback and both buttons all end in
 * finishOptIn, which saves the answer through the view model and starts the main screen in a fresh
 * task. A refusal the system will not ask about again is remembered in the app settings, so later
 * taps open the notification settings instead.
 */
package com.app.tgtg.activities.login.optin

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import app.databinding.OptInTemplateBinding
import app.login.optin.LottieCompositionCallback
import app.login.optin.OpenNotificationSettingsAction
import app.login.optin.OptInMode
import app.settings.AppSettings
import app.ui.util.MainActivityLauncher
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.activities.BaseActivity

/**
 * Asks for push notifications after sign-up (mode SIGNUP), log-in (LOGIN) or when the user turned
 * them off (REOPTIN); either answer goes on to the main screen.
 */
class OptInActivity : BaseActivity() {

    val viewModel by viewModels<OptInViewModel>()

    lateinit var binding: OptInTemplateBinding

    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OptInTemplateBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        // A missing extra, or one that is not an OptInMode, falls back to SIGNUP.
        viewModel.mode = (intent.getSerializableExtra("MODE") as? OptInMode) ?: OptInMode.SIGNUP

        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (!granted && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                AppSettings.appsettings.edit().putBoolean("notificationPermissionPermanentlyDenied", true).apply()
            }
            finishOptIn(granted)
        }

        with(binding) {
            headerView.setText(R.string.opt_in_push_title)
            descriptionView.setText(R.string.opt_in_push_body)
            positiveButton.setText(R.string.opt_in_push_positive)
            negativeButton.setText(R.string.opt_in_push_negative)

            LottieCompositionFactory.fromAsset(this@OptInActivity, "notifications.json")
                .addListener(LottieCompositionCallback(0, this@OptInActivity))

            positiveButton.setOnClickListener { askPermission() }
            negativeButton.setOnClickListener { finishOptIn(false) }
        }
    }

    private fun askPermission() {
        when {
            // Below Android 13 there is no runtime permission, so notifications that are already
            // on count as a yes at once.
            viewModel.notificationsEnabled() && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> finishOptIn(true)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !AppSettings.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false) ->
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            // The system no longer asks: the user can only switch them on in the settings.
            else -> {
                OpenNotificationSettingsAction(this).invoke()
                finishOptIn(true)
            }
        }
    }

    private fun finishOptIn(enabled: Boolean) {
        viewModel.setPushOptIn(enabled)
        // Only SIGNUP passes SIGNED_UP, which makes the main screen offer a stored campaign code;
        // clearTask drops the login screens beneath it.
        MainActivityLauncher(
            this,
            action = if (viewModel.mode == OptInMode.SIGNUP) MainActivityLauncher.Action.SIGNED_UP else MainActivityLauncher.Action.NONE
        ).apply { clearTask = true }.launch()
    }
}
