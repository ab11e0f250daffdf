/*
 * Inflates or wraps the contact form layout and exposes its fourteen child views as typed fields.
 * Each inflate variant inflates the layout and hands the root to bind. bind finds every child by
 * id, fails on the first one absent, and passes the found views to the private constructor with
 * the root cast to a LinearLayout. The id list in bind and the indexes in the constructor must
 * stay in the same order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the contact form: helper box, the topic, reason and order pickers, the message,
 * the attached pictures and the send button.
 */
public final class ContactUsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView helperBoxIcon;
    @NonNull
    public final TextView helperBoxTitle;
    @NonNull
    public final TextView helperBoxDescription;
    @NonNull
    public final TextView tvHelperBoxLink;
    @NonNull
    public final TextView tvSelectedTopic;
    @NonNull
    public final LinearLayout reasonContainer;
    @NonNull
    public final TextView tvSelectedReason;
    @NonNull
    public final LinearLayout orderContainer;
    @NonNull
    public final TextView tvSelectedOrder;
    @NonNull
    public final EditText etMessage;
    @NonNull
    public final LinearLayout imagesContainer;
    @NonNull
    public final ImageView ivPickImage;
    @NonNull
    public final Button btnSend;

    /**
     * Casts by position: views[i] comes from the i-th id in bind, so reordering either list puts a
     * view in the wrong field or throws ClassCastException.
     */
    private ContactUsBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.btnBack = (ImageView) views[0];
        this.helperBoxIcon = (ImageView) views[1];
        this.helperBoxTitle = (TextView) views[2];
        this.helperBoxDescription = (TextView) views[3];
        this.tvHelperBoxLink = (TextView) views[4];
        this.tvSelectedTopic = (TextView) views[5];
        this.reasonContainer = (LinearLayout) views[6];
        this.tvSelectedReason = (TextView) views[7];
        this.orderContainer = (LinearLayout) views[8];
        this.tvSelectedOrder = (TextView) views[9];
        this.etMessage = (EditText) views[10];
        this.imagesContainer = (LinearLayout) views[11];
        this.ivPickImage = (ImageView) views[12];
        this.btnSend = (Button) views[13];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root stays detached and its layout params from the
        // layout file are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactUsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards, so bind gets the layout's own
        // root rather than the parent; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.contact_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactUsBinding bind(@NonNull View rootView) {
        int[] ids = {
            R.id.btnBack, R.id.helperBoxIcon, R.id.helperBoxTitle, R.id.helperBoxDescription,
            R.id.tvHelperBoxLink, R.id.tvSelectedTopic, R.id.reasonContainer, R.id.tvSelectedReason,
            R.id.orderContainer, R.id.tvSelectedOrder, R.id.etMessage, R.id.imagesContainer,
            R.id.ivPickImage, R.id.btnSend
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches below rootView; for example, if etMessage at index 10 is absent, indexes 0
            // to 9 are filled and the loop throws naming etMessage, leaving the later ids
            // unchecked.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Reports the first view the layout lacks.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The cast requires the layout root to be a LinearLayout.
        return new ContactUsBinding((LinearLayout) rootView, views);
    }
}
