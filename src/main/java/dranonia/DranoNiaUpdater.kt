/*
 * Observer callback that takes a loaded response, hides the loading popup and error view, shows
 * the content and footer button, stores the main value into the saved impact settings, and fills
 * the toolbar total and four item rows. It reaches views and strings through the activity and its
 * binding with with and run, so it touches views and belongs on the main thread.
 */
package dranonia

import app.settings.AppSettings as AppSettings2
import app.ui.util.PriceFormatter
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.impact.dranonia.DranoNiaActivity
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import java.text.NumberFormat

/**
 * Binds [DranoNiaResponse] data to views.
 */
class DranoNiaUpdater(private val activity: DranoNiaActivity) : (DranoNiaResponse) -> Unit {

	override fun invoke(data: DranoNiaResponse){
		with(activity) {
			loadingHelper.dismissPopup()
			binding.run {
				scrollView.visibility = View.VISIBLE
				errorView.visibility = View.GONE
				footer.primaryButton.visibility = View.VISIBLE
				val value = data.dranoNiaValue

				// Reads, updates and writes back the whole impact object, so the stored value
				// changes only through saveImpact.
				val impact = AppSettings2.getImpact()
				impact.dranoNia = value
				AppSettings2.saveImpact(impact)

				// In imperial units the value is multiplied by 2.2046 and truncated by toInt, so
				// 10.0 becomes 22 in the lb string; otherwise the raw value goes into the kg
				// string without rounding.
				toolbar.totalNumber.text = if (PriceFormatter.usesImperialUnits()) {
					getString(R.string.co2e_saved_lb_value).format(
						(value * 2.2046).toInt()
					)
				} else {
					//kg
					getString(R.string.co2e_saved_kg_value).format(value)
				}
				// Visible text and spoken description come from separate strings built from the
				// same value, so screen readers get their own wording.
				firstItem.run {
					valueText.text = getString(R.string.co2e_saved_electricity_value)
						.format(data.savedElectricity?.value)
					valueText.contentDescription =
						getString(R.string.voice_over_co2e_saved_electricity_value).format(
							data.savedElectricity?.value
						)
				}

				// NumberFormat.getInstance uses the default locale's grouping, so 12345 shows as
				// 12,345 in an English locale.
				fourthItem.run {
					valueText.text = NumberFormat.getInstance()
						.format(data.savedSmartPhoneCharges?.value)
				}
				secondItem.run {
					valueText.text = NumberFormat.getInstance()
						.format(data.savedCupsOfCoffee?.value)
				}

				// Shower time has three layouts: zero hours shows minutes only, zero minutes shows
				// hours only, and anything else shows both, so 1 hour 30 minutes takes the last
				// branch.
				thirdItem.run {
					if (data.savedHotShower?.valueHour == 0) {
						valueText.text = getString(R.string.co2e_saved_phone_charges_value_minutes)
							.format(data.savedHotShower?.valueMinute)
						// The spoken unit is plural only when the count is above 1, so 5 reads as
						// minutes while 1 reads as minute.
						valueText.contentDescription =
							getString(
								if (data.savedHotShower?.valueMinute!! > 1) R.string.voice_over_minutes
								else R.string.voice_over_minute
							).format(
								data.savedHotShower?.valueMinute
							)
					} else {
						if (data.savedHotShower?.valueMinute == 0) {
							valueText.text = getString(R.string.co2e_saved_phone_charges_value_hours)
								.format(
									data.savedHotShower?.valueHour
								)
							valueText.contentDescription =
								getString(
									if (data.savedHotShower?.valueHour!! > 1) R.string.voice_over_hours else R.string.voice_over_hour
								).format(
									data.savedHotShower?.valueHour
								)
						} else {
							valueText.text = getString(R.string.co2e_saved_phone_charges_value_hours_and_minutes)
								.format(
									data.savedHotShower?.valueHour,
									data.savedHotShower?.valueMinute
								)
							// The spoken form joins the hour phrase and the minute phrase with a
							// space, each choosing singular or plural on its own, so 2 hours 1
							// minute uses hours then minute.
							valueText.contentDescription = getString(
								if (data.savedHotShower?.valueHour!! > 1) R.string.voice_over_hours else R.string.voice_over_hour
							).format(data.savedHotShower?.valueHour)
								.plus(" ")
								.plus(
									getString(
										if (data.savedHotShower?.valueMinute!! > 1) R.string.voice_over_minutes else R.string.voice_over_minute
									).format(
										data.savedHotShower?.valueMinute
									)
								)
						}
					}
				}
			}
		}
	}
}
