/*
 * Inflates one loyalty stamp into a parent and returns its circle image, star image and number
 * text. inflate adds the inflated stamp to root, then checks the three views in order. If one is
 * missing it throws NullPointerException naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

import androidx.viewbinding.ViewBindings;

public final class LoyaltyStampBinding {
  
  @NonNull
  public final ImageView circleImage;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final TextView numberText;

  public LoyaltyStampBinding(@NonNull ImageView circleImage, @NonNull ImageView starImage,
      @NonNull TextView numberText) {
    this.circleImage = circleImage;
    this.starImage = starImage;
    this.numberText = numberText;
  }

  // Inflates the stamp into root and checks that every required view is present.
  @NonNull
  public static LoyaltyStampBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root) {
    // Inflated unattached so the returned view is the stamp itself, which the lookups search; root
    // must be non-null for the addView call.
    View rootView = inflater.inflate(R.layout.loyalty_stamp_view, root, false);
    root.addView(rootView);
    int id;
    missingId: {
      ImageView circleImage;
      id = R.id.ivStampCircle;
      circleImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivStampCircle);
      if (circleImage == null) {
        break missingId;
      }

      ImageView starImage;
      id = R.id.ivStampStar;
      starImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivStampStar);
      if (starImage == null) {
        break missingId;
      }

      // The stamp's root must be a ConstraintLayout, or this cast throws ClassCastException before
      // the number text is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      TextView numberText;
      id = R.id.tvStampNumber;
      numberText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStampNumber);
      if (numberText == null) {
        break missingId;
      }

      return new LoyaltyStampBinding(circleImage, starImage, numberText);
    }
    // id holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
