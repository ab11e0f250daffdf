package app.itemview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel

/**
 * The post-purchase screen's shared view model, as the post-purchase fragments hold it
 * (activityViewModels: the activity's store and factory).
 */
internal val Fragment.postPurchaseViewModel: PostPurchaseViewModel
    get() = ViewModelProvider(requireActivity())[PostPurchaseViewModel::class.java]
