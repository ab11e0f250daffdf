/*
 * Builds a favourites request from the stored user id and location, sends it through the app
 * component's API service and returns that call's Result.
 */
package favourites

import app.di.AppComponent
import app.di.BaseApplication
import app.order.db.UserDataManager
import app.settings.AppSettings
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.widgets.request.FavouriteWidgetRequest
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse

/**
 * Loads the widgets' favourites (api/widget/v1/getfavorites) for the signed-in user around the
 * stored location.
 */
object FavouriteWidgetLoader {

    suspend fun loadWidgetContent(): Result<FavouriteWidgetResponse> {
        // Without a stored context the app has not been initialised, and the call returns a
        // failure rather than throwing.
        val context = UserDataManager.context
            ?: return Result.failure(IllegalStateException("The app has not started yet"))
        // The component is reached through the application object, since this object has no
        // injected fields.
        val component = (context.applicationContext as BaseApplication).generatedComponent() as AppComponent
        val request = FavouriteWidgetRequest(
            userId = UserDataManager.getUserData().userId,
            origin = LatLngInfo(AppSettings.getLatitude(), AppSettings.getLongitude())
        )
        return component.apiServiceProvider.get().getFavouriteWidgets(request)
    }
}
