/*
 * Binds a layout with a ConstraintLayout root, an included back toolbar, a web view and a loading
 * animation. mapBindings fills four slots using VIEW_ID_MAP. The constructor wraps the toolbar
 * slot in a BackToolbarBinding when that slot is present, then passes the loading view, the
 * toolbar binding and the web view to WebViewBinding. There are no expressions, so the dirty-flag
 * methods only record and clear whether a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public final class WebViewLoadingBindingImpl extends WebViewBinding {

    public long dirtyFlags;
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(com.app.tgtg.R.id.toolbar, 1);
        VIEW_ID_MAP.put(com.app.tgtg.R.id.webView, 2);
        VIEW_ID_MAP.put(com.app.tgtg.R.id.loadingAnimation, 3);
    }

    public WebViewLoadingBindingImpl(androidx.databinding.DataBindingComponent c2Var, @NonNull View view) {
        // Four slots: the root at 0 and the three mapped views at 1 to 3.
        this(c2Var, view, ViewDataBinding.mapBindings(c2Var, view, 4, null, VIEW_ID_MAP));
    }

    private WebViewLoadingBindingImpl(androidx.databinding.DataBindingComponent c2Var, @NonNull View view, Object[] objArrF0) {
        // When slot 1 is null, no toolbar binding is built and null is passed, so bind is never
        // called on a missing view.
        super(c2Var, view, (TGTGLoadingView) objArrF0[3], objArrF0[1] != null ? BackToolbarBinding.bind((View) objArrF0[1]) : null, (WebView) objArrF0[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) objArrF0[0]).setTag(null);
        view.setTag(com.app.tgtg.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 keeps hasPendingBindings true until the next executeBindings clears
            // it.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
