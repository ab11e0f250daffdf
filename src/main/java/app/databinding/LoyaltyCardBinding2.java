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

import li.CoroutineUtils;

/**
 * Binding for the small loyalty card; it keeps only the info icon, the stamp grid and the
 * expiration text.
 */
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
    // Inflates with attachToRoot false and then adds the view by hand; a null root would throw at
    // addView.
    View rootView = inflater.inflate(R.layout.loyalty_card_view_small, root, false);
    root.addView(rootView);
    // Holds the id of the most recent lookup, so a failed check can report which view is missing.
    int id;
    // Each failed lookup breaks out of this block to the throw below; only a complete layout
    // reaches the return.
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
      id = R.ViewIds.headerBox;
      // Views that are only checked for presence still have to be found, or the inflate fails.
      headerBox = (ConstraintLayout) CoroutineUtils.findChildViewById(rootView, R.ViewIds.headerBox);
      if (headerBox == null) {
        break missingId;
      }

      ImageView infoIcon;
      id = R.ViewIds.ivInfo;
      infoIcon = (ImageView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.ivInfo);
      if (infoIcon == null) {
        break missingId;
      }

      ImageView imageView2;
      id = R.ViewIds.ivTGTGLogo;
      imageView2 = (ImageView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.ivTGTGLogo);
      if (imageView2 == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.psEight;
      // All ten stamp views are required, although none of them is kept in the binding.
      psEight = (LoyaltyStampView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.psEight);
      if (psEight == null) {
        break missingId;
      }

      id = R.ViewIds.psFive;
      psFive = (LoyaltyStampView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.psFive);
      if (psFive == null) {
        break missingId;
      }

      id = R.ViewIds.psFour;
      psFour = (LoyaltyStampView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.psFour);
      if (psFour == null) {
        break missingId;
      }

      id = R.ViewIds.psNine;
      psNine = (LoyaltyStampView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.psNine);
      if (psNine == null) {
        break missingId;
      }

      id = R.ViewIds.psOne;
      psOne = (LoyaltyStampView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.psOne);
      if (psOne == null) {
        break missingId;
      }

      id = R.ViewIds.psSeven;
      psSeven = (LoyaltyStampView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.psSeven);
      if (psSeven == null) {
        break missingId;
      }

      id = R.ViewIds.psSix;
      psSix = (LoyaltyStampView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.psSix);
      if (psSix == null) {
        break missingId;
      }

      id = R.ViewIds.psTen;
      psTen = (LoyaltyStampView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.psTen);
      if (psTen == null) {
        break missingId;
      }

      id = R.ViewIds.psThree;
      psThree = (LoyaltyStampView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.psThree);
      if (psThree == null) {
        break missingId;
      }

      id = R.ViewIds.psTwo;
      psTwo = (LoyaltyStampView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.psTwo);
      if (psTwo == null) {
        break missingId;
      }

      GridLayout stampsBox;
      id = R.ViewIds.stampsBox;
      stampsBox = (GridLayout) CoroutineUtils.findChildViewById(rootView, R.ViewIds.stampsBox);
      if (stampsBox == null) {
        break missingId;
      }

      TextView textView2;
      id = R.ViewIds.tvDescription;
      textView2 = (TextView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.tvDescription);
      if (textView2 == null) {
        break missingId;
      }

      TextView expirationText;
      id = R.ViewIds.tvExpiration;
      expirationText = (TextView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.tvExpiration);
      if (expirationText == null) {
        break missingId;
      }

      TextView textView;
      id = R.ViewIds.tvTitle;
      textView = (TextView) CoroutineUtils.findChildViewById(rootView, R.ViewIds.tvTitle);
      if (textView == null) {
        break missingId;
      }

      // Of all the checked views, only these three are kept.
      return new LoyaltyCardBinding2(infoIcon, stampsBox, expirationText);
    }
    // If the id has no resource entry, getResourceName throws before the message below is built.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message names the missing resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
