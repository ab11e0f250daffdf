/*
 * Data binding for a layout whose only bound view is its ConstraintLayout root. mapBindings is
 * asked for one slot and given no id index, so slot 0 is all it fills. The binding has no
 * variables; dirtyFlags runs from -1, to 1 set by invalidateAll, to 0 after executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class EmptyLayoutBinding extends SingleViewBinding {

   public long dirtyFlags = -1L;

   public EmptyLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
   }

   // Bound views are looked up before the superclass constructor runs.
   private EmptyLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
      // SingleViewBinding takes the root first and the component second, the reverse of the other
      // base constructors here.
      super(root, bindingComponent);
      ((ConstraintLayout) boundViews[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Marks the binding pending and requests its first rebind, which only clears the flag.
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

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable of this layout is set through its BR id.
      return false;
   }
}
