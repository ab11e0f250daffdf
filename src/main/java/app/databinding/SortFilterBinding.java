/*
 * Holds the sort box of a sort bar; the ConstraintLayout root passed to the constructor is not
 * kept.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SortFilterBinding {

  @NonNull
  public final LinearLayout sortBox;

  public SortFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout sortBox) {
    this.sortBox = sortBox;
  }
}
