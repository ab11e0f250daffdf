package app.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain holder for a button and its label.
 */
public final class ButtonLabelBinding {
  
  @NonNull
  public final Button button;

  @NonNull
  public final TextView label;

  /**
   * Stores the two references as given.
   */
  public ButtonLabelBinding(@NonNull Button button, @NonNull TextView label) {
    this.button = button;
    this.label = label;
  }
}
