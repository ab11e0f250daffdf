/*
 * Singleton comparator that orders Scope objects by the natural String order of their scope URIs,
 * so sorting is lexicographic and case-sensitive; it holds no state, so callers can share
 * INSTANCE.
 */
package app.signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    
    public static final ScopeComparator INSTANCE = new ScopeComparator();
    
    @Override
    public final int compare(Object obj, Object obj2) {
        String str = ((Scope) obj).getScopeUri();
        String str2 = ((Scope) obj2).getScopeUri();
        // Reads GoogleSignInAccount's creator; the value itself is unused
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return str.compareTo(str2);
    }
}
