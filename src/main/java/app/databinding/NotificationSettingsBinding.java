/*
 * Gives typed access to the notification settings screen: a toolbar, push and newsletter switches,
 * a push-disabled note, a weekday row and a save button. inflate builds the layout unattached,
 * optionally adds it to the parent, then calls bind. bind finds the included toolbar and wraps it
 * in its own ToolbarBinding, then looks up the remaining five views in order, throwing a
 * NullPointerException that names the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the notification settings screen.
 */
public final class NotificationSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested holder for the included toolbar layout, built from the view found under R.id.toolbar.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final SwitchCompat swPush;

    @NonNull
    public final TextView tvPushDisabled;

    @NonNull
    public final SwitchCompat swNewsletter;

    @NonNull
    public final LinearLayout llWeekDays;

    @NonNull
    public final Button saveButton;

    private NotificationSettingsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar, @NonNull SwitchCompat swPush, @NonNull TextView tvPushDisabled, @NonNull SwitchCompat swNewsletter, @NonNull LinearLayout llWeekDays, @NonNull Button saveButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.swPush = swPush;
        this.tvPushDisabled = tvPushDisabled;
        this.swNewsletter = swNewsletter;
        this.llWeekDays = llWeekDays;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false at inflation so the returned view is the screen root; attaching happens
        // below when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.notification_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationSettingsBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the missing-view error below names the step that
        // failed.
        int id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView != null) {
            // ToolbarBinding.bind runs on the found view before any later lookup, so anything it
            // throws comes ahead of a missing switch or button here.
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.swPush;
            SwitchCompat swPush = ViewBindings.findChildViewById(rootView, id);
            if (swPush != null) {
                id = R.id.tvPushDisabled;
                TextView tvPushDisabled = ViewBindings.findChildViewById(rootView, id);
                if (tvPushDisabled != null) {
                    id = R.id.swNewsletter;
                    SwitchCompat swNewsletter = ViewBindings.findChildViewById(rootView, id);
                    if (swNewsletter != null) {
                        id = R.id.llWeekDays;
                        LinearLayout llWeekDays = ViewBindings.findChildViewById(rootView, id);
                        if (llWeekDays != null) {
                            id = R.id.saveButton;
                            Button saveButton = ViewBindings.findChildViewById(rootView, id);
                            if (saveButton != null) {
                                // The root is cast to LinearLayout only after all six views are
                                // found.
                                return new NotificationSettingsBinding((LinearLayout) rootView, toolbar, swPush, tvPushDisabled, swNewsletter, llWeekDays, saveButton);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
