/*
 * Declares the backend HTTP API as a Retrofit service interface, with one suspend method per
 * route, from which Retrofit builds a client at run time. Each method's annotations give the HTTP
 * verb, the route, any path placeholders, a request body or multipart parts, and static headers;
 * the declared type decides how the response is read. Almost every call is a POST, even the pure
 * reads, and all but logout return network.Result around their response type. The interface holds
 * no state, so call order is up to the callers, and an order id returned by one route can be
 * passed as the path value of another.
 */
package app.api

import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.CancelOrderResponse
import com.app.tgtg.model.remote.CharityPickupDocumentResponse
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.PushToken
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.StoreLocationListResult
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.feedback.request.UserFeedbackRequest
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.RemoveHiddenStoreResponse
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ConsentScreenEventRequest
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.user.requests.TrackingConsentRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerTooltipMarkAsSeenRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerRateableOrder
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.RedeemCharityOrderRequest
import com.app.tgtg.model.remote.user.requests.ResendWelcomeEmailRequest
import com.app.tgtg.model.remote.user.requests.SelfOnboardRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.DranoNiaResponse
import com.app.tgtg.model.remote.user.response.DailyReminderRequestResponse
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList
import com.app.tgtg.model.remote.widgets.request.FavouriteWidgetRequest
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse
import network.Result
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface TgtgApi {

	/**
	 * Takes no body; Retrofit still sends a POST with an empty request body, as it does for each
	 * body-less POST in this interface.
	 */
	@POST("api/app/v1/onStartup")
	suspend fun onStartup(): Result<StartupResponse>

	/**
	 * Item listing uses the v8 routes, while single-item calls such as updateItem, setItemFavorite
	 * and getPriceCalculations use v7.
	 */
	@POST("api/item/v8/")
	suspend fun listItems(@Body listItemRequest: ListItemRequest): Result<ListItemResponse>

	/**
	 * Uses the same ListItemRequest type as listItems, so one filter object can be sent to both to
	 * fetch the matching items and their number; the response body is converted to a plain Int.
	 */
	@POST("api/item/v8/count/")
	suspend fun countItems(@Body listItemRequest: ListItemRequest): Result<Int>

	@POST("api/discover/v1/")
	suspend fun discoverAllBuckets(@Body discoverAllBucketsRequest: DiscoverAllBucketsRequest): Result<DiscoverAllBucketsResponse>

	@POST("api/discover/v1/bucket")
	suspend fun discoverSingleBucket(@Body discoverSingleBucketRequest: DiscoverSingleBucketRequest): Result<DiscoverSingleBucketResponse>

	/**
	 * The itemId value replaces {itemId} in the route and the ItemRequest goes in the body; the
	 * call returns the single updated Item rather than a list.
	 */
	@POST("api/item/v7/{itemId}")
	suspend fun updateItem(
		@Path("itemId", encoded = true) itemId: String,
		@Body itemRequest: ItemRequest,
	): Result<Item>

	/**
	 * This call and listInactiveOrders both take a ListOrdersRequest but hit different routes, and
	 * this one returns OrderListMonthlyResult instead of OrderListResult.
	 */
	@POST("api/order/v7/")
	suspend fun listMonthlyOrders(
		@Body listOrdersRequest: ListOrdersRequest,
	): Result<OrderListMonthlyResult>

	@POST("api/order/v7/active")
	suspend fun listActiveOrders(@Body listActiveOrdersRequest: ListActiveOrdersRequest): Result<OrderListResult>

	@POST("api/order/v7/inactive")
	suspend fun listInactiveOrders(@Body listOrdersRequest: ListOrdersRequest): Result<OrderListResult>

	/**
	 * Shares its route with getOrder plus a "/status" suffix, and returns the smaller OrderInfo
	 * type rather than the full OrderResult.
	 */
	@POST("api/order/v7/{orderId}/status")
	suspend fun getOrderStatus(
		@Path("orderId", encoded = true) orderId: String,
	): Result<OrderInfo>

	@POST("api/order/v7/{orderId}")
	suspend fun getOrder(
		@Path("orderId", encoded = true) orderId: String,
	): Result<OrderResult>

	/**
	 * Sends an UnlockHiddenStoreRequest and returns an UnlockHiddenStoreResponse; removeSelsaVio
	 * below is the matching route for RemoveHiddenStoreRequest.
	 */
	@POST("api/selsavio/v2/unlock")
	suspend fun unlockSelsaVio(
		@Body unlockSelsaVioRequest: UnlockHiddenStoreRequest,
	): Result<UnlockHiddenStoreResponse>

	@POST("api/selsavio/v2/remove")
	suspend fun removeSelsaVio(
		@Body removeSelsaVioRequest: RemoveHiddenStoreRequest,
	): Result<RemoveHiddenStoreResponse>

	/**
	 * Of the auth/v3 calls, this one and authByEmail return their own response types, while the
	 * six that follow all return LoginResponse.
	 */
	@POST("api/auth/v3/signUpByEmail")
	suspend fun signUpByEmail(@Body signUpByEmailRequest: SignUpByEmailRequest): Result<EmailSignupResponse>

	@POST("api/auth/v3/authByEmail")
	suspend fun authByEmail(@Body emailAuthenticateRequest: EmailAuthenticateRequest): Result<EmailAuthenticateResponse>

	@POST("api/auth/v3/authByRequestPin")
	suspend fun authByRequestPin(@Body authByRequestPinRequest: AuthByRequestPinRequest): Result<LoginResponse>

	@POST("api/auth/v3/authByRequestPollingId")
	suspend fun authByRequestPollingId(@Body authByRequestPollingIdRequest: AuthByRequestPollingIdRequest): Result<LoginResponse>

	@POST("api/auth/v3/authByRequestToken")
	suspend fun authByRequestToken(@Body authByRequestTokenRequest: AuthByRequestTokenRequest): Result<LoginResponse>

	@POST("api/auth/v3/loginByDirectWebToAppLoginToken")
	suspend fun loginByDirectWebToApp(@Body directWebToAppLoginRequest: DirectWebToAppLoginRequest): Result<LoginResponse>

	@POST("api/auth/v3/signUpByThirdParty")
	suspend fun signUpByThirdParty(@Body thirdPartyRequest: SignUpByThirdPartyRequest): Result<LoginResponse>

	@POST("api/auth/v3/loginByThirdParty")
	suspend fun loginByThirdParty(@Body loginByThirdPartyRequest: LoginByThirdPartyRequest): Result<LoginResponse>

	/**
	 * This is the only method with no return type and no Result wrapper, so callers get no
	 * response value back from it.
	 */
	@POST("api/auth/v3/logout")
	suspend fun logout()

	@POST("api/app/v1/savePushToken")
	suspend fun savePushToken(@Body pushToken: PushToken): Result<ResponseBody>

	@POST("api/user/v1/")
	suspend fun getUser(): Result<UserData>

	/**
	 * The same UserData type is sent and received, so the caller's copy can be replaced by what
	 * the server returns.
	 */
	@POST("api/user/v1/update")
	suspend fun updateUser(@Body user: UserData): Result<UserData>

	/**
	 * Payments are addressed by paymentId, while payOrder below is addressed by orderId; all three
	 * payment routes that take a paymentId, plus payOrder, return PaymentResponse.
	 */
	@POST("api/payment/v3/{paymentId}")
	suspend fun getPayment(@Path("paymentId", encoded = true) paymentId: String): Result<PaymentResponse>

	@POST("api/paymentMethod/v1/savedpaymentmethod/delete")
	suspend fun deleteSavedCard(@Body request: DeleteCardRequest): Result<DeleteCardResponse>

	@POST("api/order/v7/{orderId}/markNotCollected")
	suspend fun markNotCollected(@Path("orderId", encoded = true) orderId: String): Result<ResponseBody>

	/**
	 * Posts to the same route as redeemCharityOrder but sends no body; the two differ only in
	 * whether a RedeemCharityOrderRequest is attached.
	 */
	@POST("api/order/v7/{orderId}/redeem")
	suspend fun redeemOrder(@Path("orderId", encoded = true) orderId: String): Result<RedeemResponse>

	@POST("api/order/v7/{orderId}/redeem")
	suspend fun redeemCharityOrder(
		@Path("orderId", encoded = true) orderId: String,
		@Body redeemCharityOrderRequest: RedeemCharityOrderRequest,
	): Result<RedeemResponse>

	@POST("api/order/v7/{orderId}/charityPickupDocumentUrl")
	suspend fun getCharityPickupDocumentUrl(
		@Path("orderId", encoded = true) orderId: String,
	): Result<CharityPickupDocumentResponse>

	/**
	 * This call, markWouldBuyAgain and setOrderAddress all target one order by id and send their
	 * own body type; only setOrderAddress returns a parsed validation result.
	 */
	@POST("api/order/v7/{orderId}/rate")
	suspend fun rateOrder(
		@Path("orderId", encoded = true) orderId: String,
		@Body ratingRequest: OrderRatingItem,
	): Result<ResponseBody>

	@POST("api/order/v7/{orderId}/wouldBuyAgain")
	suspend fun markWouldBuyAgain(
		@Path("orderId", encoded = true) orderId: String,
		@Body wouldBuyAgainRequest: WouldBuyAgainRequest,
	): Result<ResponseBody>

	@POST("api/order/v7/{orderId}/setAddress")
	suspend fun setOrderAddress(
		@Path("orderId", encoded = true) orderId: String,
		@Body userAddress: UserAddress,
	): Result<UserAddressValidationResponse>

	/**
	 * Although this is a read, the store id goes into the route and a StoreRequest is sent as the
	 * body.
	 */
	@POST("api/store/v4/{storeId}")
	suspend fun getStore(
		@Path("storeId", encoded = true) storeId: String,
		@Body storeRequest: StoreRequest,
	): Result<StoreInformation>

	@POST("api/order/v7/create/{itemId}")
	suspend fun createOrder(
		@Path("itemId", encoded = true) purchaseId: String,
		@Body createOrder: CreateOrderRequest,
	): Result<CreateOrderResponse>

	/**
	 * Creation is keyed by an item id and payment by an order id, so the caller must pass the
	 * order id, not the item id, here.
	 */
	@POST("api/order/v7/{orderId}/pay")
	suspend fun payOrder(
		@Path("orderId", encoded = true) orderId: String,
		@Body createPayment: CreatePaymentRequest,
	): Result<PaymentResponse>

	/**
	 * abortOrder and cancelOrder send the same CancelOrderRequest body type to sibling routes but
	 * return different response types, AbortOrderResponse and CancelOrderResponse.
	 */
	@POST("api/order/v7/{orderId}/abort")
	suspend fun abortOrder(
		@Path("orderId", encoded = true) orderId: String,
		@Body cancelOrderRequest: CancelOrderRequest,
	): Result<AbortOrderResponse>

	@POST("api/order/v7/{orderId}/cancel")
	suspend fun cancelOrder(
		@Path("orderId", encoded = true) orderId: String,
		@Body cancelOrderRequest: CancelOrderRequest,
	): Result<CancelOrderResponse>

	@POST("api/userfeedback/v1/sendFeedback")
	suspend fun sendFeedback(@Body userFeedbackRequest: UserFeedbackRequest): Result<ResponseBody>

	/**
	 * Binds the lowercase userId placeholder, unlike getTelvaRex below, which uses USER_ID in both
	 * the annotation and the template.
	 */
	@POST("api/impact/v1/{userId}/dranoNia")
	suspend fun getDranoNia(@Path("userId", encoded = true) userId: String): Result<DranoNiaResponse>

	/**
	 * The placeholder here is USER_ID, unlike userId in getDranoNia. The annotation and the path
	 * template must use the same spelling and case, or Retrofit rejects the method when the
	 * interface is first created.
	 */
	@POST("api/impact/v1/{USER_ID}/telvaRex")
	suspend fun getTelvaRex(@Path("USER_ID", encoded = true) userId: String): Result<TelvaRexResponse>

	@POST("api/selfonboarding/v1/selfonboard")
	suspend fun selfOnboard(@Body data: SelfOnboardRequest): Result<ResponseBody>

	/**
	 * Because the annotation holds a full URL with scheme and host, Retrofit ignores the
	 * configured base URL for this call. It is also the only GET in the interface.
	 */
	@GET("https://meta.api.example/env/v1/list.json")
	suspend fun getEnvironmentList(): Result<EnvironmentListResult>

	/**
	 * Adds the static header withoutAuthorization: true to this request; only this call and
	 * sendAnonymousTrackingEvents carry it, and nothing in this interface reads the header.
	 */
	@Headers("withoutAuthorization: true")
	@POST("api/app/v1/app_settings")
	suspend fun getAppSettings(): Result<AppSettings>

	@Headers("withoutAuthorization: true")
	@POST("api/tracking/v1/anonymousEvents")
	suspend fun sendAnonymousTrackingEvents(@Body data: ConsentScreenEventRequest): Result<ResponseBody>

	@POST("api/map/v1/listAllBusinessLocationPicker")
	suspend fun listAllBusinessLocations(): Result<StoreLocationListResult>

	@POST("api/manufactureritem/v1/")
	suspend fun getManufacturerItems(@Body data: ManufacturerItemsRequest): Result<ManufacturerItemsResponse>

	/**
	 * This call and getPriceCalculations return a bare List rather than a wrapper object, so the
	 * response body itself must be the list.
	 */
	@POST("api/order/v7/listRateableManufacturerOrders")
	suspend fun listRateableManufacturerOrders(): Result<List<ManufacturerRateableOrder>>

	@POST("api/manufactureritem/v1/markAsSeen")
	suspend fun markManufacturerTooltipSeen(
		@Body data: ManufacturerTooltipMarkAsSeenRequest,
	): Result<ResponseBody>

	@POST("api/location/v1/lookup")
	suspend fun reverseLookup(@Body from: GeoLocation): Result<ReverseLookupResponse>

	@POST("api/location/v1/search")
	suspend fun searchLocation(@Body locationRequest: LocationRequest): Result<SearchLocationResponse>

	/**
	 * The favorite flag travels in the SetFavoriteRequest body, while the item is picked by its id
	 * in the route.
	 */
	@POST("api/item/v7/{itemId}/setFavorite")
	suspend fun setItemFavorite(
		@Path("itemId", encoded = true) itemId: String,
		@Body favoriteRequest: SetFavoriteRequest,
	): Result<ResponseBody>

	@POST("api/item/v7/{itemId}/getPriceCalculations")
	suspend fun getPriceCalculations(
		@Path("itemId", encoded = true) itemId: String,
		@Body priceCalculationsRequest: GetPriceCalculationsRequest,
	): Result<List<PriceCalculation>>

	@POST("api/voucher/v3/add")
	suspend fun addVoucher(@Body addVoucherRequest: AddVoucherRequest): Result<AddVoucherResponse>

	@POST("api/voucher/v3/")
	suspend fun listVouchers(@Body voucherListRequest: VoucherListRequest): Result<VoucherList>

	/**
	 * getVoucherDetails and getVoucherFilterList both put the voucher id in the route and send
	 * their own request type in the body.
	 */
	@POST("api/voucher/v3/{voucherId}")
	suspend fun getVoucherDetails(
		@Path("voucherId", encoded = true) voucherId: String,
		@Body voucherDetailRequest: VoucherDetailRequest,
	): Result<VoucherDetails>

	@POST("api/voucher/v3/{voucherId}/storeFilterList")
	suspend fun getVoucherFilterList(
		@Path("voucherId", encoded = true) voucherId: String,
		@Body voucherFilterRequest: VoucherFilterRequest,
	): Result<VoucherFilterResponse>

	/**
	 * getItemPaymentMethods below sends the same PaymentMethodsRequest type to an item-scoped
	 * route with an itemId placeholder, and both return PaymentMethodsResponse.
	 */
	@POST("api/paymentMethod/v1/")
	suspend fun getPaymentMethods(@Body storeRequest: PaymentMethodsRequest): Result<PaymentMethodsResponse>

	@POST("api/paymentMethod/v1/item/{itemId}")
	suspend fun getItemPaymentMethods(
		@Path("itemId", encoded = true) itemId: String,
		@Body storeRequest: PaymentMethodsRequest,
	): Result<PaymentMethodsResponse>

	/**
	 * The token is inserted into the route unencoded, so it must contain no characters that change
	 * the URL's structure.
	 */
	@POST("api/user/v1/confirmEmail/{token}")
	suspend fun confirmEmail(@Path("token", encoded = true) token: String): Result<ResponseBody>

	@POST("api/user/v1/getEmailStatus")
	suspend fun getEmailStatus(): Result<EmailStatusResponse>

	@POST("api/user/v1/resendWelcomeEmail")
	suspend fun resendWelcomeEmail(@Body resendWelcomeEmailRequest: ResendWelcomeEmailRequest): Result<ResponseBody>

	@POST("api/user/v1/mePage")
	suspend fun getMePage(): Result<MePageResponse>

	@POST("api/user/v1/emailChangeRequest")
	suspend fun changeEmail(@Body new_email: EmailChangeRequest): Result<ResponseBody>

	/**
	 * deleteUser and exportUserData both carry the user id in the route and also send a request
	 * body.
	 */
	@POST("api/gdpr/v1/{userId}/deleteUser")
	suspend fun deleteUser(
		@Path("userId", encoded = true) userId: String,
		@Body deleteUserRequest: DeleteUserRequest,
	): Result<ResponseBody>

	@POST("api/gdpr/v1/{userId}/exportUserData")
	suspend fun exportUserData(
		@Path("userId", encoded = true) userId: String,
		@Body exportUserRequest: ExportUserRequest,
	): Result<ResponseBody>

	@POST("api/tracking/v1/events")
	suspend fun sendTrackingEvents(@Body trackingEventsRequest: TrackingEventsRequest): Result<ResponseBody>

	/**
	 * The placeholder here is {receiptId}, yet the route sits under order/v7 like the orderId
	 * routes.
	 */
	@POST("api/order/v7/{receiptId}/sendOrderConfirmedEmail")
	suspend fun sendOrderConfirmedEmail(
		@Path("receiptId", encoded = true) receiptId: String,
		@Body orderConfirmedEmailRequest: OrderConfirmedEmailRequest,
	): Result<ResponseBody>

	/**
	 * DailyReminderRequestResponse is used as both the request body and the response type here,
	 * and getPushNotificationAttributes returns the same type, so a fetched value can be edited
	 * and posted back.
	 */
	@POST("api/user/v1/updatePushNotificationAttributes")
	suspend fun updatePushNotificationAttributes(@Body pushNotificationRequest: DailyReminderRequestResponse): Result<DailyReminderRequestResponse>

	@POST("api/user/v1/getPushNotificationAttributes")
	suspend fun getPushNotificationAttributes(): Result<DailyReminderRequestResponse>

	@Multipart
	@POST("api/support/v2/uploading/files")
	suspend fun uploadSupportPictures(@Part imageFile: List<MultipartBody.Part>): Result<SupportPictureUploadResponse>

	@POST("api/support/v2/consumer/")
	suspend fun submitConsumerSupport(@Body request: ConsumerSupportRequest): Result<ConsumerSupportResponse>

	/**
	 * The support request id goes into the route, and no body is sent with this call.
	 */
	@POST("api/support/v2/consumer/{supportRequestId}/confirm")
	suspend fun confirmConsumerSupport(
		@Path("supportRequestId", encoded = true) supportRequestId: String,
	): Result<ResponseBody>

	@POST("api/support/v2/consumer/refund/choice")
	suspend fun submitConsumerRefundChoice(@Body request: ConsumerRefundChoiceRequest): Result<ResponseBody>

	@POST("api/support/v1/business/")
	suspend fun submitBusinessSupport(@Body request: BusinessSupportRequest): Result<ResponseBody>

	@POST("api/app/v1/user_settings")
	suspend fun getUserSettings(): Result<UserSettings>

	@POST("api/payment/v3/{paymentId}/biometrics")
	suspend fun getBiometrics(@Path("paymentId", encoded = true) paymentId: String): Result<BiometricsResponse>

	/**
	 * Uses the same paymentId route prefix as getBiometrics, sends an AdditionalAuthRequest as the
	 * body, and returns a PaymentResponse like getPayment and payOrder.
	 */
	@POST("api/payment/v3/{paymentId}/additionalAuthorization")
	suspend fun submitAdditionalAuthorization(
		@Path("paymentId", encoded = true) paymentId: String,
		@Body additionalAuthRequest: AdditionalAuthRequest,
	): Result<PaymentResponse>

	/**
	 * Despite its get name, this is a POST whose filter travels in the FavouriteWidgetRequest
	 * body.
	 */
	@POST("api/widget/v1/getfavorites")
	suspend fun getFavouriteWidgets(
		@Body favoriteRequest: FavouriteWidgetRequest,
	): Result<FavouriteWidgetResponse>

	/** Saves the signed-in user's tracking consent. */
	@POST("api/user/v1/updateTrackingConsent")
	suspend fun updateTrackingConsent(@Body request: TrackingConsentRequest): Result<ResponseBody>
}
