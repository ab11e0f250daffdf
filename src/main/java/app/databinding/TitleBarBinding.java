/*
 * Stores the address text view and store info layout it is given, with no lookup or checks of its
 * own.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain holder for a title and its storeInfoLayout.
 */
public final class TitleBarBinding {
  
  @NonNull
  public final TextView addressText;

  @NonNull
  public final RelativeLayout storeInfoLayout;

  public TitleBarBinding(@NonNull TextView addressText, @NonNull RelativeLayout storeInfoLayout) {
    this.addressText = addressText;
    this.storeInfoLayout = storeInfoLayout;
  }
}
