/*
 * Data binding for a layout with one labelled text view. The public constructor maps the inflated
 * views into a two-slot array, and the private one passes slot 1 to the superclass as its text
 * view. dirtyFlags drives hasPendingBindings, which stays true until executeBindings clears it;
 * invalidateAll sets it again and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AddSomethingBinding extends TitleBinding {

   /**
    * Maps each layout view id to its slot in the array from mapBindings. It is filled once in the
    * static block.
    */
   public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

   /**
    * Starts with every bit set, so the binding counts as pending before invalidateAll narrows it
    * to 1.
    */
   public long dirtyFlags = -1L;

   public AddSomethingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_ID_INDEX));
   }

   // Bound views are looked up before the superclass constructor runs.
   private AddSomethingBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
      // Slot 1 holds tvAddSomethingLabel, registered in the static block, and is cast to TextView
      // for the base class.
      super(bindingComponent, root, (TextView) boundViews[1]);
      ((ConstraintLayout) boundViews[0]).setTag(null);
      // Stores this binding on the root under the dataBinding tag key, so it can be found from the
      // view later.
      root.setTag(com.app.tgtg.R.id.dataBinding, this);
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
         // A non-zero value makes hasPendingBindings true until the next executeBindings resets it
         // to 0.
         dirtyFlags = 0x1L;
      }
      requestRebind();
   }

   static {
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.tvAddSomethingLabel, 1);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable of this layout is set through its BR id.
      return false;
   }
}
