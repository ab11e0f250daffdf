package support

/**
 * Topic of a contact-form ticket; the constant name is what travels in parcels and to the server.
 */
enum class ContactSource {
    NO_SELECTION,
    BAD_ORDER_EXPERIENCE,
    APP_QUESTION,
    STORE_SUGGESTION,
    CONSUMER_GENERAL_QUESTION,
    COMPLIMENT,
    DELIVERY_ISSUE,
    MY_STORE,
    PACKAGING,
    INVOICES,
    BUSINESS_GENERAL_QUESTION
}
