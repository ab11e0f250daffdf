package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Plain holder for two images, with no lookup logic.
 */
public final class DualImageBinding {
  
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  /**
   * Stores the two references as given; nothing here checks them.
   */
  public DualImageBinding(@NonNull ImageView firstImage, @NonNull ImageView secondImage) {
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }
}
