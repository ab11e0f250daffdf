/*
 * Wraps a view that must contain a button and a label, found by id under the given root. bind
 * looks up the button first, then the label. If either is missing it throws NullPointerException
 * naming the first id it could not find, and never returns a partial binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class ButtonLabelBinding {
  
  @NonNull
  public final Button button;

  @NonNull
  public final TextView label;

  public ButtonLabelBinding(@NonNull Button button, @NonNull TextView label) {
    this.button = button;
    this.label = label;
  }

  @NonNull
  public static ButtonLabelBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error below reports the first one missing.
    int id;
    id = R.id.button;
    Button button = ViewBindings.findChildViewById(rootView, id);
    if (button != null) {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label != null) {
        return new ButtonLabelBinding(button, label);
      }
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
