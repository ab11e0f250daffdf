package atd.validation;

import androidx.annotation.NonNull;

/**
 * A named 3DS2 message field with its value; subclasses decide which values are valid.
 */
public abstract class ValidatedField<T> {

    @NonNull
    protected final String name;

    protected final T value;

    public ValidatedField(@NonNull final String name, final T value) {
        this.name = name;
        this.value = value;
    }

    public abstract boolean isValid(T value);
}
