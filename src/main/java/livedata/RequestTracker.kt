package livedata

import androidx.lifecycle.MutableLiveData
import app.navigation.NavigationEvent

/**
 * The screens a view model asks its activity to open, one navigation event at a time.
 */
class RequestTracker : MutableLiveData<NavigationEvent>()
