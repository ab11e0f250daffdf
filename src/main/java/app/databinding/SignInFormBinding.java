/*
 * Plain holder for the views of a sign-in form, including its submit button, checkbox, input field
 * and loading view. The constructor copies its arguments into final fields and does no lookup or
 * validation, so the caller resolves each view before building it.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.textfield.TextInputEditText;

public final class SignInFormBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final AppCompatCheckBox rememberCheckBox;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TGTGLoadingView loadingView;

  public SignInFormBinding(@NonNull ConstraintLayout rootId, @NonNull ImageButton closeButton,
      @NonNull Button submitButton, @NonNull AppCompatCheckBox rememberCheckBox,
      @NonNull ScrollView scrollContainer, @NonNull TextView messageText,
      @NonNull TextInputEditText inputField, @NonNull ConstraintLayout rootLayout,
      @NonNull TGTGLoadingView loadingView) {
    this.closeButton = closeButton;
    this.submitButton = submitButton;
    this.rememberCheckBox = rememberCheckBox;
    this.scrollContainer = scrollContainer;
    this.messageText = messageText;
    this.inputField = inputField;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
  }
}
