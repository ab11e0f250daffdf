/*
 * Abstract data binding for a dialog that has a close button, a body layout and a title; the
 * subclass supplies the three views from the inflated layout. inflate builds it from the
 * cookies_detail_dialog layout and passes no explicit binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Abstract holder for a scrolling detail dialog: close button, body and title.
 */
public abstract class ScrollBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final LinearLayout detailRoot;

    @NonNull
    public final TextView titleDetail;

    /**
     * The 0 passed to the superclass is the number of observed local fields, so nothing here
     * triggers rebinds on its own.
     */
    protected ScrollBaseBinding(Object bindingComponent, View root, ImageButton closeButton, LinearLayout detailRoot, TextView titleDetail) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.detailRoot = detailRoot;
        this.titleDetail = titleDetail;
    }

    @NonNull
    public static ScrollBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is the binding the library maps to cookies_detail_dialog, cast to this
        // abstract type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.cookies_detail_dialog, root, attachToRoot, null);
    }
}
