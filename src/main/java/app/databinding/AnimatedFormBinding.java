/*
 * Holds direct references to the views of an animated form screen, so callers can reach each
 * widget without looking it up by id. The constructor only copies its arguments into final fields;
 * nothing here inflates, finds or checks views, so whatever builds the instance must have resolved
 * every view first. No behaviour is attached, and no field can change after construction.
 */
package app.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.textfield.TextInputEditText;

public final class AnimatedFormBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TGTGLoadingView loadingView;

  @NonNull
  public final TextView footerText;

  public AnimatedFormBinding(@NonNull ConstraintLayout rootId,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton backButton,
      @NonNull ImageView logoImage, @NonNull TextView titleText,
      @NonNull TextInputEditText inputField, @NonNull ScrollView scrollContainer,
      @NonNull TextView messageText, @NonNull ConstraintLayout rootLayout,
      @NonNull TGTGLoadingView loadingView, @NonNull TextView footerText) {
    this.animationView = animationView;
    this.backButton = backButton;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.inputField = inputField;
    this.scrollContainer = scrollContainer;
    this.messageText = messageText;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.footerText = footerText;
  }
}
