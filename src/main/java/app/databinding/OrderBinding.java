/*
 * Data binding base for the order screen that keeps only its RelativeLayout root and registers no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OrderBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout root;

  public OrderBinding(Object _bindingComponent, View _root,
      RelativeLayout root) {
    super(_bindingComponent, _root, 0);
    this.root = root;
  }
}
