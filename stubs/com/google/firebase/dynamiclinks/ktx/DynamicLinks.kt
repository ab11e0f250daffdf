// Stand-in for the Firebase Dynamic Links KTX calls the app makes (the KTX artifact is not served
// for the SDK version in the build, and no link service is reachable here). Nothing is sent: the
// "short" link handed back at once is the long link as built by the caller.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

/** The link parameters a caller sets in [shortLinkAsync]. */
class DynamicLinkRequest {
    var longLink: Uri? = null
}

/** Builds links locally. */
object LocalDynamicLinks

fun LocalDynamicLinks.shortLinkAsync(init: DynamicLinkRequest.() -> Unit): Task<ShortDynamicLink> {
    val request = DynamicLinkRequest().apply(init)
    return Tasks.forResult(LocalShortLink(request.longLink))
}

private class LocalShortLink(private val link: Uri?) : ShortDynamicLink {
    override fun getShortLink(): Uri? = link
    override fun getPreviewLink(): Uri? = null
    override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
}

val Firebase.dynamicLinks: LocalDynamicLinks
    get() = LocalDynamicLinks

operator fun ShortDynamicLink.component1(): Uri? = shortLink

operator fun ShortDynamicLink.component2(): Uri? = previewLink
