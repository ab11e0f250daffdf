package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding class for the store card layout with no variables, so binding only clears dirty
 * flags.
 */
public final class StoreCardBinding extends StoreCardBaseBinding {

   public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

   /**
    * Starts with every bit set so a binding is pending before the first invalidateAll.
    */
   public long dirtyFlags = -1L;

   public StoreCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // Thirteen slots are mapped: slot 0 is the root layout and slots 1 to 12 come from
      // VIEW_ID_INDEX.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_ID_INDEX));
   }

   // Bound views are looked up before the superclass constructor runs.
   private StoreCardBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
      // Slot indexes must match the VIEW_ID_INDEX entries; slot 7 is mapped but not passed on.
      super(bindingComponent, root, (CardView) boundViews[1], (ImageView) boundViews[9], (TextView) boundViews[8],
            (TextView) boundViews[10], (LinearLayout) boundViews[3], (TextView) boundViews[6],
            (ImageView) boundViews[2], (LinearLayout) boundViews[4], (TextView) boundViews[11],
            (TextView) boundViews[12], (TextView) boundViews[5]);
      ((ConstraintLayout) boundViews[0]).setTag(null);
      // Tagging the root lets data binding find this instance again from the view.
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
      // Nothing to bind, so executing only marks the state as clean.
      synchronized (this) {
         dirtyFlags = 0;
         return;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Sets a single dirty bit and schedules a rebind.
         dirtyFlags = 0x1L;
      }
      requestRebind();
   }

   static {
      // Each view id maps to its slot in the array returned by mapBindings; changing a number
      // moves the view to another slot.
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.cvStore, 1);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.ivStoreCoverImage, 2);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.gradient, 3);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.stockLayout, 4);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.tvStockText, 5);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.itemName, 6);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.infoLayout, 7);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.deliveryInTv, 8);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.deliveryIcon, 9);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.freeDeliveryTv, 10);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.tvOldPrice, 11);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.tvPrice, 12);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable of this layout is set through its BR id.
      return false;
   }
}
