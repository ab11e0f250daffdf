/*
 * Hosts the delivery checkout as a full-height sheet with one child screen at a time: the order
 * overview or the address form. The choice depends on the address stored in the shared checkout
 * view model. The children call back through the two listener interfaces this class implements,
 * and each callback either swaps the child or forwards to the checkout and closes. A null listener
 * still closes the sheet but tells nobody.
 */
package app.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.bottomsheet.FragmentCreationExtrasGetter
import app.bottomsheet.FragmentViewModelFactoryGetter
import app.bottomsheet.FragmentViewModelStoreGetter
import app.checkout.address.AddressFormFragment
import checkout.continuations.updateUserAddress
import com.app.tgtg.R
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import db.ManufactureOverviewFragment
import kotlinx.coroutines.launch

/**
 * The delivery order's checkout: the order overview with its delivery address, and the address
 * form to edit it. Buying or cancelling is handed back to the checkout through [CheckoutDialogListener].
 */
class ManufactureDialogFragment(private val listener: CheckoutDialogListener? = null) :
    BottomSheetDialogFragment(),
    ManufactureOverviewFragment.OrderOverViewListener,
    AddressFormFragment.AddressDetailsListener {

    /**
     * The flag is true when the buy button is pressed and false when the other payment option is
     * chosen.
     */
    interface CheckoutDialogListener {
        fun onPurchaseRequested(hasPaymentMethods: Boolean)
        fun onCancelRequested()
    }

    // Shared with the checkout sheet through the activity.
    val viewModel: EmbeddedCheckoutViewModel by createViewModelLazy(
        EmbeddedCheckoutViewModel::class,
        FragmentViewModelStoreGetter(this),
        FragmentCreationExtrasGetter(this),
        FragmentViewModelFactoryGetter(this)
    )

    /**
     * Opens expanded, and skipCollapsed makes a swipe down hide the sheet instead of stopping at
     * the peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.manufacture_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child manager restores the child that was shown, so it is not
        // replaced.
        if (savedInstanceState == null) {
            // Without an address yet, the form comes first.
            if (viewModel.address == null) showAddressForm(null) else showOverview(viewModel.address)
        }
    }

    /**
     * Replace keeps at most one child in the container. Allowing state loss lets a swap run after
     * state is saved, such as from the coroutine below, though that swap may not survive restore.
     */
    private fun show(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.manufactureContainer, fragment)
            .commitAllowingStateLoss()
    }

    private fun showOverview(address: UserAddress?) {
        show(ManufactureOverviewFragment().apply {
            arguments = Bundle().apply { putParcelable("userAddress", address) }
        })
    }

    /**
     * The form gets the item, the address if there is one, and the view model's last validation
     * response. After a refused address, it can show the server's answer.
     */
    private fun showAddressForm(address: UserAddress?) {
        // Kept in a local so the reads inside the apply block, whose receiver is the new form,
        // come from this sheet's view model.
        val checkout = viewModel
        show(AddressFormFragment().apply {
            arguments = Bundle().apply {
                putParcelable("item", checkout.item)
                address?.let { putParcelable("userAddress", it) }
                checkout.addressValidationResponse?.let { putParcelable("validationResponse", it) }
            }
        })
    }

    /**
     * Reopens the form filled with the address held now.
     */
    override fun onEditClicked() {
        showAddressForm(viewModel.address)
    }

    override fun onPaymentOtherClicked() {
        // The checkout is told before the sheet closes. This path passes false.
        listener?.onPurchaseRequested(false)
        dismissAllowingStateLoss()
    }

    override fun onBuyClicked() {
        listener?.onPurchaseRequested(true)
        dismissAllowingStateLoss()
    }

    /**
     * A missing item is handled like a cancel: the checkout is told, and the sheet closes.
     */
    override fun onMissingItem() {
        onCloseRequested()
    }

    override fun onAddressUpdated(address: UserAddress) {
        // Storing the address first means a fresh view opens on the overview and not the form.
        viewModel.address = address
        showOverview(address)
    }

    override fun onAddressConfirmed(address: UserAddress) {
        // Runs in the view model's scope, so it continues after this sheet's view is gone. The
        // equality check then decides the screen. If updateUserAddress leaves viewModel.address
        // equal to the confirmed address, it was accepted. Otherwise the form returns with the
        // address.
        viewModel.viewModelScope.launch {
            viewModel.updateUserAddress(address)
            // A refused address goes back to the form with the server's answer.
            if (viewModel.address == address) showOverview(address) else showAddressForm(address)
        }
    }

    override fun onCloseRequested() {
        listener?.onCancelRequested()
        dismissAllowingStateLoss()
    }
}
