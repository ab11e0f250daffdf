/*
 * Abstract data binding exposing one header TextView, which a subclass passes in from its mapped
 * views; zero observed fields are declared to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    @NonNull
    public final TextView headerTv;

    public HeaderBinding(Object object, View view, TextView textView) {
        super(object, view, 0);
        this.headerTv = textView;
    }
}
