/*
 * Binds a tab host layout with three buttons, a title, a TabLayout and a ViewPager2. inflate
 * inflates tab_host without attaching, optionally adds the result to the parent, and hands it to
 * bind. bind looks up each child by id in a fixed order and builds the binding only when every
 * lookup returns a view. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class TabHostBinding {

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final AppCompatButton thirdButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the views as given; presence is checked only in bind.
     */
    public TabHostBinding(@NonNull ConstraintLayout rootView,
                          @NonNull AppCompatButton firstButton,
                          @NonNull AppCompatButton secondButton,
                          @NonNull AppCompatButton thirdButton,
                          @NonNull AppCompatTextView titleText,
                          @NonNull TabLayout tabLayout,
                          @NonNull ViewPager2 viewPager) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static TabHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent still supplies layout params, and the inflated root is
        // returned rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.tab_host, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup runs on the inflated root, whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static TabHostBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.firstButton;
        // ViewBindings.findChildViewById returns null when no child has this id, which ends the
        // chain below.
        AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.secondButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = R.id.thirdButton;
                AppCompatButton thirdButton = ViewBindings.findChildViewById(rootView, id);
                if (thirdButton != null) {
                    id = R.id.titleText;
                    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.tabLayout;
                        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                        if (tabLayout != null) {
                            id = R.id.viewPager;
                            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                            if (viewPager != null) {
                                // The root is cast only after all six lookups succeed; a root of
                                // another type throws ClassCastException here.
                                return new TabHostBinding((ConstraintLayout) rootView, firstButton, secondButton, thirdButton, titleText, tabLayout, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // A layout without viewPager passes five checks and leaves id at R.id.viewPager, so the
        // message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
