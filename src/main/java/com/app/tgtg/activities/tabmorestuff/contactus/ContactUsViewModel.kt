/*
 * Backs a contact-us form: it holds the entry request from saved state, the chosen topic, category
 * and order, and the picked picture URIs, and it exposes event flows that the screen observes for
 * sending, errors, success and oversized files. Loading orders merges active and changed orders
 * from the order repository, and narrows them to manufacturer orders when the entry topic is a
 * delivery issue. Picture upload reads each attached URI, checks its detected image type and the
 * total size, builds multipart parts and passes them to the contact-us repository. A rejected file
 * sets the sending flow to false and returns null, so attachedUris must be filled before
 * uploadPictureUrls runs.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import app.analytics.EventTrackingManager
import android.app.Application
import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import com.app.tgtg.model.remote.Order
import app.event2.ContactUsRepository
import app.event2.UserRepository
import support.ContactRequest
import support.ContactSource
import support.IssueReason
import support.SupportType
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import app.ui.util.PickupTimeFormatter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLConnection
import app.obnedor.gateway.OrderRepository
import kotlin.math.max
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import events.EventFlow

class ContactUsViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    val orderRepository: OrderRepository,
    val tracker: EventTrackingManager,
    val contactUsRepository: ContactUsRepository,
    val userRepository: UserRepository,
) : AndroidViewModel(application) {

    /**
     * Reads the entry request stored under the "entryData" key and yields null when nothing was
     * stored there.
     */
    fun getEntryData(): ContactRequest? = savedStateHandle["entryData"]

    var selectedIssueType: ContactSource? = null

    var selectedCategory: IssueReason? = null

    var order: Order? = null

    var isSending: Boolean = false

    /**
     * Active orders come first, then changed ones, and a null or empty list is skipped. Duplicates
     * across the two lists are kept. For example, with a DELIVERY_ISSUE entry and three orders of
     * which one is MANUFACTURER, only that one is returned. If none is MANUFACTURER, all three are
     * returned.
     */
    suspend fun loadOrders(): List<Order> {
        val (activeOrders, changedOrders) = orderRepository.getOrdersAndChanges()
        val consolidated = mutableListOf<Order>()
        if (activeOrders.isNullOrEmpty().not()) {
            consolidated.addAll(activeOrders)
        }
        if (changedOrders.isNullOrEmpty().not()) {
            consolidated.addAll(changedOrders)
        }
        if (getEntryData()?.topic == ContactSource.DELIVERY_ISSUE) {
            val favoriteOrders = consolidated.filter {
                it.orderType == ORDER_TYPE_MANUFACTURER
            }
            if (favoriteOrders.isNotEmpty()) {
                return favoriteOrders
            }
        }
        return consolidated
    }

    fun getSendingLiveData(): EventFlow<Boolean> = sendingLiveData

    /**
     * Uses the order field, not selectedOrder, so the result depends on which of the two the
     * screen has set.
     */
    fun isRedeemPeriodOver(): Boolean {
        return PickupTimeFormatter.now() > PickupTimeFormatter.parse(order?.redeemInterval?.intervalEnd)
    }

    /**
     * True when the settings flag says the email is unverified, or when the user data has a null
     * or empty email even though it is flagged as verified.
     */
    fun needsEmailVerification(): Boolean {
        val isEmailVerified = userRepository.getUserSettings().isUserEmailVerified
        return !isEmailVerified || userRepository.getUserData().email.isNullOrEmpty()
    }

    /**
     * Read by uploadPictureUrls, and each URI's position here becomes the index in its upload file
     * name.
     */
    val attachedUris = arrayListOf<Uri>()

    /**
     * Renames the JVM getter so it does not clash with getSendingLiveData() above, which returns
     * this same flow.
     */
    @get:JvmName("sendingLiveDataFlow")
    val sendingLiveData by lazy { EventFlow<Boolean>() }
    val nullableLiveData by lazy { EventFlow<Throwable>() }
    val fileTooBigLiveData by lazy { EventFlow<Boolean>() }
    val errorLiveData by lazy { EventFlow<ContactUsActivity.ContactUsState>() }
    val successLiveData by lazy { EventFlow<Boolean>() }
    private val uploadLiveData by lazy { EventFlow<Boolean>() }
    private val validationLiveData by lazy { EventFlow<Boolean>() }

    var isRequestPending = false
    var isReadyToSend = true

    /** The order picked in the form's order list. */
    var selectedOrder: Order? = null

    val supportResponseLiveData by lazy { EventFlow<ConsumerSupportResponse?>() }
    val wrongTopicLiveData by lazy { EventFlow<ContactUsActivity.WrongTopicType>() }

    /** The topics offered for the entry request's support type. */
    fun getSupportInfo(): SupportInfo? =
        SupportInfo(IssueType((getEntryData()?.supportType ?: SupportType.CONSUMER).sources.filter { it != ContactSource.NO_SELECTION }))

    fun getUserId(): String? = userRepository.getUserData().userId

    class SupportInfo(val issueType: IssueType)

    class IssueType(val categories: List<ContactSource>)

    companion object {
        private const val ORDER_TYPE_MANUFACTURER = "MANUFACTURER"

        @JvmStatic
        suspend fun uploadPictureUrls(model: ContactUsViewModel): List<String>? {
            val uploadsToAttach = model.attachedUris

            // No pictures were added for the request.
            if (uploadsToAttach.isEmpty()) return null

            val files = try {
                buildPictureParts(model.getApplication(), uploadsToAttach)
            } catch (e: FileNotAllowedException) {
                model.getSendingLiveData().value = false
                return null
            } catch (e: FileTooBigException) {
                model.getSendingLiveData().value = false
                model.fileTooBigLiveData.value = true
                return null
            }

            // A failed upload yields null through getOrNull, the same as a rejected file, so
            // callers cannot tell the two apart from the result alone.
            val result = model.contactUsRepository.uploadFiles(files)
            return result.getOrNull()?.urls?.toList()
        }

        /**
         * Build new pictures uploads for the support request.
         *
         * @throws [FileNotAllowedException] When file type it's not allowed
         * @throws [FileTooBigException] When file size it's above limit
         */
        @JvmStatic
        fun buildPictureParts(
            activity: Application,
            files: java.util.ArrayList<Uri>,
        ): java.util.ArrayList<MultipartBody.Part> {
            // Summed over all files, and checked only after every part is built, so an oversized
            // set is fully read before it is rejected.
            var byteSize = 0L

            val result: java.util.ArrayList<MultipartBody.Part> = arrayListOf()

            val sizeLimit = 9500000L // 9.5MB (Bytes)
            files.forEachIndexed { index, uri ->
                when {
                    // Content URIs are measured by reading their whole stream. Other URIs are
                    // measured by the file length at their path, which requires a non-null path.
                    uri.scheme == ContentResolver.SCHEME_CONTENT -> {
                        val bytes = activity.contentResolver.openInputStream(uri)?.use {
                            with(ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, it.available()))) {
                                it.copyTo(this)
                                toByteArray()
                            }
                        }
                        byteSize += bytes?.size ?: 0
                    }

                    else -> {
                        byteSize += File(uri.path!!).length()
                    }
                }
                // The stream is opened again here to collect the bytes that are both sniffed and
                // uploaded.
                val inputStream =
                    activity.contentResolver.openInputStream(uri)!!
                val byteaOutput = ByteArrayOutputStream()
                val buffer =  ByteArray(1024)
                inputStream.use {
                    var inputInt: Int = inputStream.read(buffer)
                    while(inputInt != -1){
                        byteaOutput.write(buffer, 0, inputInt)
                        inputInt = inputStream.read(buffer)
                    }
                }
                val inputForType = ByteArrayInputStream(
                   byteaOutput.toByteArray()
                )
                // The type is guessed from the leading bytes, which needs a mark-supporting stream
                // such as this ByteArrayInputStream. An unrecognised type is rejected.
                val mimeType = URLConnection.guessContentTypeFromStream(inputForType)
                    ?: throw FileNotAllowedException()

                val extension = when (mimeType) {
                    "image/jpeg" -> ".jpg"
                    "image/png" -> ".png"
                    "image/bmp" -> ".bmp"
                    // Unsupported MimeType type
                    else -> throw FileNotAllowedException()
                }


                val requestType = mimeType.toMediaTypeOrNull()


               // Offset 0 sends the whole byte array as the part body.
               val requestBody =
                    byteaOutput.toByteArray().toRequestBody(requestType, 0)
                // For example, a PNG at index 1 becomes "supportPic1.png".
                val fileName = "supportPic$index$extension"

                // Every picture goes under the same "files" form field.
                result.add(MultipartBody.Part.createFormData("files", fileName, requestBody))
            }

            // For example, three files of 4,000,000 bytes each add up to 12,000,000, which is over
            // 9,500,000, so this throws even though each file alone fits.
            if (byteSize > sizeLimit) {
                throw FileTooBigException()
            }

            return result
        }
    }

    /**
     * Both exceptions are thrown by buildPictureParts and caught in uploadPictureUrls, which turns
     * them into flow events and a null result.
     */
    class FileNotAllowedException : RuntimeException()
    class FileTooBigException : RuntimeException()
}
