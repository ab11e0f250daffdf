/*
 * Data binding for a country list layout with no variables. The public constructor maps two slots,
 * index 0 and the countryList id at index 1, and the private one passes only the root to
 * EmptyBindingBase. dirtyFlags starts at -1, becomes 1 through invalidateAll in the constructor,
 * and is cleared by executeBindings, which writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CountryListBinding extends EmptyBindingBase {

   /**
    * Filled once in the static block; mapBindings uses it to place the countryList view at index
    * 1.
    */
   public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

   public long dirtyFlags = -1L;

   public CountryListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_ID_INDEX));
   }

   // Bound views are looked up before the superclass constructor runs.
   private CountryListBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
      super(bindingComponent, root);
      ((RelativeLayout) boundViews[0]).setTag(null);
      root.setTag(com.app.tgtg.R.id.dataBinding, this);
      // Leaves dirtyFlags at 1, so hasPendingBindings is true until the first executeBindings.
      invalidateAll();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return dirtyFlags != 0x0L;
      }
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         dirtyFlags = 0;
         return;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 0x1L;
      }
      requestRebind();
   }

   static {
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.countryList, 1);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable of this layout is set through its BR id.
      return false;
   }
}
