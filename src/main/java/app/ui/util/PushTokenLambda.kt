package app.ui.util

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs on the IO dispatcher so the blocking Tasks.await call does not stall the caller's thread. A
 * failed token task is rethrown from here.
 */
suspend fun getPushToken(): String? = withContext(Dispatchers.IO) {
    // Blocks this background thread until the token task has finished
    Tasks.await(FirebaseMessaging.getInstance().token)
}
