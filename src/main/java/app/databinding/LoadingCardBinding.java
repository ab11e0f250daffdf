/*
 * Wraps a loading card laid out in a ConstraintLayout: an animation, a button, title and subtitle
 * texts and an image. bind looks the five views up in that order and throws NullPointerException
 * naming the first id not found. getLottie and getBtnCancel return the same views as the animation
 * and button fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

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
   * rootView is only used for the cast in bind, which fails with ClassCastException when the bound
   * root is not a ConstraintLayout; it is not stored.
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

  @NonNull
  public static LoadingCardBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error below reports the first one missing.
    int id;
    id = R.id.animation;
    LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
    if (animation != null) {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = R.id.subtitleText;
          TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
          if (subtitleText != null) {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
              // The argument order pairs with the constructor's assignments so that each field
              // ends up holding the view with the same id.
              return new LoadingCardBinding((ConstraintLayout) rootView, animation, button, titleText, subtitleText, image);
            }
          }
        }
      }
    }
    // Reached on the first failed lookup, with id still holding that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The logo animation of the third-party wait view. */
  @NonNull
  public LottieAnimationView getLottie() {
    return animation;
  }

  /** The wait view's cancel button. */
  @NonNull
  public Button getBtnCancel() {
    return button;
  }
}
