package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of a tab host screen with three buttons, a title, tabs and a pager; the root is not
 * stored.
 */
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
     * The ConstraintLayout root is accepted but not kept in a field.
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
}
