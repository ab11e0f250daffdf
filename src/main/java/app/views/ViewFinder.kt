package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The view with this id among this view's descendants, or null; as view binding looks views up.
 */
fun <T : View> View.findChildViewById(id: Int): T? = ViewBindings.findChildViewById<T>(this, id)
