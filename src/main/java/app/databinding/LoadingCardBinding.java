package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for the loading card, with animation, button, texts and image.
 */
public final class LoadingCardBinding {
  
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView image;

  /**
   * The parameter order differs from the field order, with subtitleText before titleText, so
   * callers must follow this signature.
   */
  public LoadingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull Button button,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull ImageView image) {
    this.animation = animation;
    this.button = button;
    this.titleText = subtitleText;
    this.subtitleText = titleText;
    this.image = image;
  }
}
