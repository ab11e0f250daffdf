/*
 * Data binding for a layout with a ConstraintLayout root and a title view, and no variables. The
 * public constructor maps two slots using VIEW_ID_INDEX, and the private one passes only the root
 * to EmptyBindingBase and tags it with this binding. dirtyFlags goes from -1 to 1 in the
 * constructor through invalidateAll, and back to 0 in executeBindings, which writes no view
 * values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TitleBinding2 extends EmptyBindingBase {

   public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

   public long dirtyFlags = -1L;

   public TitleBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_ID_INDEX));
   }

   // Bound views are looked up before the superclass constructor runs.
   private TitleBinding2(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
      super(bindingComponent, root);
      ((ConstraintLayout) boundViews[0]).setTag(null);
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
      // Places the title view at slot 1 of the two requested by mapBindings.
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.title, 1);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable of this layout is set through its BR id.
      return false;
   }
}
