/*
 * Keeps the profile user data in one MutableLiveData, created lazily on the first getUserData call
 * and shared by every later call.
 */
package com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.UserData
import app.event2.UserRepository

class ProfileViewModel(val userRepository: UserRepository) : ViewModel() {
  private val userDataLiveData: Lazy<MutableLiveData<UserData>> =
    lazy { MutableLiveData() }

  fun getUserData(): MutableLiveData<UserData> {
    return userDataLiveData.value
  }
}
