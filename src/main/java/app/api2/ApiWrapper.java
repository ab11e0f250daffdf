/*
 * Adds nothing to its superclass and only gives that type a name in this package.
 */
package app.api2;

public class ApiWrapper extends com.google.android.gms.common.api.c_2 {
}
