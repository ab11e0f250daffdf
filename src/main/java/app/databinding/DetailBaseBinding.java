/*
 * Abstract data binding base for a row with title, subtitle, text container and icon. It passes
 * the root to ViewDataBinding with no observed fields and exposes the views as fields, and two of
 * them also through getters with other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBaseBinding extends ViewDataBinding {
   public DetailBaseBinding(Object bindingComponent, View rootView, TextView titleText, TextView subtitleText, LinearLayout root, ImageView icon) {
      // 0 observed local fields, as LOCAL_FIELD_COUNT records.
      super(bindingComponent, rootView, 0);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.root = root;
      this.icon = icon;
   }

   public static final int LOCAL_FIELD_COUNT;

   static {
      LOCAL_FIELD_COUNT = 0;
   }

   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final LinearLayout root;
   @NonNull
   public final ImageView icon;

    /** The province row's name, beside its abbreviation in titleText. */
    @NonNull
    public TextView getNameText() {
        return subtitleText;
    }

    /** The row's text container, padded by the selection state. */
    @NonNull
    public LinearLayout getContentContainer() {
        return root;
    }
}
