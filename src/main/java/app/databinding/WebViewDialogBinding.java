/*
 * Binds a layout that has a web view, a loading view and a button, none of them driven by
 * variables. The constructor fills five slots by id and gives three views to the base class. It
 * type-checks the container frame and the root, then tags the root and marks itself dirty.
 * executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.TGTGLoadingView;

public final class WebViewDialogBinding extends WebViewDialogBindingBase {

    public static final SparseIntArray idToIndex = new SparseIntArray();
    /**
     * -1 until the constructor's invalidateAll sets it to 1. executeBindings resets it to 0, which
     * ends the pending state.
     */
    public long dirtyFlags = -1L;

    static {
        idToIndex.put(com.app.tgtg.R.id.webViewContainer, 1);
        idToIndex.put(com.app.tgtg.R.id.webView, 2);
        idToIndex.put(com.app.tgtg.R.id.progressBar, 3);
        idToIndex.put(com.app.tgtg.R.id.okBtn, 4);
    }

    public WebViewDialogBinding(androidx.databinding.DataBindingComponent component, @NonNull View rootView) {
        // Five slots: the root at index 0 and the four listed ids at 1 to 4.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 5, null, idToIndex));
    }

    private WebViewDialogBinding(androidx.databinding.DataBindingComponent component, @NonNull View rootView, Object[] outMap) {
        super(component, rootView, (Button) outMap[4], (TGTGLoadingView) outMap[3], (WebView) outMap[2]);

        // views the binding does not keep are still type-checked
        final FrameLayout webViewContainer = (FrameLayout) outMap[1];
        final ConstraintLayout rootLayout = (ConstraintLayout) outMap[0];
        // The root must be a ConstraintLayout and must be present, because its tag is cleared
        // here.
        rootLayout.setTag(null);
        // Stores this binding on the root under the dataBinding key, so it can be fetched back
        // from the view.
        rootView.setTag(com.app.tgtg.R.id.dataBinding, this);

        invalidateAll();

    }



    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int internalId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable of this layout is set through its BR id.
        return false;
    }
}
