package atd.protocol;

/**
 * 3DS2 protocol error codes reported with a failed message exchange.
 */
public enum ErrorCode {
    MESSAGE_RECEIVED_INVALID,
    MESSAGE_VERSION_NOT_SUPPORTED,
    TRANSACTION_ID_NOT_RECOGNIZED,
    DATA_DECRYPTION_FAILURE,
    TRANSACTION_TIMED_OUT,
    SYSTEM_CONNECTION_FAILURE
}
