package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

/**
 * Binding for a screen with a toolbar, a web view and a loading animation, and no variables.
 */
public final class WebViewLoadingBindingImpl extends WebViewBinding {

    public long dirtyFlags;
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(com.app.tgtg.R.ViewIds.toolbar, 1);
        VIEW_ID_MAP.put(com.app.tgtg.R.ViewIds.webView, 2);
        VIEW_ID_MAP.put(com.app.tgtg.R.ViewIds.loadingAnimation, 3);
    }

    public WebViewLoadingBindingImpl(androidx.databinding.c_2 c2Var, @NonNull View view) {
        // Four slots: the root at 0, then toolbar 1, web view 2 and loading animation 3, matching
        // VIEW_ID_MAP.
        Object[] objArrF0 = ViewDataBinding.f0(c2Var, view, 4, null, VIEW_ID_MAP);
        // The toolbar is an included layout, so it is bound through BackToolbarBinding and left
        // null when slot 1 is empty.
        super(c2Var, view, (TGTGLoadingView) objArrF0[3], objArrF0[1] != null ? BackToolbarBinding.bind((View) objArrF0[1]) : null, (WebView) objArrF0[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArrF0[0]).setTag(null);
        view.setTag(com.app.tgtg.R.ViewIds.dataBinding, this);
        d0();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void Y() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean b0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void d0() {
        synchronized (this) {
            // Bit 1 is the only flag, as no variables exist.
            this.dirtyFlags = 1L;
        }
        i0();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean g0(int i, int i2, Object obj) {
        return false;
    }
}
