/*
 * Lists, per kind of customer, the contact sources its form offers; both kinds start with
 * NO_SELECTION.
 */
package support

enum class SupportType(vararg val sources: ContactSource) {
    CONSUMER(
        ContactSource.NO_SELECTION,
        ContactSource.BAD_ORDER_EXPERIENCE,
        ContactSource.APP_QUESTION,
        ContactSource.STORE_SUGGESTION,
        ContactSource.CONSUMER_GENERAL_QUESTION,
        ContactSource.COMPLIMENT
    ),
    BUSINESS(
        ContactSource.NO_SELECTION,
        ContactSource.MY_STORE,
        ContactSource.PACKAGING,
        ContactSource.INVOICES,
        ContactSource.BUSINESS_GENERAL_QUESTION
    )
}
