/*
 * Base data binding for the feedback sheet: it keeps final references to the sheet's buttons,
 * texts, comment input and containers, which a subclass resolves from the inflated layout and
 * passes to the constructor. The four getters return existing fields, so each of those views is
 * reachable under two names that point to one object. inflate creates the layout with the
 * library's default component and yields the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.ActionEditText;
import com.app.tgtg.customview.UserFeedbackButton;

public abstract class FeedbackFormBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final UserFeedbackButton yesButton;

  @NonNull
  public final UserFeedbackButton noButton;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ActionEditText commentInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final UserFeedbackButton submitButton;

  /**
   * The same object that getUserFeedbackBottomSheet returns.
   */
  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  static {
    // No observable fields, so the subclass's onFieldChange has nothing to react to.
    LOCAL_FIELD_COUNT = 0;
  }

  public FeedbackFormBindingBase(Object _bindingComponent, View _root, Button primaryButton,
      LinearLayout buttonLayout, TextView titleText, TextView subtitleText, TextView messageText,
      UserFeedbackButton yesButton, UserFeedbackButton noButton, LinearLayout optionsLayout,
      TextView hintText, TextView counterText, LinearLayout commentLayout,
      ActionEditText commentInput, TextView errorText, UserFeedbackButton submitButton,
      FrameLayout loadingContainer, CoordinatorLayout coordinatorLayout) {
    // The 0 is the number of local observable fields the base class tracks, matching
    // LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.primaryButton = primaryButton;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
    this.yesButton = yesButton;
    this.noButton = noButton;
    this.optionsLayout = optionsLayout;
    this.hintText = hintText;
    this.counterText = counterText;
    this.commentLayout = commentLayout;
    this.commentInput = commentInput;
    this.errorText = errorText;
    this.submitButton = submitButton;
    this.loadingContainer = loadingContainer;
    this.coordinatorLayout = coordinatorLayout;
  }

  /**
   * The sheet's views under their layout ids (feedback_sheet): the fields above hold them under
   * the names the generated base gave them.
   */
  @NonNull
  public FrameLayout getUserFeedbackBottomSheet() {
    return loadingContainer;
  }

  /**
   * Returns buttonLayout itself, so a change made through either name shows on the one view.
   */
  @NonNull
  public LinearLayout getFeedbackContainer() {
    return buttonLayout;
  }

  /**
   * Returns commentLayout under its layout name.
   */
  @NonNull
  public LinearLayout getReviewContainer() {
    return commentLayout;
  }

  /**
   * Returns optionsLayout under its layout name.
   */
  @NonNull
  public LinearLayout getResponseContainer() {
    return optionsLayout;
  }

  @NonNull
  public static FeedbackFormBindingBase inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds the returned root to its
    // container, and parent layout params are not applied at inflation.
    return ViewDataBinding.inflateInternal(inflater, R.layout.feedback_sheet, null, false, DataBindingUtil.getDefaultComponent());
  }
}
