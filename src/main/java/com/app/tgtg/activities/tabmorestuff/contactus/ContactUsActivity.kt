/*
 * Runs the support contact form. onCreate binds the views, wires the click and text listeners,
 * observes the view model's LiveData and loads the form from the entry request. Picks made in the
 * topic, reason and order dialogs are written both to the view model and to the activity's own
 * ContactRequest, and the message watcher decides whether the form may be sent. Send copies the
 * form into the view model, checks the required fields and the missed-collection case, then
 * launches the request; the observed results end in the thanks popup, the auto-refund screen or a
 * reset of the form.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvent
import app.databinding.ContactUsBinding
import app.sheet.ConfirmPopup
import app.sheet.LoadingPopup
import app.ui.extensions.onClick
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import contactus.AttachmentErrorDialog
import contactus.BackPressedClickListener
import contactus.ConfirmationHandler
import contactus.ContactMessageWatcher
import contactus.ContactUsInfoClickListener
import contactus.ContactUsPopup
import contactus.ContactUsStateHandler
import contactus.ErrorHandler
import contactus.ImageRemoveListener
import contactus.LoadingStateHandler
import contactus.OrderSpinnerListener
import contactus.SupportResponseHandler
import contactus.TopicSpinnerListener
import contactus.WrongTopicDialog
import contactus.initUiContinuation
import contactus.sendBusinessSupportTicketAction
import contactus.sendConsumerSupportTicketAction
import contactus.sendRequestContinuation
import kotlinx.coroutines.launch
import support.ContactRequest
import support.ContactSource
import support.IssueReason
import support.SupportType
import support.titleRes
import com.app.tgtg.activities.BaseActivity

/**
 * The contact form: topic, reason and order pickers, a message and up to two pictures, sent as a
 * consumer or business support ticket. Opened with the extra "entryData" (a [ContactRequest]) and
 * request code 1000.
 */
class ContactUsActivity : BaseActivity() {

    /**
     * States the contact popup can show; showResult always uses THANKS, while renderState passes
     * on whichever state it receives.
     */
    enum class ContactUsState {
        THANKS,
        EMAIL_CONFIRMED,
        AUTO_REFUND_CONFIRMATION,
        CANCELLED_CONFIRMATION;

        /** The names the refund and cancelled-order callers use for the popup's two states. */
        companion object {
            val CANCELLED get() = CANCELLED_CONFIRMATION
            val REFUNDED get() = AUTO_REFUND_CONFIRMATION
        }
    }

    /**
     * Which wrong-topic notice to raise; send posts MISSED_COLLECTION to wrongTopicLiveData, whose
     * observer passes it to WrongTopicDialog.
     */
    enum class WrongTopicType {
        CANCEL_ORDER,
        MISSED_COLLECTION
    }

    val viewModel: ContactUsViewModel by viewModels()

    lateinit var binding: ContactUsBinding

    /**
     * Holds the picker dialog opened last; openDialog replaces it and the selection methods cancel
     * it. The blank Dialog set in onCreate means cancelling before any picker has opened does not
     * hit an uninitialised lateinit.
     */
    lateinit var dialog: Dialog

    val contactUsPopup: ContactUsPopup by lazy { ContactUsPopup(this) }

    private val loadingPopup: LoadingPopup by lazy { LoadingPopup(this) }

    /** Picker rows for the user's orders, built once the orders are loaded. */
    var orderPicker: OrderPickerAdapter? = null

    /** Picker rows for the topics of the request's support type. */
    var topicAdapter: TopicAdapter? = null

    /**
     * The form's own copy of the request. It and the view model are written side by side,
     * refreshContent rebuilds the form from it, and resetForm reads its preset flags.
     */
    private var request: ContactRequest = ContactRequest()

    /**
     * Starts true, so send refuses until updateMessageState reports text.
     */
    private var isMessageEmpty = true

    /**
     * GetContent gives null when the user backs out of the picker, and that case adds nothing.
     */
    private val pickImage =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let { addImage(it) }
        }

    /**
     * Enabled from the start, so back always dismisses the popup and closes the form with a
     * left-to-right slide.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            contactUsPopup.dismiss()
            finish()
            overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any listener or observer below touches it.
        binding = ContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialog = Dialog(this)
        onBackPressedDispatcher.addCallback(backCallback)

        // Without entry data, the form starts from an empty ContactRequest.
        request = viewModel.getEntryData() ?: ContactRequest()

        binding.btnBack.onClick(BackPressedClickListener(this))
        binding.tvSelectedTopic.onClick(TopicSpinnerListener(this))
        binding.tvSelectedOrder.onClick(OrderSpinnerListener(this))
        binding.tvHelperBoxLink.onClick(ContactUsInfoClickListener(this))
        binding.ivPickImage.onClick { pickImage.launch("image/*") }
        binding.btnSend.onClick { prepareRequest(); send() }
        // Registered before the setText on the next line, so a preset message is reported through
        // the watcher just like typed text.
        binding.etMessage.doAfterTextChanged { it?.let(ContactMessageWatcher(this)) }
        request.message?.let { binding.etMessage.setText(it) }

        // The order and reason rows start hidden; they appear once orders are available or a topic
        // with reasons is shown.
        setOrdersAvailable(false)
        binding.reasonContainer.visibility = View.GONE
        // The observers are in place before the first load is launched.
        subscribe()
        refreshContent()
    }

    private fun subscribe() {
        val loadingHandler = LoadingStateHandler(this)
        viewModel.getSendingLiveData().observe(this) { loadingHandler(it) }
        val attachmentError = AttachmentErrorDialog(this)
        viewModel.fileTooBigLiveData.observe(this) { attachmentError(it) }
        val errorHandler = ErrorHandler(this)
        viewModel.nullableLiveData.observe(this) { errorHandler(it) }
        val confirmationHandler = ConfirmationHandler(this)
        viewModel.successLiveData.observe(this) { confirmationHandler(it) }
        val stateHandler = ContactUsStateHandler(this)
        viewModel.errorLiveData.observe(this) { stateHandler(it) }
        val responseHandler = SupportResponseHandler(this)
        // A null response is not handed to SupportResponseHandler; it goes straight to
        // onSupportResponse as an empty ConsumerSupportResponse.
        viewModel.supportResponseLiveData.observe(this) { response ->
            if (response != null) responseHandler(response) else onSupportResponse(ConsumerSupportResponse())
        }
        val wrongTopicDialog = WrongTopicDialog(this)
        viewModel.wrongTopicLiveData.observe(this) { wrongTopicDialog(it) }
    }

    /** Loads the orders again and rebuilds the form from the entry request. */
    fun refreshContent() {
        // The loading popup goes up first; initUiContinuation runs in lifecycleScope, so it stops
        // if the activity is destroyed.
        showLoading()
        lifecycleScope.launch { initUiContinuation(request) }
    }

    fun showLoading() {
        // Anchored to the root view, which exists only after setContentView in onCreate.
        loadingPopup.showAtView(binding.root)
    }

    fun hideLoading() {
        loadingPopup.dismissPopup()
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) showLoading() else hideLoading()
    }

    fun setSendEnabled(enabled: Boolean) {
        binding.btnSend.isEnabled = enabled
    }

    fun setOrdersAvailable(available: Boolean) {
        showViews(available, binding.orderContainer)
    }

    fun setHelperText(res: Int) {
        binding.helperBoxDescription.setText(res)
    }

    fun setTopic(topic: ContactSource) {
        // The topic is written both to the view model, which send checks, and to the request that
        // the form is rebuilt from.
        viewModel.selectedIssueType = topic
        request.topic = topic
    }

    fun showTopic(topic: ContactSource) {
        binding.tvSelectedTopic.setText(topic.titleRes)
        // Only topics with reasons show the reason row: BAD_ORDER_EXPERIENCE has three and
        // DELIVERY_ISSUE one, while every other topic has none, which hides the row.
        val reasons = reasonsFor(topic)
        showViews(reasons.isNotEmpty(), binding.reasonContainer)
        // The reason label goes back to its prompt because the topic changed.
        binding.tvSelectedReason.setText(R.string.contact_us_reason_spinner_title)
    }

    fun applyPresetTopic() {
        // A preset topic cannot be changed from the form.
        binding.tvSelectedTopic.isEnabled = false
    }

    fun setReason(reason: IssueReason) {
        viewModel.selectedCategory = reason
        request.category = reason
    }

    fun showReason(reason: IssueReason) {
        showViews(true, binding.reasonContainer)
        binding.tvSelectedReason.setText(reason.titleRes)
    }

    fun applyPresetReason(enabled: Boolean) {
        binding.tvSelectedReason.isEnabled = enabled
    }

    fun applyPresetOrder(ordersAvailable: Boolean, locked: Boolean) {
        setOrdersAvailable(ordersAvailable)
        // Whether the order row shows depends only on ordersAvailable; locked keeps a preset order
        // from being changed.
        binding.tvSelectedOrder.isEnabled = !locked
    }

    fun showOrder(order: Order) {
        // Falls back from store name to item name to order id; for example, an order without a
        // store name shows its item name.
        binding.tvSelectedOrder.text = order.storeName ?: order.itemName ?: order.orderId
    }

    fun onOrderSelected(order: Order) {
        // The view model, the request and the label are kept in step on every pick.
        viewModel.order = order
        request.order = order
        showOrder(order)
    }

    fun selectContactSource(source: ContactSource) {
        dialog.cancel()
        setTopic(source)
        showTopic(source)
        // A new topic drops the chosen reason, since it may not be one of the new topic's reasons;
        // showTopic has already reset the label.
        viewModel.selectedCategory = null
        request.category = null
    }

    fun selectIssueReason(reason: IssueReason) {
        // The list is closed before the pick is stored.
        dialog.cancel()
        setReason(reason)
        showReason(reason)
    }

    /** Opens the picker of [kind]: 2 topics, 3 orders. */
    fun showSpinner(titleRes: Int, kind: Int) {
        // Kind 2 opens the topics and kind 3 the orders; any other kind, or an adapter that is
        // still null, opens nothing.
        when (kind) {
            2 -> topicAdapter?.let { openDialog(titleRes, it) }
            3 -> orderPicker?.let { openDialog(titleRes, it) }
        }
    }

    /** Opens the selection list of [kind]: 1 reasons of the selected topic. */
    fun showSelectionDialog(titleRes: Int, kind: Int) {
        if (kind == 1) {
            // Without a chosen topic there is no reason list, so nothing opens; kinds other than 1
            // are ignored.
            val topic = viewModel.selectedIssueType ?: return
            openDialog(titleRes, ReasonAdapter(this, reasonsFor(topic)))
        }
    }

    private fun openDialog(titleRes: Int, adapter: ArrayAdapter<*>) {
        // Each call builds a new Dialog and stores it in dialog, so the selection methods cancel
        // the one now showing.
        dialog = Dialog(this)
        dialog.setTitle(titleRes)
        val list = ListView(this)
        list.adapter = adapter
        // The item's type picks the handler. Topics and reasons go through their select methods,
        // which cancel the dialog themselves; an order is also stored as selectedOrder, and the
        // dialog is cancelled here. Other items do nothing.
        list.setOnItemClickListener { _, _, position, _ ->
            when (val item = adapter.getItem(position)) {
                is ContactSource -> selectContactSource(item)
                is IssueReason -> selectIssueReason(item)
                is Order -> {
                    viewModel.selectedOrder = item
                    onOrderSelected(item)
                    dialog.cancel()
                }
            }
        }
        dialog.setContentView(list)
        dialog.show()
    }

    fun showInfo() {
        val popup = ConfirmPopup(this)
        popup.setTitleRes(R.string.contact_us_helper_box_title)
        popup.setDescriptionRes(R.string.contact_us_helper_box_description)
        popup.setPositiveTextRes(R.string.contact_us_error_submit_popup_okay_btn)
        popup.show()
    }

    fun handleFlagClick(isPreset: Boolean) {
        // A preset topic keeps the picker closed.
        if (!isPreset) {
            showSpinner(R.string.contact_us_topic_spinner_title, 2)
        }
    }

    fun updateMessageState(isEmpty: Boolean) {
        // Kept here for send's check and mirrored into the view model's isReadyToSend.
        isMessageEmpty = isEmpty
        viewModel.isReadyToSend = !isEmpty
    }

    /** Copies the form into the view model before a request goes out. */
    fun prepareRequest() {
        // The message is copied from the text field at send time, not while the user types.
        request.message = binding.etMessage.text.toString()
        // An order picked in the dialog wins over the request's order; with neither, the view
        // model's order becomes null.
        viewModel.order = viewModel.selectedOrder ?: request.order
    }

    private fun send() {
        // A missing message or topic, including the NO_SELECTION placeholder, stops here with a
        // popup, and nothing is sent.
        if (isMessageEmpty || viewModel.selectedIssueType == null ||
            viewModel.selectedIssueType == ContactSource.NO_SELECTION
        ) {
            val popup = ConfirmPopup(this)
            popup.setTitleRes(R.string.contact_us_error_submit_missing_fields_title)
            popup.setDescriptionRes(R.string.contact_us_error_submit_missing_fields_description)
            popup.setPositiveTextRes(R.string.contact_us_error_submit_popup_okay_btn)
            popup.show()
            return
        }
        // A missed collection window is accepted only once the order's redeem period is over;
        // before that, with an order set, the wrong-topic dialog opens instead. Without an order
        // this check is skipped.
        if (viewModel.selectedCategory == IssueReason.MISSED_COLLECTION_WINDOW && viewModel.order != null &&
            !viewModel.isRedeemPeriodOver()
        ) {
            viewModel.wrongTopicLiveData.value = WrongTopicType.MISSED_COLLECTION
            return
        }
        // Send is disabled while the request runs, so a second tap cannot start another one;
        // resetForm enables it again.
        setSendEnabled(false)
        showLoading()
        lifecycleScope.launch { sendRequestContinuation() }
    }

    /** Consumer ticket, with the uploaded pictures. */
    suspend fun sendFirstFormRequest() {
        // Sending is marked on the view model's LiveData before the call, so the loading observer
        // reacts; a null message is sent as an empty string.
        viewModel.getSendingLiveData().value = true
        viewModel.sendConsumerSupportTicketAction(request.message.orEmpty())
    }

    /** Business ticket. */
    suspend fun sendSecondFormRequest() {
        viewModel.getSendingLiveData().value = true
        // The subject is the topic's title text, or null when no topic is chosen; the topic's enum
        // name is sent alongside it.
        val subject = viewModel.selectedIssueType?.let { getString(it.titleRes) }
        viewModel.sendBusinessSupportTicketAction(
            BusinessSupportRequest(
                request.message,
                subject,
                viewModel.selectedIssueType?.name,
                viewModel.getUserId()
            )
        )
    }

    fun onSupportResponse(response: ConsumerSupportResponse) {
        hideLoading()
        // Logged for every completed consumer ticket, before choosing between refund and thanks.
        viewModel.tracker.logEvent(AnalyticsEvent.ACTION_CONTACT_COMPLETED)
        // A refund id opens the auto-refund screen with the whole response, and onActivityResult
        // decides what follows; without one, the thanks popup shows at once.
        if (response.refundingUuid != null) {
            val intent = Intent(this, AutoRefundActivity::class.java)
            intent.putExtra("supportTicketResponse", response)
            startActivityForResult(intent, REQUEST_AUTO_REFUND)
            overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
        } else {
            showResult(true)
        }
    }

    fun onConfirmed() {
        hideLoading()
        viewModel.tracker.logEvent(AnalyticsEvent.ACTION_CONTACT_COMPLETED)
        showResult(true)
    }

    fun showResult(sent: Boolean) {
        // RESULT_OK is set only for a sent ticket; false leaves any earlier result as it is.
        if (sent) setResult(RESULT_OK)
        // Any earlier dismiss callback is cleared before the thanks state is shown.
        contactUsPopup.dismissCallback = null
        contactUsPopup.showForState(ContactUsState.THANKS)
    }

    fun renderState(state: ContactUsState) {
        // Loading is hidden first, so the state popup is not left under the loading popup.
        hideLoading()
        contactUsPopup.showForState(state)
    }

    /** Clears what the user typed and picked; preset values stay. */
    fun resetForm() {
        // The typed text, the attached pictures and their URIs are removed, and the add-picture
        // button shows again since no picture is left.
        binding.etMessage.setText("")
        binding.imagesContainer.removeAllViews()
        viewModel.attachedUris.clear()
        showViews(true, binding.ivPickImage)
        // The reason and order are cleared only when the entry request did not preset them; the
        // topic is kept either way.
        if (!request.isReasonPreset) {
            viewModel.selectedCategory = null
            request.category = null
            binding.tvSelectedReason.setText(R.string.contact_us_reason_spinner_title)
        }
        if (!request.isOrderPreset) {
            viewModel.order = null
            viewModel.selectedOrder = null
            request.order = null
            binding.tvSelectedOrder.setText(R.string.contact_us_order_spinner_title)
        }
        // Ends by hiding loading and enabling send, so the form can be sent again.
        hideLoading()
        setSendEnabled(true)
    }

    private fun addImage(uri: Uri) {
        // At most two pictures; a third is dropped. Adding the first keeps the pick button
        // visible, and adding the second brings the size to 2, which hides it.
        if (viewModel.attachedUris.size >= 2) return
        viewModel.attachedUris.add(uri)
        // Thumbnails are 72dp squares with an 8dp gap, cropped to fill.
        val size = ViewUtils.dpToPx(72)
        val imageView = ImageView(this)
        imageView.layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = ViewUtils.dpToPx(8) }
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageURI(uri)
        // Tapping a thumbnail hands it and this activity to ImageRemoveListener.
        imageView.onClick(ImageRemoveListener(this, imageView))
        binding.imagesContainer.addView(imageView)
        showViews(viewModel.attachedUris.size < 2, binding.ivPickImage)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the auto-refund screen's result is handled here.
        if (requestCode == REQUEST_AUTO_REFUND) {
            // Back from the refund choice (1002) still thanks for the ticket; a choice closes here.
            if (resultCode == 1002) {
                showResult(true)
            } else {
                // Any code other than 1002, RESULT_CANCELED included, is reported to the caller as
                // RESULT_OK.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * The list decides both whether the reason row shows and what the reason dialog offers.
     */
    private fun reasonsFor(topic: ContactSource): List<IssueReason> = when (topic) {
        ContactSource.BAD_ORDER_EXPERIENCE -> listOf(
            IssueReason.STORE_CLOSED,
            IssueReason.ALLERGIC_TO_ORDER,
            IssueReason.MISSED_COLLECTION_WINDOW
        )
        ContactSource.DELIVERY_ISSUE -> listOf(IssueReason.DELIVERY_PROBLEM)
        else -> emptyList()
    }

    /** Rows of the order picker: store and item name. */
    inner class OrderPickerAdapter(context: Context, orders: Array<Order>) :
        ArrayAdapter<Order>(context, android.R.layout.simple_list_item_1, orders) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent) as TextView
            // The names that are present are joined with " - ": a store and an item name give
            // both, one alone gives just that name, and neither gives an empty row.
            val order = getItem(position)!!
            view.text = listOfNotNull(order.storeName, order.itemName).joinToString(" - ")
            return view
        }
    }

    /** Rows of the topic picker; NO_SELECTION is not offered. */
    inner class TopicAdapter(context: Context, vararg topics: ContactSource) :
        ArrayAdapter<ContactSource>(
            context,
            android.R.layout.simple_list_item_1,
            topics.filter { it != ContactSource.NO_SELECTION }
        ) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent) as TextView
            // The row text is the topic's title resource, not the enum's name.
            view.setText(getItem(position)!!.titleRes)
            return view
        }
    }

    /** Rows of the reason list of a topic. */
    class ReasonAdapter(context: Context, reasons: List<IssueReason>) :
        ArrayAdapter<IssueReason>(context, android.R.layout.simple_list_item_1, reasons) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent) as TextView
            // Reasons are likewise shown by their title resource.
            view.setText(getItem(position)!!.titleRes)
            return view
        }
    }

    companion object {
        /**
         * Request code for the auto-refund screen, matched in onActivityResult.
         */
        const val REQUEST_AUTO_REFUND = 1001

        @JvmStatic
        fun showViews(show: Boolean, vararg views: View) {
            // GONE rather than INVISIBLE, so hidden rows take no space in the layout.
            views.forEach { it.visibility = if (show) View.VISIBLE else View.GONE }
        }
    }
}
