/*
 * Declares the typed view fields of a data-binding layout for a rating footer: a description text
 * and eleven score buttons. A subclass hands them in and they are stored unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the rating footer: the question and the eleven score buttons.
 */
public abstract class ItemFooterBinding extends ViewDataBinding {
    @NonNull
    public final TextView buttonRate0;

    @NonNull
    public final TextView buttonRate1;

    @NonNull
    public final TextView buttonRate10;

    @NonNull
    public final TextView buttonRate2;

    @NonNull
    public final TextView buttonRate3;

    @NonNull
    public final TextView buttonRate4;

    @NonNull
    public final TextView buttonRate5;

    @NonNull
    public final TextView buttonRate6;

    @NonNull
    public final TextView buttonRate7;

    @NonNull
    public final TextView buttonRate8;

    @NonNull
    public final TextView buttonRate9;

    @NonNull
    public final TextView descriptionText;

    /**
     * Parameters follow the names' string order, not numeric order: buttonRate10 comes third,
     * between buttonRate1 and buttonRate2. A caller passing views for scores 0 to 10 in sequence
     * would misassign nine of them, because buttonRate10 would receive the score-2 view and each
     * later slot would be shifted by one.
     */
    protected ItemFooterBinding(Object bindingComponent, View root, TextView buttonRate0, TextView buttonRate1, TextView buttonRate10, TextView buttonRate2, TextView buttonRate3, TextView buttonRate4, TextView buttonRate5, TextView buttonRate6, TextView buttonRate7, TextView buttonRate8, TextView buttonRate9, TextView descriptionText) {
        // The final 0 tells ViewDataBinding there are no observable local fields to track.
        super(bindingComponent, root, 0);
        this.buttonRate0 = buttonRate0;
        this.buttonRate1 = buttonRate1;
        this.buttonRate10 = buttonRate10;
        this.buttonRate2 = buttonRate2;
        this.buttonRate3 = buttonRate3;
        this.buttonRate4 = buttonRate4;
        this.buttonRate5 = buttonRate5;
        this.buttonRate6 = buttonRate6;
        this.buttonRate7 = buttonRate7;
        this.buttonRate8 = buttonRate8;
        this.buttonRate9 = buttonRate9;
        this.descriptionText = descriptionText;
    }
}
