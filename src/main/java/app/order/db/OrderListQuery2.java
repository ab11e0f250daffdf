/*
 * Turns the rows of a prepared Room query into a list of Order objects, one per row. The DAO
 * passed in supplies the database to query and the type converters that turn stored strings into
 * packaging options, sales taxes and order state. Inside call, every column position is resolved
 * by name first. Each row is then read field by field, and groups of prefixed columns are folded
 * back into nested objects: pictures, intervals, the store location, four prices, the user address
 * and additional order details. The cursor is closed and the statement released when call ends,
 * whether it returns or throws, so an instance runs its statement only once.
 */
package app.order.db;

import android.database.Cursor;

import com.app.tgtg.model.remote.AdditionalOrderInformation;
import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.item.Address;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.PickupCountry;
import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.item.Picture;
import com.app.tgtg.model.remote.item.StoreLocation;
import com.app.tgtg.model.remote.item.response.PackagingOptions;
import com.app.tgtg.model.remote.order.OrderState;
import com.app.tgtg.model.remote.payment.Price;
import com.app.tgtg.model.remote.user.requests.UserAddress;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * As a Callable, constructing it does no database work; the query runs only when call is invoked,
 * on whichever thread invokes it.
 */
public final class OrderListQuery2 implements Callable<List<Order>> {

    /**
     * Used in two ways: getDatabase supplies the database the statement runs against, and
     * getConverters supplies the string-to-object conversions applied to the packaging, sales tax
     * and state columns of every row.
     */
    public final OrderDaoImpl database;
    /**
     * The prepared query whose result is read by the column names looked up in call; it is
     * released in call's finally block, so it belongs to this object from construction until that
     * release.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Only stores the two references; the statement is not released here but at the end of call.
     */
    public OrderListQuery2(OrderDaoImpl appDatabase, RoomSQLiteQuery queryStatement) {
        this.database = appDatabase;
        this.statement = queryStatement;
    }

    // Runs the query and maps every row, including the embedded columns, to an Order.
    @Override
    public ArrayList call() throws Exception {
        // The false argument has Room hand back the cursor without copying its rows first, and the
        // null means no cancellation signal is attached, so the query cannot be cancelled from
        // outside while it runs.
        Cursor query = DBUtil.query(this.database.getDatabase(), this.statement, false, null);
        try {
            // Every column position is resolved by name once, before any row is read, so the loop
            // below reads by index. The numbered variables line up with columns only through this
            // list; cover_currentUrl, for example, is index variable 31, read in the cover picture
            // block. Adding a column needs a lookup here, a read in the loop and an argument in
            // the Order constructor call.
            int columnIndexOrThrow = CursorUtil.getColumnIndex(query, "cancelUntil");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndex(query, "confirmationEmail");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndex(query, "foodHandlingInstruction");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndex(query, "buffetHandlingInstruction");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndex(query, "canUserSupplyPackaging");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndex(query, "packagingOption");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndex(query, "isRated");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndex(query, "canBeRated");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndex(query, "itemCollectionInfo");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndex(query, "itemId");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndex(query, "itemName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndex(query, "storeTimeZone");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndex(query, "salesTaxes");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndex(query, "quantity");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndex(query, "overallRating");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndex(query, "receiptId");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndex(query, "state");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndex(query, "storeBranch");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndex(query, "storeId");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndex(query, "storeName");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndex(query, "timeOfPurchase");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndex(query, "wouldBuyAgain");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndex(query, "isBuffet");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndex(query, "canShowBestBeforeExplainer");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndex(query, "showSalesTaxes");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndex(query, "orderType");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndex(query, "pickupWindowChanged");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndex(query, "needsSync");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndex(query, "hasCollectionTimeChanged");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndex(query, "hasCollectionStateChanged");
            // Columns that share a prefix (cover_, logo_, pickup_, excl_tax_, incl_tax_,
            // total_tax_, redeem_, store_logo_, user_address_, additional_order_details_) each
            // hold the fields of one nested object; the unprefixed columns from information
            // through minorUnits do the same for the store location and the main price.
            int columnIndexOrThrow31 = CursorUtil.getColumnIndex(query, "cover_currentUrl");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndex(query, "cover_pictureId");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndex(query, "logo_currentUrl");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndex(query, "logo_pictureId");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndex(query, "pickup_intervalStart");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndex(query, "pickup_intervalEnd");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndex(query, "information");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndex(query, "streetAddress");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndex(query, "city");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndex(query, "county");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndex(query, "postalCode");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndex(query, "stateOrProvince");
            int columnIndexOrThrow43 = CursorUtil.getColumnIndex(query, "isoCode");
            int columnIndexOrThrow44 = CursorUtil.getColumnIndex(query, "countryName");
            int columnIndexOrThrow45 = CursorUtil.getColumnIndex(query, "latitude");
            int columnIndexOrThrow46 = CursorUtil.getColumnIndex(query, "longitude");
            int columnIndexOrThrow47 = CursorUtil.getColumnIndex(query, "currency");
            int columnIndexOrThrow48 = CursorUtil.getColumnIndex(query, "decimals");
            int columnIndexOrThrow49 = CursorUtil.getColumnIndex(query, "minorUnits");
            int columnIndexOrThrow50 = CursorUtil.getColumnIndex(query, "excl_tax_currency");
            int columnIndexOrThrow51 = CursorUtil.getColumnIndex(query, "excl_tax_decimals");
            int columnIndexOrThrow52 = CursorUtil.getColumnIndex(query, "excl_tax_minorUnits");
            int columnIndexOrThrow53 = CursorUtil.getColumnIndex(query, "incl_tax_currency");
            int columnIndexOrThrow54 = CursorUtil.getColumnIndex(query, "incl_tax_decimals");
            int columnIndexOrThrow55 = CursorUtil.getColumnIndex(query, "incl_tax_minorUnits");
            int columnIndexOrThrow56 = CursorUtil.getColumnIndex(query, "total_tax_currency");
            int columnIndexOrThrow57 = CursorUtil.getColumnIndex(query, "total_tax_decimals");
            int columnIndexOrThrow58 = CursorUtil.getColumnIndex(query, "total_tax_minorUnits");
            int columnIndexOrThrow59 = CursorUtil.getColumnIndex(query, "redeem_intervalStart");
            int columnIndexOrThrow60 = CursorUtil.getColumnIndex(query, "redeem_intervalEnd");
            int columnIndexOrThrow61 = CursorUtil.getColumnIndex(query, "store_logo_currentUrl");
            int columnIndexOrThrow62 = CursorUtil.getColumnIndex(query, "store_logo_pictureId");
            int columnIndexOrThrow63 = CursorUtil.getColumnIndex(query, "user_address_name");
            int columnIndexOrThrow64 = CursorUtil.getColumnIndex(query, "user_address_email");
            int columnIndexOrThrow65 = CursorUtil.getColumnIndex(query, "user_address_phoneCountryCode");
            int columnIndexOrThrow66 = CursorUtil.getColumnIndex(query, "user_address_phone");
            int columnIndexOrThrow67 = CursorUtil.getColumnIndex(query, "user_address_address1");
            int columnIndexOrThrow68 = CursorUtil.getColumnIndex(query, "user_address_address2");
            int columnIndexOrThrow69 = CursorUtil.getColumnIndex(query, "user_address_city");
            int columnIndexOrThrow70 = CursorUtil.getColumnIndex(query, "user_address_state");
            int columnIndexOrThrow71 = CursorUtil.getColumnIndex(query, "user_address_postalCode");
            int columnIndexOrThrow72 = CursorUtil.getColumnIndex(query, "user_address_country");
            int columnIndexOrThrow73 = CursorUtil.getColumnIndex(query, "user_address_streetName");
            int columnIndexOrThrow74 = CursorUtil.getColumnIndex(query, "user_address_houseNumber");
            int columnIndexOrThrow75 = CursorUtil.getColumnIndex(query, "user_address_houseNumberAddition");
            int columnIndexOrThrow76 = CursorUtil.getColumnIndex(query, "additional_order_details_charityItemDescription");
            int columnIndexOrThrow77 = CursorUtil.getColumnIndex(query, "additional_order_details_manifestUrl");
            int columnIndexOrThrow78 = CursorUtil.getColumnIndex(query, "additional_order_details_nameOfRedeemer");
            int columnIndexOrThrow79 = CursorUtil.getColumnIndex(query, "additional_order_details_pickupDocumentHasBeenGenerated");
            int columnIndexOrThrow80 = CursorUtil.getColumnIndex(query, "additional_order_details_redeemedAt");
            // Capacity comes from the row count so the list does not grow while filling; an empty
            // result gives an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop after the last row, adding one Order per row in cursor order.
            while (query.moveToNext()) {
                // Text columns use one pattern throughout: a SQL NULL becomes a Java null, and any
                // other value is read as a string.
                String cancelUntil = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String confirmationEmail = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String foodHandlingInstruction = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String buffetHandlingInstruction = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                // Non-nullable flags are stored as integers and read with no null check: 0 gives
                // false, and any other value, such as 1 or 2, gives true.
                boolean canUserSupplyPackaging = query.getInt(columnIndexOrThrow5) != 0;
                String packagingOption = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                                // The raw string is passed through the DAO's converters, and it is
                                // null when the column is NULL; whatever they return, including
                                // for null, goes straight into the Order.
                                PackagingOptions packagingOptions = this.database.getConverters().toPackagingOptions(packagingOption);
                boolean isRated = query.getInt(columnIndexOrThrow7) != 0;
                boolean canBeRated = query.getInt(columnIndexOrThrow8) != 0;
                String itemCollectionInfo = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                String itemId = query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10);
                String itemName = query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11);
                String storeTimeZone = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                String salesTaxesValue = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                                // Sales taxes are kept as a single string column and rebuilt into
                                // a list by the converters.
                                ArrayList salesTaxes = this.database.getConverters().toSalesTaxes(salesTaxesValue);
                // Integers are boxed so that a NULL quantity or rating stays null rather than
                // turning into 0.
                Integer quantity = query.isNull(columnIndexOrThrow14) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow14));
                Integer overallRating = query.isNull(columnIndexOrThrow15) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow15));
                String receiptId = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                String stateValue = query.isNull(columnIndexOrThrow17) ? null : query.getString(columnIndexOrThrow17);
                                // State is stored as text and mapped to OrderState by the
                                // converters, with the same null hand-off as packaging.
                                OrderState state = this.database.getConverters().toOrderState(stateValue);
                String storeBranch = query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18);
                String storeId = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                String storeName = query.isNull(columnIndexOrThrow20) ? null : query.getString(columnIndexOrThrow20);
                String timeOfPurchase = query.isNull(columnIndexOrThrow21) ? null : query.getString(columnIndexOrThrow21);
                // Nullable flags go through a boxed Integer first, which gives three outcomes:
                // NULL becomes null, 0 becomes false and any other value becomes true.
                Integer wouldBuyAgainValue = query.isNull(columnIndexOrThrow22) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow22));
                Boolean wouldBuyAgain = wouldBuyAgainValue == null ? null : Boolean.valueOf(wouldBuyAgainValue.intValue() != 0);
                boolean isBuffet = query.getInt(columnIndexOrThrow23) != 0;
                boolean canShowBestBeforeExplainer = query.getInt(columnIndexOrThrow24) != 0;
                boolean showSalesTaxes = query.getInt(columnIndexOrThrow25) != 0;
                String orderType = query.isNull(columnIndexOrThrow26) ? null : query.getString(columnIndexOrThrow26);
                boolean pickupWindowChanged = query.getInt(columnIndexOrThrow27) != 0;
                // needsSync follows the same three-way rule as wouldBuyAgain, so an unset value
                // stays distinguishable from false.
                Integer needsSyncValue = query.isNull(columnIndexOrThrow28) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow28));
                Boolean needsSync = needsSyncValue == null ? null : Boolean.valueOf(needsSyncValue.intValue() != 0);
                boolean hasCollectionTimeChanged = query.getInt(columnIndexOrThrow29) != 0;
                boolean hasCollectionStateChanged = query.getInt(columnIndexOrThrow30) != 0;
                // An embedded object is null only when every one of its columns is NULL; if any
                // column is set, the object is built and the missing fields are null. For example,
                // a set cover_currentUrl with a NULL cover_pictureId gives a Picture with a URL
                // and a null id.
                Picture coverPicture;
                if (query.isNull(columnIndexOrThrow31) && query.isNull(columnIndexOrThrow32)) {
                    coverPicture = null;
                } else {
                    String currentUrl = query.isNull(columnIndexOrThrow31) ? null : query.getString(columnIndexOrThrow31);
                    String pictureId = query.isNull(columnIndexOrThrow32) ? null : query.getString(columnIndexOrThrow32);
                    coverPicture = new Picture(currentUrl, pictureId);
                }
                // Same rule over the logo_ columns, which are separate from the store_logo_
                // columns read further down.
                Picture logoPicture;
                if (query.isNull(columnIndexOrThrow33) && query.isNull(columnIndexOrThrow34)) {
                    logoPicture = null;
                } else {
                    String currentUrl = query.isNull(columnIndexOrThrow33) ? null : query.getString(columnIndexOrThrow33);
                    String pictureId = query.isNull(columnIndexOrThrow34) ? null : query.getString(columnIndexOrThrow34);
                    logoPicture = new Picture(currentUrl, pictureId);
                }
                // Same rule over the two pickup_ columns, so a start with no end still yields an
                // interval.
                PickupInterval pickupInterval;
                if (query.isNull(columnIndexOrThrow35) && query.isNull(columnIndexOrThrow36)) {
                    pickupInterval = null;
                } else {
                    String intervalStart = query.isNull(columnIndexOrThrow35) ? null : query.getString(columnIndexOrThrow35);
                    String intervalEnd = query.isNull(columnIndexOrThrow36) ? null : query.getString(columnIndexOrThrow36);
                    pickupInterval = new PickupInterval(intervalStart, intervalEnd);
                }
                StoreLocation storeLocation;
                // The store location is null only when all ten columns from information through
                // longitude are NULL, so a value in any one of them, even just the country name,
                // produces a StoreLocation.
                if (query.isNull(columnIndexOrThrow37) && query.isNull(columnIndexOrThrow38) && query.isNull(columnIndexOrThrow39) && query.isNull(columnIndexOrThrow40) && query.isNull(columnIndexOrThrow41) && query.isNull(columnIndexOrThrow42) && query.isNull(columnIndexOrThrow43) && query.isNull(columnIndexOrThrow44) && query.isNull(columnIndexOrThrow45) && query.isNull(columnIndexOrThrow46)) {
                    storeLocation = null;
                } else {
                    String information = query.isNull(columnIndexOrThrow37) ? null : query.getString(columnIndexOrThrow37);
                    String streetAddress = query.isNull(columnIndexOrThrow38) ? null : query.getString(columnIndexOrThrow38);
                    String city = query.isNull(columnIndexOrThrow39) ? null : query.getString(columnIndexOrThrow39);
                    String county = query.isNull(columnIndexOrThrow40) ? null : query.getString(columnIndexOrThrow40);
                    String postalCode = query.isNull(columnIndexOrThrow41) ? null : query.getString(columnIndexOrThrow41);
                    String stateOrProvince = query.isNull(columnIndexOrThrow42) ? null : query.getString(columnIndexOrThrow42);
                    // Nested inside the store location, the country follows the same rule over its
                    // own two columns, isoCode and countryName.
                    PickupCountry pickupCountry;
                    if (query.isNull(columnIndexOrThrow43) && query.isNull(columnIndexOrThrow44)) {
                        pickupCountry = null;
                    } else {
                        pickupCountry = new PickupCountry(query.isNull(columnIndexOrThrow43) ? null : query.getString(columnIndexOrThrow43), query.isNull(columnIndexOrThrow44) ? null : query.getString(columnIndexOrThrow44));
                    }
                    // The Address is built whenever the store location is, even when its own six
                    // fields are all null, for instance when only the coordinates are set.
                    Address address = new Address(streetAddress, city, pickupCountry, county, postalCode, stateOrProvince);
                    LatLngInfo latLngInfo;
                    // Coordinates are null only when both are NULL; the getDouble calls have no
                    // null checks of their own, so when just one is NULL its value is whatever the
                    // cursor's getDouble returns for NULL.
                    if (query.isNull(columnIndexOrThrow45) && query.isNull(columnIndexOrThrow46)) {
                        latLngInfo = null;
                    } else {
                        latLngInfo = new LatLngInfo(query.getDouble(columnIndexOrThrow45), query.getDouble(columnIndexOrThrow46));
                    }
                    // Arguments go in as address, information, coordinates, which is not the
                    // column order.
                    storeLocation = new StoreLocation(address, information, latLngInfo);
                }
                Price price;
                // A price is built when any of currency, decimals or minorUnits is non-NULL; only
                // the currency can end up null, because the two counts are read with getInt and no
                // null checks.
                if (query.isNull(columnIndexOrThrow47) && query.isNull(columnIndexOrThrow48) && query.isNull(columnIndexOrThrow49)) {
                    price = null;
                } else {
                    String currency = query.isNull(columnIndexOrThrow47) ? null : query.getString(columnIndexOrThrow47);
                    price = new Price(currency, query.getInt(columnIndexOrThrow48), query.getInt(columnIndexOrThrow49));
                }
                // Same three-column rule with the excl_tax_ prefix, giving the price without
                // taxes.
                Price priceExcludingTaxes;
                if (query.isNull(columnIndexOrThrow50) && query.isNull(columnIndexOrThrow51) && query.isNull(columnIndexOrThrow52)) {
                    priceExcludingTaxes = null;
                } else {
                    String currency = query.isNull(columnIndexOrThrow50) ? null : query.getString(columnIndexOrThrow50);
                    priceExcludingTaxes = new Price(currency, query.getInt(columnIndexOrThrow51), query.getInt(columnIndexOrThrow52));
                }
                // Same three-column rule with the incl_tax_ prefix, giving the price with taxes.
                Price priceIncludingTaxes;
                if (query.isNull(columnIndexOrThrow53) && query.isNull(columnIndexOrThrow54) && query.isNull(columnIndexOrThrow55)) {
                    priceIncludingTaxes = null;
                } else {
                    String currency = query.isNull(columnIndexOrThrow53) ? null : query.getString(columnIndexOrThrow53);
                    priceIncludingTaxes = new Price(currency, query.getInt(columnIndexOrThrow54), query.getInt(columnIndexOrThrow55));
                }
                // Same three-column rule with the total_tax_ prefix; the tax total is also held as
                // a Price.
                Price totalTaxes;
                if (query.isNull(columnIndexOrThrow56) && query.isNull(columnIndexOrThrow57) && query.isNull(columnIndexOrThrow58)) {
                    totalTaxes = null;
                } else {
                    String currency = query.isNull(columnIndexOrThrow56) ? null : query.getString(columnIndexOrThrow56);
                    totalTaxes = new Price(currency, query.getInt(columnIndexOrThrow57), query.getInt(columnIndexOrThrow58));
                }
                // Reuses the PickupInterval type for the redeem_ columns, independently of the
                // pickup interval above.
                PickupInterval redeemInterval;
                if (query.isNull(columnIndexOrThrow59) && query.isNull(columnIndexOrThrow60)) {
                    redeemInterval = null;
                } else {
                    String intervalStart = query.isNull(columnIndexOrThrow59) ? null : query.getString(columnIndexOrThrow59);
                    String intervalEnd = query.isNull(columnIndexOrThrow60) ? null : query.getString(columnIndexOrThrow60);
                    redeemInterval = new PickupInterval(intervalStart, intervalEnd);
                }
                // The store logo comes from its own store_logo_ columns and can differ from the
                // logo read earlier.
                Picture storeLogoPicture;
                if (query.isNull(columnIndexOrThrow61) && query.isNull(columnIndexOrThrow62)) {
                    storeLogoPicture = null;
                } else {
                    String currentUrl = query.isNull(columnIndexOrThrow61) ? null : query.getString(columnIndexOrThrow61);
                    String pictureId = query.isNull(columnIndexOrThrow62) ? null : query.getString(columnIndexOrThrow62);
                    storeLogoPicture = new Picture(currentUrl, pictureId);
                }
                UserAddress userAddress;
                // The user address is null only when all thirteen user_address_ columns are NULL;
                // any single value, such as only an email, yields a UserAddress with the other
                // twelve fields null.
                if (query.isNull(columnIndexOrThrow63) && query.isNull(columnIndexOrThrow64) && query.isNull(columnIndexOrThrow65) && query.isNull(columnIndexOrThrow66) && query.isNull(columnIndexOrThrow67) && query.isNull(columnIndexOrThrow68) && query.isNull(columnIndexOrThrow69) && query.isNull(columnIndexOrThrow70) && query.isNull(columnIndexOrThrow71) && query.isNull(columnIndexOrThrow72) && query.isNull(columnIndexOrThrow73) && query.isNull(columnIndexOrThrow74) && query.isNull(columnIndexOrThrow75)) {
                    userAddress = null;
                } else {
                    String name = query.isNull(columnIndexOrThrow63) ? null : query.getString(columnIndexOrThrow63);
                    String email = query.isNull(columnIndexOrThrow64) ? null : query.getString(columnIndexOrThrow64);
                    String phoneCountryCode = query.isNull(columnIndexOrThrow65) ? null : query.getString(columnIndexOrThrow65);
                    String phone = query.isNull(columnIndexOrThrow66) ? null : query.getString(columnIndexOrThrow66);
                    String address1 = query.isNull(columnIndexOrThrow67) ? null : query.getString(columnIndexOrThrow67);
                    String address2 = query.isNull(columnIndexOrThrow68) ? null : query.getString(columnIndexOrThrow68);
                    String city = query.isNull(columnIndexOrThrow69) ? null : query.getString(columnIndexOrThrow69);
                    String userState = query.isNull(columnIndexOrThrow70) ? null : query.getString(columnIndexOrThrow70);
                    String postalCode = query.isNull(columnIndexOrThrow71) ? null : query.getString(columnIndexOrThrow71);
                    String country = query.isNull(columnIndexOrThrow72) ? null : query.getString(columnIndexOrThrow72);
                    String streetName = query.isNull(columnIndexOrThrow73) ? null : query.getString(columnIndexOrThrow73);
                    String houseNumber = query.isNull(columnIndexOrThrow74) ? null : query.getString(columnIndexOrThrow74);
                    String houseNumberAddition = query.isNull(columnIndexOrThrow75) ? null : query.getString(columnIndexOrThrow75);
                    // Constructor arguments follow the column order exactly, so reordering the
                    // columns needs the same change here.
                    userAddress = new UserAddress(name, email, phoneCountryCode, phone, address1, address2, city, userState, postalCode, country, streetName, houseNumber, houseNumberAddition);
                }
                // Starts as null and is replaced only when the test below finds a value.
                AdditionalOrderInformation additionalOrderInformation = null;
                // Written as a test that any column is non-NULL, which is the same rule as the
                // all-NULL checks above with the branches swapped.
                if (!query.isNull(columnIndexOrThrow76) || !query.isNull(columnIndexOrThrow77) || !query.isNull(columnIndexOrThrow78) || !query.isNull(columnIndexOrThrow79) || !query.isNull(columnIndexOrThrow80)) {
                    String charityItemDescription = query.isNull(columnIndexOrThrow76) ? null : query.getString(columnIndexOrThrow76);
                    String manifestUrl = query.isNull(columnIndexOrThrow77) ? null : query.getString(columnIndexOrThrow77);
                    String nameOfRedeemer = query.isNull(columnIndexOrThrow78) ? null : query.getString(columnIndexOrThrow78);
                    // The pickup document flag uses the three-way rule: NULL stays null, 0 is
                    // false, anything else is true.
                    Integer documentGeneratedValue = query.isNull(columnIndexOrThrow79) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow79));
                    Boolean pickupDocumentHasBeenGenerated = documentGeneratedValue == null ? null : Boolean.valueOf(documentGeneratedValue.intValue() != 0);
                    String redeemedAt = query.isNull(columnIndexOrThrow80) ? null : query.getString(columnIndexOrThrow80);
                    additionalOrderInformation = new AdditionalOrderInformation(charityItemDescription, manifestUrl, nameOfRedeemer, pickupDocumentHasBeenGenerated, redeemedAt);
                }
                // Order takes its arguments by position, in an order that differs from the column
                // order: coverPicture sits between itemCollectionInfo and itemId, and the four
                // prices are placed around salesTaxes. Any change here must match Order's
                // constructor, since swapped values of the same type, such as two Strings or two
                // Pictures, would still compile but land in the wrong fields.
                arrayList.add(new Order(cancelUntil, confirmationEmail, foodHandlingInstruction, buffetHandlingInstruction, canUserSupplyPackaging, packagingOptions, isRated, canBeRated, itemCollectionInfo, coverPicture, itemId, logoPicture, itemName, pickupInterval, storeLocation, storeTimeZone, price, priceExcludingTaxes, priceIncludingTaxes, salesTaxes, totalTaxes, quantity, overallRating, receiptId, redeemInterval, state, storeBranch, storeId, storeLogoPicture, storeName, timeOfPurchase, wouldBuyAgain, isBuffet, canShowBestBeforeExplainer, showSalesTaxes, orderType, userAddress, pickupWindowChanged, additionalOrderInformation, needsSync, hasCollectionTimeChanged, hasCollectionStateChanged));
            }
            // The list is returned only after the whole cursor has been read, and the finally
            // block still runs before the caller receives it.
            return arrayList;
        } finally {
            // Runs on success and on any exception thrown while mapping, for example from a
            // converter, so the cursor is not left open.
            query.close();
            // Releasing hands the statement back to Room after the cursor is closed; since this
            // happens on every call, call is to be invoked only once per instance.
            this.statement.release();
        }
    }
}
