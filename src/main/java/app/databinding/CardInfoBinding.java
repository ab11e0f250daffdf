/*
 * Plain holder for an image and two text views. The constructor's second argument becomes
 * titleText and its third subtitleText, so argument order, not field order, decides which view is
 * which.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CardInfoBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    public CardInfoBinding(@NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.imageView = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }
}
