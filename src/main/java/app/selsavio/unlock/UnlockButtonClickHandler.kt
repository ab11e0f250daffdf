/*
 * Runs when the unlock button is tapped: it reads the typed code and, if it is not blank, starts
 * unlockCoroutine in the view model's scope. A blank entry shows the unlock error instead.
 */
package app.selsavio.unlock

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.unlock.UnlockSelsaVioActivity
import app.databinding.GenericInputTemplateBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Click handler for the unlock button.
 */
class UnlockButtonClickHandler(
    private val activity: UnlockSelsaVioActivity,
    private val binding: GenericInputTemplateBinding
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // Trimming makes an entry of only spaces count as empty.
        val code = binding.textField.text.toString().trim()
        if (code.length > 0) {
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch {
                unlockCoroutine(viewModel, code)
            }
        } else {
            activity.showError(R.string.unlock_hidden_store_error)
        }
    }
}
