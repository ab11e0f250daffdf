/*
 * Abstract data binding base for a collected-bag card layout. It hands the root to ViewDataBinding
 * with no observable local fields and keeps six child views as final public references for
 * subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class CollectedBagBaseBinding extends ViewDataBinding {
   public CollectedBagBaseBinding(Object bindingComponent, View root, CardView contentLayout, ImageView closeButton, TextView collectedInfo, ComposeView stars, ImageView storeLogo, TextView storeName) {
      // The 0 is the number of observable local fields, matching LOCAL_FIELD_COUNT.
      super(bindingComponent, root, 0);
      this.contentLayout = contentLayout;
      this.closeButton = closeButton;
      this.collectedInfo = collectedInfo;
      this.stars = stars;
      this.storeLogo = storeLogo;
      this.storeName = storeName;
   }

   /**
    * Set to 0 in the static block, because no field of this layout is observed for changes.
    */
   public static final int LOCAL_FIELD_COUNT;

   static {
      LOCAL_FIELD_COUNT = 0;
   }

   @NonNull
   public final CardView contentLayout;
   @NonNull
   public final ImageView closeButton;
   @NonNull
   public final TextView collectedInfo;
   @NonNull
   public final ComposeView stars;
   @NonNull
   public final ImageView storeLogo;
   @NonNull
   public final TextView storeName;
}
