package support

/**
 * Reason picked under a contact-form topic; the constant name is what travels in parcels and to the
 * server.
 */
enum class IssueReason {
    NO_SELECTION,
    STORE_CLOSED,
    ALLERGIC_TO_ORDER,
    MISSED_COLLECTION_WINDOW,
    MISSED_COLLECTION_CONTACT_AGAIN,
    DELIVERY_PROBLEM
}
