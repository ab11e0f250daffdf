/*
 * Runs a prepared Room query against the database held by OrderDaoImpl and turns each row of the
 * resulting cursor into an Order, returning them in cursor order as an ArrayList. The caller
 * builds the RoomSQLiteQuery and wraps it in this Callable. call() looks up every expected column
 * index once, then walks the rows. Along the way it reads plain columns directly, passes the
 * packaging, sales-tax and state strings through the DAO's converters, and builds nested value
 * objects from groups of prefixed columns. The cursor is closed and the query released when call()
 * ends, whether it returns or throws, so each instance serves one execution.
 */
package app.order.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// A Callable implementation that executes a SQL query on the DAO's database
// and converts the resulting Cursor into a list of Order objects.
public final class OrderListQuery implements Callable<List<Order>> {
    private final OrderDaoImpl database; // Owner of the database and type converters used by the query.
    private final RoomSQLiteQuery query; // The SQL query statement to be executed.

    /**
     * Keeps both references as given and runs nothing. The database is touched only when call() is
     * invoked, so construction is cheap and can happen on any thread before the Callable is
     * submitted.
     */
    public OrderListQuery(OrderDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    /**
     * The override narrows Callable's List<Order> return type to ArrayList, which Java allows for
     * overriding methods. Code typed against the Callable still sees a List, while direct callers
     * get the concrete type.
     */
    @Override
    public final ArrayList<Order> call() throws Exception {
        // Executes the query and processes the result set.
        Cursor cursor = DBUtil.query(this.database.getDatabase(), this.query, false, null);
        // Everything after DBUtil.query, which is called with false and no cancellation signal,
        // sits inside this try. That way a missing column or an exception from a converter still
        // reaches the finally block, which closes the cursor and releases the query before the
        // exception propagates.
        try {
            // Retrieve column indexes for various Order properties.
            int cancelUntilIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancelUntil");
            // Each lookup throws IllegalArgumentException if the query's result has no column of
            // that name, so the SELECT must expose every one of these names, including the
            // prefixed ones. Resolving them once here lets the loop read every row by position
            // instead of searching names per row.
            int confirmationEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "confirmationEmail");
            int foodHandlingInstructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "foodHandlingInstruction");
            int buffetHandlingInstructionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "buffetHandlingInstruction");
            int canUserSupplyPackagingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canUserSupplyPackaging");
            int packagingOptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packagingOption");
            int isRatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRated");
            int canBeRatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canBeRated");
            int itemCollectionInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCollectionInfo");
            int itemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
            int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemName");
            int storeTimeZoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeTimeZone");
            int salesTaxesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesTaxes");
            int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            int overallRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "overallRating");
            int receiptIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receiptId");
            int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            int storeBranchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeBranch");
            int storeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
            int storeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeName");
            int timeOfPurchaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeOfPurchase");
            int wouldBuyAgainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wouldBuyAgain");
            int isBuffetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBuffet");
            int canShowBestBeforeExplainerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canShowBestBeforeExplainer");
            int showSalesTaxesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showSalesTaxes");
            int orderTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderType");
            int pickupWindowChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickupWindowChanged");
            int needsSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needsSync");
            int hasCollectionTimeChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasCollectionTimeChanged");
            int hasCollectionStateChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hasCollectionStateChanged");
            // Prefixed names feed fields of nested objects: cover_ and logo_ each become a
            // Picture, while pickup_ and redeem_ each become a PickupInterval.
            int coverCurrentUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_currentUrl");
            int coverPictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_pictureId");
            int logoCurrentUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_currentUrl");
            int logoPictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "logo_pictureId");
            int pickupIntervalStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickup_intervalStart");
            int pickupIntervalEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pickup_intervalEnd");
            // The next ten unprefixed columns together describe the collection location: address
            // parts, country code and name, and coordinates.
            int informationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "information");
            int streetAddressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "streetAddress");
            int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            int countyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "county");
            int postalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postalCode");
            int stateOrProvinceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stateOrProvince");
            int isoCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isoCode");
            int countryNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryName");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            // Four price groups share the currency, decimals and minorUnits shape: this unprefixed
            // one, plus the excl_tax_, incl_tax_ and total_tax_ groups below it.
            int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            int decimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "decimals");
            int minorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minorUnits");
            int exclTaxCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excl_tax_currency");
            int exclTaxDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excl_tax_decimals");
            int exclTaxMinorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "excl_tax_minorUnits");
            int inclTaxCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "incl_tax_currency");
            int inclTaxDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "incl_tax_decimals");
            int inclTaxMinorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "incl_tax_minorUnits");
            int totalTaxCurrencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_tax_currency");
            int totalTaxDecimalsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_tax_decimals");
            int totalTaxMinorUnitsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total_tax_minorUnits");
            int redeemIntervalStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "redeem_intervalStart");
            int redeemIntervalEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "redeem_intervalEnd");
            int storeLogoCurrentUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "store_logo_currentUrl");
            int storeLogoPictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "store_logo_pictureId");
            // Thirteen user_address_ columns feed one UserAddress, and five
            // additional_order_details_ columns after them feed one AdditionalOrderInformation.
            int userAddressNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_name");
            int userAddressEmailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_email");
            int userAddressPhoneCountryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_phoneCountryCode");
            int userAddressPhoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_phone");
            int userAddressAddress1Index = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_address1");
            int userAddressAddress2Index = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_address2");
            int userAddressCityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_city");
            int userAddressStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_state");
            int userAddressPostalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_postalCode");
            int userAddressCountryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_country");
            int userAddressStreetNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_streetName");
            int userAddressHouseNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_houseNumber");
            int userAddressHouseNumberAdditionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_address_houseNumberAddition");
            int charityItemDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "additional_order_details_charityItemDescription");
            int manifestUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "additional_order_details_manifestUrl");
            int nameOfRedeemerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "additional_order_details_nameOfRedeemer");
            int pickupDocumentHasBeenGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "additional_order_details_pickupDocumentHasBeenGenerated");
            int redeemedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "additional_order_details_redeemedAt");
            // An empty result set skips the loop and returns an empty list, never null.
            ArrayList<Order> result = new ArrayList<>(cursor.getCount()); // Initial capacity is the number of rows returned by the query.
            while (cursor.moveToNext()) { // Move to the next row of the result.
                // Text columns are read behind an isNull guard, so SQL NULL always arrives in
                // Order as Java null rather than as whatever getString yields for a NULL cell.
                String cancelUntil = cursor.isNull(cancelUntilIndex) ? null : cursor.getString(cancelUntilIndex);
                String confirmationEmail = cursor.isNull(confirmationEmailIndex) ? null : cursor.getString(confirmationEmailIndex);
                String foodHandlingInstruction = cursor.isNull(foodHandlingInstructionIndex) ? null : cursor.getString(foodHandlingInstructionIndex);
                String buffetHandlingInstruction = cursor.isNull(buffetHandlingInstructionIndex) ? null : cursor.getString(buffetHandlingInstructionIndex);
                // Flags that Order takes as primitive booleans are stored as integers and read
                // without a null check. Any nonzero value counts as true, so 1 and 2 both give
                // true and only 0 gives false.
                boolean canUserSupplyPackaging = cursor.getInt(canUserSupplyPackagingIndex) != 0;
                String packagingOptionJson = cursor.isNull(packagingOptionIndex) ? null : cursor.getString(packagingOptionIndex);
                // The packaging option is stored as a string and converted by the DAO's shared
                // converters. The raw value, possibly null, is passed straight through, so what a
                // NULL cell becomes is decided by the converter, not here.
                PackagingOptions packagingOption = this.database.getConverters().toPackagingOptions(packagingOptionJson);
                boolean isRated = cursor.getInt(isRatedIndex) != 0;
                boolean canBeRated = cursor.getInt(canBeRatedIndex) != 0;
                String itemCollectionInfo = cursor.isNull(itemCollectionInfoIndex) ? null : cursor.getString(itemCollectionInfoIndex);
                String itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                String itemName = cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex);
                String storeTimeZone = cursor.isNull(storeTimeZoneIndex) ? null : cursor.getString(storeTimeZoneIndex);
                String salesTaxesJson = cursor.isNull(salesTaxesIndex) ? null : cursor.getString(salesTaxesIndex);
                // The sales taxes come back from the converter as a raw ArrayList and are handed
                // to Order unchanged, without element type checks at this point.
                ArrayList tempSalesTaxes = this.database.getConverters().toSalesTaxes(salesTaxesJson);
                // Quantity and rating stay boxed as Integer, so a NULL cell reaches Order as null
                // instead of collapsing to 0 the way getInt alone would.
                Integer quantity = cursor.isNull(quantityIndex) ? null : cursor.getInt(quantityIndex);
                Integer overallRating = cursor.isNull(overallRatingIndex) ? null : cursor.getInt(overallRatingIndex);
                String receiptId = cursor.isNull(receiptIdIndex) ? null : cursor.getString(receiptIdIndex);
                String stateString = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                // The state is stored as a string and mapped to OrderState by the same converters,
                // again receiving null when the cell is NULL.
                OrderState state = this.database.getConverters().toOrderState(stateString);
                String storeBranch = cursor.isNull(storeBranchIndex) ? null : cursor.getString(storeBranchIndex);
                String storeId = cursor.isNull(storeIdIndex) ? null : cursor.getString(storeIdIndex);
                String storeName = cursor.isNull(storeNameIndex) ? null : cursor.getString(storeNameIndex);
                String timeOfPurchase = cursor.isNull(timeOfPurchaseIndex) ? null : cursor.getString(timeOfPurchaseIndex);
                // wouldBuyAgain has three values: NULL gives null, 0 gives false and any other
                // integer gives true. This keeps "not answered" distinct from an explicit no.
                Integer wouldBuyAgainInt = cursor.isNull(wouldBuyAgainIndex) ? null : cursor.getInt(wouldBuyAgainIndex);
                Boolean wouldBuyAgain = wouldBuyAgainInt == null ? null : wouldBuyAgainInt != 0;
                boolean isBuffet = cursor.getInt(isBuffetIndex) != 0;
                boolean canShowBestBeforeExplainer = cursor.getInt(canShowBestBeforeExplainerIndex) != 0;
                boolean showSalesTaxes = cursor.getInt(showSalesTaxesIndex) != 0;
                String orderType = cursor.isNull(orderTypeIndex) ? null : cursor.getString(orderTypeIndex);
                boolean pickupWindowChanged = cursor.getInt(pickupWindowChangedIndex) != 0;
                // needsSync uses the same three-valued decoding as wouldBuyAgain, unlike the
                // primitive flags around it.
                Integer needsSyncInt = cursor.isNull(needsSyncIndex) ? null : cursor.getInt(needsSyncIndex);
                Boolean needsSync = needsSyncInt == null ? null : needsSyncInt != 0;
                boolean hasCollectionTimeChanged = cursor.getInt(hasCollectionTimeChangedIndex) != 0;
                boolean hasCollectionStateChanged = cursor.getInt(hasCollectionStateChangedIndex) != 0;
                // Each embedded object is null only when every one of its columns is NULL. If any
                // column holds a value, the object is built and each missing field inside it is
                // null. For example, a row with cover_currentUrl set and cover_pictureId NULL
                // gives a Picture with that URL and a null id.
                Picture cover = cursor.isNull(coverCurrentUrlIndex) && cursor.isNull(coverPictureIdIndex)
                        ? null
                        : new Picture(cursor.isNull(coverCurrentUrlIndex) ? null : cursor.getString(coverCurrentUrlIndex),
                        cursor.isNull(coverPictureIdIndex) ? null : cursor.getString(coverPictureIdIndex));
                // The item logo uses its own logo_ columns and is decided independently of the
                // cover and of the store logo built further down.
                Picture logo = cursor.isNull(logoCurrentUrlIndex) && cursor.isNull(logoPictureIdIndex)
                        ? null
                        : new Picture(cursor.isNull(logoCurrentUrlIndex) ? null : cursor.getString(logoCurrentUrlIndex),
                        cursor.isNull(logoPictureIdIndex) ? null : cursor.getString(logoPictureIdIndex));
                // The pickup interval keeps start and end as strings. No parsing or ordering check
                // happens here, so an interval with only an end is built with a null start.
                PickupInterval pickupInterval = cursor.isNull(pickupIntervalStartIndex) && cursor.isNull(pickupIntervalEndIndex)
                        ? null
                        : new PickupInterval(cursor.isNull(pickupIntervalStartIndex) ? null : cursor.getString(pickupIntervalStartIndex),
                        cursor.isNull(pickupIntervalEndIndex) ? null : cursor.getString(pickupIntervalEndIndex));
                // The location is built if any of its ten columns has a value. Inside it, a
                // PickupCountry is created only when isoCode or countryName is non-null. The
                // Address constructor takes street, city, country, county, postal code and state
                // or province in that order, so moving arguments would misplace same-typed
                // strings. A LatLngInfo is made when latitude or longitude is non-null, and both
                // are then read with getDouble.
                StoreLocation collectionLocation = cursor.isNull(informationIndex) && cursor.isNull(streetAddressIndex)
                        && cursor.isNull(cityIndex) && cursor.isNull(countyIndex) && cursor.isNull(postalCodeIndex)
                        && cursor.isNull(stateOrProvinceIndex) && cursor.isNull(isoCodeIndex) && cursor.isNull(countryNameIndex)
                        && cursor.isNull(latitudeIndex) && cursor.isNull(longitudeIndex)
                        ? null
                        : new StoreLocation(new Address(cursor.isNull(streetAddressIndex) ? null : cursor.getString(streetAddressIndex), cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex),
                        cursor.isNull(isoCodeIndex) && cursor.isNull(countryNameIndex) ? null : new PickupCountry(cursor.isNull(isoCodeIndex) ? null : cursor.getString(isoCodeIndex), cursor.isNull(countryNameIndex) ? null : cursor.getString(countryNameIndex)),
                        cursor.isNull(countyIndex) ? null : cursor.getString(countyIndex), cursor.isNull(postalCodeIndex) ? null : cursor.getString(postalCodeIndex),
                        cursor.isNull(stateOrProvinceIndex) ? null : cursor.getString(stateOrProvinceIndex)),
                        cursor.isNull(informationIndex) ? null : cursor.getString(informationIndex),
                        cursor.isNull(latitudeIndex) && cursor.isNull(longitudeIndex) ? null : new LatLngInfo(cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex)));
                // A Price is built when currency, decimals or minorUnits is non-null. Only
                // currency keeps an isNull guard, while decimals and minorUnits are read as
                // primitive ints. For example, a row with a currency string, decimals 2 and
                // minorUnits 1250 gives Price(currency, 2, 1250).
                Price price = cursor.isNull(currencyIndex) && cursor.isNull(decimalsIndex) && cursor.isNull(minorUnitsIndex)
                        ? null
                        : new Price(cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex), cursor.getInt(decimalsIndex), cursor.getInt(minorUnitsIndex));
                // The excl_tax_, incl_tax_ and total_tax_ prices repeat the same rule on their own
                // columns, so each can be null independently of the others and of the main price.
                Price exclTaxPrice = cursor.isNull(exclTaxCurrencyIndex) && cursor.isNull(exclTaxDecimalsIndex) && cursor.isNull(exclTaxMinorUnitsIndex)
                        ? null
                        : new Price(cursor.isNull(exclTaxCurrencyIndex) ? null : cursor.getString(exclTaxCurrencyIndex), cursor.getInt(exclTaxDecimalsIndex), cursor.getInt(exclTaxMinorUnitsIndex));
                Price inclTaxPrice = cursor.isNull(inclTaxCurrencyIndex) && cursor.isNull(inclTaxDecimalsIndex) && cursor.isNull(inclTaxMinorUnitsIndex)
                        ? null
                        : new Price(cursor.isNull(inclTaxCurrencyIndex) ? null : cursor.getString(inclTaxCurrencyIndex), cursor.getInt(inclTaxDecimalsIndex), cursor.getInt(inclTaxMinorUnitsIndex));
                Price totalTaxPrice = cursor.isNull(totalTaxCurrencyIndex) && cursor.isNull(totalTaxDecimalsIndex) && cursor.isNull(totalTaxMinorUnitsIndex)
                        ? null
                        : new Price(cursor.isNull(totalTaxCurrencyIndex) ? null : cursor.getString(totalTaxCurrencyIndex), cursor.getInt(totalTaxDecimalsIndex), cursor.getInt(totalTaxMinorUnitsIndex));
                // The redeem interval has the same shape and null rule as the pickup interval,
                // using the redeem_ columns.
                PickupInterval redeemInterval = cursor.isNull(redeemIntervalStartIndex) && cursor.isNull(redeemIntervalEndIndex)
                        ? null
                        : new PickupInterval(cursor.isNull(redeemIntervalStartIndex) ? null : cursor.getString(redeemIntervalStartIndex),
                        cursor.isNull(redeemIntervalEndIndex) ? null : cursor.getString(redeemIntervalEndIndex));
                // The store logo is read from store_logo_ columns, separate from the item logo
                // above, so an order can carry either, both or neither.
                Picture storeLogo = cursor.isNull(storeLogoCurrentUrlIndex) && cursor.isNull(storeLogoPictureIdIndex)
                        ? null
                        : new Picture(cursor.isNull(storeLogoCurrentUrlIndex) ? null : cursor.getString(storeLogoCurrentUrlIndex),
                        cursor.isNull(storeLogoPictureIdIndex) ? null : cursor.getString(storeLogoPictureIdIndex));
                // A UserAddress is built if any of its thirteen columns is non-null. All thirteen
                // arguments are strings, passed in the same order the indexes were looked up, so
                // the constructor's parameter order must match that list.
                UserAddress userAddress = cursor.isNull(userAddressNameIndex) && cursor.isNull(userAddressEmailIndex)
                        && cursor.isNull(userAddressPhoneCountryCodeIndex) && cursor.isNull(userAddressPhoneIndex)
                        && cursor.isNull(userAddressAddress1Index) && cursor.isNull(userAddressAddress2Index)
                        && cursor.isNull(userAddressCityIndex) && cursor.isNull(userAddressStateIndex)
                        && cursor.isNull(userAddressPostalCodeIndex) && cursor.isNull(userAddressCountryIndex)
                        && cursor.isNull(userAddressStreetNameIndex) && cursor.isNull(userAddressHouseNumberIndex)
                        && cursor.isNull(userAddressHouseNumberAdditionIndex)
                        ? null
                        : new UserAddress(cursor.isNull(userAddressNameIndex) ? null : cursor.getString(userAddressNameIndex),
                        cursor.isNull(userAddressEmailIndex) ? null : cursor.getString(userAddressEmailIndex),
                        cursor.isNull(userAddressPhoneCountryCodeIndex) ? null : cursor.getString(userAddressPhoneCountryCodeIndex),
                        cursor.isNull(userAddressPhoneIndex) ? null : cursor.getString(userAddressPhoneIndex),
                        cursor.isNull(userAddressAddress1Index) ? null : cursor.getString(userAddressAddress1Index),
                        cursor.isNull(userAddressAddress2Index) ? null : cursor.getString(userAddressAddress2Index),
                        cursor.isNull(userAddressCityIndex) ? null : cursor.getString(userAddressCityIndex),
                        cursor.isNull(userAddressStateIndex) ? null : cursor.getString(userAddressStateIndex),
                        cursor.isNull(userAddressPostalCodeIndex) ? null : cursor.getString(userAddressPostalCodeIndex),
                        cursor.isNull(userAddressCountryIndex) ? null : cursor.getString(userAddressCountryIndex),
                        cursor.isNull(userAddressStreetNameIndex) ? null : cursor.getString(userAddressStreetNameIndex),
                        cursor.isNull(userAddressHouseNumberIndex) ? null : cursor.getString(userAddressHouseNumberIndex),
                        cursor.isNull(userAddressHouseNumberAdditionIndex) ? null : cursor.getString(userAddressHouseNumberAdditionIndex));
                // Of the five fields, pickupDocumentHasBeenGenerated is decoded as a nullable
                // Boolean with the same 0 or nonzero rule as wouldBuyAgain, while the other four
                // are strings.
                AdditionalOrderInformation additionalOrderInformation = cursor.isNull(charityItemDescriptionIndex) && cursor.isNull(manifestUrlIndex) && cursor.isNull(nameOfRedeemerIndex) && cursor.isNull(pickupDocumentHasBeenGeneratedIndex) && cursor.isNull(redeemedAtIndex)
                        ? null
                        : new AdditionalOrderInformation(cursor.isNull(charityItemDescriptionIndex) ? null : cursor.getString(charityItemDescriptionIndex),
                        cursor.isNull(manifestUrlIndex) ? null : cursor.getString(manifestUrlIndex),
                        cursor.isNull(nameOfRedeemerIndex) ? null : cursor.getString(nameOfRedeemerIndex),
                        cursor.isNull(pickupDocumentHasBeenGeneratedIndex) ? null : cursor.getInt(pickupDocumentHasBeenGeneratedIndex) != 0,
                        cursor.isNull(redeemedAtIndex)
                                ? null
                                : cursor.getString(redeemedAtIndex));
                // Order takes every value by position, mixing plain column values with the nested
                // objects built above. Many neighbouring parameters are strings or booleans, so a
                // swapped argument would still compile and quietly put data in the wrong field.
                // This argument list has to follow the Order constructor exactly.
                Order order = new Order(cancelUntil, confirmationEmail, foodHandlingInstruction, buffetHandlingInstruction, canUserSupplyPackaging, packagingOption, isRated, canBeRated,
                        itemCollectionInfo, cover, itemId, logo, itemName, pickupInterval, collectionLocation, storeTimeZone, price,
                        exclTaxPrice, inclTaxPrice, tempSalesTaxes, totalTaxPrice, quantity, overallRating, receiptId, redeemInterval,
                        state, storeBranch, storeId, storeLogo, storeName, timeOfPurchase, wouldBuyAgain, isBuffet, canShowBestBeforeExplainer,
                        showSalesTaxes, orderType, userAddress, pickupWindowChanged, additionalOrderInformation, needsSync,
                        hasCollectionTimeChanged, hasCollectionStateChanged);
                result.add(order); // Add the newly created Order object to the result list.
            }
            return result; // Return the list of Order objects.
        } finally { // In any case, close the Cursor.
            // Closing here runs both after the normal return and after any exception thrown while
            // reading rows, so no path leaves the cursor open.
            cursor.close();
            // This runs after the cursor is closed and hands the RoomSQLiteQuery back to Room's
            // shared pool. Neither the query nor this Callable should be used again once call()
            // has run.
            query.release(); // Release the query.
        }
    }
}
