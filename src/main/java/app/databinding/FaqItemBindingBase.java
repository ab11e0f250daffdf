/*
 * Base of the data binding for an FAQ card with a question row, an answer and a link row. A
 * subclass resolves the views from the inflated layout and hands them to the constructor, which
 * stores them in final fields. inflate is the entry point that creates the layout and, through the
 * binding library, the concrete binding. The layout declares no observable fields, so no field
 * changes are tracked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class FaqItemBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  /** The FAQ card, rootLayout, under the name its expand handler uses. */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final LinearLayout questionLayout;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public FaqItemBindingBase(Object _bindingComponent, View _root, LinearLayout answerLayout,
      TextView answerText, ImageView arrowIcon, ConstraintLayout rootLayout, TextView linkText,
      TextView questionText, LinearLayout linkLayout, LinearLayout questionLayout) {
    // The 0 tells ViewDataBinding how many local observable fields to track, the same value as
    // LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.answerLayout = answerLayout;
    this.answerText = answerText;
    this.arrowIcon = arrowIcon;
    this.rootLayout = rootLayout;
    this.cardView = rootLayout;
    this.linkText = linkText;
    this.questionText = questionText;
    this.linkLayout = linkLayout;
    this.questionLayout = questionLayout;
  }

  @NonNull
  public static FaqItemBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a view tree itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.mnu_faq_item, null, false, DataBindingUtil.getDefaultComponent());
  }
}
