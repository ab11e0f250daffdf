/*
 * Shows a full-screen dialog offering a payment method and reports the user's choice to the parent
 * fragment. onCreateView inflates the layout and binds its views by hand, checking each required
 * child in turn. onViewCreated then reads the method name, icon URL and voucher flag from the
 * arguments, fills the title and icon, and wires both buttons. The parent fragment must implement
 * ApeListener to hear onConfirm or onCancel; otherwise clicks are ignored.
 */
package app.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import app.databinding.FakeDoorWithVoucherPopupBinding
import app.ui.util.ViewUtils
import com.app.tgtg.R
import app.ui.extensions.onClick
import androidx.viewbinding.ViewBindings.findChildViewById
import app.logging.AppLogger

class FakePaymentMethodPopup : DialogFragment() {
    /**
     * Assigned only in onCreateView after every child is found; reading it earlier throws.
     */
    lateinit var binding: FakeDoorWithVoucherPopupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val root = inflater.inflate(R.layout.fake_door_with_voucher_popup,container,false)
        // Every required child must exist; the first missing id is reported
        var missingId = R.id.description
        // missingId is advanced just before each lookup, so a null result leaves it naming that
        // view. For example, if okBtn is absent the chain stops with missingId = R.id.okBtn, and
        // the exception carries that resource name.
        if ((findChildViewById(root, R.id.description) as TextView?) != null) {
            missingId = R.id.guide50
            // guide50 must be present but is not passed to the binding.
            if ((findChildViewById(root, R.id.guide50) as Guideline?) != null) {
                missingId = R.id.negativeBtn
                val negativeBtn = findChildViewById(root, R.id.negativeBtn) as Button?
                if (negativeBtn != null) {
                    missingId = R.id.okBtn
                    val okBtn = findChildViewById(root, R.id.okBtn) as Button?
                    if (okBtn != null) {
                        missingId = R.id.paymentIcon
                        val paymentIcon = findChildViewById(root, R.id.paymentIcon) as ImageView?
                        if (paymentIcon != null) {
                            missingId = R.id.title
                            val title = findChildViewById(root, R.id.title) as TextView?
                            if (title != null) {
                                missingId = R.id.voucherInfo
                                val voucherInfo = findChildViewById(root, R.id.voucherInfo) as TextView?
                                if (voucherInfo != null) {
                                    // The root view must be a ConstraintLayout, or this cast
                                    // throws.
                                    binding = FakeDoorWithVoucherPopupBinding(root as ConstraintLayout,
                                            negativeBtn,
                                            okBtn,
                                            paymentIcon,
                                            title,
                                            voucherInfo)
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = dialog?.window

        // The dialog and its window exist only while this fragment shows as a dialog; if it is
        // embedded as a plain view, the !! throws.
        window!!.setWindowAnimations(R.style.waiting_third_party_popup_animation)

        // requireArguments throws if no arguments were set. Missing string keys give null, and
        // enableVouchers defaults to false.
        val methodName = requireArguments().getString("paymentMethodName")
        val methodIcon = requireArguments().getString("paymentMethodIcon")
        val voucher = requireArguments().getBoolean("enableVouchers", false)

        AppLogger.log("NAme -> $methodName")

        with(binding) {

            title.text = String.format(getString(R.string.ape_main_title),methodName)
            val ok = this.ok
            val cancel = this.cancel


            // Without vouchers, the voucher text and cancel button are hidden but keep their
            // layout space, since INVISIBLE still takes part in layout. Cancel is also disabled.
            if(!voucher){
                voucherInfo.visibility = View.INVISIBLE
                cancel.visibility = View.INVISIBLE
                cancel.isEnabled = false
                cancel.isClickable = false

                ok.text = getString(R.string.ape_ok_btn_no_voucher)
            }
            ViewUtils.loadImage(methodIcon, paymentIcon)


            ok.onClick {
                // requireParentFragment throws if this dialog was not shown from a fragment. A
                // parent that is not an ApeListener makes the click a no-op.
                val parent = requireParentFragment()
                if(parent is ApeListener){
                    // With vouchers the OK button confirms; without them the same button reports
                    // onCancel.
                    if(voucher)
                        parent.onConfirm()
                    else
                        parent.onCancel()
                }
            }
            cancel.onClick{
                val parent = requireParentFragment()
                if(parent is ApeListener){
                        parent.onCancel()
                }
            }
        }
    }

    interface ApeListener{
        fun onConfirm()
        fun onCancel()
    }
}
