/*
 * Abstract data-binding base that keeps an OK button, a loading view and a WebView, all found by a
 * subclass and passed in. It tracks no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.TGTGLoadingView;

public abstract class WebViewDialogBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    @NonNull
    public final android.widget.Button okButton;

    @NonNull
    public final com.app.tgtg.customview.TGTGLoadingView progressBar;

    @NonNull
    public final android.webkit.WebView webView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Parameter order is button, loading view, web view. WebViewDialogBinding passes slots 4, 3
     * and 2 in that order.
     */
    public WebViewDialogBindingBase(Object component, View rootView, @NonNull Button okButton, @NonNull TGTGLoadingView progressBar, @NonNull WebView webView) {
        super(component, rootView, 0);
        this.okButton = okButton;
        this.progressBar = progressBar;
        this.webView = webView;
    }

}
