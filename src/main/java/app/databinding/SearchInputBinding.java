/*
 * Plain holder for the views of a search input row; the constructor only stores its arguments in
 * final fields, and the class has no inflate or bind method, so whatever creates it must have
 * found every view already.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchInputBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  public SearchInputBinding(@NonNull TextView titleText,
      @NonNull ConstraintLayout searchContainer, @NonNull AppCompatImageView clearIcon,
      @NonNull EditText searchInput, @NonNull ImageView searchIcon) {
    this.titleText = titleText;
    this.searchContainer = searchContainer;
    this.clearIcon = clearIcon;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
  }
}
