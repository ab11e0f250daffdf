/*
 * Declares the data-binding base for the not-live-here layout, with its two buttons, texts, icon
 * and divider view as final fields. Instances come from inflate, which asks the library to create
 * the matching binding for this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Abstract holder for the row shown where the service is not live yet.
 */
public abstract class DiscoverNotLiveHereBinding extends ViewDataBinding {
    @NonNull
    public final Button btnChangeLocation;

    @NonNull
    public final Button btnFollowOnInsta;

    @NonNull
    public final TextView subtext;

    @NonNull
    public final TextView instaDescription;

    @NonNull
    public final ImageView instaIcon;

    @NonNull
    public final View instaLine;

    @NonNull
    public final TextView instaTitle;

    @NonNull
    public final TextView title;

    /**
     * Stores each view as passed, with no lookup or null check, so the subclass that calls this
     * must supply them; bindingComponent and root go straight to ViewDataBinding.
     */
    protected DiscoverNotLiveHereBinding(Object bindingComponent, View root, Button btnChangeLocation, Button btnFollowOnInsta, TextView subtext, TextView instaDescription, ImageView instaIcon, View instaLine, TextView instaTitle, TextView title) {
        super(bindingComponent, root, 0);
        this.btnChangeLocation = btnChangeLocation;
        this.btnFollowOnInsta = btnFollowOnInsta;
        this.subtext = subtext;
        this.instaDescription = instaDescription;
        this.instaIcon = instaIcon;
        this.instaLine = instaLine;
        this.instaTitle = instaTitle;
        this.title = title;
    }

    @NonNull
    public static DiscoverNotLiveHereBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The null final argument means no binding component is supplied; root and attachToRoot
        // behave as in LayoutInflater.inflate.
        return ViewDataBinding.inflateInternal(inflater, R.layout.discover_not_live_here, root, attachToRoot, null);
    }
}
