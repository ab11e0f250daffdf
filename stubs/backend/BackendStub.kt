/*
 * Backend stand-in: a small HTTP server on loopback that replaces the app's backend (the Retrofit
 * interface app.api.TgtgApi) for local runs and tests. It serves app start and app settings,
 * e-mail login (request, polling, PIN or magic-link token, token refresh; a fourth request while three to an
 * address are open is refused), Google and Facebook log in and sign up by third party (the user is the one of
 * the Google ID token's e-mail claim, its signature not checked, or the account that Facebook's side, replaced
 * here by facebookToken, issued the access token for), a partner's own login page (a plain stand-in of it) and
 * its one-time tokens,
 * user data and settings (a country's blog; a store's staff have business accounts),
 * heartbeat and tracking events, push tokens, e-mail change and its status, the daily reminder, saved cards
 * (listed and deleted, never charged),
 * vouchers added by code (listed, with details and store filter), hidden stores unlocked by code, orders
 * (history by month, active and inactive lists, details, status, redeem, not collected, cancel, a charity
 * pickup document as a small PDF), GDPR delete and export requests, items and stores of a small catalogue
 * (item and store pages), the Me page's impact (bags saved, money saved, CO2e avoided, computed from the bags
 * a user saved) and referral coupons; delivery items (paged, with stock and FAQ), delivery orders waiting for
 * an NPS rating and their ratings; item lists and their count (origin and radius, search phrase, categories,
 * favourites, stock), the discover page (with a charity's donation card) and its single buckets, the map's store locations, place lookup and
 * search; checkout (creating an order reserves stock, of a catalogue or a delivery item, pay (the authorization sent is kept), abort, rating,
 * would buy again), payment methods (a country's fake door with its icon),
 * payments and price calculations; consumer and business support (picture uploads, refund choice, a second
 * request about an order filed once the user confirms it), e-mail
 * confirmation links and logout, order confirmation mails, delivery addresses, user feedback and consent events sent
 * before sign-in. Answers are computed from the requests and its own small data (users, login
 * requests, tokens, events, push tokens, one catalogue whose stock orders take, orders, payments, support
 * requests). An error that the app reads by the backend's error code answers {"code": ...}; other errors
 * answer their HTTP status (with {"error": ...} naming why). An order created at checkout is the one the order lists and order screen show. The payment service
 * is billing: nothing is paid here, payments answer FAILED (PAYMENT_UNAVAILABLE) unless a test's own call to
 * markPaid(orderId) set the order paid. No mail leaves the machine: login and confirmation mails go to an outbox
 * that GET /stub/outbox?email=... shows. A test may set it unreachable: while set, every call is dropped unanswered.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=backend.BackendStub -Dexec.args=8765
 * It prints the Server JSON to store as "currentServer" in the prefs file TGTGas.PREF.
 */
package backend

import com.app.tgtg.model.remote.Server
import com.google.i18n.phonenumbers.PhoneNumberUtil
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
        var phoneCountryCode: String? = null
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
        /** The tracking consent the user gave: basic and marketing data collection, and when. */
        var basicDataConsent = false
        var marketingDataConsent = false
        var consentTime = 0L
        /** The bags the user has collected; the impact figures are computed from them. */
        val savedBags = mutableListOf<SavedBag>()
        /** How many of the user's referral coupons friends have claimed. */
        var referralsClaimed = 0
        /** The stamps on the user's loyalty card (null: the user has no card). */
        var loyaltyStamps: Int? = null
    }

    /** A collected bag: the month it was collected, its original value and what was paid (minor units). */
    class SavedBag(val year: Int, val month: Int, val originalMinor: Int, val paidMinor: Int, val currency: String = "GBP")

    class LoginRequest(val pollingId: String, val email: String, val pin: String, val token: String) {
        var accepted = false
        var used = false
    }

    class Token(val userId: String, val expiresAt: Long)

    val users = ConcurrentHashMap<String, User>()

    /** Facebook's side, replaced: each access token it issued and the account (name, e-mail) it was issued for. */
    private val facebookAccounts = ConcurrentHashMap<String, Pair<String, String>>()

    /** Facebook signs the account [name], [email] in: it issues an access token and tells the backend whose it is. */
    fun facebookToken(name: String, email: String): String =
        UUID.randomUUID().toString().replace("-", "").also { facebookAccounts[it] = name to email }

    private val logins = ConcurrentHashMap<String, LoginRequest>()
    private val accessTokens = ConcurrentHashMap<String, Token>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    val outbox = ConcurrentHashMap<String, MutableList<String>>()

    /** Each user's favourite item ids (user id -> item ids), as the favourite toggles set them. */
    val favourites = ConcurrentHashMap<String, MutableSet<String>>()

    /** Delivery items whose tooltip each user has seen (user id -> item ids). */
    val seenDeliveryItems = ConcurrentHashMap<String, MutableSet<String>>()

    /** A delivery (manufacturer) item: prices in minor units, stock left, FAQ entry ids. */
    class DeliveryItem(val id: String, val name: String, val price: Int, val value: Int, var stock: Int, val faqIds: List<String>)

    /** The FAQ answers that link to a page of their own, with the link's text. */
    val faqLinks = mapOf("faq-2" to "Read more about delivery")

    /** The delivery items every user sees, in list order; the last one is sold out. */
    val deliveryItems = listOf(
        DeliveryItem("delivery-1", "Snack parcel", 1299, 3900, 12, listOf("faq-1", "faq-2")),
        DeliveryItem("delivery-2", "Breakfast parcel", 1499, 4500, 3, listOf("faq-1")),
        DeliveryItem("delivery-3", "Drinks parcel", 999, 3000, 0, listOf("faq-2")),
    )

    /** Each user's delivery orders still waiting for an NPS rating (user id -> order id -> item name). */
    val rateableDeliveryOrders = ConcurrentHashMap<String, MutableMap<String, String>>()

    /** Push tokens devices have sent, with their platform. */
    val pushTokens = ConcurrentHashMap<String, String>()
    val countries = listOf("GB", "DK", "FR", "DE", "NL", "US")

    /** The countries that have a blog of their own (the user settings send its page to their users). */
    val blogCountries = listOf("DK", "DE")

    /** Where the service runs: each country's box (south, north, west, east); Discover elsewhere is not live. */
    val servedAreas = mapOf(
        "GB" to listOf(49.9, 60.9, -8.2, 1.8), "DK" to listOf(54.5, 57.8, 8.0, 15.2),
        "FR" to listOf(41.3, 51.1, -5.2, 9.6), "DE" to listOf(47.3, 55.1, 5.9, 15.0),
        "NL" to listOf(50.7, 53.6, 3.3, 7.2), "US" to listOf(24.5, 49.4, -124.8, -66.9),
    )

    /** The countries whose banks charge a fee on card payments (percent), where some cards also fail their check: checkout warns of both. */
    val bankFees = mapOf("DE" to "1.5")

    /** The countries where the company hires: their users' settings name its careers page there. */
    val hiringCountries = listOf("US")

    /** Partners whose staff sign in at the partner's own login page (their e-mail domain -> that page, stood in here). */
    val partnerLogins = mapOf("partner.example" to "/stub/partner/login")

    /** The one-time tokens that a partner's login page issued (token -> user id), for loginByDirectWebToAppLoginToken. */
    private val partnerTokens = ConcurrentHashMap<String, String>()

    /** The feature experiments run in a country: its users' settings put them in each (name to variant). */
    val experimentCountries = mapOf(
        "DE" to listOf("BROWSE_FILTER" to "browsefilter_enabled", "RATING_QUESTIONS_ORDER" to "footfall_last"),
        "DK" to listOf("BROWSE_FILTER" to "Enabled_Count"),
    )

    /** Voucher codes the stand-in accepts (any user may add each once). */
    val voucherCodes = listOf("WELCOME5", "FRIEND10", "LOCAL3")

    /** Unlock codes of the stand-in's hidden stores. */
    val hiddenStoreCodes = listOf("SECRET1", "SECRET2")

    /** A store of the stand-in's catalogue, at a fixed place. */
    class Store(val id: String, val name: String, val branch: String, val address: String, val city: String,
                val latitude: Double, val longitude: Double, val website: String?, val phone: String?)

    /**
     * An item of a store: price and value in minor units, stock left today; for some, a daily sale window (UTC, it
     * may run past midnight), days the store is closed, the packaging asked of the user, how many one user may
     * buy at once, and a price that the store changes through the day.
     */
    class CatalogueItem(val id: String, val storeId: String, val name: String, val description: String,
                        val priceMinor: Int, val valueMinor: Int, var stock: Int, val category: String = "OTHER",
                        val saleStart: java.time.LocalTime? = null, val saleEnd: java.time.LocalTime? = null,
                        val closedDays: Set<java.time.DayOfWeek> = emptySet(), val packaging: String? = null,
                        val purchaseLimit: Int? = null, val dynamicPrice: Boolean = false) {
        /** When its store ended today's sale early (null: open as its window says). */
        @Volatile
        var closedEarlyAt: java.time.Instant? = null
    }

    /** The stand-in's stores and their items (the item and store pages read these; a test may add items before the app asks). */
    val stores = listOf(
        Store("1001", "Corner Bakery", "Harbour", "1 Harbour Street", "London", 51.5072, -0.1276, "bakery.example", "+44 20 0000 0001"),
        Store("1002", "Green Grocer", "Market", "12 Market Lane", "London", 51.5155, -0.0922, null, null),
    )
    /** The e-mail address and tax number of the stores that give them (the store page's contact rows). */
    val storeContacts = mapOf("1001" to ("hello@bakery.example" to "GB 123 4567 89"))
    val catalogue = java.util.concurrent.CopyOnWriteArrayList(listOf(
        CatalogueItem("2001", "1001", "Bread bag", "Bread and pastries from today", 399, 1200, 4, "BAKED_GOODS"),
        CatalogueItem("2002", "1001", "Pastry bag", "Sweet pastries", 299, 900, 0, "BAKED_GOODS", java.time.LocalTime.of(8, 0), java.time.LocalTime.of(16, 0)),
        CatalogueItem("2003", "1002", "Vegetable box", "Fruit and vegetables", 450, 1500, 2, "GROCERIES",
            packaging = "MUST_BRING_PACKAGING", purchaseLimit = 1, dynamicPrice = true),
    ))
    /** A store's own allergen text (store id -> title and text), shown on its items' pages and at their checkout. */
    val storeAllergens = mapOf("1002" to ("Allergens at Green Grocer" to "Our boxes are packed where nuts and celery are handled."))
    /** A charity and the donation that Discover's donation card offers near it (each meal £2.00; not in the catalogue's lists). */
    val charity = Store("1003", "City Food Bank", "Southwark", "3 Borough Road", "London", 51.4988, -0.1000, null, null)
    val donation = CatalogueItem("2004", "1003", "A meal for a neighbour", "Each meal you give is cooked and served by volunteers to a neighbour in need.", 200, 200, 1000, "DONATION")

    /** The food bank's mail domain: a user with an address there is a charity account, who collects items for free. */
    val charityDomain = "cityfoodbank.example"
    private fun isCharity(user: User) = user.email.endsWith("@$charityDomain")

    /** The catalogue's item or the donation with this id, as checkout and the item page find it. */
    private fun sellable(id: String?): CatalogueItem? = (catalogue + donation).firstOrNull { it.id == id }

    /** The store (or the charity) that offers [item]. */
    private fun storeOf(item: CatalogueItem): Store = (stores + charity).first { it.id == item.storeId }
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
        /**
         * ACTIVE, REDEEMED, NOT_COLLECTED or REFUNDED_OR_CANCELLED; an order made at checkout is RESERVED
         * (its item's stock held) until paid, USER_ABORTED when the checkout was left.
         */
        @Volatile
        var state = "ACTIVE"
        /** The catalogue item of an order made at checkout (its stock and price). */
        var item: CatalogueItem? = null
        /** The delivery item of a delivery order made at checkout. */
        var deliveryItem: DeliveryItem? = null
        var paymentId: String? = null
        var rating: Int? = null
        /** The bag's and the collection's scores given with the rating. */
        var foodRating: Int? = null
        var serviceRating: Int? = null
        var wouldBuyAgain: Boolean? = null
        /** The delivery address the user gave for the order. */
        var address: JsonObject? = null
        /** A charity account's order: free, confirmed once reserved, its pickup document made when collected. */
        var charity = false
    }

    /** A payment attempt for an order (its state follows the order's). */
    class Payment(val id: String, val orderId: String) {
        /** The authorization the app sent with it (its payload is the payment method's details). */
        var authorization: JsonObject? = null
    }

    /** A support request about an order; a refund is offered when the order can be refunded. */
    class SupportRequest(val id: String, val userId: String, val orderId: String?, val refundingUuid: String?) {
        var confirmed = false
        var refundChoice: String? = null
        /** The uploaded pictures' addresses the ticket carries. */
        var fileUrls: List<String> = emptyList()
        /** The ticket's subject, which the mail that acknowledges it names. */
        var subject = ""
    }

    private val payments = ConcurrentHashMap<String, Payment>()
    val supportRequests = ConcurrentHashMap<String, SupportRequest>()

    /** Second requests about an order already asked about, filed only once the user confirms them. */
    private val waitingSupportRequests = ConcurrentHashMap<String, SupportRequest>()

    /** Consent screen events sent before sign-in, and feedback users sent (user id -> feedback). */
    val anonymousEvents: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())
    val feedback = ConcurrentHashMap<String, MutableList<JsonObject>>()

    /** Tokens of e-mail confirmation links (token -> user id and the address it confirms). */
    private val emailTokens = ConcurrentHashMap<String, Pair<String, String>>()

    /** A test's own payment: the reserved order becomes paid (there is no other way to pay here). */
    fun markPaid(orderId: String) {
        val order = orderById(orderId)!!
        if (order.state == "RESERVED") order.state = "ACTIVE"
    }

    /** The payment the app last started for [order], or null. */
    fun paymentOf(order: Order): Payment? = order.paymentId?.let { payments[it] }

    private fun orderById(orderId: String?): Order? =
        orders.values.firstNotNullOfOrNull { list -> synchronized(list) { list.firstOrNull { it.id == orderId } } }

    /** A card a user saved at checkout: only its identifier and the masked number shown; never charged. */
    class SavedCard(val identifier: String, val display: String, val expired: Boolean)

    /** Each user's saved cards (user id -> cards). */
    val savedCards = ConcurrentHashMap<String, MutableList<SavedCard>>()

    /** Each user's orders (user id -> orders, in the order they were made). */
    val orders = ConcurrentHashMap<String, MutableList<Order>>()

    /** Lifetime of new access tokens; a test may shorten it to make tokens expire. */
    @Volatile
    var accessTokenTtlSeconds = 3600L

    /** A test's own server message at start (its page's path); [blockApp] blocks the app. Default: none. */
    @Volatile
    var messagePath: String? = null
    @Volatile
    var blockApp = false

    /** A test's own outage: while set, every call is dropped unanswered, as a server out of reach. Default: off. */
    @Volatile
    var unreachable = false

    private val http: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = http.address.port

    /** The app's own server setting that points at this stand-in. */
    val server: Server
        get() = Server("Local stand-in", "${InetAddress.getLoopbackAddress().hostAddress}:$port", false, false)

    init {
        http.createContext("/") { exchange ->
            if (unreachable) return@createContext exchange.close()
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
        order.charity = isCharity(user)
        orders.getOrPut(user.id) { java.util.Collections.synchronizedList(mutableListOf()) } += order
        return order
    }

    /** A paid delivery order of [item] for [user], bought at [purchasedAt] (its parcel state follows from that time). */
    fun addDeliveryOrder(user: User, item: DeliveryItem, purchasedAt: java.time.Instant, quantity: Int = 1): Order {
        val order = Order(UUID.randomUUID().toString(), item.id, item.name, "makers", "Makers", quantity, purchasedAt, purchasedAt, parcelDelivered(purchasedAt))
        order.deliveryItem = item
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
        // Picture uploads come as multipart forms; every other call sends JSON or nothing.
        val request = if (body.isBlank() || !body.trimStart().startsWith("{")) JsonObject(emptyMap()) else Json.parseToJsonElement(body).jsonObject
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
            "/api/auth/v3/loginByThirdParty" -> return loginByThirdParty(ex, request)
            "/api/auth/v3/signUpByThirdParty" -> return signUpByThirdParty(ex, request)
            "/api/auth/v3/authByRequestPin" -> {
                val login = logins[request.str("request_polling_id")]
                if (login == null || login.used || login.pin != request.str("request_pin")) {
                    return reply(ex, 401, obj { put("error", "WRONG_PIN") })
                }
                login.accepted = true
                return poll(ex, request)
            }
            "/stub/partner/login" -> return partnerLoginPage(ex)
            "/api/auth/v3/loginByDirectWebToAppLoginToken" -> {
                // A token that a partner's login page issued, taken once, for the user it was issued to.
                if (!partnerTokens.remove(request.str("direct_web_to_app_login_token") ?: "", request.str("user_id") ?: "")) {
                    return reply(ex, 401, obj { put("error", "UNKNOWN_TOKEN") })
                }
                return signedIn(ex, users.values.first { it.id == request.str("user_id") })
            }
            "/api/auth/v3/authByRequestToken" -> {
                val login = logins.values.firstOrNull { it.token == request.str("request_token") && !it.used }
                    ?: return reply(ex, 401, obj { put("error", "UNKNOWN_TOKEN") })
                login.accepted = true
                return poll(ex, obj { put("request_polling_id", login.pollingId) })
            }
            "/api/tracking/v1/anonymousEvents" -> {
                // Consent screen events sent before sign-in; kept without any user.
                anonymousEvents += request
                return reply(ex, 200, obj { put("received", anonymousEvents.size) })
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
        if (path.startsWith("/pages/makers/") || path.startsWith("/pages/terms/vouchers/") || path.startsWith("/pages/delivery/") || path.startsWith("/pages/legal/") || path.startsWith("/legal/")) {
            // The pages the stand-in links to: the makers' delivery terms and each delivery item's ingredients and
            // allergens, a voucher's terms where it doesn't hold everywhere, a delivery FAQ answer's further reading,
            // each country's terms and privacy policy, and the app-wide ones.
            val title = if (path == "/pages/makers/terms") "Delivery terms" else deliveryItems
                .firstOrNull { path == "/pages/makers/food-info/${it.id}" }?.let { "${it.name}: ingredients and allergens" }
                ?: voucherCodes.firstOrNull { path == "/pages/terms/vouchers/${it.lowercase()}" && voucherExcludedStores(it).isNotEmpty() }
                    ?.let { "${voucherName(it)}: not valid at ${voucherExcludedStores(it).joinToString { s -> s.name }}" }
                ?: faqLinks.entries.firstOrNull { path == "/pages/delivery/${it.key}" }?.value
                ?: countries.firstOrNull { path.startsWith("/pages/legal/${it.lowercase()}/") }?.let { c ->
                    mapOf("terms" to "Terms and conditions", "privacy" to "Privacy policy")[path.substringAfterLast('/')]
                        ?.let { "$it (${Locale("", c).displayCountry})" } }
                ?: mapOf("/legal/terms" to "Terms and conditions", "/legal/privacy" to "Privacy policy")[path]
                ?: return reply(ex, 404, obj { put("error", "NOT_FOUND") })
            val html = "<html><body><h1>$title</h1></body></html>".toByteArray()
            ex.responseHeaders.add("Content-Type", "text/html")
            ex.sendResponseHeaders(200, html.size.toLong())
            ex.responseBody.use { it.write(html) }
            return
        }
        if (path.startsWith("/images/payment/") && path.endsWith(".svg")) {
            // A fake door's icon, a placeholder: one card-shaped rectangle in its colour.
            val door = fakeDoors.values.firstOrNull { it.key == path.removePrefix("/images/payment/").removeSuffix(".svg") }
                ?: return reply(ex, 404, obj { put("error", "NOT_FOUND") })
            val svg = ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"60\" height=\"40\">" +
                "<rect width=\"60\" height=\"40\" rx=\"6\" fill=\"${door.colour}\"/></svg>").toByteArray()
            ex.responseHeaders.add("Content-Type", "image/svg+xml")
            ex.sendResponseHeaders(200, svg.size.toLong())
            ex.responseBody.use { it.write(svg) }
            return
        }
        if (path.startsWith("/api/user/v1/confirmEmail/")) {
            // The link in a confirmation mail: a new address replaces the old one, the address is verified.
            val (userId, email) = emailTokens.remove(path.substringAfterLast('/'))
                ?: return reply(ex, 404, obj { put("error", "UNKNOWN_TOKEN") })
            val user = users.values.firstOrNull { it.id == userId } ?: return reply(ex, 404, obj { put("error", "NOT_FOUND") })
            if (user.email != email) {
                users.remove(user.email.lowercase())
                user.email = email
                users[email] = user
                user.pendingEmail = null
            }
            user.emailVerified = true
            return reply(ex, 200, null)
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
                request.str("email")?.lowercase()?.let { if (it != user.email && users[it] != null) return reply(ex, 409, obj { put("code", "EMAIL_ALREADY_IN_USE") }) }
                request.str("name")?.let { user.name = it }
                request.str("country_id")?.let { if (it in countries) user.countryId = it }
                request.str("phone_number")?.let { user.phone = it }
                request.str("phone_country_code")?.let { user.phoneCountryCode = it }
                (request["newsletter_opt_in"] as? JsonPrimitive)?.booleanOrNull?.let { user.newsletterOptIn = it }
                (request["push_notifications_opt_in"] as? JsonPrimitive)?.booleanOrNull?.let { user.pushOptIn = it }
                reply(ex, 200, userJson(user))
            }
            "/api/app/v1/user_settings" -> reply(ex, 200, userSettings(user))
            "/api/manufactureritem/v1" -> {
                // Pages start at 1; a page past the end is empty.
                val size = request.int("page_size") ?: 20
                val page = request.int("page") ?: 1
                val items = deliveryItems.drop((page - 1).coerceAtLeast(0) * size).take(size)
                reply(ex, 200, obj { put("items", JsonArray(items.map { deliveryItemJson(it, user) })) })
            }
            "/api/order/v7/listRateableManufacturerOrders" -> {
                val orders = rateableOrders(user)
                reply(ex, 200, JsonArray(orders.map { (id, name) -> obj { put("order_id", id); put("item_name", name) } }))
            }
            "/api/manufactureritem/v1/markAsSeen" -> {
                val ids = (request["item_ids"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.content }
                val seen = seenDeliveryItems.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }
                seen += ids
                reply(ex, 200, obj { put("seen", seen.size) })
            }
            "/api/widget/v1/getfavorites" -> {
                // The user's favourite items of the catalogue for sale, nearest the widget's origin first.
                val ids = favourites[user.id].orEmpty()
                val origin = request["origin"] as? JsonObject
                reply(ex, 200, obj {
                    put("items", JsonArray(favouriteItems(user, origin).filter { it.stock > 0 }.map { itemJson(it, user, origin, withStore = true) }))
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
                val token = UUID.randomUUID().toString()
                emailTokens[token] = user.id to email
                outbox.getOrPut(email) { mutableListOf() } += "Confirm link ${baseUrl(ex)}/api/user/v1/confirmEmail/$token"
                outbox.getOrPut(email) { mutableListOf() } += "Confirm your new address for ${user.name}"
                reply(ex, 200, null)
            }
            "/api/user/v1/resendWelcomeEmail" -> {
                outbox.getOrPut(user.email) { mutableListOf() } += "Verify your address ${user.email}"
                val token = UUID.randomUUID().toString()
                emailTokens[token] = user.id to user.email
                outbox.getOrPut(user.email) { mutableListOf() } += "Confirm link ${baseUrl(ex)}/api/user/v1/confirmEmail/$token"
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
            "/api/user/v1/mePage" -> reply(ex, 200, obj {
                put("impact", impact(user))
                put("user_referral_response", referrals(user))
            })
            "/api/user/v1/updateTrackingConsent" -> {
                val basic = (request["allow_basic_data_collection"] as? JsonPrimitive)?.booleanOrNull
                val marketing = (request["allow_marketing_data_collection"] as? JsonPrimitive)?.booleanOrNull
                if (basic == null || marketing == null) return reply(ex, 400, obj { put("error", "MISSING_CONSENT") })
                user.basicDataConsent = basic
                user.marketingDataConsent = marketing
                user.consentTime = (request["consent_time"] as? JsonPrimitive)?.content?.toLongOrNull() ?: 0L
                reply(ex, 200, obj {
                    put("allow_basic_data_collection", user.basicDataConsent)
                    put("allow_marketing_data_collection", user.marketingDataConsent)
                    put("consent_time", user.consentTime)
                })
            }
            "/api/auth/v3/logout" -> {
                // Signing out ends this device's access token and the user's refresh tokens.
                accessTokens.remove(ex.requestHeaders.getFirst("Authorization").removePrefix("Bearer "))
                refreshTokens.values.removeIf { it == user.id }
                reply(ex, 200, null)
            }
            "/api/item/v8" -> {
                val (items, expanded) = listItems(user, request)
                val page = (request.num("page")?.toInt() ?: 1).coerceAtLeast(1)
                val size = (request.num("page_size")?.toInt() ?: 20).coerceAtLeast(1)
                val pageItems = items.drop((page - 1) * size).take(size)
                val origin = request["origin"] as? JsonObject
                reply(ex, 200, obj {
                    put("items", JsonArray(pageItems.map { itemJson(it, user, origin, withStore = true) }))
                    // Items just outside the radius, when asked for and the first page is not full.
                    val more = if (page == 1 && pageItems.size < size) expanded.take(size - pageItems.size) else emptyList()
                    put("items_expanded_radius", JsonArray(more.map { itemJson(it, user, origin, withStore = true) }))
                })
            }
            "/api/item/v8/count" -> reply(ex, 200, JsonPrimitive(listItems(user, request).first.size))
            "/api/discover/v1" -> reply(ex, 200, discoverAll(user, request))
            "/api/discover/v1/bucket" -> {
                val origin = request["origin"] as? JsonObject
                val filler = (request["bucket"] as? JsonObject)?.str("filler_type") ?: "NEARBY"
                val paging = request["paging"] as? JsonObject
                val page = paging?.num("page")?.toInt() ?: 0
                val size = (paging?.num("size")?.toInt() ?: 20).coerceAtLeast(1)
                val items = when {
                    filler.equals("Favorites", ignoreCase = true) -> favouriteItems(user, origin)
                    catalogue.any { it.category.equals(filler, ignoreCase = true) } ->
                        nearbyItems(origin, request.num("radius")).filter { it.category.equals(filler, ignoreCase = true) }
                    else -> nearbyItems(origin, request.num("radius"))
                }
                reply(ex, 200, obj {
                    put("mobile_bucket", bucket("ITEM", if (filler.equals("Favorites", true)) "FAVORITES" else "CLASSIC",
                        filler, filler, items.drop(page * size).take(size), user, origin))
                })
            }
            "/api/map/v1/listAllBusinessLocationPicker" -> reply(ex, 200, obj {
                put("info", JsonArray(stores.map { obj { put("latitude", it.latitude); put("longitude", it.longitude) } }))
            })
            "/api/location/v1/lookup" -> {
                // The place named after the nearest store's city, centred on the point asked about.
                val lat = request.num("latitude") ?: return reply(ex, 400, obj { put("error", "MISSING_LOCATION") })
                val lng = request.num("longitude") ?: return reply(ex, 400, obj { put("error", "MISSING_LOCATION") })
                val nearest = stores.minByOrNull { distanceKm(lat, lng, it.latitude, it.longitude) }!!
                reply(ex, 200, obj { put("location", place(nearest.city, lat, lng)) })
            }
            "/api/location/v1/search" -> {
                val query = request.str("address")?.trim().orEmpty()
                val found = if (query.isEmpty()) emptyList() else stores.filter {
                    it.city.contains(query, true) || it.address.contains(query, true) || it.name.contains(query, true)
                }
                reply(ex, 200, obj {
                    put("locations", JsonArray(found.groupBy { it.city }.map { (city, inCity) ->
                        place(city, inCity.map { it.latitude }.average(), inCity.map { it.longitude }.average())
                    }))
                })
            }
            "/api/paymentMethod/v1" -> reply(ex, 200, paymentMethods(user, request, null))
            "/api/paymentMethod/v1/savedpaymentmethod/delete" -> {
                val identifier = request.str("provider_token")
                val removed = savedCards[user.id]?.removeIf { it.identifier == identifier } ?: false
                reply(ex, 200, obj { put("success", removed) })
            }
            "/api/support/v2/uploading/files" -> {
                // One address per uploaded file, named after the form's file names.
                val names = Regex("filename=\"([^\"]*)\"").findAll(body).map { it.groupValues[1] }.toList()
                reply(ex, 200, obj {
                    put("urls", JsonArray(names.map { JsonPrimitive("${baseUrl(ex)}/support/files/${UUID.randomUUID()}-$it") }))
                })
            }
            "/api/support/v2/consumer" -> reply(ex, 200, consumerSupport(user, request))
            "/api/support/v2/consumer/refund/choice" -> {
                val support = supportRequests.values.firstOrNull { it.refundingUuid != null && it.refundingUuid == request.str("refund_id") }
                    ?: return reply(ex, 404, obj { put("error", "REFUND_NOT_FOUND") })
                support.refundChoice = request.str("refund_type")
                // A refund the user takes cancels the order it was for.
                if (support.refundChoice in listOf("ORIGINAL_PAYMENT", "REFUND_APPROVE")) {
                    orderById(support.orderId)?.let { it.state = "REFUNDED_OR_CANCELLED" }
                }
                reply(ex, 200, null)
            }
            "/api/userfeedback/v1/sendFeedback" -> {
                feedback.getOrPut(user.id) { java.util.Collections.synchronizedList(mutableListOf()) } += request
                reply(ex, 200, obj { put("received", feedback.getValue(user.id).size) })
            }
            "/api/support/v1/business" -> {
                val email = request.str("email") ?: user.email
                outbox.getOrPut(email) { mutableListOf() } += "We received your business request: ${request.str("subject") ?: request.str("message").orEmpty()}"
                reply(ex, 200, null)
            }
            "/api/voucher/v3" -> reply(ex, 200, obj {
                put("vouchers", JsonArray(user.addedVouchers.map { code ->
                    obj { put("id", "${user.id}-$code"); put("name", voucherName(code)); put("state", "ACTIVE") }
                }))
            })
            "/api/order/v7" -> reply(ex, 200, monthlyOrders(user))
            "/api/order/v7/active", "/api/order/v7/inactive" -> {
                val active = path.endsWith("/active")
                reply(ex, 200, obj {
                    put("current_time", nowText())
                    put("has_more", false)
                    put("orders", JsonArray(ordersOf(user).filter { isPaid(it) && (stateOf(it) in setOf("ACTIVE", "SHIPPED")) == active }.map { orderJson(it) }))
                })
            }
            else -> if (path.startsWith("/api/gdpr/v1/")) {
                gdpr(ex, user, path, request)
            } else if (path.startsWith("/api/store/v4/")) {
                val store = stores.firstOrNull { it.id == path.removePrefix("/api/store/v4/") }
                    ?: return reply(ex, 404, obj { put("error", "STORE_NOT_FOUND") })
                reply(ex, 200, storeJson(store, user, request["origin"] as? JsonObject, withItems = true))
            } else if (path.startsWith("/api/item/v7/") && path.count { it == '/' } == 4 &&
                deliveryItems.any { it.id == path.removePrefix("/api/item/v7/") }) {
                // A delivery item's details page reads it as an item.
                reply(ex, 200, deliveryItemJson(deliveryItems.first { it.id == path.removePrefix("/api/item/v7/") }, user))
            } else if (path.startsWith("/api/item/v7/") && path.count { it == '/' } == 4) {
                val item = sellable(path.removePrefix("/api/item/v7/"))
                    ?: return reply(ex, 404, obj { put("error", "ITEM_NOT_FOUND") })
                reply(ex, 200, itemJson(item, user, request["origin"] as? JsonObject, withStore = true))
            } else if (path.startsWith("/api/impact/v1/")) {
                // impact/v1/{userId}/telvaRex (money saved by month) or /dranoNia (CO2e avoided)
                val (userId, kind) = path.removePrefix("/api/impact/v1/").split('/').let { it[0] to it.getOrNull(1) }
                if (userId != user.id) return reply(ex, 403, obj { put("error", "USER_MISMATCH") })
                when (kind) {
                    "telvaRex" -> reply(ex, 200, moneySaved(user))
                    "dranoNia" -> reply(ex, 200, co2eAvoided(user))
                    else -> reply(ex, 404, obj { put("error", "NOT_FOUND"); put("path", path) })
                }
            } else if (path.startsWith("/api/voucher/v3/")) {
                voucher(ex, user, path.removePrefix("/api/voucher/v3/").split('/'))
            } else if (path.startsWith("/api/order/v7/") && path.endsWith("/rate") &&
                path.removePrefix("/api/order/v7/").removeSuffix("/rate") in rateableOrders(user)) {
                // A rated delivery order is no longer offered for rating.
                val orderId = path.removePrefix("/api/order/v7/").removeSuffix("/rate")
                val removed = rateableOrders(user).remove(orderId) != null
                ordersOf(user).firstOrNull { it.id == orderId }?.rating = (request["nps_rating"] as? JsonObject)?.num("rating")?.toInt()
                reply(ex, 200, obj { put("order_id", orderId); put("rated", removed) })
            } else if (path.startsWith("/api/order/v7/")) {
                order(ex, user, path.removePrefix("/api/order/v7/").split('/'), request)
            } else if (path.startsWith("/api/item/v7/") && path.endsWith("/setFavorite")) {
                val itemId = path.removePrefix("/api/item/v7/").removeSuffix("/setFavorite")
                val ids = favourites.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }
                if ((request["is_favorite"] as? JsonPrimitive)?.booleanOrNull == true) ids += itemId else ids -= itemId
                reply(ex, 200, obj { put("item_id", itemId); put("is_favorite", itemId in ids) })
            } else if (path.startsWith("/api/item/v7/") && path.endsWith("/getPriceCalculations")) {
                val id = path.removePrefix("/api/item/v7/").removeSuffix("/getPriceCalculations")
                // A delivery order is of up to the per-customer limit of parcels.
                deliveryItems.firstOrNull { it.id == id && it.stock > 0 }?.let { d -> return reply(ex, 200, JsonArray((1..d.stock.coerceAtMost(PURCHASE_LIMIT)).map { priceCalculation(d.price, it, deliveryCurrency(user)) })) }
                val item = sellable(id)
                    ?: return reply(ex, 404, obj { put("error", "ITEM_NOT_FOUND") })
                // A charity account collects for free.
                reply(ex, 200, JsonArray((1..item.stock.coerceAtMost(PURCHASE_LIMIT)).map { priceCalculation(if (isCharity(user)) 0 else item.priceMinor, it) }))
            } else if (path.startsWith("/api/payment/v3/")) {
                // The payment service is billing: nothing is paid here unless a test marks the order paid.
                // Further authorisation names its payment in the body too; it pays nothing either.
                val payment = payments[path.removePrefix("/api/payment/v3/").substringBefore('/')]
                    ?: request.str("payment_id")?.let { payments[it] }
                    ?: return reply(ex, 404, obj { put("error", "PAYMENT_NOT_FOUND") })
                val order = ordersOf(user).firstOrNull { it.id == payment.orderId }
                    ?: return reply(ex, 403, obj { put("error", "USER_MISMATCH") })
                reply(ex, 200, paymentJson(payment, order))
            } else if (path.startsWith("/api/paymentMethod/v1/item/")) {
                val id = path.removePrefix("/api/paymentMethod/v1/item/")
                // Delivery items take no vouchers.
                if (deliveryItems.any { it.id == id }) return reply(ex, 200, paymentMethods(user, request, null))
                val item = sellable(id)
                    ?: return reply(ex, 404, obj { put("error", "ITEM_NOT_FOUND") })
                reply(ex, 200, paymentMethods(user, request, item))
            } else if (path.startsWith("/api/support/v2/consumer/") && path.endsWith("/confirm")) {
                val id = path.removePrefix("/api/support/v2/consumer/").removeSuffix("/confirm")
                waitingSupportRequests.remove(id)?.let { file(user, it) }
                val support = supportRequests[id]
                    ?: return reply(ex, 404, obj { put("error", "SUPPORT_REQUEST_NOT_FOUND") })
                support.confirmed = true
                reply(ex, 200, null)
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

    private fun voucherName(code: String) = if (code == "FRIEND10") "Friend voucher" else if (code == "LOCAL3") "Local shops voucher" else "Welcome voucher"

    /** Stores a voucher code is limited to (FRIEND10: two bakeries); the other codes hold everywhere. */
    private fun voucherStores(code: String) = if (code == "FRIEND10") listOf("store-1" to "Corner Bakery", "store-2" to "Bread & Co") else emptyList()

    /** Stores a voucher code does not hold in (LOCAL3: every store but the catalogue's bakery, which sells its own), and its terms page. */
    private fun voucherExcludedStores(code: String) = if (code == "LOCAL3") stores.filter { it.name == "Corner Bakery" } else emptyList()

    /** A voucher the user added: its details, and the stores a limited one may be used in. */
    private fun voucher(ex: HttpExchange, user: User, parts: List<String>) {
        val code = parts[0].removePrefix("${user.id}-")
        if (!parts[0].startsWith("${user.id}-") || code !in user.addedVouchers) {
            return reply(ex, 404, obj { put("error", "NOT_FOUND") })
        }
        val stores = voucherStores(code)
        val excluded = voucherExcludedStores(code)
        when (parts.getOrNull(1)) {
            null -> reply(ex, 200, obj {
                put("id", parts[0])
                put("name", voucherName(code))
                put("state", "ACTIVE")
                put("short_description", "One Surprise Bag on us.")
                put("items_left", if (code == "FRIEND10") 2 else 1)
                // Each item up to the amount the code names.
                put("max_item_price", price(code.filter { it.isDigit() }.toInt() * 100))
                put("valid_from", nowText())
                put("valid_to", timeText(java.time.Instant.now().plus(30, java.time.temporal.ChronoUnit.DAYS)))
                put("filter_type", if (excluded.isNotEmpty()) "BLACKLIST" else if (stores.isEmpty()) "NONE" else "WHITELIST")
                put("country_id", user.countryId)
                if (excluded.isNotEmpty()) put("terms_link", "${server.url.trimEnd('/')}/pages/terms/vouchers/${code.lowercase()}")
            })
            "storeFilterList" -> reply(ex, 200, obj {
                put("whitelist", JsonArray(stores.map { (id, name) -> obj { put("id", id); put("name", name) } }))
                put("blacklist", JsonArray(excluded.map { obj { put("id", it.id); put("name", it.name) } }))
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
        put("state", stateOf(order))
        // A delivery order is the makers' (its item and store ids are the delivery item's and the makers').
        if (order.deliveryItem != null) put("order_type", "MANUFACTURER")
        put("item_id", order.itemId)
        put("item_name", order.itemName)
        put("store_id", order.storeId)
        put("store_name", order.storeName)
        put("quantity", order.quantity)
        put("time_of_purchase", timeText(order.timeOfPurchase))
        put("pickup_interval", obj { put("start", timeText(order.pickupStart)); put("end", timeText(order.pickupEnd)) })
        put("redeem_interval", obj { put("start", timeText(order.pickupStart)); put("end", timeText(order.pickupEnd)) })
        put("cancel_until", timeText(order.pickupStart))
        put("can_be_rated", order.state == "REDEEMED" && order.rating == null)
        put("is_rated", order.rating != null)
        order.rating?.let { put("overall_rating", it) }
        order.wouldBuyAgain?.let { put("would_buy_again", it) }
        order.address?.let { put("user_address", it) }
        if (order.charity) {
            put("order_type", "CHARITY")
            put("additional_order_information", obj { put("pickup_document_has_been_generated", order.state == "REDEEMED") })
        }
        // An order made at checkout: its store's branch and place, and its price.
        val item = order.item ?: return@obj
        val store = storeOf(item)
        put("store_branch", store.branch)
        put("store_time_zone", "UTC")
        put("pickup_location", obj {
            put("address", obj { put("address_line", store.address); put("city", store.city) })
            put("location", obj { put("latitude", store.latitude); put("longitude", store.longitude) })
        })
        put("price", price(if (order.charity) 0 else item.priceMinor * order.quantity))
    }

    /** A parcel's window, from its purchase until it is delivered, so the app keeps it among the active orders till then. */
    private fun parcelDelivered(purchasedAt: java.time.Instant) = purchasedAt.plus(3, java.time.temporal.ChronoUnit.DAYS)

    /** A paid parcel is on its way from a day after its purchase (SHIPPED) and delivered from three days after (DELIVERED). */
    private fun stateOf(order: Order): String {
        val days = java.time.Duration.between(order.timeOfPurchase, java.time.Instant.now()).toDays()
        return if (order.deliveryItem == null || order.state != "ACTIVE") order.state else if (days >= 3) "DELIVERED" else if (days >= 1) "SHIPPED" else "ACTIVE"
    }

    /** Bags saved: orders that were not cancelled. */
    private fun bagCount(orders: List<Order>) = orders.filter { it.state != "REFUNDED_OR_CANCELLED" }.sumOf { it.quantity }

    /** The order history: the user's orders grouped by month of purchase, newest month first, in one page. */
    private fun monthlyOrders(user: User) = obj {
        val all = ordersOf(user).filter { isPaid(it) }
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
    private fun order(ex: HttpExchange, user: User, parts: List<String>, request: JsonObject) {
        when (parts[0]) {
            "create" -> return deliveryItems.firstOrNull { it.id == parts.getOrNull(1) }?.let { createDeliveryOrder(ex, user, it, request) }
                ?: createOrder(ex, user, parts.getOrNull(1), request)
        }
        val order = ordersOf(user).firstOrNull { it.id == parts[0] }
            ?: return reply(ex, 404, obj { put("error", "NOT_FOUND") })
        when (parts.getOrNull(1)) {
            null -> if (!isPaid(order)) reply(ex, 409, obj { put("error", "ORDER_NOT_PAID") })
                else reply(ex, 200, obj { put("order", orderJson(order)) })
            "status" -> reply(ex, 200, obj {
                put("order_id", order.id)
                put("state", when (order.state) {
                    "ACTIVE", "NOT_COLLECTED" -> "PAID"
                    "REFUNDED_OR_CANCELLED" -> "CANCELLED"
                    else -> order.state
                })
            }).also { if (order.charity && order.state == "RESERVED") order.state = "ACTIVE" }
            "pay" -> {
                val payment = Payment(UUID.randomUUID().toString(), order.id)
                payment.authorization = request["authorization"] as? JsonObject
                payments[payment.id] = payment
                order.paymentId = payment.id
                reply(ex, 200, paymentJson(payment, order))
            }
            "abort" -> reply(ex, 200, obj {
                put("state", when (order.state) {
                    "RESERVED" -> "SUCCESS".also { order.state = "USER_ABORTED"; release(order) }
                    "USER_ABORTED" -> "ALREADY_ABORTED"
                    else -> "CANNOT_ABORT_PAID_ORDER"
                })
            })
            "rate" -> {
                val rating = (request["overall_rating"] as? JsonObject)?.num("rating")?.toInt()
                if (order.state != "REDEEMED" || rating == null) return reply(ex, 409, obj { put("error", "NOT_RATEABLE") })
                order.rating = rating
                order.foodRating = (request["food_quality_rating"] as? JsonObject)?.num("rating")?.toInt()
                order.serviceRating = (request["service_rating"] as? JsonObject)?.num("rating")?.toInt()
                reply(ex, 200, null)
            }
            "wouldBuyAgain" -> {
                order.wouldBuyAgain = request.bool("would_buy_again")
                reply(ex, 200, null)
            }
            "sendOrderConfirmedEmail" -> {
                if (!isPaid(order)) return reply(ex, 409, obj { put("error", "ORDER_NOT_PAID") })
                val to = request.str("email")?.lowercase() ?: user.email
                if (!to.contains('@')) return reply(ex, 400, obj { put("error", "INVALID_EMAIL") })
                outbox.getOrPut(to) { mutableListOf() } +=
                    "Order ${order.id} confirmed: ${order.quantity} x ${order.itemName} at ${order.storeName}, pickup ${timeText(order.pickupStart)}"
                reply(ex, 200, null)
            }
            "setAddress" -> {
                // The address is kept with the order when every field a delivery needs is filled in; a Dutch or
                // Belgian address comes as street and house number, any other as its first address line.
                val street = if (request.str("country") in setOf("NL", "BE")) listOf("street_name" to "STREET_NAME",
                    "house_number" to "HOUSE_NUMBER") else listOf("address_1" to "ADDRESS_LINE1")
                val required = listOf("name" to "NAME", "email" to "EMAIL") + street + listOf(
                    "city" to "CITY", "postal_code" to "POSTAL_CODE")
                val invalid = required.filter { request.str(it.first).isNullOrBlank() }.map { it.second } +
                    listOfNotNull("EMAIL".takeIf { request.str("email")?.contains('@') == false })
                if (invalid.isEmpty()) order.address = request
                reply(ex, 200, obj {
                    put("address_valid", invalid.isEmpty())
                    put("invalid_fields", JsonArray(invalid.distinct().map { JsonPrimitive(it) }))
                })
            }
            "redeem" -> {
                val state = when (order.state) {
                    "ACTIVE" -> "SUCCESS".also { order.state = "REDEEMED"; saveBags(user, order) }
                    "REDEEMED" -> "ALREADY_REDEEMED"
                    "REFUNDED_OR_CANCELLED" -> return reply(ex, 400, obj { put("error", "ORDER_CANCELLED") })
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
                    else -> "SUCCESS".also { order.state = "REFUNDED_OR_CANCELLED"; release(order) }
                }
                reply(ex, 200, obj { put("state", state) })
            }
            else -> reply(ex, 404, obj { put("error", "NOT_FOUND"); put("path", ex.requestURI.path) })
        }
    }

    /**
     * Checkout: an order of a catalogue item reserves its stock (sold out, not enough left, or more
     * than a user may hold at once are refused). It stays RESERVED until paid.
     */
    private fun createOrder(ex: HttpExchange, user: User, itemId: String?, request: JsonObject) {
        val item = sellable(itemId) ?: return reply(ex, 404, obj { put("error", "ITEM_NOT_FOUND") })
        val count = request.num("item_count")?.toInt() ?: 1
        synchronized(item) {
            val held = ordersOf(user).filter { it.item === item && (it.state == "RESERVED" || it.state == "ACTIVE") }.sumOf { it.quantity }
            val state = when {
                // A user who left three orders uncollected is blocked; an item's sale ends when its window closes.
                ordersOf(user).count { it.state == "NOT_COLLECTED" } >= 3 -> "USER_BLOCKED"
                item.closedEarlyAt?.isBefore(java.time.Instant.now()) == true ||
                    saleWindow(item, java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC))?.let { it.second.toInstant() <= java.time.Instant.now() } == true -> "SALE_CLOSED"
                item.stock == 0 -> "SOLD_OUT"
                count > item.stock -> "INSUFFICIENT_STOCK"
                held + count > (item.purchaseLimit ?: PURCHASE_LIMIT) -> "OVER_USER_WINDOW_LIMIT"
                else -> "SUCCESS"
            }
            if (state != "SUCCESS") return reply(ex, 200, obj { put("state", state) })
            item.stock -= count
            // Pickup from 17:00 to 18:00 UTC on the pickup day, as the item pages show it.
            val start = pickupDay().atTime(17, 0).toInstant(java.time.ZoneOffset.UTC)
            val store = storeOf(item)
            val order = Order(UUID.randomUUID().toString(), item.id, item.name, store.id, store.name, count,
                java.time.Instant.now(), start, start.plusSeconds(3600))
            order.state = "RESERVED"
            order.item = item
            order.charity = isCharity(user)
            orders.getOrPut(user.id) { java.util.Collections.synchronizedList(mutableListOf()) } += order
            reply(ex, 200, obj { put("order_id", order.id); put("state", state) })
        }
    }

    /**
     * A delivery item's order reserves its parcels (up to the per-customer limit); it is delivered, so its window is the
     * time of purchase.
     */
    private fun createDeliveryOrder(ex: HttpExchange, user: User, item: DeliveryItem, request: JsonObject) {
        val count = request.num("item_count")?.toInt() ?: 1
        synchronized(item) {
            if (item.stock == 0) return reply(ex, 200, obj { put("state", "SOLD_OUT") })
            if (count > item.stock) return reply(ex, 200, obj { put("state", "INSUFFICIENT_STOCK") })
            if (count > PURCHASE_LIMIT) return reply(ex, 200, obj { put("state", "OVER_USER_WINDOW_LIMIT") })
            item.stock -= count
            val now = java.time.Instant.now()
            val order = Order(UUID.randomUUID().toString(), item.id, item.name, "makers", "Makers", count, now, now, parcelDelivered(now))
            order.state = "RESERVED"
            order.deliveryItem = item
            orders.getOrPut(user.id) { java.util.Collections.synchronizedList(mutableListOf()) } += order
            reply(ex, 200, obj { put("order_id", order.id); put("state", "SUCCESS") })
        }
    }

    /** An aborted or cancelled checkout order gives its stock back. */
    private fun release(order: Order) {
        order.item?.let { synchronized(it) { it.stock += order.quantity } }
        order.deliveryItem?.let { synchronized(it) { it.stock += order.quantity } }
    }

    /** A collected checkout order's bags count towards the user's impact. */
    private fun saveBags(user: User, order: Order) {
        val item = order.item ?: return
        val month = order.timeOfPurchase.atZone(java.time.ZoneOffset.UTC)
        repeat(order.quantity) { user.savedBags += SavedBag(month.year, month.monthValue, item.valueMinor, item.priceMinor) }
    }

    /** A user's delivery orders to rate: one delivered snack parcel until it is rated, and each parcel of theirs delivered and not yet rated. */
    private fun rateableOrders(user: User): MutableMap<String, String> =
        rateableDeliveryOrders.getOrPut(user.id) { ConcurrentHashMap(mapOf("${user.id}-delivery-order-1" to "Snack parcel")) }
            .also { rateable -> ordersOf(user).filter { stateOf(it) == "DELIVERED" && it.rating == null }.forEach { rateable.putIfAbsent(it.id, it.itemName) } }

    private fun deliveryItemJson(item: DeliveryItem, user: User): JsonObject {
        fun price(minor: Int) = price(minor, deliveryCurrency(user))
        return obj {
            put("display_name", item.name)
            put("distance", 0.0)
            put("items_available", item.stock)
            put("user_purchase_limit", PURCHASE_LIMIT)
            put("new_item", item.id !in seenDeliveryItems[user.id].orEmpty())
            if (item.stock == 0) put("sold_out_at", java.time.Instant.now().toString())
            // Delivered, not collected: on sale from now, so its window starts today.
            val now = java.time.Instant.now()
            put("pickup_interval", obj { put("start", timeText(now)); put("end", timeText(now.plusSeconds(86400))) })
            // Sold by the makers and delivered in the user's country.
            put("store", obj {
                put("store_id", "makers")
                put("store_name", "Makers")
                put("is_manufacturer", true)
                put("store_location", obj { put("address", obj { put("country", obj { put("iso_code", user.countryId) }) }) })
            })
            put("item", obj {
                put("item_id", item.id)
                put("name", item.name)
                put("description", "Surplus products from the makers, delivered to your door.")
                put("item_price", price(item.price))
                put("item_value", price(item.value))
                put("manufacturer_information", obj {
                    put("estimated_delivery", "3-5")
                    put("food_info_url", "${server.url.trimEnd('/')}/pages/makers/food-info/${item.id}")
                    put("product_count", 8)
                    put("faq_list", JsonArray(item.faqIds.map { id ->
                        obj {
                            put("question", "Question $id")
                            put("answer", "Answer $id")
                            put("event_id", id)
                            faqLinks[id]?.let { put("link_text", it); put("link_url", "${server.url.trimEnd('/')}/pages/delivery/$id") }
                        }
                    }))
                })
            })
        }
    }

    private fun authByEmail(ex: HttpExchange, request: JsonObject) {
        val email = request.str("email")?.lowercase()
        if (email.isNullOrBlank() || !email.contains('@')) {
            return reply(ex, 400, obj { put("code", "INVALID_EMAIL") })
        }
        if (logins.values.count { it.email == email && !it.used } >= 3) return reply(ex, 429, obj { put("code", "TOO_MANY_REQUESTS") })
        partnerLogins[email.substringAfter('@')]?.let { return reply(ex, 200, obj { put("state", "PARTNER"); put("partner_url", baseUrl(ex) + it) }) }
        // An unknown address has to accept the terms and sign up first.
        if (users[email] == null) return reply(ex, 200, obj { put("state", "TERMS") })
        reply(ex, 200, obj { put("state", "WAIT"); put("polling_id", newLogin(email, ex)) })
    }

    /**
     * A partner's own login page (another host's, a plain stand-in of it here): the partner's staff member of the
     * e-mail it is given is signed in at once (an account made on first use), and the page redirects to the app's
     * redirect address with the user id and a one-time token.
     */
    private fun partnerLoginPage(ex: HttpExchange) {
        val email = queryParam(ex, "email")?.lowercase()
        val redirect = queryParam(ex, "redirect")
        if (email == null || redirect == null || partnerLogins[email.substringAfter('@')] == null) {
            return reply(ex, 400, obj { put("error", "NOT_PARTNER_STAFF") })
        }
        val user = users[email] ?: addUser(email, email.substringBefore('@'))
        val token = UUID.randomUUID().toString()
        partnerTokens[token] = user.id
        ex.responseHeaders.add("Location", "$redirect/${user.id}/$token")
        ex.sendResponseHeaders(302, -1)
        ex.close()
    }

    private fun signUpByEmail(ex: HttpExchange, request: JsonObject) {
        val email = request.str("email")?.lowercase()
        val country = request.str("country_id")
        if (email.isNullOrBlank() || !email.contains('@') || country !in countries) {
            return reply(ex, 400, obj { put("code", "INVALID_SIGNUP") })
        }
        if (users[email] != null) return reply(ex, 409, obj { put("code", "EMAIL_ALREADY_IN_USE") })
        addUser(email, request.str("name") ?: email.substringBefore('@'), country!!).pushOptIn =
            (request["receive_push_notification"] as? JsonPrimitive)?.booleanOrNull ?: false
        // A store's own staff (an address at the store's web domain) are known to it: signed in at once, without a code.
        if (isStoreStaff(email)) return reply(ex, 200, obj { put("state", "AUTHENTICATED"); put("login_response", loginResponse(ex, users.getValue(email))) })
        reply(ex, 200, obj { put("state", "WAIT"); put("polling_id", newLogin(email, ex)) })
    }

    /**
     * The claims of a Google ID token (a JWT: header.payload.signature, the payload base64url JSON), or null
     * when the token is not one. The stand-in cannot check Google's signature; it trusts the claims.
     */
    private fun tokenClaims(token: String?): JsonObject? {
        val parts = token?.split('.') ?: return null
        if (parts.size != 3) return null
        return try {
            Json.parseToJsonElement(java.util.Base64.getUrlDecoder().decode(parts[1]).decodeToString()) as? JsonObject
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** The claims of a [provider]'s sign-in token (name and e-mail): a Google ID token's, or Facebook's account of it. */
    private fun tokenAccount(provider: String?, token: String?): JsonObject? = when (provider) {
        "GOOGLE" -> tokenClaims(token)
        "FACEBOOK" -> facebookAccounts[token]?.let { (name, email) -> obj { put("name", name); put("email", email) } }
        else -> null
    }

    /**
     * A Google or Facebook sign-in: the user of the token's e-mail is signed in; an e-mail the stand-in does not
     * know answers FAILED_LOGIN (the app then signs up by third party). A token without an e-mail is refused.
     */
    private fun loginByThirdParty(ex: HttpExchange, request: JsonObject) {
        val email = tokenAccount(request.str("sign_in_provider"), request.str("auth_token"))?.str("email")?.lowercase()
        if (email.isNullOrBlank() || !email.contains('@')) {
            return reply(ex, 401, obj { put("code", "INVALID_TOKEN") })
        }
        val user = users[email] ?: return reply(ex, 401, obj { put("code", "FAILED_LOGIN") })
        signedIn(ex, user)
    }

    /**
     * A Google or Facebook sign-up: like the e-mail sign-up, the terms must be accepted and the country (sent as its
     * language) be one the stand-in serves; the account gets the token's e-mail and name and is signed in
     * at once (Google or Facebook has verified the address).
     */
    private fun signUpByThirdParty(ex: HttpExchange, request: JsonObject) {
        val claims = tokenAccount(request.str("auth_credential_type"), request.str("device_token"))
        val email = claims?.str("email")?.lowercase()
        if (email.isNullOrBlank() || !email.contains('@')) {
            return reply(ex, 401, obj { put("code", "INVALID_TOKEN") })
        }
        val country = request.str("language")
        if (!request.bool("terms_accepted") || country !in countries) {
            return reply(ex, 400, obj { put("code", "INVALID_SIGNUP") })
        }
        if (users[email] != null) return reply(ex, 409, obj { put("code", "EMAIL_ALREADY_IN_USE") })
        val user = addUser(email, claims.str("name") ?: email.substringBefore('@'), country!!)
        user.pushOptIn = request.bool("receive_push_notification")
        signedIn(ex, user)
    }

    /** The tokens of a new session of [user] with its start data, as a finished login answers. */
    private fun signedIn(ex: HttpExchange, user: User) {
        user.emailVerified = true
        reply(ex, 200, loginResponse(ex, user))
    }

    /** A signed-in user's tokens with the app start's data. */
    private fun loginResponse(ex: HttpExchange, user: User) = JsonObject(tokens(user.id) + obj {
        put("app_settings", appSettings(ex))
        put("startup_data_user", userJson(user))
        put("user_settings", userSettings(user))
    })

    /** A store's own staff: an address at a store's web domain. */
    private fun isStoreStaff(email: String) = stores.any { it.website != null && email.endsWith("@" + it.website) }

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

    private fun appSettings(ex: HttpExchange, user: User? = userFor(ex)) = obj {
        put("countries", buildJsonArray { countries.forEach { add(obj { put("country_iso", it); put("name", Locale("", it).displayCountry)
            // Each country's own terms and privacy pages, which the sign-up consent links to.
            put("terms_url", "${baseUrl(ex)}/pages/legal/${it.lowercase()}/terms"); put("privacy_url", "${baseUrl(ex)}/pages/legal/${it.lowercase()}/privacy") }) } })
        put("terms_url", "${baseUrl(ex)}/legal/terms")
        put("privacy_url", "${baseUrl(ex)}/legal/privacy")
        put("manufacturer_terms_url", "${baseUrl(ex)}/pages/makers/terms")
        // The daily window (HH:mm) in which the reminder to rate a collected order may come.
        put("purchase_rating_start", "09:00")
        put("purchase_rating_end", "21:00")
        // A signed-in user's country's dialling code, which the delivery address form suggests.
        user?.let { put("phone_country_code_suggestion", "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(it.countryId)) }
        put("careers_url", "${baseUrl(ex)}/pages/careers")
        put("education_url", "${baseUrl(ex)}/pages/education")
        put("instagram_url", "${baseUrl(ex)}/pages/social")
        put("registered_users", users.size)
        messagePath?.let { put("open_message_url", baseUrl(ex) + it); put("show_message", !blockApp); put("block_app", blockApp) }
        bankFees[user?.countryId]?.let { put("bank_transaction_fee", it); put("show_card_issue_warning", true) }
    }

    private fun userJson(user: User) = obj {
        put("user_id", user.id)
        put("name", user.name)
        put("email", user.email)
        put("country_id", user.countryId)
        user.phone?.let { put("phone_number", it) }
        user.phoneCountryCode?.let { put("phone_country_code", it) }
        put("newsletter_opt_in", user.newsletterOptIn)
        put("push_notifications_opt_in", user.pushOptIn)
        user.loyaltyStamps?.let { stamps ->
            put("mobile_user_loyalty_card", obj {
                put("loyalty_stamps", stamps)
                put("voucher_reward_amount", obj { put("code", "£"); put("value", "5") })
            })
        }
    }

    private fun reminder(user: User) = obj {
        put("daily_reminder_push_notification_opt_in", obj {
            put("days", JsonArray(user.reminderDays.map { JsonPrimitive(it) }))
        })
    }

    private fun userSettings(user: User) = obj {
        put("country_iso", user.countryId)
        put("email", user.email)
        // The dialling code of the user's country, offered where a phone number is asked for.
        put("phone_country_code_suggestion", "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(user.countryId))
        put("is_user_email_verified", user.emailVerified)
        put("has_active_email_change_request", user.pendingEmail != null)
        put("has_active_orders", ordersOf(user).any { it.state == "ACTIVE" })
        put("has_any_vouchers", user.addedVouchers.isNotEmpty())
        put("has_expired_payment_methods", savedCards[user.id].orEmpty().any { it.expired })
        put("push_notifications_opt_in", user.pushOptIn)
        put("show_manufacturer_items", user.countryId in listOf("DK", "NL", "FR", "DE"))
        if (user.countryId in blogCountries) put("blog_url", "${server.url.trimEnd('/')}/blog/${user.countryId.lowercase()}")
        // A store's own staff (an e-mail at the store's web domain) have a business account.
        put("is_business", isStoreStaff(user.email))
        put("tracked_events", user.events.size)
        // The store web pages (My Store) are open to every user; the fragment adds its own query parameters.
        put("my_store_url", "${server.url.trimEnd('/')}/mystore?user=${user.id}")
        // The careers page of a country where the company hires, and the social page of the user's country.
        if (user.countryId in hiringCountries) put("careers_url", "${server.url.trimEnd('/')}/pages/careers/${user.countryId.lowercase()}")
        if (user.countryId in servedAreas) put("instagram_url", "${server.url.trimEnd('/')}/pages/social/${user.countryId.lowercase()}")
        put("feature_experiments", buildJsonArray {
            // Every user may invite friends (the referral experiment's inviting side).
            add(obj { put("name", "USER_REFERRAL_EXPERIMENT"); put("variant", "Initiator") })
            // Users with a loyalty card are in the loyalty card experiment.
            if (user.loyaltyStamps != null) add(obj { put("name", "LOYALTY_CARD_V2"); put("variant", "enabled") })
            experimentCountries[user.countryId].orEmpty().forEach { (name, variant) -> add(obj { put("name", name); put("variant", variant) }) }
        })
    }

    /** Kilometres between two points (haversine). */
    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val h = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 6371.0 * 2 * Math.asin(Math.sqrt(h))
    }

    private fun JsonObject.num(key: String): Double? = (this[key] as? JsonPrimitive)?.content?.toDoubleOrNull()

    private fun price(minor: Int) = obj { put("code", "GBP"); put("decimals", 2); put("minor_units", minor) }

    /** A store as the app reads it; the distance is from the request's origin when it sends one. */
    private fun storeJson(store: Store, user: User, origin: JsonObject?, withItems: Boolean): JsonObject = obj {
        put("store_id", store.id)
        put("store_name", store.name)
        put("branch", store.branch)
        store.website?.let { put("website", it) }
        store.phone?.let { put("phone_number", it) }
        storeContacts[store.id]?.let { (email, taxId) -> put("email", email); put("tax_identifier", taxId) }
        put("store_location", obj {
            put("address", obj { put("address_line", store.address); put("city", store.city) })
            put("location", obj { put("latitude", store.latitude); put("longitude", store.longitude) })
        })
        val lat = origin?.num("latitude")
        val lng = origin?.num("longitude")
        if (lat != null && lng != null) put("distance", distanceKm(lat, lng, store.latitude, store.longitude))
        if (withItems) {
            put("items", JsonArray(catalogue.filter { it.storeId == store.id }.map { itemJson(it, user, origin, withStore = false) }))
        }
    }

    /** Today, or tomorrow once today's pickup window (17:00 to 18:00 UTC) has ended. */
    private fun pickupDay(): java.time.LocalDate = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)
        .let { if (it.hour < 18) it.toLocalDate() else it.toLocalDate().plusDays(1) }

    /** The ratings users gave the orders of [item] (made at checkout, or of its name at its store). */
    private fun ratedOrders(item: CatalogueItem, store: Store): List<Order> = orders.values
        .flatMap { synchronized(it) { it.toList() } }
        .filter { it.rating != null && (it.itemId == item.id || it.itemName == item.name && it.storeName == store.name) }

    /** What most of an item's ratings praise: the bag's score, the collection's, buying it again. */
    private val ratingReasons = mapOf<String, (Order) -> Boolean>(
        "POSITIVE_FEEDBACK_DELICIOUS_FOOD" to { (it.foodRating ?: 0) >= 4 },
        "POSITIVE_FEEDBACK_FRIENDLY_STAFF" to { (it.serviceRating ?: 0) >= 4 },
        "POSITIVE_FEEDBACK_GREAT_VALUE" to { it.wouldBuyAgain == true },
    )

    /** The last sale window of [item] that opened (start, end), when it has one: it is open until its end. */
    private fun saleWindow(item: CatalogueItem, now: java.time.ZonedDateTime): Pair<java.time.ZonedDateTime, java.time.ZonedDateTime>? {
        val start = now.with(item.saleStart ?: return null).truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
            .let { if (it.isAfter(now)) it.minusDays(1) else it }
        val end = start.with(item.saleEnd ?: return null).truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
        return start to if (end.isAfter(start)) end else end.plusDays(1)
    }

    /** An item as the app reads it: the pickup day's window, its stock and the user's favourite flag. */
    private fun itemJson(item: CatalogueItem, user: User, origin: JsonObject?, withStore: Boolean): JsonObject = obj {
        val store = storeOf(item)
        val today = pickupDay()
        val now = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC)
        val window = saleWindow(item, now)
        put("item", obj {
            put("item_id", item.id)
            put("name", item.name)
            put("description", item.description)
            put("item_price", price(item.priceMinor))
            put("item_value", price(item.valueMinor))
            put("item_category", item.category)
            val rated = ratedOrders(item, store)
            if (rated.isNotEmpty()) {
                put("average_overall_rating", obj {
                    put("average_overall_rating", rated.map { it.rating!! }.average())
                    put("rating_count", rated.size)
                    val first = java.time.YearMonth.from(rated.minOf { it.timeOfPurchase }.atZone(java.time.ZoneOffset.UTC))
                    put("month_count", java.time.temporal.ChronoUnit.MONTHS.between(first, java.time.YearMonth.from(now)) + 1)
                })
                put("positive_rating_reasons", JsonArray(ratingReasons.filter { (_, given) -> rated.count(given) * 2 >= rated.size }.keys.map { JsonPrimitive(it) }))
            }
            item.packaging?.let { put("packaging_option", it) }
            if (item.dynamicPrice) put("dynamic_price_info", obj { put("type", "TIME_OF_DAY"); put("is_recurring", true); put("is_personal", false) })
            storeAllergens[store.id]?.let { (title, text) ->
                put("allergens_info", obj { put("title", title); put("description", text); put("shown_on_checkout", true) })
            }
            // Prices are shown before sales tax to users in the US.
            put("show_sales_taxes", user.countryId == "US")
            if (isCharity(user)) put("image_file_name", "charity-${item.id}.jpg")
        })
        // A charity account sees each item as a charity item (no price, one at a time, collected for free).
        if (isCharity(user)) put("item_type", "CHARITY")
        put("display_name", "${store.name} - ${store.branch}")
        put("items_available", item.stock)
        item.purchaseLimit?.let { put("user_purchase_limit", it) }
        put("item_state", when {
            now.dayOfWeek in item.closedDays -> "INACTIVE_TODAY"
            item.stock > 0 && window != null && !now.isBefore(window.second) -> "SALES_ENDED"
            else -> if (item.stock > 0) "AVAILABLE" else "SOLD_OUT"
        })
        // An open sale's end; a sold-out item's next window (the next one on a day the store is open).
        if (item.stock > 0 && window != null && now.isBefore(window.second)) put("purchase_end", window.second.toInstant().toString())
        if (item.stock == 0 && window != null) put("next_sales_window_purchase_start", generateSequence(window.first.plusDays(1)) { it.plusDays(1) }
            .first { it.dayOfWeek !in item.closedDays }.toInstant().toString())
        put("pickup_interval", obj {
            put("start", "${today}T17:00:00Z")
            put("end", "${today}T18:00:00Z")
        })
        put("favorite", item.id in favourites[user.id].orEmpty())
        put("pickup_location", obj {
            put("address", obj { put("address_line", store.address); put("city", store.city) })
            put("location", obj { put("latitude", store.latitude); put("longitude", store.longitude) })
        })
        val lat = origin?.num("latitude")
        val lng = origin?.num("longitude")
        if (lat != null && lng != null) put("distance", distanceKm(lat, lng, store.latitude, store.longitude))
        put("sharing_url", "https://share.shop.example/item/${item.id}/")
        if (withStore) put("store", storeJson(store, user, origin, withItems = false))
    }

    private fun price(minor: Int, currency: String) = obj {
        put("code", currency)
        put("decimals", 2)
        put("minor_units", minor)
    }

    private fun currencyOf(user: User) = user.savedBags.firstOrNull()?.currency ?: "GBP"

    /** kg CO2e a saved bag avoids, the stand-in's own figure. */
    private fun co2eKg(user: User) = user.savedBags.size * CO2E_KG_PER_BAG

    private fun impact(user: User) = obj {
        put("magic_bag_count", user.savedBags.size)
        put("telva_rex", price(user.savedBags.sumOf { it.originalMinor - it.paidMinor }, currencyOf(user)))
        put("drano_nia", co2eKg(user))
    }

    /** Money saved per month (original value minus what was paid), newest month first, and the total. */
    private fun moneySaved(user: User) = obj {
        val currency = currencyOf(user)
        put("monthly_values", buildJsonArray {
            user.savedBags.groupBy { it.year to it.month }.toSortedMap(compareBy({ -it.first }, { -it.second }))
                .forEach { (month, bags) ->
                    add(obj {
                        put("year", month.first)
                        put("month", month.second)
                        put("magic_bag_count", bags.size)
                        put("original_price", price(bags.sumOf { it.originalMinor }, currency))
                        put("money_spent", price(bags.sumOf { it.paidMinor }, currency))
                        put("telva_rex", price(bags.sumOf { it.originalMinor - it.paidMinor }, currency))
                    })
                }
        })
        put("total", price(user.savedBags.sumOf { it.originalMinor - it.paidMinor }, currency))
    }

    /** CO2e avoided and its everyday equivalents, each a fixed rate per kg. */
    private fun co2eAvoided(user: User) = obj {
        val kg = co2eKg(user)
        val showerMinutes = (kg * SHOWER_MINUTES_PER_KG).toInt()
        put("drano_nia_value", kg)
        put("saved_electricity", obj { put("value", kg * ELECTRICITY_HOURS_PER_KG) })
        put("saved_smart_phone_charges", obj { put("value", kg * PHONE_CHARGES_PER_KG) })
        put("saved_cups_of_coffee", obj { put("value", kg * COFFEE_CUPS_PER_KG) })
        put("saved_hot_shower", obj {
            put("value", showerMinutes.toDouble())
            put("value_hour", showerMinutes / 60)
            put("value_minute", showerMinutes % 60)
        })
    }

    /** Each user has three referral coupons; the first ones claimed by friends show as claimed. */
    private fun referrals(user: User) = obj {
        val unused = (REFERRAL_COUPONS - user.referralsClaimed).coerceAtLeast(0)
        put("user_qualifies_for_referral", true)
        put("unused_referrals", unused)
        put("user_referral_coupon_responses", buildJsonArray {
            for (i in 0 until REFERRAL_COUPONS) {
                add(obj {
                    put("coupon_code", "FRIEND-" + user.id.take(6).uppercase() + (i + 1))
                    if (i < user.referralsClaimed) put("state", "CLAIMED")
                })
            }
        })
    }

    /** The catalogue's items within the radius (km, or the default) of the origin, nearest first. */
    private fun nearbyItems(origin: JsonObject?, radiusKm: Double?): List<CatalogueItem> {
        val lat = origin?.num("latitude")
        val lng = origin?.num("longitude")
        if (lat == null || lng == null) return catalogue
        val store = { item: CatalogueItem -> stores.first { it.id == item.storeId } }
        return catalogue.map { it to store(it).let { s -> distanceKm(lat, lng, s.latitude, s.longitude) } }
            .filter { it.second <= (radiusKm ?: DISCOVER_RADIUS_KM) }.sortedBy { it.second }.map { it.first }
    }

    private fun favouriteItems(user: User, origin: JsonObject?): List<CatalogueItem> {
        val ids = favourites[user.id].orEmpty()
        return nearbyItems(origin, Double.MAX_VALUE).filter { it.id in ids }
    }

    private fun JsonObject.bool(key: String): Boolean = (this[key] as? JsonPrimitive)?.booleanOrNull ?: false

    private fun JsonObject.strings(key: String): List<String> =
        (this[key] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.content }

    /**
     * The items a list request matches, nearest first: within its radius, and those outside it when it
     * asks to expand the radius. The stand-in's stores are none of them hidden, so hidden_only finds nothing.
     */
    private fun listItems(user: User, request: JsonObject): Pair<List<CatalogueItem>, List<CatalogueItem>> {
        val origin = request["origin"] as? JsonObject
        val phrase = request.str("search_phrase")?.trim()
        val categories = request.strings("item_categories")
        val matching = nearbyItems(origin, Double.MAX_VALUE).filter { item ->
            val store = stores.first { it.id == item.storeId }
            !request.bool("hidden_only") &&
                (!request.bool("favorites_only") || item.id in favourites[user.id].orEmpty()) &&
                (!request.bool("with_stock_only") || item.stock > 0) &&
                (categories.isEmpty() || item.category in categories) &&
                (phrase.isNullOrEmpty() || listOf(item.name, item.description, store.name, store.branch).any { it.contains(phrase, true) })
        }
            // Sorted as asked: by price, cheapest first; any other order keeps the nearest first.
            .let { found -> if (request.str("sort_option") == "PRICE") found.sortedBy { it.priceMinor } else found }
        val radius = request.num("radius") ?: return matching to emptyList()
        val within = nearbyItems(origin, radius).map { it.id }.toSet()
        val outside = if (request.bool("expand_radius_if_not_enough_items")) matching.filter { it.id !in within } else emptyList()
        return matching.filter { it.id in within } to outside
    }

    private fun bucket(type: String, display: String, filler: String?, title: String, items: List<CatalogueItem>?,
                       user: User, origin: JsonObject?, withStores: List<Store>? = null, texts: Map<String, String> = emptyMap()) = obj {
        put("bucket_type", type)
        put("display_type", display)
        filler?.let { put("filler_type", it) }
        put("title", title)
        put("bucket_title", title)
        texts.forEach { (key, text) -> put(key, text) }
        items?.let { put("items", JsonArray(it.map { item -> itemJson(item, user, origin, withStore = true) })) }
        withStores?.let { put("stores", JsonArray(it.map { store -> storeJson(store, user, origin, withItems = false) })) }
    }

    /**
     * The discover page: a header when nothing near is available, little is left, or the place is outside
     * every served area, a rating card for the user's last
     * collected, unrated order, the user's favourites, the items nearby and by category, the
     * stores nearby, a referral card, the charity's donation card within its reach, a careers card where the
     * user's country hires, then the how-it-works card; only the bucket types the request asks for.
     */
    private fun discoverAll(user: User, request: JsonObject) = obj {
        val origin = request["origin"] as? JsonObject
        val types = request.strings("bucket_types").ifEmpty { listOf("ACTION", "HEADER", "ITEM", "STORE") }
        val nearby = nearbyItems(origin, null)
        val (lat, lng) = origin?.num("latitude") to origin?.num("longitude")
        val bagsLeft = nearby.sumOf { it.stock }
        val status = when {
            lat != null && lng != null && servedAreas.values.none { (s, n, w, e) -> lat in s..n && lng in w..e } -> "NOT_LIVE_HERE"
            nearby.isEmpty() -> "NOTHING_NEARBY"
            bagsLeft == 0 -> "SOLD_OUT"
            bagsLeft <= ALMOST_SOLD_OUT_BAGS -> "ALMOST_SOLD_OUT"
            else -> "AVAILABLE"
        }
        put("item_availability_status", status)
        put("buckets", buildJsonArray {
            if ("HEADER" in types && status != "AVAILABLE") {
                val (title, texts) = when (status) {
                    "SOLD_OUT" -> "Everything near you is sold out" to
                        mapOf("subtext" to "Stores add new bags during the day. Check back later.")
                    "ALMOST_SOLD_OUT" -> "Almost everything near you is gone" to
                        mapOf("subtext" to "Only ${if (bagsLeft == 1) "1 bag" else "$bagsLeft bags"} left near you today. Reserve yours before they're gone.")
                    "NOT_LIVE_HERE" -> "We're not here yet" to mapOf(
                        "subtext" to "Stores in this area don't offer their surplus food with us yet. Choose a location in a country we serve.",
                        "button" to "Change location", "social_title" to "Be the first to know",
                        "social_description" to "Follow us to hear when we open near you.", "social_button" to "Follow us")
                    else -> "Nothing to save near you yet" to mapOf(
                        "subtext" to "No store within your distance offers surplus food right now. Try a larger distance.",
                        "spacer" to "New stores join every week.")
                }
                add(bucket("HEADER", status, null, title, null, user, origin, texts = texts))
            }
            val toRate = ordersOf(user).filter { it.state == "REDEEMED" && it.rating == null }.maxByOrNull { it.timeOfPurchase }
            if ("ACTION" in types && toRate != null) {
                add(obj {
                    put("bucket_type", "ACTION")
                    put("display_type", "RATE_ORDER")
                    put("title", "How was your ${toRate.itemName} from ${toRate.storeName}?")
                    put("rating_order", orderJson(toRate))
                })
            }
            if ("ITEM" in types) {
                val favs = favouriteItems(user, origin)
                if (favs.isNotEmpty()) add(bucket("ITEM", "FAVORITES", "Favorites", "Favourites", favs, user, origin))
                if (nearby.isNotEmpty()) add(bucket("ITEM", "CLASSIC", "NEARBY", "Nearby", nearby, user, origin))
                nearby.groupBy { it.category }.forEach { (category, items) ->
                    add(bucket("ITEM", "CATEGORY", category, category.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() },
                        items, user, origin))
                }
            }
            val nearStores = stores.filter { store -> nearby.any { it.storeId == store.id } }
            if ("STORE" in types && nearStores.isNotEmpty()) {
                add(bucket("STORE", "LOGO_ONLY", null, "Stores", null, user, origin, nearStores))
            }
            // A user who has saved a bag and has referral coupons left to give is asked to invite friends.
            val couponsLeft = REFERRAL_COUPONS - user.referralsClaimed
            if ("ACTION" in types && user.savedBags.isNotEmpty() && couponsLeft > 0) {
                add(obj {
                    put("bucket_type", "ACTION")
                    put("display_type", "USER_REFERRAL")
                    put("title", "Give ${if (couponsLeft == 1) "a friend" else "$couponsLeft friends"} a voucher for their first bag")
                    put("button", "Invite friends")
                })
            }
            if ("ACTION" in types && (lat == null || lng == null || distanceKm(lat, lng, charity.latitude, charity.longitude) <= DISCOVER_RADIUS_KM)) {
                add(obj {
                    put("bucket_type", "ACTION")
                    put("display_type", "DONATION")
                    put("title", "Give a meal through ${charity.name}")
                    put("button", "Donate a meal")
                    put("donation", itemJson(donation, user, origin, withStore = true))
                })
            }
            // The careers card, for users of a country where the company hires.
            if ("ACTION" in types && user.countryId in hiringCountries) {
                add(obj {
                    put("bucket_type", "ACTION")
                    put("display_type", "JOB_APPLICATION")
                    put("job_context", "We're hiring: ${Locale("", user.countryId).getDisplayCountry(Locale.ENGLISH)}")
                    put("job_headline", "Join the team fighting food waste")
                })
            }
            if ("ACTION" in types) add(bucket("ACTION", "HOW_IT_WORKS", null, "How it works", null, user, origin))
        })
    }

    /** A place on the map: its name, centre and a box of PLACE_RADIUS_KM around it. */
    private fun place(name: String, lat: Double, lng: Double) = obj {
        val dLat = PLACE_RADIUS_KM / 111.0
        val dLng = PLACE_RADIUS_KM / (111.0 * Math.cos(Math.toRadians(lat)))
        put("radius", PLACE_RADIUS_KM)
        put("display_name", name)
        put("center", obj { put("latitude", lat); put("longitude", lng) })
        put("bounding_box", obj {
            put("top_left", obj { put("latitude", lat + dLat); put("longitude", lng - dLng) })
            put("bottom_right", obj { put("latitude", lat - dLat); put("longitude", lng + dLng) })
        })
    }

    /** The currency a delivery item is sold in to a user of the user's country. */
    private fun deliveryCurrency(user: User) = if (user.countryId == "DK") "DKK" else if (user.countryId == "GB") "GBP" else "EUR"

    /** The price of a quantity of an item, VAT included and split out, in [currency] (a catalogue item's in pounds). */
    private fun priceCalculation(priceMinor: Int, quantity: Int, currency: String = "GBP") = obj {
        fun price(minor: Int) = price(minor, currency)
        val total = priceMinor * quantity
        val excluding = Math.round(total / (1 + VAT_PERCENT / 100)).toInt()
        put("quantity", quantity)
        put("price_including_taxes", price(total))
        put("price_excluding_taxes", price(excluding))
        put("total_applied_taxes", price(total - excluding))
        put("sales_taxes", buildJsonArray { add(obj { put("tax_description", "VAT"); put("tax_percentage", VAT_PERCENT) }) })
    }

    /** An order that was paid (made at checkout and paid, or added as made). */
    private fun isPaid(order: Order) = order.state != "RESERVED" && order.state != "USER_ABORTED"

    private fun paymentJson(payment: Payment, order: Order) = obj {
        put("payment_id", payment.id)
        put("order_id", order.id)
        if (order.state == "RESERVED" || order.state == "USER_ABORTED") {
            put("state", "FAILED")
            put("failure_reason", "PAYMENT_UNAVAILABLE")
        } else put("state", "PAID")
    }

    /**
     * The payment methods of the request's supported types that the app knows (for an item, those
     * of its store's country). Listed so the checkout can show them; paying with any of them fails.
     */
    private val adyenTypes = mapOf("CREDITCARD" to "scheme", "GOOGLEPAY" to "googlepay", "PAYPAL" to "paypal",
        "IDEAL" to "ideal", "SEPA" to "sepadirectdebit", "KLARNA" to "klarna", "SOFORT" to "directEbanking",
        "GIROPAY" to "giropay", "GIFTCARD" to "giftcard", "DIRECT_BANKING" to "onlineBanking", "TRUSTLY" to "trustly",
        "WALLET" to "mobilepay", "PAYONLINE" to "paybybank")

    /** Ways to pay offered only to the users of some countries (local banks and wallets; Venmo through Braintree in the US). */
    val countryPaymentTypes = mapOf("DE" to setOf("GIROPAY", "GIFTCARD", "DIRECT_BANKING"), "DK" to setOf("TRUSTLY", "WALLET", "PAYONLINE"),
        "NL" to setOf("TRUSTLY"), "US" to setOf("VENMO"))
    private val paymentNames = mapOf("GIFTCARD" to "Gift card", "DIRECT_BANKING" to "Online banking", "WALLET" to "MobilePay", "PAYONLINE" to "Pay by bank")

    /** The countries whose card payments ask for the card's postcode. */
    val postcodeCountries = listOf("US")

    /** A way to pay that the backend offers before it exists (a fake door: it asks who would use it), its icon's colour. */
    class FakeDoor(val key: String, val name: String, val colour: String)

    /** The fake doors offered for items to the users of a country. */
    val fakeDoors = mapOf("FR" to FakeDoor("meal-vouchers", "Meal vouchers", "#00615F"))

    private fun paymentMethods(user: User, request: JsonObject, item: CatalogueItem?) = obj {
        // A charity account pays nothing: its one way is the charity's own, which covers the price as a voucher would.
        if (item != null && isCharity(user)) return@obj run { put("state", "SUCCESS"); put("payment_methods", buildJsonArray {
            add(obj { put("payment_provider", "CHARITY"); put("payment_type", "VOUCHER"); put("display_value", charity.name); put("is_preferred", true) }) }) }
        val fakeDoor = fakeDoors[user.countryId]?.takeIf { item != null }
        val known = setOf("CREDITCARD", "GOOGLEPAY", "PAYPAL", "IDEAL", "SEPA", "KLARNA", "SOFORT") +
            (if (user.addedVouchers.isNotEmpty()) setOf("VOUCHER") else emptySet()) +
            (if (fakeDoor != null) setOf("FAKE_DOOR") else emptySet()) + countryPaymentTypes[user.countryId].orEmpty()
        val methods = (request["supported_types"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
            .flatMap { type -> type.strings("payment_types").filter { it in known }.map { type.str("provider").orEmpty() to it } }
        // Payments are taken only from users of the stand-in's countries.
        put("state", if (user.countryId !in countries) "USER_COUNTRY_NOT_SUPPORTED" else if (methods.isEmpty()) "NO_PAYMENT_METHODS_AVAILABLE" else "SUCCESS")
        // Venmo's provider hands the app its client token for the user.
        if (methods.any { it.first == "BRAINTREE" }) put("provider_response", buildJsonArray {
            add(obj { put("provider", "BRAINTREE"); put("brain_tree_token", obj { put("token", "venmo-client-${user.id}") }) })
        })
        put("payment_methods", JsonArray(methods.mapIndexed { i, (provider, type) ->
            obj {
                put("payment_type", type)
                put("payment_provider", provider)
                // A new method of the card provider carries that provider's own description of it.
                put("provider_type", if (provider == "ADYEN") "adyenPaymentMethod" else provider)
                if (provider == "ADYEN") put("adyen_payload", obj { put("type", adyenTypes.getValue(type)); put("name", type) }.toString())
                put("display_value", if (type == "FAKE_DOOR") fakeDoor!!.name else paymentNames[type] ?: type.lowercase().replaceFirstChar { it.uppercase() })
                if (type == "CREDITCARD" && user.countryId in postcodeCountries) put("show_zipcode", true)
                put("is_preferred", i == 0)
                put("has_vouchers_enabled", user.addedVouchers.isNotEmpty() && item != null)
                if (type == "FAKE_DOOR") {
                    // The name and icons its popup and the checkout show.
                    put("recurring_info", obj { put("display_value", fakeDoor!!.name) })
                    put("icons", obj {
                        listOf("small_icons", "large_icons").forEach { key ->
                            put(key, buildJsonArray { add(obj { put("url", "${server.url.trimEnd('/')}/images/payment/${fakeDoor!!.key}.svg") }) })
                        }
                    })
                }
            }
        } + savedCards[user.id]?.let { synchronized(it) { it.toList() } }.orEmpty().map { card ->
            // The user's saved cards follow the accepted types.
            obj {
                put("payment_type", "CREDITCARD")
                put("provider_type", "adyenSavedPaymentMethod")
                put("payment_provider", "ADYEN")
                put("card_identifier", card.identifier)
                put("display_value", card.display)
                put("card_status", if (card.expired) "EXPIRED" else "ACTIVE")
            }
        }))
    }

    /**
     * A consumer support request. A cancelled order needs none; a second one for the same order
     * waits until the user confirms it; a paid order that may be refunded is offered a refund.
     */
    private fun consumerSupport(user: User, request: JsonObject) = obj {
        val orderId = request.str("order_id")
        val order = ordersOf(user).firstOrNull { it.id == orderId }
        val existing = supportRequests.values.firstOrNull { orderId != null && it.orderId == orderId && it.userId == user.id }
        when {
            order?.state == "REFUNDED_OR_CANCELLED" -> put("support_request_state", "ORDER_CANCELLED")
            existing != null -> {
                val waiting = SupportRequest(UUID.randomUUID().toString(), user.id, orderId, null)
                waiting.fileUrls = (request["file_urls"] as? JsonArray)?.map { (it as JsonPrimitive).content }.orEmpty()
                waiting.subject = request.str("subject").orEmpty()
                waitingSupportRequests[waiting.id] = waiting
                put("support_request_id", waiting.id)
                put("support_request_state", "AUTO_REFUND_EXISTING_REQUESTS_FOR_RECEIPT_WAIT")
            }
            else -> {
                val refundable = request.bool("is_refundable") && order != null && order.state in listOf("ACTIVE", "REDEEMED", "NOT_COLLECTED")
                val support = SupportRequest(UUID.randomUUID().toString(), user.id, orderId,
                    if (refundable) UUID.randomUUID().toString() else null)
                support.fileUrls = (request["file_urls"] as? JsonArray)?.map { (it as JsonPrimitive).content }.orEmpty()
                support.subject = request.str("subject").orEmpty()
                file(user, support)
                put("support_request_id", support.id)
                put("support_request_state", "CREATED")
                support.refundingUuid?.let { put("refunding_uuid", it) }
            }
        }
    }

    /** Files a support request: it is kept and the user gets a mail acknowledging it. */
    private fun file(user: User, support: SupportRequest) {
        supportRequests[support.id] = support
        outbox.getOrPut(user.email) { mutableListOf() } += "Support request ${support.id}: ${support.subject}"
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

    private fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.content?.toIntOrNull()

    private fun obj(block: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) = buildJsonObject(block)

    companion object {
        const val REFERRAL_COUPONS = 3
        const val CO2E_KG_PER_BAG = 2.5
        const val ELECTRICITY_HOURS_PER_KG = 4.0
        const val PHONE_CHARGES_PER_KG = 120.0
        const val COFFEE_CUPS_PER_KG = 20.0
        const val SHOWER_MINUTES_PER_KG = 6.0
        const val DISCOVER_RADIUS_KM = 30.0
        const val PLACE_RADIUS_KM = 5.0
        /** At most this many bags left within reach (and some): Discover says what is near is almost gone. */
        const val ALMOST_SOLD_OUT_BAGS = 3
        const val PURCHASE_LIMIT = 3
        const val VAT_PERCENT = 20.0

        @JvmStatic
        fun main(args: Array<String>) {
            val stub = BackendStub(args.firstOrNull()?.toInt() ?: 8765).start()
            println("Backend stand-in listening on http://${stub.server.domain}")
            println("currentServer (prefs file TGTGas.PREF): ${stub.server.toJson()}")
        }
    }
}
