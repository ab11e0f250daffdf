/*
 * A checked exception that pairs each message with a protocol ErrorCode. getFullMessage appends a
 * suffix to the exception's own message, and that suffix includes the cause's message when a cause
 * exists.
 */
package atd.exception;

import androidx.annotation.NonNull;

import atd.protocol.ErrorCode;
import atd.strings.StringDecoder;

public final class ThreeDsException extends Exception {

    @NonNull
    private final ErrorCode errorCode;

    public ThreeDsException(@NonNull final String message, @NonNull final ErrorCode errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    @NonNull
    public String getFullMessage() {
        return getMessage() + getNestedExceptionMessages();
    }

    @NonNull
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public ThreeDsException(@NonNull final String message, @NonNull final Throwable cause, @NonNull final ErrorCode errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    @NonNull
    private String getNestedExceptionMessages() {
        // The two-argument constructor sets no cause, so unless a cause is attached later, this
        // method takes the else branch.
        final Throwable cause = getCause();
        if (cause != null) {
            return StringDecoder.decode(-7179484781471517066L) + cause.getMessage();
        } else {
            return StringDecoder.decode(-7179484790061451658L);
        }
    }
}
