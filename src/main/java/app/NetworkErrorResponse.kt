package app

/** An error answer to a request; the message may be null. */
interface NetworkErrorResponse {
    val errorMessage: String?
}
