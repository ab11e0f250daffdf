package atd.util;

import atd.error.ErrorField;

/** The 3DS2 SDK's input checks (atd.r0.f): a missing or empty value throws the field's error. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void require(Object value, ErrorField field) {
        atd.r0.f.a(value, field.sdkField());
    }

    public static void require(String value, ErrorField field) {
        atd.r0.f.a(value, field.sdkField());
    }
}
