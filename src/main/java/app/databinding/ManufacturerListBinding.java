/*
 * Data binding for a manufacturer list screen. The public constructor maps seven slots from the
 * root with VIEW_ID_INDEX, and the private one casts six of them to the error view, container,
 * recycler view, root ConstraintLayout, swipe-refresh layout and title expected by
 * ListContentBinding. With no variables and no observed fields, executeBindings only clears
 * dirtyFlags, and invalidateAll sets it to 1 and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.customview.GenericErrorView;

public final class ManufacturerListBinding extends ListContentBinding {

   public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

   public long dirtyFlags = -1L;

   public ManufacturerListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // 7 slots: index 0 for the root plus ids 1 through 6 from the static block. Any index of 7
      // or more would be out of range.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_ID_INDEX));
   }

   // Bound views are looked up before the superclass constructor runs.
   private ManufacturerListBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
      // Index mapping: error view 6, container 1, list 5, root 0, refresh layout 3, title 2.
      // Arguments follow the base constructor's order, not slot order.
      super(bindingComponent, root, (GenericErrorView) boundViews[6], (LinearLayout) boundViews[1],
            (RecyclerView) boundViews[5], (ConstraintLayout) boundViews[0], (SwipeRefreshLayout) boundViews[3],
            (TextView) boundViews[2]);
      contentLayout.setTag(null);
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
      // These slot numbers must match the indices cast in the private constructor, or the casts
      // there fail.
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.manuView, 1);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.tvTitle, 2);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.swipeRefreshLayout, 3);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.translucentBackground, 4);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.manufacturerRv, 5);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.errorView, 6);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable of this layout is set through its BR id.
      return false;
   }
}
