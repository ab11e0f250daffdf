/*
 * Data binding base for a layout whose single bound view is an NpsRatingView, kept as ratingView;
 * no observable fields are registered.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

public abstract class NpsRatingBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final NpsRatingView ratingView;

  public NpsRatingBinding(Object _bindingComponent, View _root,
      NpsRatingView ratingView) {
    super(_bindingComponent, _root, 0);
    this.ratingView = ratingView;
  }
}
