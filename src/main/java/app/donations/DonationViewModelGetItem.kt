/*
 * Sends the current user's id in an item request for itemId and keeps the returned item as the
 * view model's donation.
 */
package app.donations

import com.app.tgtg.activities.donations.DonationViewModel
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item

suspend fun DonationViewModelGetItem(viewModel: DonationViewModel, itemId: String): Result<Item> {

    val userId = viewModel.userRepository.getUser().userId
    val result =  viewModel.apiService.updateItem(
        itemId, ItemRequest()
            .setUserId(userId ?: "")
    )
    // A failure leaves donation unchanged.
    if (result.isSuccess) {
        viewModel.donation = result.getOrThrow()
    }
    return result
}
