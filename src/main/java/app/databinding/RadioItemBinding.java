package app.databinding;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain holder for a filter radio row: the radio button, icon and label.
 */
public final class RadioItemBinding {
    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    public RadioItemBinding(@NonNull RadioButton radioButton, @NonNull ImageView iconView, @NonNull TextView labelText) {
        this.radioButton = radioButton;
        this.iconView = iconView;
        this.labelText = labelText;
    }
}
