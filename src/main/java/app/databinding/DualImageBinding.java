/*
 * Wraps a view holding two image views found by id. bind looks up firstImage and then secondImage
 * under the given root, and returns a binding only when both exist. Otherwise it throws
 * NullPointerException whose message names the resource of the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class DualImageBinding {
  
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  public DualImageBinding(@NonNull ImageView firstImage, @NonNull ImageView secondImage) {
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  @NonNull
  public static DualImageBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error below reports the first one missing.
    int id;
    id = R.id.firstImage;
    ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
    if (firstImage != null) {
      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage != null) {
        return new DualImageBinding(firstImage, secondImage);
      }
    }
    // Resolves the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
