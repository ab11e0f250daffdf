/*
 * Holds typed references to the views of the about_pager layout: a tab strip, a ViewPager2, back,
 * got-it and next buttons, a skip image and four further buttons. The six views passed to the
 * constructor come from a subclass's mapped view array. The four buttons are found with
 * findViewById on the root at construction. inflate creates the layout through the data binding
 * runtime with no parent, so the caller must attach the returned root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

public abstract class AboutPagerBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    @NonNull
    public final TabLayout aboutTabLayout;

    @NonNull
    public final ViewPager2 aboutViewPager;

    @NonNull
    public final AppCompatButton btnBack;

    @NonNull
    public final AppCompatButton btnGotIt;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final AppCompatImageView ivSkip;

    // The intro, share, help and contact buttons under the pager, looked up by id.
    @NonNull
    public final View aboutIntroButton;

    @NonNull
    public final View aboutShareButton;

    @NonNull
    public final View aboutHelpButton;

    @NonNull
    public final View aboutContactButton;

    /**
     * Declares zero observed fields to the superclass, so no field change ever triggers a rebind.
     * The six views are stored first, then the four buttons are searched for under the root view.
     */
    public AboutPagerBinding(Object object, View view, TabLayout tabLayout, ViewPager2 viewPager2, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatButton appCompatButton3, AppCompatImageView appCompatImageView) {
        super(object, view, 0);
        this.aboutTabLayout = tabLayout;
        this.aboutViewPager = viewPager2;
        this.btnBack = appCompatButton;
        this.btnGotIt = appCompatButton2;
        this.btnNext = appCompatButton3;
        this.ivSkip = appCompatImageView;
        this.aboutIntroButton = view.findViewById(R.id.aboutIntroButton);
        this.aboutShareButton = view.findViewById(R.id.aboutShareButton);
        this.aboutHelpButton = view.findViewById(R.id.aboutHelpButton);
        this.aboutContactButton = view.findViewById(R.id.aboutContactButton);
    }

    @NonNull
    public static AboutPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false means the root is inflated unattached. The default binding
        // component is used because none is given.
        return ViewDataBinding.inflateInternal(inflater, R.layout.about_pager, null, false, DataBindingUtil.getDefaultComponent());
    }
}
