/*
 * Orders Scope objects lexicographically by scope URI, the same ordering ScopeComparator gives.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeKeyComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((Scope) obj).getScopeUri().compareTo(((Scope) obj2).getScopeUri());
    }
}
