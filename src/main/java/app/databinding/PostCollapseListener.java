/*
 * Holds five views handed to its constructor: three ConstraintLayouts (root, content and footer),
 * a close ImageButton and an EditText input field. It runs no code beyond storing them.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PostCollapseListener {

    @NonNull
    public final ConstraintLayout contentLayout, rootLayout, footerLayout;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ImageButton closeButton;

    public PostCollapseListener(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton closeButton,
                                 @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout,  @NonNull EditText inputField) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.inputField = inputField;
    }

}
