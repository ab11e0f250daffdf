/*
 * Concrete data binding for the collected-bag card. The public constructor maps eight view slots
 * from the inflated root using VIEW_ID_INDEX, and the private one casts chosen slots to the base
 * class's view types. The binding has no variables and observes no fields, so executeBindings only
 * clears dirtyFlags. hasPendingBindings reports true until then, and invalidateAll sets the flag
 * again and asks the library to rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CollectedBagBinding extends CollectedBagBaseBinding {

   public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

   public long dirtyFlags = -1L;

   public CollectedBagBinding(DataBindingComponent bindingComponent, @NonNull View root) {
      // 8 is the slot count: index 0 plus the seven ids registered in the static block, 1 through
      // 7.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_ID_INDEX));
   }

   // Bound views are looked up before the superclass constructor runs.
   private CollectedBagBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
      // Slots are taken in parameter order, not slot order: close button from 2, info text from 5,
      // stars from 7, logo from 3, name from 4. A wrong index fails the cast or binds the wrong
      // view.
      super(bindingComponent, root, (CardView) boundViews[0], (ImageView) boundViews[2], (TextView) boundViews[5],
            (ComposeView) boundViews[7], (ImageView) boundViews[3], (TextView) boundViews[4]);
      contentLayout.setTag(null);
      root.setTag(com.app.tgtg.R.id.dataBinding, this);
      // Moves dirtyFlags from its initial -1 to 1 and schedules the first rebind.
      invalidateAll();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Returning false means no field change ever marks this binding dirty.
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
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.contentLayout, 1);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.closeBtn, 2);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.storeLogo, 3);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.storeName, 4);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.collectedInfo, 5);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.experienceText, 6);
      VIEW_ID_INDEX.put(com.app.tgtg.R.id.stars, 7);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variable of this layout is set through its BR id.
      return false;
   }
}
