/*
 * Result that pairs a sign-in Status with a GoogleSignInAccount; only the status is marked
 * non-null, so the account can be null and callers should check the status first.
 */
package app.signin;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class SignInResult implements Result {
    
    public final GoogleSignInAccount account;
    public final Status status;
    
    public SignInResult(GoogleSignInAccount account, @NonNull Status status) {
        this.account = account;
        this.status = status;
    }
    
    @Override
    @NonNull
    public Status getStatus() {
        return status;
    }
}
