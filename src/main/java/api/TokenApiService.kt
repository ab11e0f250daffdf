package api

import com.app.tgtg.model.remote.RefreshTokenResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.Result
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The token service: its client carries no token, so a refresh never goes through itself.
 */
interface TokenApiService {

    @POST("api/auth/v3/token/refresh")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): Result<RefreshTokenResult>
}

@Serializable
data class RefreshTokenRequest(
    @SerialName("refresh_token")
    val refreshToken: String
)
