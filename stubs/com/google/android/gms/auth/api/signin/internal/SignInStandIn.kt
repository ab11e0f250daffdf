// A plain stand-in for Google's sign-in screen, which the Play services app shows on a phone (a sign-in service is
// not rebuilt). Given the SDK's sign-in intent and the account the user picks there, it gives the answer that the
// SDK's sign-in activity hands back to the app: that account signed in, with an ID token naming its e-mail (an
// unsigned token: nothing here can sign as Google does, and only the backend stand-in reads it), and success.
package com.google.android.gms.auth.api.signin.internal

import android.content.Intent
import android.os.Parcel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import java.util.Base64

object SignInStandIn {
    /** The answer to [request] (the SDK's sign-in intent) once the user picks the account [email] ([name]). */
    fun answer(request: Intent, email: String, name: String): Intent {
        require(request.action == "com.google.android.gms.auth.GOOGLE_SIGN_IN") { "not the SDK's sign-in intent: $request" }
        val id = email.lowercase().hashCode().toUInt().toString()
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val idToken = b64.encodeToString("""{"alg":"none"}""".toByteArray()) + "." +
            b64.encodeToString("""{"sub":"$id","email":"$email","name":"$name"}""".toByteArray()) + "."
        // The account in the SDK's own parcel form (its constructor is not public): version, id, ID token, e-mail,
        // obfuscated id, scopes.
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, 3)
        SafeParcelWriter.writeString(parcel, 2, id, false)
        SafeParcelWriter.writeString(parcel, 3, idToken, false)
        SafeParcelWriter.writeString(parcel, 4, email, false)
        SafeParcelWriter.writeString(parcel, 9, id, false)
        SafeParcelWriter.writeTypedList(parcel, 10, listOf(Scope("email")), false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        parcel.setDataPosition(0)
        val account = GoogleSignInAccount.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        return Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }
}
