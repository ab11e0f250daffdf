package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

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
}
