// Stand-in: the Android SDK's compile-time annotation androidx.annotation.RecentlyNonNull
// (shipped in the SDK's android.jar, absent from the Robolectric runtime jar).
package androidx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface RecentlyNonNull {
}
