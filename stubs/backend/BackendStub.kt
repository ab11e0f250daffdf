/*
 * Backend stand-in: a small HTTP server on loopback that replaces the app's backend (the Retrofit
 * interface app.api.TgtgApi) for local runs and tests. It serves app start and app settings,
 * e-mail login (request, polling, PIN or magic-link token, token refresh), user data and settings,
 * heartbeat and tracking events, push tokens, e-mail change and its status, the daily reminder,
 * saved cards (listed and deleted, never charged), vouchers added by code (listed, with details and store filter), hidden stores unlocked by code, orders (history by month, active and
 * inactive lists, details, status, redeem, not collected, cancel, a charity pickup document as
 * a small PDF), and GDPR delete and export requests. Answers are computed from the requests and its own small data
 * (users, login requests, tokens, events, push tokens); no mail leaves the machine: login mails go to an outbox
 * that GET /stub/outbox?email=... shows.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=backend.BackendStub -Dexec.args=8765
 * It prints the Server JSON to store as "currentServer" in the prefs file TGTGas.PREF.
 */
package backend

import com.app.tgtg.model.remote.Server
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class BackendStub(port: Int = 0) {

    class User(val id: String, var email: String, var name: String, var countryId: String) {
        var phone: String? = null
        var newsletterOptIn = false
        var pushOptIn = false
        var emailVerified = false
        val events = mutableListOf<JsonObject>()
        var lastHeartbeat: String? = null
        var pushToken: String? = null
        /** An e-mail change waiting for its confirmation link. */
        var pendingEmail: String? = null
        /** The daily reminder's days (MONDAY, ...). */
        var reminderDays: List<String> = emptyList()
        val addedVouchers = mutableListOf<String>()
        val unlockedStores = mutableListOf<String>()
    }

    class LoginRequest(val pollingId: String, val email: String, val pin: String, val token: String) {
        var accepted = false
        var used = false
    }

    class Token(val userId: String, val expiresAt: Long)

    val users = ConcurrentHashMap<String, User>()
    private val logins = ConcurrentHashMap<String, LoginRequest>()
    private val accessTokens = ConcurrentHashMap<String, Token>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    val outbox = ConcurrentHashMap<String, MutableList<String>>()

    /** Each user's favourite item ids (user id -> item ids), as the favourite toggles set them. */
    val favourites = ConcurrentHashMap<String, MutableSet<String>>()

    /** Delivery items whose tooltip each user has seen (user id -> item ids). */
    val seenDeliveryItems = ConcurrentHashMap<String, MutableSet<String>>()

    /** Push tokens devices have sent, with their platform. */
    val pushTokens = ConcurrentHashMap<String, String>()
    val countries = listOf("GB", "DK", "FR", "DE", "NL", "US")

    /** Voucher codes the stand-in accepts (any user may add each once). */
    val voucherCodes = listOf("WELCOME5", "FRIEND10")

    /** Unlock codes of the stand-in's hidden stores. */
    val hiddenStoreCodes = listOf("SECRET1", "SECRET2")

    /** An order a user made: its item and store, pickup window and state (ACTIVE, REDEEMED, ...). */
    class Order(
        val id: String,
        val itemId: String,
        val itemName: String,
        val storeId: String,
        val storeName: String,
        val quantity: Int,
        val timeOfPurchase: java.time.Instant,
        val pickupStart: java.time.Instant,
        val pickupEnd: java.time.Instant,
    ) {
        var state = "ACTIVE"
    }

    /** A card a user saved at checkout: only its identifier and the masked number shown; never charged. */
    class SavedCard(val identifier: String, val display: String, val expired: Boolean)

    /** Each user's saved cards (user id -> cards). */
    val savedCards = ConcurrentHashMap<String, MutableList<SavedCard>>()

    /** Each user's orders (user id -> orders, in the order they were made). */
    val orders = ConcurrentHashMap<String, MutableList<Order>>()

    /** Lifetime of new access tokens; a test may shorten it to make tokens expire. */
    @Volatile
    var accessTokenTtlSeconds = 3600L

    private val http: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = http.address.port

    /** The app's own server setting that points at this stand-in. */
    val server: Server
        get() = Server("Local stand-in", "${InetAddress.getLoopbackAddress().hostAddress}:$port", false, false)

    init {
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, obj { put("error", e.toString()) })
            }
        }
    }

    fun start(): BackendStub = apply { http.start() }

    fun stop() = http.stop(0)

    /** A saved card for [user], shown as [display] (e.g. "•••• 4242"). */
    fun addSavedCard(user: User, display: String, expired: Boolean = false): SavedCard {
        val card = SavedCard(UUID.randomUUID().toString(), display, expired)
        savedCards.getOrPut(user.id) { java.util.Collections.synchronizedList(mutableListOf()) } += card
        return card
    }

    /** An order for [user], e.g. one made at checkout; it starts ACTIVE. */
    fun addOrder(
        user: User,
        itemName: String,
        storeName: String,
        pickupStart: java.time.Instant,
        pickupEnd: java.time.Instant,
        quantity: Int = 1,
        purchasedAt: java.time.Instant = java.time.Instant.now(),
    ): Order {
        val order = Order(
            UUID.randomUUID().toString(), "item-" + itemName.hashCode().toUInt(), itemName,
            "store-" + storeName.hashCode().toUInt(), storeName, quantity, purchasedAt, pickupStart, pickupEnd,
        )
        orders.getOrPut(user.id) { java.util.Collections.synchronizedList(mutableListOf()) } += order
        return order
    }

    /** A user the stand-in knows from the start, e.g. for a run that logs in. */
    fun addUser(email: String, name: String, countryId: String = "GB"): User {
        val user = User(UUID.randomUUID().toString(), email, name, countryId)
        users[email.lowercase()] = user
        return user
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimEnd('/')
        val body = ex.requestBody.readBytes().decodeToString()
        val request = if (body.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(body).jsonObject
        when (path) {
            "/stub/outbox" -> {
                val email = queryParam(ex, "email")?.lowercase()
                return reply(ex, 200, JsonArray(outbox[email].orEmpty().map { JsonPrimitive(it) }))
            }
            "/api/app/v1/app_settings" -> return reply(ex, 200, appSettings(ex))
            "/api/app/v1/savePushToken" -> {
                // A device may send its token before sign-in; a signed-in user's is kept with the user.
                val token = request.str("push_token")
                if (token.isNullOrBlank()) return reply(ex, 400, obj { put("error", "MISSING_PUSH_TOKEN") })
                pushTokens[token] = request.str("platform") ?: "ANDROID"
                userFor(ex)?.pushToken = token
                return reply(ex, 200, obj { put("push_token", token); put("registered_tokens", pushTokens.size) })
            }
            "/api/auth/v3/authByEmail" -> return authByEmail(ex, request)
            "/api/auth/v3/signUpByEmail" -> return signUpByEmail(ex, request)
            "/api/auth/v3/authByRequestPollingId" -> return poll(ex, request)
            "/api/auth/v3/authByRequestPin" -> {
                val login = logins[request.str("request_polling_id")]
                if (login == null || login.used || login.pin != request.str("request_pin")) {
                    return reply(ex, 401, obj { put("error", "WRONG_PIN") })
                }
                login.accepted = true
                return poll(ex, request)
            }
            "/api/auth/v3/authByRequestToken" -> {
                val login = logins.values.firstOrNull { it.token == request.str("request_token") && !it.used }
                    ?: return reply(ex, 401, obj { put("error", "UNKNOWN_TOKEN") })
                login.accepted = true
                return poll(ex, obj { put("request_polling_id", login.pollingId) })
            }
            "/api/auth/v3/token/refresh" -> {
                val userId = refreshTokens.remove(request.str("refresh_token"))
                    ?: return reply(ex, 401, obj { put("error", "UNKNOWN_REFRESH_TOKEN") })
                return reply(ex, 200, tokens(userId))
            }
        }
        if (path.startsWith("/stub/charity/") && path.endsWith(".pdf")) {
            // The charity pickup document a download fetches: a one-page PDF naming the order.
            val orderId = path.removePrefix("/stub/charity/").removeSuffix(".pdf")
            if (orders.values.none { list -> synchronized(list) { list.any { it.id == orderId } } }) {
                return reply(ex, 404, obj { put("error", "NOT_FOUND") })
            }
            val pdf = charityDocument(orderId)
            ex.responseHeaders.add("Content-Type", "application/pdf")
            ex.sendResponseHeaders(200, pdf.size.toLong())
            ex.responseBody.use { it.write(pdf) }
            return
        }
        if (path.startsWith("/login/accept/")) {
            // The magic link in a login mail: opening it completes the login that is being polled.
            val login = logins[path.substringAfterLast('/')]
                ?: return reply(ex, 404, obj { put("error", "NOT_FOUND") })
            login.accepted = true
            return reply(ex, 200, obj { put("state", "ACCEPTED") })
        }
        // Everything else is for a signed-in user.
        val user = userFor(ex) ?: return reply(ex, 401, obj { put("error", "UNAUTHORIZED") })
        when (path) {
            "/api/app/v1/onStartup" -> reply(ex, 200, obj {
                put("app_settings", appSettings(ex))
                put("user", userJson(user))
                put("user_settings", userSettings(user))
            })
            "/api/user/v1" -> reply(ex, 200, userJson(user))
            "/api/user/v1/update" -> {
                request.str("name")?.let { user.name = it }
                request.str("country_id")?.let { if (it in countries) user.countryId = it }
                request.str("phone_number")?.let { user.phone = it }
                (request["newsletter_opt_in"] as? JsonPrimitive)?.booleanOrNull?.let { user.newsletterOptIn = it }
                (request["push_notifications_opt_in"] as? JsonPrimitive)?.booleanOrNull?.let { user.pushOptIn = it }
                reply(ex, 200, userJson(user))
            }
            "/api/app/v1/user_settings" -> reply(ex, 200, userSettings(user))
            "/api/manufactureritem/v1/markAsSeen" -> {
                val ids = (request["item_ids"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.content }
                val seen = seenDeliveryItems.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }
                seen += ids
                reply(ex, 200, obj { put("seen", seen.size) })
            }
            "/api/widget/v1/getfavorites" -> {
                // The stand-in holds no item listings, so only the count of favourites is known.
                val ids = favourites[user.id].orEmpty()
                reply(ex, 200, obj {
                    put("items", JsonArray(emptyList()))
                    put("current_time", java.time.Instant.now().toString())
                    put("no_of_favourites", ids.size)
                })
            }
            "/api/tracking/v1/events" -> {
                val events = (request["events"] as? JsonArray).orEmpty().map { it.jsonObject }
                if (request.str("user_id") != user.id) {
                    return reply(ex, 403, obj { put("error", "USER_MISMATCH") })
                }
                user.events += events
                events.filter { it.values.any { v -> (v as? JsonPrimitive)?.content == "HEARTBEAT" } }
                    .forEach { user.lastHeartbeat = it.values.mapNotNull { v -> (v as? JsonPrimitive)?.content }.last() }
                reply(ex, 200, obj { put("received", events.size); put("total", user.events.size) })
            }
            "/api/user/v1/getEmailStatus" -> reply(ex, 200, obj {
                put("email", user.email)
                put("current_email", user.email)
                user.pendingEmail?.let { put("pending_email", it) }
                put("status", when {
                    user.pendingEmail != null -> "VERIFY_EMAIL_CHANGE"
                    user.emailVerified -> "EMAIL_VERIFIED"
                    else -> "VERIFY_CURRENT_EMAIL"
                })
            })
            "/api/user/v1/emailChangeRequest" -> {
                val email = request.str("new_email")?.lowercase()
                if (email.isNullOrBlank() || !email.contains('@') || (users[email] != null && users[email] !== user)) {
                    return reply(ex, 400, obj { put("error", "INVALID_EMAIL") })
                }
                user.pendingEmail = email
                outbox.getOrPut(email) { mutableListOf() } += "Confirm your new address for ${user.name}"
                reply(ex, 200, null)
            }
            "/api/user/v1/resendWelcomeEmail" -> {
                outbox.getOrPut(user.email) { mutableListOf() } += "Verify your address ${user.email}"
                reply(ex, 200, null)
            }
            "/api/user/v1/getPushNotificationAttributes" -> reply(ex, 200, reminder(user))
            "/api/user/v1/updatePushNotificationAttributes" -> {
                val days = (request["daily_reminder_push_notification_opt_in"] as? JsonObject)?.get("days") as? JsonArray
                user.reminderDays = days.orEmpty().mapNotNull { (it as? JsonPrimitive)?.content }
                reply(ex, 200, reminder(user))
            }
            "/api/voucher/v3/add" -> {
                val code = request.str("code")?.uppercase()
                val state = when {
                    code == null || code !in voucherCodes -> "NOT_VALID"
                    code in user.addedVouchers -> "ALREADY_USED"
                    else -> "OK"
                }
                if (state == "OK") user.addedVouchers += code!!
                reply(ex, 200, obj {
                    put("state", state)
                    if (state == "OK") put("voucher_id", "${user.id}-$code")
                })
            }
            "/api/selsavio/v2/unlock" -> {
                val code = request.str("unlock_code")?.uppercase()
                val state = when {
                    code == null || code !in hiddenStoreCodes -> "NOT_VALID"
                    code in user.unlockedStores -> "ALREADY_UNLOCKED"
                    else -> "OK"
                }
                if (state == "OK") user.unlockedStores += code!!
                reply(ex, 200, obj { put("state", state); put("items", JsonArray(emptyList())) })
            }
            "/api/voucher/v3" -> reply(ex, 200, obj {
                put("vouchers", JsonArray(user.addedVouchers.map { code ->
                    obj { put("id", "${user.id}-$code"); put("name", voucherName(code)); put("state", "ACTIVE") }
                }))
            })
            "/api/paymentMethod/v1" -> reply(ex, 200, obj {
                // The accepted card type, then the user's saved cards.
                val cards = savedCards[user.id]?.let { synchronized(it) { it.toList() } }.orEmpty()
                put("state", "SUCCESS")
                put("payment_methods", JsonArray(listOf(obj {
                    put("payment_type", "CREDITCARD")
                    put("provider_type", "adyenPaymentMethod")
                    put("payment_provider", "ADYEN")
                }) + cards.map { card ->
                    obj {
                        put("payment_type", "CREDITCARD")
                        put("provider_type", "adyenSavedPaymentMethod")
                        put("payment_provider", "ADYEN")
                        put("card_identifier", card.identifier)
                        put("display_value", card.display)
                        put("card_status", if (card.expired) "EXPIRED" else "ACTIVE")
                    }
                }))
            })
            "/api/paymentMethod/v1/savedpaymentmethod/delete" -> {
                val identifier = request.str("provider_token")
                val removed = savedCards[user.id]?.removeIf { it.identifier == identifier } ?: false
                reply(ex, 200, obj { put("success", removed) })
            }
            "/api/order/v7" -> reply(ex, 200, monthlyOrders(user))
            "/api/order/v7/active", "/api/order/v7/inactive" -> {
                val active = path.endsWith("/active")
                reply(ex, 200, obj {
                    put("current_time", nowText())
                    put("has_more", false)
                    put("orders", JsonArray(ordersOf(user).filter { (it.state == "ACTIVE") == active }.map { orderJson(it) }))
                })
            }
            else -> if (path.startsWith("/api/gdpr/v1/")) {
                gdpr(ex, user, path, request)
            } else if (path.startsWith("/api/voucher/v3/")) {
                voucher(ex, user, path.removePrefix("/api/voucher/v3/").split('/'))
            } else if (path.startsWith("/api/order/v7/")) {
                order(ex, user, path.removePrefix("/api/order/v7/").split('/'))
            } else if (path.startsWith("/api/item/v7/") && path.endsWith("/setFavorite")) {
                val itemId = path.removePrefix("/api/item/v7/").removeSuffix("/setFavorite")
                val ids = favourites.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }
                if ((request["is_favorite"] as? JsonPrimitive)?.booleanOrNull == true) ids += itemId else ids -= itemId
                reply(ex, 200, obj { put("item_id", itemId); put("is_favorite", itemId in ids) })
            } else reply(ex, 404, obj { put("error", "NOT_FOUND"); put("path", path) })
        }
    }

    /**
     * GDPR requests for the signed-in user only: deleting removes the user with their tokens and
     * favourites; an export mails the data the stand-in holds to the address given (or the user's).
     */
    private fun gdpr(ex: HttpExchange, user: User, path: String, request: JsonObject) {
        val parts = path.removePrefix("/api/gdpr/v1/").split('/')
        if (parts[0] != user.id) return reply(ex, 403, obj { put("error", "USER_MISMATCH") })
        when (parts.getOrNull(1)) {
            "deleteUser" -> {
                users.remove(user.email.lowercase())
                accessTokens.values.removeIf { it.userId == user.id }
                refreshTokens.values.removeIf { it == user.id }
                favourites.remove(user.id)
                request.str("push_token")?.let { pushTokens.remove(it) }
                reply(ex, 200, null)
            }
            "exportUserData" -> {
                val to = request.str("email")?.lowercase() ?: user.email
                outbox.getOrPut(to) { mutableListOf() } +=
                    "Your data: ${userJson(user)} favourites ${favourites[user.id].orEmpty().sorted()} events ${user.events.size}"
                reply(ex, 200, null)
            }
            else -> reply(ex, 404, obj { put("error", "NOT_FOUND"); put("path", path) })
        }
    }

    private fun voucherName(code: String) = if (code == "FRIEND10") "Friend voucher" else "Welcome voucher"

    /** Stores a voucher code is limited to (FRIEND10: two bakeries); the other codes hold everywhere. */
    private fun voucherStores(code: String) = if (code == "FRIEND10") listOf("store-1" to "Corner Bakery", "store-2" to "Bread & Co") else emptyList()

    /** A voucher the user added: its details, and the stores a limited one may be used in. */
    private fun voucher(ex: HttpExchange, user: User, parts: List<String>) {
        val code = parts[0].removePrefix("${user.id}-")
        if (!parts[0].startsWith("${user.id}-") || code !in user.addedVouchers) {
            return reply(ex, 404, obj { put("error", "NOT_FOUND") })
        }
        val stores = voucherStores(code)
        when (parts.getOrNull(1)) {
            null -> reply(ex, 200, obj {
                put("id", parts[0])
                put("name", voucherName(code))
                put("state", "ACTIVE")
                put("short_description", "One Surprise Bag on us.")
                put("items_left", if (code == "FRIEND10") 2 else 1)
                put("valid_from", nowText())
                put("valid_to", timeText(java.time.Instant.now().plus(30, java.time.temporal.ChronoUnit.DAYS)))
                put("filter_type", if (stores.isEmpty()) "NONE" else "WHITELIST")
                put("country_id", user.countryId)
            })
            "storeFilterList" -> reply(ex, 200, obj {
                put("whitelist", JsonArray(stores.map { (id, name) -> obj { put("id", id); put("name", name) } }))
            })
            else -> reply(ex, 404, obj { put("error", "NOT_FOUND"); put("path", ex.requestURI.path) })
        }
    }

    /** A minimal one-page PDF with the order id as its text. */
    private fun charityDocument(orderId: String): ByteArray {
        val text = "Charity pickup document, order " + orderId.filter { it.isLetterOrDigit() || it == '-' }
        val content = "BT /F1 12 Tf 40 760 Td ($text) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            val offset = out.length
            out.append("${i + 1} 0 obj\n$body\nendobj\n")
            offset
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format(Locale.ROOT, "%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun ordersOf(user: User): List<Order> = orders[user.id]?.let { synchronized(it) { it.toList() } }.orEmpty()

    private fun nowText() = java.time.Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()

    private fun timeText(instant: java.time.Instant) = instant.truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()

    private fun orderJson(order: Order) = obj {
        put("order_id", order.id)
        put("state", order.state)
        put("item_id", order.itemId)
        put("item_name", order.itemName)
        put("store_id", order.storeId)
        put("store_name", order.storeName)
        put("quantity", order.quantity)
        put("time_of_purchase", timeText(order.timeOfPurchase))
        put("pickup_interval", obj { put("start", timeText(order.pickupStart)); put("end", timeText(order.pickupEnd)) })
        put("redeem_interval", obj { put("start", timeText(order.pickupStart)); put("end", timeText(order.pickupEnd)) })
        put("cancel_until", timeText(order.pickupStart))
        put("can_be_rated", order.state == "REDEEMED")
    }

    /** Bags saved: orders that were not cancelled. */
    private fun bagCount(orders: List<Order>) = orders.filter { it.state != "REFUNDED_OR_CANCELLED" }.sumOf { it.quantity }

    /** The order history: the user's orders grouped by month of purchase, newest month first, in one page. */
    private fun monthlyOrders(user: User) = obj {
        val all = ordersOf(user)
        val months = all.groupBy { it.timeOfPurchase.atZone(java.time.ZoneOffset.UTC).let { t -> t.year to t.monthValue } }
            .toSortedMap(compareByDescending<Pair<Int, Int>> { it.first }.thenByDescending { it.second })
        put("current_time", nowText())
        put("has_more", false)
        put("magic_bag_count", bagCount(all))
        put("orders_per_month", JsonArray(months.map { (month, list) ->
            obj {
                put("year", month.first)
                put("month", month.second)
                put("order_count", list.size)
                put("magic_bag_count", bagCount(list))
                put("orders", JsonArray(list.sortedByDescending { it.timeOfPurchase }.map { orderJson(it) }))
            }
        }))
    }

    /**
     * One order of the signed-in user: its details and status, redeem (only an active order),
     * not collected and cancel (an active order before its pickup starts).
     */
    private fun order(ex: HttpExchange, user: User, parts: List<String>) {
        val order = ordersOf(user).firstOrNull { it.id == parts[0] }
            ?: return reply(ex, 404, obj { put("error", "NOT_FOUND") })
        when (parts.getOrNull(1)) {
            null -> reply(ex, 200, obj { put("order", orderJson(order)) })
            "status" -> reply(ex, 200, obj { put("order_id", order.id); put("state", order.state) })
            "redeem" -> {
                val state = when (order.state) {
                    "ACTIVE" -> "SUCCESS".also { order.state = "REDEEMED" }
                    "REDEEMED" -> "ALREADY_REDEEMED"
                    else -> "NOT_REDEEMABLE"
                }
                reply(ex, 200, obj { put("state", state) })
            }
            "charityPickupDocumentUrl" -> reply(ex, 200, obj { put("url", baseUrl(ex) + "/stub/charity/${order.id}.pdf") })
            "markNotCollected" -> {
                if (order.state == "ACTIVE" || order.state == "UNREDEEMED") order.state = "NOT_COLLECTED"
                reply(ex, 200, null)
            }
            "cancel" -> {
                val state = when {
                    order.state == "REFUNDED_OR_CANCELLED" -> "ALREADY_CANCELLED"
                    order.state != "ACTIVE" || java.time.Instant.now() >= order.pickupStart -> "CANCEL_DEADLINE_EXCEEDED"
                    else -> "SUCCESS".also { order.state = "REFUNDED_OR_CANCELLED" }
                }
                reply(ex, 200, obj { put("state", state) })
            }
            else -> reply(ex, 404, obj { put("error", "NOT_FOUND"); put("path", ex.requestURI.path) })
        }
    }

    private fun authByEmail(ex: HttpExchange, request: JsonObject) {
        val email = request.str("email")?.lowercase()
        if (email.isNullOrBlank() || !email.contains('@')) {
            return reply(ex, 400, obj { put("error", "INVALID_EMAIL") })
        }
        // An unknown address has to accept the terms and sign up first.
        if (users[email] == null) return reply(ex, 200, obj { put("state", "TERMS") })
        reply(ex, 200, obj { put("state", "WAIT"); put("polling_id", newLogin(email, ex)) })
    }

    private fun signUpByEmail(ex: HttpExchange, request: JsonObject) {
        val email = request.str("email")?.lowercase()
        val country = request.str("country_id")
        if (email.isNullOrBlank() || !email.contains('@') || country !in countries) {
            return reply(ex, 400, obj { put("error", "INVALID_SIGNUP") })
        }
        if (users[email] != null) return reply(ex, 409, obj { put("error", "EMAIL_TAKEN") })
        addUser(email, request.str("name") ?: email.substringBefore('@'), country!!).pushOptIn =
            (request["receive_push_notification"] as? JsonPrimitive)?.booleanOrNull ?: false
        reply(ex, 200, obj { put("state", "WAIT"); put("polling_id", newLogin(email, ex)) })
    }

    private fun newLogin(email: String, ex: HttpExchange): String {
        val login = LoginRequest(
            UUID.randomUUID().toString(), email,
            (100000 + Math.floorMod(UUID.randomUUID().hashCode(), 900000)).toString(),
            UUID.randomUUID().toString()
        )
        logins[login.pollingId] = login
        outbox.getOrPut(email) { mutableListOf() } +=
            "PIN ${login.pin} link ${baseUrl(ex)}/login/accept/${login.pollingId} token ${login.token}"
        return login.pollingId
    }

    /** 202 with no body while the login is not yet accepted; the tokens once it is (once only). */
    private fun poll(ex: HttpExchange, request: JsonObject) {
        val login = logins[request.str("request_polling_id")]
            ?: return reply(ex, 404, obj { put("error", "UNKNOWN_POLLING_ID") })
        if (login.used) return reply(ex, 410, obj { put("error", "ALREADY_USED") })
        if (!login.accepted) return reply(ex, 202, null)
        login.used = true
        val user = users.getValue(login.email)
        user.emailVerified = true
        val tokens = tokens(user.id)
        reply(ex, 200, JsonObject(tokens + obj {
            put("app_settings", appSettings(ex))
            put("startup_data_user", userJson(user))
            put("user_settings", userSettings(user))
        }))
    }

    private fun tokens(userId: String): JsonObject {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = Token(userId, System.currentTimeMillis() + accessTokenTtlSeconds * 1000)
        refreshTokens[refresh] = userId
        return obj {
            put("access_token", access)
            put("refresh_token", refresh)
            put("access_token_ttl_seconds", accessTokenTtlSeconds)
        }
    }

    private fun userFor(ex: HttpExchange): User? {
        val header = ex.requestHeaders.getFirst("Authorization") ?: return null
        val token = accessTokens[header.removePrefix("Bearer ")] ?: return null
        if (token.expiresAt <= System.currentTimeMillis()) return null
        return users.values.firstOrNull { it.id == token.userId }
    }

    private fun appSettings(ex: HttpExchange) = obj {
        put("countries", buildJsonArray { countries.forEach { add(obj { put("country_iso", it); put("name", Locale("", it).displayCountry) }) } })
        put("terms_url", "${baseUrl(ex)}/legal/terms")
        put("privacy_url", "${baseUrl(ex)}/legal/privacy")
        put("registered_users", users.size)
    }

    private fun userJson(user: User) = obj {
        put("user_id", user.id)
        put("name", user.name)
        put("email", user.email)
        put("country_id", user.countryId)
        user.phone?.let { put("phone_number", it) }
        put("newsletter_opt_in", user.newsletterOptIn)
        put("push_notifications_opt_in", user.pushOptIn)
    }

    private fun reminder(user: User) = obj {
        put("daily_reminder_push_notification_opt_in", obj {
            put("days", JsonArray(user.reminderDays.map { JsonPrimitive(it) }))
        })
    }

    private fun userSettings(user: User) = obj {
        put("country_iso", user.countryId)
        put("email", user.email)
        put("is_user_email_verified", user.emailVerified)
        put("has_active_email_change_request", user.pendingEmail != null)
        put("has_active_orders", false)
        put("has_any_vouchers", false)
        put("push_notifications_opt_in", user.pushOptIn)
        put("show_manufacturer_items", user.countryId in listOf("DK", "NL", "FR", "DE"))
        put("tracked_events", user.events.size)
    }

    private fun baseUrl(ex: HttpExchange) = "http://" + (ex.requestHeaders.getFirst("Host") ?: server.domain)

    private fun queryParam(ex: HttpExchange, name: String): String? =
        ex.requestURI.query?.split('&')?.map { it.split('=', limit = 2) }
            ?.firstOrNull { it[0] == name }?.getOrNull(1)

    private fun reply(ex: HttpExchange, code: Int, json: JsonElement?) {
        val bytes = json?.toString()?.toByteArray() ?: ByteArray(0)
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
    }

    private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

    private fun obj(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) = buildJsonObject(block)

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = BackendStub(args.firstOrNull()?.toInt() ?: 8765).start()
            println("Backend stand-in listening on http://${stub.server.domain}")
            println("currentServer (prefs file TGTGas.PREF): ${stub.server.toJson()}")
        }
    }
}
