package app.databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain holder for a bar with two image buttons and a title, stored as passed.
 */
public final class TwoButtonBarBinding {

    @NonNull
    public final ImageButton leftButton;
    @NonNull
    public final ImageButton rightButton;
    @NonNull
    public final TextView titleText;

    /**
     * The first ImageButton becomes the left button and the second the right.
     */
    public TwoButtonBarBinding(@NonNull ImageButton imageButton, @NonNull ImageButton imageButton2, @NonNull TextView textView) {
        this.leftButton = imageButton;
        this.rightButton = imageButton2;
        this.titleText = textView;
    }
}
