package atd.error;

/** The input fields the 3DS2 SDK checks; each maps onto the SDK's own field (atd.y.a). */
public enum ErrorField {
    CONFIG_PARAMETERS,
    DIRECTORY_SERVER_ID;

    /** The SDK's invalid-input exception for this field. */
    public RuntimeException toException() {
        return sdkField().a();
    }

    public atd.y.a sdkField() {
        return atd.y.a.valueOf(name());
    }
}
