/*
 * Data binding base for the web view loading layout. It holds a loading view, the custom WebView
 * and a nested BackToolbarBinding for the included toolbar. inflate goes through
 * ViewDataBinding.inflateInternal with R.layout.web_view_loading and the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public abstract class WebViewBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final TGTGLoadingView loadingView;

  /**
   * A nested binding rather than a view, so the toolbar's own views are reached through it.
   */
  @NonNull
  public final BackToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  public WebViewBinding(Object _bindingComponent, View _root,
      TGTGLoadingView loadingView, BackToolbarBinding toolbar, WebView webView) {
    super(_bindingComponent, _root, 0);
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.web_view_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
