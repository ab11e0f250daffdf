/*
 * Holds the icon, item list and two text views of a carousel section exactly as handed to its
 * constructor; it does no lookup of its own, so the caller must find each view.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class CarouselBinding {

    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final RecyclerView itemsRecycler;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    public CarouselBinding(@NonNull AppCompatImageView iconView,
            @NonNull RecyclerView itemsRecycler,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        // Each field keeps the argument with the matching name.
        this.iconView = iconView;
        this.itemsRecycler = itemsRecycler;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
