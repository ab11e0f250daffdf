/*
 * Abstract data binding base for a product-style layout with an image, a badge, and name and price
 * texts. It passes the root to ViewDataBinding with no observed fields. inflate builds the
 * store_banner layout through the default binding component, and two getters return the image
 * views under other names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class ProductBaseBinding extends ViewDataBinding {
   public ProductBaseBinding(Object bindingComponent, View rootView, ConstraintLayout root, ImageView productImage, ImageView badgeImage, TextView nameText, TextView priceText, TextView oldPriceText) {
      // 0 observed local fields, as LOCAL_FIELD_COUNT records.
      super(bindingComponent, rootView, 0);
      this.root = root;
      this.productImage = productImage;
      this.badgeImage = badgeImage;
      this.nameText = nameText;
      this.priceText = priceText;
      this.oldPriceText = oldPriceText;
   }

   public static final int LOCAL_FIELD_COUNT;

   static {
      LOCAL_FIELD_COUNT = 0;
   }

   /**
    * The alert banner's names for its store logo and the second, stacked logo.
    */
   @NonNull
   public ImageView getIvStoreLogo() {
      return productImage;
   }

   @NonNull
   public ImageView getIvStoreLogo2() {
      return badgeImage;
   }

   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final ImageView productImage;
   @NonNull
   public final ImageView badgeImage;
   @NonNull
   public final TextView nameText;
   @NonNull
   public final TextView priceText;
   @NonNull
   public final TextView oldPriceText;

   @NonNull
   public static ProductBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // The generic result is cast to this class, so if the binding the library creates for
      // store_banner is not a ProductBaseBinding, this call throws ClassCastException. With
      // attachToRoot true, the inflated view is added to root.
      return ViewDataBinding.inflateInternal(inflater, R.layout.store_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }
}
