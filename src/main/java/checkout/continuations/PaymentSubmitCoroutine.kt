/*
 * Pays with a card whose details were stored encrypted for biometric use. The ciphertext saved
 * under the card's identifier is Base64-decoded, decrypted with the key pair's private key and
 * read as UTF-8 text, which becomes the request's payload. Any failure there, including a null key
 * pair or card identifier, ends in onPaymentError and nothing is submitted.
 */
package checkout.continuations

import android.util.Base64
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.security.KeyPair
import javax.crypto.Cipher
import kotlin.text.Charsets.UTF_8

internal suspend fun PaymentViewModel.payWithBiometrics(
    method: PaymentMethods,
    secStore: KeyPair?,
    shopperInteraction: String,
    redirectUrl: String,
    startTime: Long,
    idempotencyKey: String
) {
    // Only fetching and decrypting the stored card data falls back to the payment error
    val decryptedString = try {
        val wrapper = cipherHolder
        val encryptedData = paymentRepository.bioMetricDao.load(method.cardIdentifier!!)
        // The shared cipher is initialised for decryption on every call, so a mode or key set on
        // it earlier does not carry over.
        wrapper.cipher.init(Cipher.DECRYPT_MODE, secStore!!.private!!)
        val decryptedData = wrapper.cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT))
        String(decryptedData, UTF_8)
    } catch (e: Exception) {
        onPaymentError(method)
        return
    }
    val paymentDetails = decryptedString
    val customPayload = AdyenCustomPayload(shopperInteraction, method.cardIdentifier).toJson()
    val request = AuthorizationPayload(
        payload = paymentDetails,
        storePaymentCard = false,
        paymentType = method.paymentType!!.name,
        type = "adyenAuthorizationPayload",
        customPayload = customPayload,
    )
    submitPayment(request, method, redirectUrl, startTime, idempotencyKey)
}
