/*
 * Binds the embedded checkout sheet. bind resolves thirty-four required children of a LinearLayout
 * root one after another: the outer container, the allergen panel, store and item text, pickup,
 * the quantity and donation selectors, the price breakdown, the warnings, the payment options and
 * the three action buttons. It throws naming the first id it cannot find. Once all exist it builds
 * the holder, then looks up the Google Pay button as an optional view, wrapping it in a
 * ViewBinding or leaving it null. Among the trailing getters, only getQuickPayContainer searches
 * the tree; the others return held fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * Plain holder for the embedded checkout sheet, built through bind.
 */
public final class CheckoutBinding implements ViewBinding {
    /**
     * This is the LinearLayout that bind was called with; every lookup in bind searches below it,
     * and getQuickPayContainer searches from it on each call.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the first id that bind checks, and a root that is not a ViewGroup makes every lookup
     * return null, so the error then names llContainer.
     */
    @NonNull
    public final LinearLayout llContainer;

    /**
     * llAllergens, llAllergensList and btnAllergensPositive are required like every other field,
     * so a layout that leaves them out fails bind instead of leaving them null.
     */
    @NonNull
    public final LinearLayout llAllergens;

    @NonNull
    public final LinearLayout llAllergensList;

    @NonNull
    public final Button btnAllergensPositive;

    @NonNull
    public final LinearLayout llCheckout;

    @NonNull
    public final LinearLayout oldLayout;

    /**
     * tvStoreName and tvItemName are both TextViews set from positional arguments; like the other
     * same-typed pairs, swapping them in the constructor call would compile.
     */
    @NonNull
    public final TextView tvStoreName;

    @NonNull
    public final TextView tvItemName;

    @NonNull
    public final LinearLayout pickup;

    @NonNull
    public final TextView tvPickupTime;

    @NonNull
    public final TextView tvSelectQuantity;

    @NonNull
    public final LinearLayout quantitySelector;

    /**
     * ivDecreaseQuantity and ivIncreaseQuantity are both ImageViews filled by position, so their
     * order in the constructor call decides which view each field holds.
     */
    @NonNull
    public final ImageView ivDecreaseQuantity;

    @NonNull
    public final TextView tvSelectedQuantity;

    @NonNull
    public final ImageView ivIncreaseQuantity;

    /**
     * This view is also returned by getPurchaseLimitText, so both names reach the same view.
     */
    @NonNull
    public final TextView tvMaxQuantity;

    /**
     * bind requires both quantitySelector and donationQuantitySelector, so each checkout layout
     * must carry the two.
     */
    @NonNull
    public final LinearLayout donationQuantitySelector;

    /**
     * donationOne, donationTwo and donationThree are all ToggleButtons filled by position, so the
     * constructor call must keep the one, two, three order.
     */
    @NonNull
    public final ToggleButton donationOne;

    @NonNull
    public final ToggleButton donationTwo;

    @NonNull
    public final ToggleButton donationThree;

    @NonNull
    public final LinearLayout quantityAndPrice;

    /**
     * This field is typed as plain View, as are line3 and loadingView, so any view class with this
     * id is accepted.
     */
    @NonNull
    public final View priceLoader;

    @NonNull
    public final ListView priceParts;

    @NonNull
    public final View line3;

    /**
     * Both warning containers are required views, so bind needs them present whether or not they
     * are shown; their visibility is not touched here.
     */
    @NonNull
    public final LinearLayout llFeeWarning;

    @NonNull
    public final LinearLayout ll3dsWarning;

    @NonNull
    public final LinearLayout llPaymentOptions;

    /**
     * optionList is a RecyclerView and priceParts a ListView; this binding sets no adapter on
     * either.
     */
    @NonNull
    public final RecyclerView optionList;

    /**
     * This view is also returned by getIconRow.
     */
    @NonNull
    public final LinearLayout llPaymentMethods;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final View loadingView;

    @NonNull
    public final Button btnPaymentOther;

    @NonNull
    public final Button btnBuy;

    @NonNull
    public final Button btnGoBack;

    /** The Google Pay button over its own view; shown once the payment component says it can pay. */
    @Nullable
    public ViewBinding btnGooglePayBlack;

    /**
     * Assigns each parameter to the same-named field. Many parameters share a declared type
     * (thirteen LinearLayouts, seven TextViews, four Buttons, three ToggleButtons, three plain
     * Views and two ImageViews), so a swapped argument in bind's call compiles and binds the wrong
     * view; the call must follow this list. btnGooglePayBlack is not a parameter and stays null
     * until bind sets it.
     */
    private CheckoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer, @NonNull LinearLayout llAllergens, @NonNull LinearLayout llAllergensList, @NonNull Button btnAllergensPositive, @NonNull LinearLayout llCheckout, @NonNull LinearLayout oldLayout, @NonNull TextView tvStoreName, @NonNull TextView tvItemName, @NonNull LinearLayout pickup, @NonNull TextView tvPickupTime, @NonNull TextView tvSelectQuantity, @NonNull LinearLayout quantitySelector, @NonNull ImageView ivDecreaseQuantity, @NonNull TextView tvSelectedQuantity, @NonNull ImageView ivIncreaseQuantity, @NonNull TextView tvMaxQuantity, @NonNull LinearLayout donationQuantitySelector, @NonNull ToggleButton donationOne, @NonNull ToggleButton donationTwo, @NonNull ToggleButton donationThree, @NonNull LinearLayout quantityAndPrice, @NonNull View priceLoader, @NonNull ListView priceParts, @NonNull View line3, @NonNull LinearLayout llFeeWarning, @NonNull LinearLayout ll3dsWarning, @NonNull LinearLayout llPaymentOptions, @NonNull RecyclerView optionList, @NonNull LinearLayout llPaymentMethods, @NonNull TextView tvTerms, @NonNull View loadingView, @NonNull Button btnPaymentOther, @NonNull Button btnBuy, @NonNull Button btnGoBack) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.llAllergens = llAllergens;
        this.llAllergensList = llAllergensList;
        this.btnAllergensPositive = btnAllergensPositive;
        this.llCheckout = llCheckout;
        this.oldLayout = oldLayout;
        this.tvStoreName = tvStoreName;
        this.tvItemName = tvItemName;
        this.pickup = pickup;
        this.tvPickupTime = tvPickupTime;
        this.tvSelectQuantity = tvSelectQuantity;
        this.quantitySelector = quantitySelector;
        this.ivDecreaseQuantity = ivDecreaseQuantity;
        this.tvSelectedQuantity = tvSelectedQuantity;
        this.ivIncreaseQuantity = ivIncreaseQuantity;
        this.tvMaxQuantity = tvMaxQuantity;
        this.donationQuantitySelector = donationQuantitySelector;
        this.donationOne = donationOne;
        this.donationTwo = donationTwo;
        this.donationThree = donationThree;
        this.quantityAndPrice = quantityAndPrice;
        this.priceLoader = priceLoader;
        this.priceParts = priceParts;
        this.line3 = line3;
        this.llFeeWarning = llFeeWarning;
        this.ll3dsWarning = ll3dsWarning;
        this.llPaymentOptions = llPaymentOptions;
        this.optionList = optionList;
        this.llPaymentMethods = llPaymentMethods;
        this.tvTerms = tvTerms;
        this.loadingView = loadingView;
        this.btnPaymentOther = btnPaymentOther;
        this.btnBuy = btnBuy;
        this.btnGoBack = btnGoBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returned as LinearLayout, the type bind cast the root to, so callers need no cast.
        return rootView;
    }

    /**
     * Takes a root that is already inflated; this class has no inflate, so the caller owns
     * inflation and attachment.
     */
    @NonNull
    public static CheckoutBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        // Lookups run in a fixed order starting with llContainer. Each is nested in the previous
        // null check, so the first absent view stops the walk, and later ids are never searched.
        id = R.id.llContainer;
        LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
        if (llContainer != null) {
            // For example, a layout without llAllergens fails here: id was just set to
            // R.id.llAllergens, the lookup returns null, control drops to the end of bind, and the
            // message names llAllergens even if every later view exists.
            id = R.id.llAllergens;
            LinearLayout llAllergens = ViewBindings.findChildViewById(rootView, id);
            if (llAllergens != null) {
                id = R.id.llAllergensList;
                LinearLayout llAllergensList = ViewBindings.findChildViewById(rootView, id);
                if (llAllergensList != null) {
                    id = R.id.btnAllergensPositive;
                    // The declared type comes from the assignment, so a view with this id that is
                    // some other class throws ClassCastException here, not the absent-view error.
                    Button btnAllergensPositive = ViewBindings.findChildViewById(rootView, id);
                    if (btnAllergensPositive != null) {
                        id = R.id.llCheckout;
                        LinearLayout llCheckout = ViewBindings.findChildViewById(rootView, id);
                        if (llCheckout != null) {
                            id = R.id.oldLayout;
                            LinearLayout oldLayout = ViewBindings.findChildViewById(rootView, id);
                            if (oldLayout != null) {
                                // Each lookup searches every child of the root and that child's
                                // subtree, so views nested inside earlier containers are still
                                // found directly; only the root itself is never matched.
                                id = R.id.tvStoreName;
                                TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
                                if (tvStoreName != null) {
                                    id = R.id.tvItemName;
                                    TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
                                    if (tvItemName != null) {
                                        id = R.id.pickup;
                                        LinearLayout pickup = ViewBindings.findChildViewById(rootView, id);
                                        if (pickup != null) {
                                            id = R.id.tvPickupTime;
                                            TextView tvPickupTime = ViewBindings.findChildViewById(rootView, id);
                                            if (tvPickupTime != null) {
                                                id = R.id.tvSelectQuantity;
                                                TextView tvSelectQuantity = ViewBindings.findChildViewById(rootView, id);
                                                if (tvSelectQuantity != null) {
                                                    id = R.id.quantitySelector;
                                                    LinearLayout quantitySelector = ViewBindings.findChildViewById(rootView, id);
                                                    if (quantitySelector != null) {
                                                        // The declared type must match the real view class
                                                        // or one of its supertypes; an ImageButton under
                                                        // this id would pass, since it extends ImageView.
                                                        id = R.id.ivDecreaseQuantity;
                                                        ImageView ivDecreaseQuantity = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivDecreaseQuantity != null) {
                                                            id = R.id.tvSelectedQuantity;
                                                            TextView tvSelectedQuantity = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvSelectedQuantity != null) {
                                                                id = R.id.ivIncreaseQuantity;
                                                                ImageView ivIncreaseQuantity = ViewBindings.findChildViewById(rootView, id);
                                                                if (ivIncreaseQuantity != null) {
                                                                    id = R.id.tvMaxQuantity;
                                                                    TextView tvMaxQuantity = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvMaxQuantity != null) {
                                                                        // The three donation toggles are looked up one by
                                                                        // one; if only donationTwo is absent, donationOne
                                                                        // has already been found but is dropped when the
                                                                        // exception is thrown.
                                                                        id = R.id.donationQuantitySelector;
                                                                        LinearLayout donationQuantitySelector = ViewBindings.findChildViewById(rootView, id);
                                                                        if (donationQuantitySelector != null) {
                                                                            id = R.id.donationOne;
                                                                            ToggleButton donationOne = ViewBindings.findChildViewById(rootView, id);
                                                                            if (donationOne != null) {
                                                                                id = R.id.donationTwo;
                                                                                ToggleButton donationTwo = ViewBindings.findChildViewById(rootView, id);
                                                                                if (donationTwo != null) {
                                                                                    id = R.id.donationThree;
                                                                                    ToggleButton donationThree = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (donationThree != null) {
                                                                                        id = R.id.quantityAndPrice;
                                                                                        LinearLayout quantityAndPrice = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (quantityAndPrice != null) {
                                                                                            id = R.id.priceLoader;
                                                                                            // priceLoader is assigned to View, so the inferred
                                                                                            // type is View and any view with this id passes;
                                                                                            // only its absence can fail this step.
                                                                                            View priceLoader = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (priceLoader != null) {
                                                                                                id = R.id.priceParts;
                                                                                                ListView priceParts = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (priceParts != null) {
                                                                                                    id = R.id.line3;
                                                                                                    View line3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (line3 != null) {
                                                                                                        id = R.id.llFeeWarning;
                                                                                                        LinearLayout llFeeWarning = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (llFeeWarning != null) {
                                                                                                            id = R.id.ll3dsWarning;
                                                                                                            LinearLayout ll3dsWarning = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (ll3dsWarning != null) {
                                                                                                                id = R.id.llPaymentOptions;
                                                                                                                LinearLayout llPaymentOptions = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (llPaymentOptions != null) {
                                                                                                                    id = R.id.optionList;
                                                                                                                    // optionList is looked up after llPaymentOptions
                                                                                                                    // only by order; bind does not check that one sits
                                                                                                                    // inside the other.
                                                                                                                    RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (optionList != null) {
                                                                                                                        id = R.id.llPaymentMethods;
                                                                                                                        LinearLayout llPaymentMethods = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (llPaymentMethods != null) {
                                                                                                                            id = R.id.tvTerms;
                                                                                                                            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tvTerms != null) {
                                                                                                                                id = R.id.loadingView;
                                                                                                                                View loadingView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (loadingView != null) {
                                                                                                                                    id = R.id.btnPaymentOther;
                                                                                                                                    // The three action buttons come last, in the order
                                                                                                                                    // btnPaymentOther, btnBuy, btnGoBack, so a layout
                                                                                                                                    // without all three is reported as lacking
                                                                                                                                    // btnPaymentOther.
                                                                                                                                    Button btnPaymentOther = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (btnPaymentOther != null) {
                                                                                                                                        id = R.id.btnBuy;
                                                                                                                                        Button btnBuy = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (btnBuy != null) {
                                                                                                                                            id = R.id.btnGoBack;
                                                                                                                                            // btnGoBack is the last required view, so reaching
                                                                                                                                            // its null check means the other thirty-three were
                                                                                                                                            // found.
                                                                                                                                            Button btnGoBack = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (btnGoBack != null) {
                                                                                                                                                // The root cast runs only now, so a root that is not
                                                                                                                                                // a LinearLayout passes all thirty-four lookups and
                                                                                                                                                // then throws ClassCastException.
                                                                                                                                                CheckoutBinding binding = new CheckoutBinding((LinearLayout) rootView, llContainer, llAllergens, llAllergensList, btnAllergensPositive, llCheckout, oldLayout, tvStoreName, tvItemName, pickup, tvPickupTime, tvSelectQuantity, quantitySelector, ivDecreaseQuantity, tvSelectedQuantity, ivIncreaseQuantity, tvMaxQuantity, donationQuantitySelector, donationOne, donationTwo, donationThree, quantityAndPrice, priceLoader, priceParts, line3, llFeeWarning, ll3dsWarning, llPaymentOptions, optionList, llPaymentMethods, tvTerms, loadingView, btnPaymentOther, btnBuy, btnGoBack);
                                                                                                                                                // Unlike the required views, this lookup uses
                                                                                                                                                // findViewById on the root, which can also match the
                                                                                                                                                // root itself, and it returns null when the view is
                                                                                                                                                // absent instead of throwing; no type beyond View is
                                                                                                                                                // checked.
                                                                                                                                                View googlePayButton = rootView.findViewById(R.id.btnGooglePayBlack);
                                                                                                                                                // ViewBinding has the single method getRoot, so the
                                                                                                                                                // lambda is a ViewBinding whose root is the found
                                                                                                                                                // button. When the layout lacks the button, the
                                                                                                                                                // field stays null, and callers must check for that.
                                                                                                                                                binding.btnGooglePayBlack = googlePayButton == null ? null : () -> googlePayButton;
                                                                                                                                                // The field is set after construction and is public
                                                                                                                                                // and non-final, so later code may replace or clear
                                                                                                                                                // it.
                                                                                                                                                return binding;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a required lookup returned null, and id then holds that view's
        // id, for example R.id.tvTerms if the terms text is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        // This NullPointerException is the only failure bind raises itself; class mismatches
        // surface as ClassCastException from the lookups or the root cast.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The Google Pay button (the same view as btnGooglePayBlack). */
    @Nullable
    public ViewBinding getGooglePayButton() {
        // Returns the field as it is now, so a value set or cleared after bind is what callers
        // see.
        return btnGooglePayBlack;
    }

    /** The quick-pay row: the Google Pay and preferred-method buttons. */
    @Nullable
    public LinearLayout getQuickPayContainer() {
        // The container is searched on each call rather than held. The result of findViewById is
        // cast to LinearLayout, so a view with this id of another class throws ClassCastException,
        // and null comes back when the layout has none.
        return rootView.findViewById(R.id.quickPayContainer);
    }

    /** The row of payment method icons. */
    @NonNull
    public LinearLayout getIconRow() {
        // Returns the same object as the llPaymentMethods field, which is never null after bind.
        return llPaymentMethods;
    }

    /** The label that shows the user's purchase limit. */
    @NonNull
    public TextView getPurchaseLimitText() {
        // Returns the same object as tvMaxQuantity.
        return tvMaxQuantity;
    }
}
