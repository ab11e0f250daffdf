/*
 * Inflates the small loyalty card into a parent and checks its views by id. inflate inflates
 * loyalty_card_view_small without attaching it, adds it to root, then looks up the header, icons,
 * ten stamp views, stamp grid and texts one by one. It throws NullPointerException naming the
 * first id it could not find. Only the info icon, stamp grid and expiration text are kept in the
 * returned binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.loyaltycard.LoyaltyStampView;

import androidx.viewbinding.ViewBindings;

public final class LoyaltyCardBinding2 {
  
  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final GridLayout stampsBox;

  @NonNull
  public final TextView expirationText;

  public LoyaltyCardBinding2(@NonNull ImageView infoIcon,
      @NonNull GridLayout stampsBox, @NonNull TextView expirationText) {
    this.infoIcon = infoIcon;
    this.stampsBox = stampsBox;
    this.expirationText = expirationText;
  }

  // Inflates the card into root and checks that every required view is present.
  @NonNull
  public static LoyaltyCardBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup root) {
    // With attachToRoot false the call returns the card itself rather than root, so the lookups
    // below search only the card; the next line attaches it.
    View rootView = inflater.inflate(R.layout.loyalty_card_view_small, root, false);
    // root must not be null, since addView is called on it; the card is already attached when a
    // later check throws.
    root.addView(rootView);
    int id;
    // Each step sets id before its lookup and breaks out on null, so the code after the block
    // reports the first missing view.
    missingId: {
      View headerBox;
      View psEight;
      View psFive;
      View psFour;
      View psNine;
      View psOne;
      View psSeven;
      View psSix;
      View psTen;
      View psThree;
      View psTwo;
      id = R.id.headerBox;
      // Each cast throws ClassCastException if the found view has another type.
      headerBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.headerBox);
      if (headerBox == null) {
        break missingId;
      }

      ImageView infoIcon;
      id = R.id.ivInfo;
      infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivInfo);
      if (infoIcon == null) {
        break missingId;
      }

      ImageView imageView2;
      id = R.id.ivTGTGLogo;
      imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivTGTGLogo);
      if (imageView2 == null) {
        break missingId;
      }

      // The card's root must be a ConstraintLayout or this cast throws.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The ten stamps are checked in alphabetical order of their names, not stamp order, so with
      // psEight and psTwo both missing the error names psEight.
      id = R.id.psEight;
      psEight = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psEight);
      if (psEight == null) {
        break missingId;
      }

      id = R.id.psFive;
      psFive = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psFive);
      if (psFive == null) {
        break missingId;
      }

      id = R.id.psFour;
      psFour = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psFour);
      if (psFour == null) {
        break missingId;
      }

      id = R.id.psNine;
      psNine = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psNine);
      if (psNine == null) {
        break missingId;
      }

      id = R.id.psOne;
      psOne = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psOne);
      if (psOne == null) {
        break missingId;
      }

      id = R.id.psSeven;
      psSeven = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psSeven);
      if (psSeven == null) {
        break missingId;
      }

      id = R.id.psSix;
      psSix = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psSix);
      if (psSix == null) {
        break missingId;
      }

      id = R.id.psTen;
      psTen = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psTen);
      if (psTen == null) {
        break missingId;
      }

      id = R.id.psThree;
      psThree = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psThree);
      if (psThree == null) {
        break missingId;
      }

      id = R.id.psTwo;
      psTwo = (LoyaltyStampView) ViewBindings.findChildViewById(rootView, R.id.psTwo);
      if (psTwo == null) {
        break missingId;
      }

      GridLayout stampsBox;
      id = R.id.stampsBox;
      stampsBox = (GridLayout) ViewBindings.findChildViewById(rootView, R.id.stampsBox);
      if (stampsBox == null) {
        break missingId;
      }

      TextView textView2;
      id = R.id.tvDescription;
      textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (textView2 == null) {
        break missingId;
      }

      TextView expirationText;
      id = R.id.tvExpiration;
      expirationText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvExpiration);
      if (expirationText == null) {
        break missingId;
      }

      TextView textView;
      // tvTitle, like tvDescription and the logo, must exist but is not kept.
      id = R.id.tvTitle;
      textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (textView == null) {
        break missingId;
      }

      // Only three of the checked views are passed on.
      return new LoyaltyCardBinding2(infoIcon, stampsBox, expirationText);
    }
    // id still holds the failed lookup's id; getResourceName gives its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
