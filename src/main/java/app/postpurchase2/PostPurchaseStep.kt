/*
 * Post-purchase steps. Each constant holds one process-wide mutable wasShown flag.
 */
package app.postpurchase2

enum class PostPurchaseStep {
    NOTIFICATION_EXPLANATION, PHONE_EXPLANATION, PHONE_PROMPT, EMAIL_PROMPT, EMAIL_EXPLANATION, END;

    var wasShown = false
}
