package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Plain holder for the item description module; DescriptionModuleView builds it after looking up each view.
 */
public final class ItemViewDescriptionBinding {
    @NonNull
    public final RelativeLayout allergensBtn;

    @NonNull
    public final TextView description;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LinearLayout genericDescriptionLayout;

    @NonNull
    public final TextView genericManufacturerDescriptionLayout;

    @NonNull
    public final RelativeLayout itemDescriptionLayout;

    @NonNull
    public final ImageView readMoreChevron;

    @NonNull
    public final LinearLayout typeLayout;

    @NonNull
    public final View view1;

    public ItemViewDescriptionBinding(@NonNull RelativeLayout allergensBtn, @NonNull TextView description, @NonNull RelativeLayout root, @NonNull LinearLayout genericDescriptionLayout, @NonNull TextView genericManufacturerDescriptionLayout, @NonNull RelativeLayout itemDescriptionLayout, @NonNull ImageView readMoreChevron, @NonNull LinearLayout typeLayout, @NonNull View view1) {
        this.allergensBtn = allergensBtn;
        this.description = description;
        this.root = root;
        this.genericDescriptionLayout = genericDescriptionLayout;
        this.genericManufacturerDescriptionLayout = genericManufacturerDescriptionLayout;
        this.itemDescriptionLayout = itemDescriptionLayout;
        this.readMoreChevron = readMoreChevron;
        this.typeLayout = typeLayout;
        this.view1 = view1;
    }
}
