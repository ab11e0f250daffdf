/*
 * A full-screen dialog that cannot be cancelled and is driven by its arguments Bundle. It takes an
 * optional logo drawable id and an optional provider-name string resource that fills the title and
 * subtitle, and it loops a Lottie animation. Its cancel button opens a confirmation whose negative
 * choice runs CancelPaymentAction with the order id.
 */
package app.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.LoadingCardBinding
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.app.tgtg.R
import app.ui.extensions.ViewExtensions

class WaitForThirdPartyDialog : DialogFragment() {

    lateinit var binding: LoadingCardBinding

    var listener: ProviderCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    /**
     * inflate the view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.wait_for_third_party_view, container, false)
        binding = LoadingCardBinding.bind(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill its parent in both directions each time the dialog
        // starts.
        dialog?.let { it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }
    }
    /**
     * setup the dialog
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.waiting_third_party_popup_animation)

        // Back presses and outside touches do not close the dialog.
        isCancelable = false

        if (requireArguments().containsKey("logo")) {
            // The key's presence was just checked, so the default applies only if the stored value
            // is not an int.
            val resId = requireArguments().getInt("logo", R.drawable.system_icon_credit_card_neutral_80)
            binding.image.setImageResource(resId)
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the text below does not
            // shift.
            binding.image.visibility = View.INVISIBLE
        }

        if (requireArguments().containsKey("name")) {
            // The name argument is a string resource id; it is resolved here and substituted into
            // both format strings.
            val name = requireContext().getString(requireArguments().getInt("name"))
            val subtitle = requireContext().getString(R.string.waiting_third_party_description_middle)
            val title = requireContext().getString(R.string.waiting_third_party_description_bottom)
            binding.subtitleText.text = String.format(subtitle, name)
            binding.titleText.text = String.format(title, name)
        } else {
            binding.subtitleText.visibility = View.INVISIBLE
            binding.titleText.visibility = View.INVISIBLE
        }

        // The animation loads from assets asynchronously. Once it is parsed, the listener sets it
        // on the view and repeats it forever.
        LottieCompositionFactory.fromAsset(context, "logo_animation.json",).addListener {
            binding.lottie.apply {
                setComposition(it)
                playAnimation()
                repeatCount = LottieDrawable.INFINITE
            }
        }

        // This is null when the key is absent, and it is passed on as is to the cancel action.
        val orderId = requireArguments().getString("orderId")

        ViewExtensions.setOnClickAction(binding.btnCancel) {
            // The text is rebuilt on every click, with the provider name inserted when one was
            // given.
            val text = if (requireArguments().containsKey("name")) {
                val name = requireContext().getString(requireArguments().getInt("name"))
                String.format(getString(R.string.waiting_third_party_popup_description), name)
            } else {
                getString(R.string.waiting_third_party_popup_description)
            }

            ConfirmPopup(requireActivity()).apply {
                anchorView = requireView()
                animated = true
                setTitleRes(R.string.waiting_third_party_popup_title)
                description = text
                setPositiveTextRes(R.string.waiting_third_party_popup_positive_btn)
                setPositiveAction(EmptyAction.instance)
                setNegativeTextRes(R.string.waiting_third_party_popup_negative_btn)
                negativeAction = CancelPaymentAction(this@WaitForThirdPartyDialog, orderId)
            }.show()
        }

    }

    /**
     * Receives the chosen provider name, which may be null; this dialog itself never calls it.
     */
    interface ProviderCallback {

        fun onProviderChosen(provider: String?)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
