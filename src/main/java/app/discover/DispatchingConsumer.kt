/*
 * Routes one accepted value to one of five behaviours chosen by kind, casting target and arg to
 * the types that behaviour expects. Kind 0 forwards non-null store information and the adapter to
 * a bucket row's store consumer; 1 toggles the edit screen's action button; 2 validates and
 * submits a voucher; 3 dismisses a confirm popup; any other kind attaches a layout listener to a
 * feedback sheet. A kind paired with objects of the wrong types fails at the cast.
 */
package app.discover

import android.view.View
import android.widget.PopupWindow
import discover.StoreAdapter
import app.analytics.AnalyticsEvent
import app.databinding.EditDataBinding
import app.databinding.FormBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.model.remote.item.StoreInformation
import app.util.ActionConsumer
import app.sheet.ConfirmPopup
import app.sheet.FeedbackBottomSheet
import app.sheet.LayoutListener
import app.user.UserDetailType
import app.ui.util.ViewUtils

/**
 * Consumer shared by several screens; [kind] selects which callback runs on [target] and [arg].
 */
internal class DispatchingConsumer(private val target: Any, private val kind: Int, private val arg: Any) : ActionConsumer<Any?> {
    /**
     * Only kind 0 reads value; every other kind ignores it.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val receiver = target as BucketRowView
                val consumer = arg as StoreAdapter
                // A null value is dropped, so the row's store consumer runs only with real store
                // information.
                val information = value as StoreInformation?
                if (information != null) {
                    receiver.storeConsumer?.accept(information, consumer)
                }
            }
            1 -> {
                val binding = target as EditDataBinding
                val receiver = arg as EditDataActivity
                // Each call clears the error text, then recomputes the action button's visibility
                // from the current input.
                binding.errorText.visibility = View.GONE
                val ibAction: View = binding.toolBar.ibAction
                val name: String = binding.firstInput.text.toString()
                val data: String? = receiver.getViewModel().originalValue
                val secondName: String = binding.secondInput.text.toString()
                val mData: String? = receiver.getViewModel().originalSecondValue
                val detailType: UserDetailType? = receiver.getViewModel().arguments.get<UserDetailType>("DATA")

                // The action button is hidden while the input is unchanged or incomplete
                val hideAction = when (detailType) {
                    // A first name hides the action when it is blank or equals the original.
                    UserDetailType.FIRST_NAME -> ViewUtils.isBlankText(name) || name == data
                    // A full name needs both fields non-blank, and hides the action when both
                    // equal their originals; an unchanged first field with an edited second one
                    // shows it.
                    UserDetailType.FULL_NAME -> ViewUtils.isBlankText(name) || ViewUtils.isBlankText(secondName) || (name == data && secondName == mData)
                    else -> ViewUtils.isBlankText(name) || name == data
                }
                ibAction.visibility = if (hideAction) View.GONE else View.VISIBLE
            }
            2 -> {
                val receiver = target as AddVoucherActivity
                val binding = arg as FormBinding
                val voucherInput: String = binding.inputField.text.toString()
                // Blank input shows the invalid-voucher error and skips both logging and
                // submission.
                if (ViewUtils.isBlankText(voucherInput)) {
                    receiver.showError(R.string.voucher_add_error_invalid_voucher)
                } else {
                    receiver.getViewModel().tracker.logEvent(AnalyticsEvent.ACTION_SUBMIT_ADD_VOUCHER)
                    receiver.getViewModel().submitVoucher(voucherInput)
                }
            }
            3 -> {
                val receiver = target as ConfirmPopup
                val window = arg as PopupWindow
                // The popup's dismiss action, if set, runs before the window closes.
                receiver.dismissAction?.invoke()
                window.dismiss()
            }
            else -> {
                val receiver = target as FeedbackBottomSheet
                @Suppress("UNCHECKED_CAST")
                val consumer = arg as () -> Unit
                // The sheet's binding must be non-null here, or this throws.
                val binding = receiver.binding!!
                val rootView = binding.root
                rootView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(rootView, receiver, consumer))
            }
        }
    }
}
