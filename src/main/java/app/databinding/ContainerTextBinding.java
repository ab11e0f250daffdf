/*
 * Holds three ready-made views of one layout: a ConstraintLayout root, a LinearLayout for content
 * and a message TextView. It finds, inflates and checks nothing itself; the constructor only
 * stores what it is given.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerTextBinding {

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView messageText;

    public ContainerTextBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull LinearLayout contentLayout,  @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }

}
