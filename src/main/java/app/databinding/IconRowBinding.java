package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Holder for a row that contains a single icon.
 */
public final class IconRowBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  /**
   * Both views must be non-null.
   */
  public IconRowBinding(@NonNull LinearLayout container, @NonNull ImageView icon) {
    this.container = container;
    this.icon = icon;
  }

  /**
   * The row itself: the container the icon sits in.
   */
  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error below reports the first one missing.
    int id;
    id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      return new IconRowBinding((LinearLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
