package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain holder for a title and its container.
 */
public final class TitleBarBinding {
  
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout container;

  public TitleBarBinding(@NonNull TextView titleText, @NonNull RelativeLayout container) {
    this.titleText = titleText;
    this.container = container;
  }
}
