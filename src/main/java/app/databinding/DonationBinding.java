/*
 * Data binding base for the donation layout, holding its button, root container and title text.
 * inflate goes through ViewDataBinding.inflateInternal with R.layout.donation and the default
 * binding component. The concrete subclass in this package fills the fields from the inflated
 * views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class DonationBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final Button donationButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  public DonationBinding(Object _bindingComponent, View _root,
      Button donationButton, ConstraintLayout container, TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.donationButton = donationButton;
    this.container = container;
    this.titleText = titleText;
  }

  @NonNull
  public static DonationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.donation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
