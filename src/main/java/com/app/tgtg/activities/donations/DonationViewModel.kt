/*
 * Keeps the donation item for the donation screen, alongside the API service and user repository.
 */
package com.app.tgtg.activities.donations

import androidx.lifecycle.ViewModel
import app.api.TgtgApi
import app.event2.UserRepository
import com.app.tgtg.model.remote.item.response.Item

class DonationViewModel(val apiService: TgtgApi, val userRepository: UserRepository) : ViewModel() {
    lateinit var donation: Item
}
