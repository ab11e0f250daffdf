package support

import com.app.tgtg.R

/**
 * Title shown for a topic in the contact form's pickers; it is also the subject of a ticket sent
 * without a reason.
 */
val ContactSource.titleRes: Int
    get() = when (this) {
        ContactSource.NO_SELECTION -> R.string.contact_us_topic_spinner_title
        ContactSource.BAD_ORDER_EXPERIENCE -> R.string.contact_us_topic_bad_order_experience
        ContactSource.APP_QUESTION -> R.string.contact_us_topic_app_question
        ContactSource.STORE_SUGGESTION -> R.string.contact_us_topic_store_suggestion
        ContactSource.CONSUMER_GENERAL_QUESTION -> R.string.contact_us_topic_general_question
        ContactSource.COMPLIMENT -> R.string.contact_us_topic_compliment
        ContactSource.DELIVERY_ISSUE -> R.string.contact_us_topic_delivery_issue
        ContactSource.MY_STORE -> R.string.contact_us_topic_my_store
        ContactSource.PACKAGING -> R.string.contact_us_topic_packaging
        ContactSource.INVOICES -> R.string.contact_us_topic_invoices
        ContactSource.BUSINESS_GENERAL_QUESTION -> R.string.contact_us_topic_general_question
    }

/**
 * Title shown for a reason in the contact form; it is the subject of a ticket sent with a reason.
 */
val IssueReason.titleRes: Int
    get() = when (this) {
        IssueReason.NO_SELECTION -> R.string.contact_us_reason_spinner_title
        IssueReason.STORE_CLOSED -> R.string.contact_us_reason_store_closed
        IssueReason.ALLERGIC_TO_ORDER -> R.string.contact_us_reason_allergic_to_order
        IssueReason.MISSED_COLLECTION_WINDOW -> R.string.contact_us_reason_missed_collection_window
        IssueReason.MISSED_COLLECTION_CONTACT_AGAIN -> R.string.contact_us_reason_missed_collection_contact_again
        IssueReason.DELIVERY_PROBLEM -> R.string.contact_us_reason_delivery_problem
    }
