/*
 * Removes one attached image when its remove control is tapped, keeping the container's child
 * views and the view model's attachedUris in step through a shared index.
 */
package contactus

import android.view.View
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity

class ImageRemoveListener(private val activity: ContactUsActivity, private val localView: View) :
    (View) -> Unit {
    override fun invoke(it: View) {
        // The index is read at tap time because earlier removals shift positions; localView must
        // still be a child, since indexOfChild gives -1 otherwise.
        val indexOfImageToRemove =
            activity.binding.imagesContainer.indexOfChild(localView)
        activity.binding.imagesContainer.removeViewAt(indexOfImageToRemove)
        // Relies on attachedUris being in the same order as the container's children.
        activity.viewModel.attachedUris.removeAt(indexOfImageToRemove)
        // The image picker is shown while fewer than two images are attached
        ContactUsActivity.showViews(
            (activity.viewModel.attachedUris.size < 2),
            activity.binding.ivPickImage
        )
    }
}
