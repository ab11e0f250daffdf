/*
 * Declares an empty marker for parameters, methods or fields, not visible at runtime.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface Sensitive {
}
