/*
 * Shows the provider's BLIK form in a bottom sheet opened over the payment sheet, and hands what
 * the user enters back to that sheet. The chosen payment method travels in the arguments as
 * serialized JSON and is rebuilt when the view is created. It then feeds a BLIK component whose
 * view is added to the shared payment layout's component container. The component's state and
 * errors go to observer objects that receive this fragment. authorize then asks the parent to show
 * progress and submit, and closes this sheet. The sheet has to be shown through a
 * PaymentFragment's child fragment manager, because the parent is found by casting.
 */
package app.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.CardPaymentBinding
import com.adyen.checkout.blik.BlikComponent
import com.adyen.checkout.blik.BlikConfiguration
import com.adyen.checkout.blik.BlikView
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.core.api.Environment
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * BLIK code entry, shown over the payment sheet: the six-digit code goes into the authorization
 * that the payment sheet sends.
 */
class BlikPaymentFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime;
     * showLoading uses safe calls and does nothing then.
     */
    var binding: CardPaymentBinding? = null
    private var component: BlikComponent? = null

    companion object {
        fun newInstance(method: PaymentMethod): BlikPaymentFragment = BlikPaymentFragment().apply {
            arguments = Bundle().apply {
                // A PaymentMethod cannot go into a Bundle as it is, so its JSON text is stored,
                // and onViewCreated parses it back with the same serializer.
                putString("paymentMethod", PaymentMethod.SERIALIZER.serialize(method).toString())
            }
        }
    }

    /**
     * The cast throws if this sheet was not added as a child of a PaymentFragment, which is how
     * that sheet opens it in handleEvent.
     */
    private val paymentFragment: PaymentFragment
        get() = requireParentFragment() as PaymentFragment

    fun getViewModel(): PaymentViewModel = paymentFragment.paymentViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CardPaymentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was set in onCreateView just before this call, so the non-null assertion holds.
        val binding = binding!!
        binding.tvTitle.setText(R.string.payment_blik_title)
        // The shared layout's zip field and store-card box are not used for BLIK, and the pay
        // button starts disabled.
        binding.textInput.visibility = View.GONE
        binding.storeCardCheckBox.visibility = View.GONE
        binding.btnPay.isEnabled = false
        val method = PaymentMethod.SERIALIZER.deserialize(
            org.json.JSONObject(requireArguments().getString("paymentMethod")!!)
        )
        val config = BlikConfiguration.Builder(requireContext(), getString(R.string.adyen_client_key))
            .setEnvironment(Environment.TEST)
            .build()
        val component = BlikComponent.PROVIDER.get(this, method, config)
        setComponent(component)
        val blikView = BlikView(requireContext())
        binding.componentContainer.addView(blikView)
        blikView.attach(component, viewLifecycleOwner)
        val stateObserver = PaymentStateObserver(this)
        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates when this
        // view is destroyed.
        component.observe(viewLifecycleOwner) { stateObserver.onChanged(it) }
        val errorObserver = BlikErrorObserver(this)
        component.observeErrors(viewLifecycleOwner) { errorObserver.onChanged(it) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun setComponent(component: BlikComponent?) {
        this.component = component
    }

    fun showLoading() {
        binding?.btnPay?.visibility = View.INVISIBLE
        binding?.progressBar?.visibility = View.VISIBLE
    }

    /**
     * The parent submits the payload before this sheet closes; dismissAllowingStateLoss lets it
     * close even after the fragment's state has been saved.
     */
    fun authorize(payload: AuthorizationPayload) {
        paymentFragment.showProgress()
        paymentFragment.submitPayment(payload)
        dismissAllowingStateLoss()
    }
}
