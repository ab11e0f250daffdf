/*
 * Abstract data binding for an order card that keeps sixteen view references, from store name and
 * logo through collection and purchase texts to five rating stars. All of them are set once in the
 * constructor. A subclass passes the views positionally, and with repeated TextView and ImageView
 * parameters, order alone ties each view to its field. inflate builds order_card through the data
 * binding runtime and attaches it to root only when attachToRoot is true.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class OrderCardBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    @NonNull
    public final TextView collectionNotConfirmed;

    @NonNull
    public final TextView collectionTime;

    @NonNull
    public final CardView cvOrder;

    @NonNull
    public final ImageView ivStoreLogo;

    @NonNull
    public final TextView notCollected;

    @NonNull
    public final ImageView orderStatus;

    @NonNull
    public final LinearLayout overallRating;

    /**
     * The layout's RelativeLayout root, which the subclass passes in from slot 0.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView purchaseDate;

    @NonNull
    public final ImageView starFive;

    @NonNull
    public final ImageView starFour;

    @NonNull
    public final ImageView starOne;

    @NonNull
    public final ImageView starThree;

    @NonNull
    public final ImageView starTwo;

    @NonNull
    public final TextView storeName;

    @NonNull
    public final TextView tvPendingCollection;

    /**
     * The six TextViews fill collectionNotConfirmed, collectionTime, notCollected, purchaseDate,
     * storeName and tvPendingCollection, in that order. imageView and imageView2 become
     * ivStoreLogo and orderStatus. imageView3 to imageView7 fill starFive, starFour, starOne,
     * starThree and starTwo, which is not numeric order.
     */
    public OrderCardBinding(Object object, View view, TextView textView, TextView textView2, CardView cardView, ImageView imageView, TextView textView3, ImageView imageView2, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView4, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, TextView textView5, TextView textView6) {
        super(object, view, 0);
        this.collectionNotConfirmed = textView;
        this.collectionTime = textView2;
        this.cvOrder = cardView;
        this.ivStoreLogo = imageView;
        this.notCollected = textView3;
        this.orderStatus = imageView2;
        this.overallRating = linearLayout;
        this.rootLayout = relativeLayout;
        this.purchaseDate = textView4;
        this.starFive = imageView3;
        this.starFour = imageView4;
        this.starOne = imageView5;
        this.starThree = imageView6;
        this.starTwo = imageView7;
        this.storeName = textView5;
        this.tvPendingCollection = textView6;
    }

    @NonNull
    public static OrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Unlike the other inflate methods here, this one forwards the caller's parent and attach
        // choice, so the root can be attached during inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.order_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
