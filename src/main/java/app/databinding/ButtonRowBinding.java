/*
 * Binds the about quiz page of five answer buttons. bind finds each included button layout by id,
 * in order 0 to 4, and hands it to AboutQuizButtonBinding.bind, so each button is checked for its
 * own card and title as soon as it is found. The first absent id, at this level or inside a
 * button, ends binding with a NullPointerException.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the about quiz page with its five answer buttons.
 */
public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All five fields share one type, so the constructor's positional arguments must keep the 0 to
     * 4 order; swapping two would still compile.
     */
    @NonNull
    public final AboutQuizButtonBinding about2Button0;

    @NonNull
    public final AboutQuizButtonBinding about2Button1;

    @NonNull
    public final AboutQuizButtonBinding about2Button2;

    @NonNull
    public final AboutQuizButtonBinding about2Button3;

    @NonNull
    public final AboutQuizButtonBinding about2Button4;

    private ButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull AboutQuizButtonBinding about2Button0, @NonNull AboutQuizButtonBinding about2Button1, @NonNull AboutQuizButtonBinding about2Button2, @NonNull AboutQuizButtonBinding about2Button3, @NonNull AboutQuizButtonBinding about2Button4) {
        this.rootView = rootView;
        this.about2Button0 = about2Button0;
        this.about2Button1 = about2Button1;
        this.about2Button2 = about2Button2;
        this.about2Button3 = about2Button3;
        this.about2Button4 = about2Button4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.about2Button0;
        View about2Button0View = ViewBindings.findChildViewById(rootView, id);
        if (about2Button0View != null) {
            // A button whose card or title is absent throws inside this call, naming the inner id
            // (title, for example) rather than about2Button0; the outer id is named only when the
            // included layout itself is absent.
            AboutQuizButtonBinding about2Button0 = AboutQuizButtonBinding.bind(about2Button0View);
            id = R.id.about2Button1;
            View about2Button1View = ViewBindings.findChildViewById(rootView, id);
            if (about2Button1View != null) {
                AboutQuizButtonBinding about2Button1 = AboutQuizButtonBinding.bind(about2Button1View);
                id = R.id.about2Button2;
                View about2Button2View = ViewBindings.findChildViewById(rootView, id);
                if (about2Button2View != null) {
                    AboutQuizButtonBinding about2Button2 = AboutQuizButtonBinding.bind(about2Button2View);
                    id = R.id.about2Button3;
                    View about2Button3View = ViewBindings.findChildViewById(rootView, id);
                    if (about2Button3View != null) {
                        AboutQuizButtonBinding about2Button3 = AboutQuizButtonBinding.bind(about2Button3View);
                        id = R.id.about2Button4;
                        View about2Button4View = ViewBindings.findChildViewById(rootView, id);
                        if (about2Button4View != null) {
                            AboutQuizButtonBinding about2Button4 = AboutQuizButtonBinding.bind(about2Button4View);
                            // The root cast comes last, after fifteen lookups (five here and two
                            // inside each button), so a wrong root type is noticed only once
                            // everything else has passed.
                            return new ButtonRowBinding((ConstraintLayout) rootView, about2Button0, about2Button1, about2Button2, about2Button3, about2Button4);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The id here is always one of the five button ids, since inner failures throw from
        // AboutQuizButtonBinding.bind and never reach this line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
