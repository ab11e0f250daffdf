/*
 * Data binding base for the bullet point layout: a RelativeLayout container, a title TextView and
 * a title variable. The subclass implements setTitle. inflate goes through
 * ViewDataBinding.inflateInternal with R.layout.bullet_point and the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class TitledBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleView;

  public String title;

  public TitledBinding(Object _bindingComponent, View _root,
      RelativeLayout container, TextView titleView) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.titleView = titleView;
  }

  public abstract void setTitle(String title);

  @NonNull
  public static TitledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bullet_point, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
