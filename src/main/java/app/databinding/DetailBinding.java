/*
 * Abstract data binding for a detail screen that exposes a back button, a description container
 * and a toolbar title. A subclass supplies the three views from its mapped array, and zero
 * observed fields are declared to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final LinearLayout llDescription;

    @NonNull
    public final TextView toolbarTitle;

    public DetailBinding(Object object, View view, ImageButton imageButton, LinearLayout linearLayout, TextView textView) {
        super(object, view, 0);
        this.btnBack = imageButton;
        this.llDescription = linearLayout;
        this.toolbarTitle = textView;
    }
}
