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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// A Callable implementation that executes a SQL query on the DAO's database
// and converts the resulting Cursor into a list of Order objects.
public final class OrderListQuery implements Callable<List<Order>> {
    private final OrderDaoImpl database; // Owner of the database and type converters used by the query.
    private final s4.v_2 query; // The SQL query statement to be executed.

    /**
     * The caller supplies both the owning DAO and the statement; this object only reads through
     * them, and releases the statement at the end of call(), so one instance serves one call.
     */
    public OrderListQuery(OrderDaoImpl database, s4.v_2 query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Runs once per call. Builds a fresh list each time, and closes the cursor and releases the
     * statement whether rows were read or an exception was thrown. Exceptions from the converters
     * propagate to the caller after cleanup.
     */
    @Override
    public final ArrayList<Order> call() throws Exception {
        // Executes the query and processes the result set.
        Cursor cursor = k1.c_2.r(OrderDaoImpl.getDatabase(this.database), this.query, false);
        // Everything that touches the cursor sits inside this try, so the finally block runs even
        // if index lookup, conversion or Order construction throws.
        try {
            // Retrieve column indexes for various Order properties.
            int cancelUntilIndex = ak.i_2.o(cursor, "cancelUntil");
            // Each column index is looked up once here, not per row, so the loop only does
            // positional reads. Every name must match a column the query selects; prefixed names
            // such as cover_, excl_tax_ or user_address_ belong to embedded objects that are
            // rebuilt below.
            int confirmationEmailIndex = ak.i_2.o(cursor, "confirmationEmail");
            int foodHandlingInstructionIndex = ak.i_2.o(cursor, "foodHandlingInstruction");
            int buffetHandlingInstructionIndex = ak.i_2.o(cursor, "buffetHandlingInstruction");
            int canUserSupplyPackagingIndex = ak.i_2.o(cursor, "canUserSupplyPackaging");
            int packagingOptionIndex = ak.i_2.o(cursor, "packagingOption");
            int isRatedIndex = ak.i_2.o(cursor, "isRated");
            int canBeRatedIndex = ak.i_2.o(cursor, "canBeRated");
            int itemCollectionInfoIndex = ak.i_2.o(cursor, "itemCollectionInfo");
            int itemIdIndex = ak.i_2.o(cursor, "itemId");
            int itemNameIndex = ak.i_2.o(cursor, "itemName");
            int storeTimeZoneIndex = ak.i_2.o(cursor, "storeTimeZone");
            int salesTaxesIndex = ak.i_2.o(cursor, "salesTaxes");
            int quantityIndex = ak.i_2.o(cursor, "quantity");
            int overallRatingIndex = ak.i_2.o(cursor, "overallRating");
            int receiptIdIndex = ak.i_2.o(cursor, "receiptId");
            int stateIndex = ak.i_2.o(cursor, "state");
            int storeBranchIndex = ak.i_2.o(cursor, "storeBranch");
            int storeIdIndex = ak.i_2.o(cursor, "storeId");
            int storeNameIndex = ak.i_2.o(cursor, "storeName");
            int timeOfPurchaseIndex = ak.i_2.o(cursor, "timeOfPurchase");
            int wouldBuyAgainIndex = ak.i_2.o(cursor, "wouldBuyAgain");
            int isBuffetIndex = ak.i_2.o(cursor, "isBuffet");
            int canShowBestBeforeExplainerIndex = ak.i_2.o(cursor, "canShowBestBeforeExplainer");
            int showSalesTaxesIndex = ak.i_2.o(cursor, "showSalesTaxes");
            int orderTypeIndex = ak.i_2.o(cursor, "orderType");
            int pickupWindowChangedIndex = ak.i_2.o(cursor, "pickupWindowChanged");
            int needsSyncIndex = ak.i_2.o(cursor, "needsSync");
            int hasCollectionTimeChangedIndex = ak.i_2.o(cursor, "hasCollectionTimeChanged");
            int hasCollectionStateChangedIndex = ak.i_2.o(cursor, "hasCollectionStateChanged");
            int coverCurrentUrlIndex = ak.i_2.o(cursor, "cover_currentUrl");
            int coverPictureIdIndex = ak.i_2.o(cursor, "cover_pictureId");
            int logoCurrentUrlIndex = ak.i_2.o(cursor, "logo_currentUrl");
            int logoPictureIdIndex = ak.i_2.o(cursor, "logo_pictureId");
            int pickupIntervalStartIndex = ak.i_2.o(cursor, "pickup_intervalStart");
            int pickupIntervalEndIndex = ak.i_2.o(cursor, "pickup_intervalEnd");
            int informationIndex = ak.i_2.o(cursor, "information");
            int streetAddressIndex = ak.i_2.o(cursor, "streetAddress");
            int cityIndex = ak.i_2.o(cursor, "city");
            int countyIndex = ak.i_2.o(cursor, "county");
            int postalCodeIndex = ak.i_2.o(cursor, "postalCode");
            int stateOrProvinceIndex = ak.i_2.o(cursor, "stateOrProvince");
            int isoCodeIndex = ak.i_2.o(cursor, "isoCode");
            int countryNameIndex = ak.i_2.o(cursor, "countryName");
            int latitudeIndex = ak.i_2.o(cursor, "latitude");
            int longitudeIndex = ak.i_2.o(cursor, "longitude");
            int currencyIndex = ak.i_2.o(cursor, "currency");
            int decimalsIndex = ak.i_2.o(cursor, "decimals");
            int minorUnitsIndex = ak.i_2.o(cursor, "minorUnits");
            int exclTaxCurrencyIndex = ak.i_2.o(cursor, "excl_tax_currency");
            int exclTaxDecimalsIndex = ak.i_2.o(cursor, "excl_tax_decimals");
            int exclTaxMinorUnitsIndex = ak.i_2.o(cursor, "excl_tax_minorUnits");
            int inclTaxCurrencyIndex = ak.i_2.o(cursor, "incl_tax_currency");
            int inclTaxDecimalsIndex = ak.i_2.o(cursor, "incl_tax_decimals");
            int inclTaxMinorUnitsIndex = ak.i_2.o(cursor, "incl_tax_minorUnits");
            int totalTaxCurrencyIndex = ak.i_2.o(cursor, "total_tax_currency");
            int totalTaxDecimalsIndex = ak.i_2.o(cursor, "total_tax_decimals");
            int totalTaxMinorUnitsIndex = ak.i_2.o(cursor, "total_tax_minorUnits");
            int redeemIntervalStartIndex = ak.i_2.o(cursor, "redeem_intervalStart");
            int redeemIntervalEndIndex = ak.i_2.o(cursor, "redeem_intervalEnd");
            int storeLogoCurrentUrlIndex = ak.i_2.o(cursor, "store_logo_currentUrl");
            int storeLogoPictureIdIndex = ak.i_2.o(cursor, "store_logo_pictureId");
            int userAddressNameIndex = ak.i_2.o(cursor, "user_address_name");
            int userAddressEmailIndex = ak.i_2.o(cursor, "user_address_email");
            int userAddressPhoneCountryCodeIndex = ak.i_2.o(cursor, "user_address_phoneCountryCode");
            int userAddressPhoneIndex = ak.i_2.o(cursor, "user_address_phone");
            int userAddressAddress1Index = ak.i_2.o(cursor, "user_address_address1");
            int userAddressAddress2Index = ak.i_2.o(cursor, "user_address_address2");
            int userAddressCityIndex = ak.i_2.o(cursor, "user_address_city");
            int userAddressStateIndex = ak.i_2.o(cursor, "user_address_state");
            int userAddressPostalCodeIndex = ak.i_2.o(cursor, "user_address_postalCode");
            int userAddressCountryIndex = ak.i_2.o(cursor, "user_address_country");
            int userAddressStreetNameIndex = ak.i_2.o(cursor, "user_address_streetName");
            int userAddressHouseNumberIndex = ak.i_2.o(cursor, "user_address_houseNumber");
            int userAddressHouseNumberAdditionIndex = ak.i_2.o(cursor, "user_address_houseNumberAddition");
            int charityItemDescriptionIndex = ak.i_2.o(cursor, "additional_order_details_charityItemDescription");
            int manifestUrlIndex = ak.i_2.o(cursor, "additional_order_details_manifestUrl");
            int nameOfRedeemerIndex = ak.i_2.o(cursor, "additional_order_details_nameOfRedeemer");
            int pickupDocumentHasBeenGeneratedIndex = ak.i_2.o(cursor, "additional_order_details_pickupDocumentHasBeenGenerated");
            int redeemedAtIndex = ak.i_2.o(cursor, "additional_order_details_redeemedAt");
            ArrayList<Order> result = new ArrayList<>(cursor.getCount()); // Initial capacity is the number of rows returned by the query.
            while (cursor.moveToNext()) { // Move to the next row of the result.
                // Text columns follow one rule: SQL NULL becomes a Java null rather than an empty
                // string, so callers can tell "absent" from "blank".
                String cancelUntil = cursor.isNull(cancelUntilIndex) ? null : cursor.getString(cancelUntilIndex);
                String confirmationEmail = cursor.isNull(confirmationEmailIndex) ? null : cursor.getString(confirmationEmailIndex);
                String foodHandlingInstruction = cursor.isNull(foodHandlingInstructionIndex) ? null : cursor.getString(foodHandlingInstructionIndex);
                String buffetHandlingInstruction = cursor.isNull(buffetHandlingInstructionIndex) ? null : cursor.getString(buffetHandlingInstructionIndex);
                // Plain boolean columns are read without an isNull check. On Android a NULL read
                // through getInt comes back as 0, so a NULL here becomes false; only 1-like values
                // give true.
                boolean canUserSupplyPackaging = cursor.getInt(canUserSupplyPackagingIndex) != 0;
                String packagingOptionJson = cursor.isNull(packagingOptionIndex) ? null : cursor.getString(packagingOptionIndex);
                // The raw text, possibly null, is handed to the converter unchanged. How null is
                // mapped is up to the converter, and a parse failure aborts the whole list.
                PackagingOptions packagingOption = OrderDaoImpl.getConverters(this.database).parsePackagingOptions(packagingOptionJson);
                boolean isRated = cursor.getInt(isRatedIndex) != 0;
                boolean canBeRated = cursor.getInt(canBeRatedIndex) != 0;
                String itemCollectionInfo = cursor.isNull(itemCollectionInfoIndex) ? null : cursor.getString(itemCollectionInfoIndex);
                String itemId = cursor.isNull(itemIdIndex) ? null : cursor.getString(itemIdIndex);
                String itemName = cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex);
                String storeTimeZone = cursor.isNull(storeTimeZoneIndex) ? null : cursor.getString(storeTimeZoneIndex);
                String salesTaxesJson = cursor.isNull(salesTaxesIndex) ? null : cursor.getString(salesTaxesIndex);
                ArrayList tempSalesTaxes = OrderDaoImpl.getConverters(this.database).parseSalesTaxes(salesTaxesJson);
                // Numeric fields that may be absent use Integer, so NULL stays null instead of
                // collapsing to 0.
                Integer quantity = cursor.isNull(quantityIndex) ? null : cursor.getInt(quantityIndex);
                Integer overallRating = cursor.isNull(overallRatingIndex) ? null : cursor.getInt(overallRatingIndex);
                String receiptId = cursor.isNull(receiptIdIndex) ? null : cursor.getString(receiptIdIndex);
                String stateString = cursor.isNull(stateIndex) ? null : cursor.getString(stateIndex);
                OrderState state = OrderDaoImpl.getConverters(this.database).parseOrderState(stateString);
                String storeBranch = cursor.isNull(storeBranchIndex) ? null : cursor.getString(storeBranchIndex);
                String storeId = cursor.isNull(storeIdIndex) ? null : cursor.getString(storeIdIndex);
                String storeName = cursor.isNull(storeNameIndex) ? null : cursor.getString(storeNameIndex);
                String timeOfPurchase = cursor.isNull(timeOfPurchaseIndex) ? null : cursor.getString(timeOfPurchaseIndex);
                // Unlike the plain booleans, this flag is three-state. NULL gives null, 0 gives
                // false and any other value gives true. Reading it with getInt alone would turn
                // "unknown" into false.
                Integer wouldBuyAgainInt = cursor.isNull(wouldBuyAgainIndex) ? null : cursor.getInt(wouldBuyAgainIndex);
                Boolean wouldBuyAgain = wouldBuyAgainInt == null ? null : wouldBuyAgainInt != 0;
                boolean isBuffet = cursor.getInt(isBuffetIndex) != 0;
                boolean canShowBestBeforeExplainer = cursor.getInt(canShowBestBeforeExplainerIndex) != 0;
                boolean showSalesTaxes = cursor.getInt(showSalesTaxesIndex) != 0;
                String orderType = cursor.isNull(orderTypeIndex) ? null : cursor.getString(orderTypeIndex);
                boolean pickupWindowChanged = cursor.getInt(pickupWindowChangedIndex) != 0;
                // Same three-state rule as wouldBuyAgain. A null needsSync is kept distinct from
                // false.
                Integer needsSyncInt = cursor.isNull(needsSyncIndex) ? null : cursor.getInt(needsSyncIndex);
                Boolean needsSync = needsSyncInt == null ? null : needsSyncInt != 0;
                boolean hasCollectionTimeChanged = cursor.getInt(hasCollectionTimeChangedIndex) != 0;
                boolean hasCollectionStateChanged = cursor.getInt(hasCollectionStateChangedIndex) != 0;
                // An embedded object is null only when all of its columns are NULL. If any one
                // column holds a value, the object is built and its other fields may still be
                // null. For example, a row with cover_currentUrl set and cover_pictureId NULL
                // gives a Picture whose id is null.
                Picture cover = cursor.isNull(coverCurrentUrlIndex) && cursor.isNull(coverPictureIdIndex)
                        ? null
                        : new Picture(cursor.isNull(coverCurrentUrlIndex) ? null : cursor.getString(coverCurrentUrlIndex),
                        cursor.isNull(coverPictureIdIndex) ? null : cursor.getString(coverPictureIdIndex));
                Picture logo = cursor.isNull(logoCurrentUrlIndex) && cursor.isNull(logoPictureIdIndex)
                        ? null
                        : new Picture(cursor.isNull(logoCurrentUrlIndex) ? null : cursor.getString(logoCurrentUrlIndex),
                        cursor.isNull(logoPictureIdIndex) ? null : cursor.getString(logoPictureIdIndex));
                PickupInterval pickupInterval = cursor.isNull(pickupIntervalStartIndex) && cursor.isNull(pickupIntervalEndIndex)
                        ? null
                        : new PickupInterval(cursor.isNull(pickupIntervalStartIndex) ? null : cursor.getString(pickupIntervalStartIndex),
                        cursor.isNull(pickupIntervalEndIndex) ? null : cursor.getString(pickupIntervalEndIndex));
                // The location counts as absent only if all ten columns are NULL. Inside it, the
                // country and the coordinates each apply the same all-NULL rule to their own
                // subset of columns.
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
                // Only the currency is null-checked per field. Decimals and minorUnits are read
                // with getInt, so a NULL in either becomes 0 once any of the three columns is set.
                // For example, currency set with both numbers NULL gives a Price with 0 and 0.
                Price price = cursor.isNull(currencyIndex) && cursor.isNull(decimalsIndex) && cursor.isNull(minorUnitsIndex)
                        ? null
                        : new Price(cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex), cursor.getInt(decimalsIndex), cursor.getInt(minorUnitsIndex));
                // The three tax prices below follow the same rule as price, each over its own
                // prefixed columns.
                Price exclTaxPrice = cursor.isNull(exclTaxCurrencyIndex) && cursor.isNull(exclTaxDecimalsIndex) && cursor.isNull(exclTaxMinorUnitsIndex)
                        ? null
                        : new Price(cursor.isNull(exclTaxCurrencyIndex) ? null : cursor.getString(exclTaxCurrencyIndex), cursor.getInt(exclTaxDecimalsIndex), cursor.getInt(exclTaxMinorUnitsIndex));
                Price inclTaxPrice = cursor.isNull(inclTaxCurrencyIndex) && cursor.isNull(inclTaxDecimalsIndex) && cursor.isNull(inclTaxMinorUnitsIndex)
                        ? null
                        : new Price(cursor.isNull(inclTaxCurrencyIndex) ? null : cursor.getString(inclTaxCurrencyIndex), cursor.getInt(inclTaxDecimalsIndex), cursor.getInt(inclTaxMinorUnitsIndex));
                Price totalTaxPrice = cursor.isNull(totalTaxCurrencyIndex) && cursor.isNull(totalTaxDecimalsIndex) && cursor.isNull(totalTaxMinorUnitsIndex)
                        ? null
                        : new Price(cursor.isNull(totalTaxCurrencyIndex) ? null : cursor.getString(totalTaxCurrencyIndex), cursor.getInt(totalTaxDecimalsIndex), cursor.getInt(totalTaxMinorUnitsIndex));
                // Built the same way as pickupInterval, but from the redeem_ columns.
                PickupInterval redeemInterval = cursor.isNull(redeemIntervalStartIndex) && cursor.isNull(redeemIntervalEndIndex)
                        ? null
                        : new PickupInterval(cursor.isNull(redeemIntervalStartIndex) ? null : cursor.getString(redeemIntervalStartIndex),
                        cursor.isNull(redeemIntervalEndIndex) ? null : cursor.getString(redeemIntervalEndIndex));
                Picture storeLogo = cursor.isNull(storeLogoCurrentUrlIndex) && cursor.isNull(storeLogoPictureIdIndex)
                        ? null
                        : new Picture(cursor.isNull(storeLogoCurrentUrlIndex) ? null : cursor.getString(storeLogoCurrentUrlIndex),
                        cursor.isNull(storeLogoPictureIdIndex) ? null : cursor.getString(storeLogoPictureIdIndex));
                // All thirteen user_address_ columns must be NULL for the address to be null.
                // Constructor arguments are positional strings, so their order must match
                // UserAddress exactly, or values land in the wrong fields without any error.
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
                // Here pickupDocumentHasBeenGenerated is three-state, like the nullable flags
                // above. It is null-checked before the != 0 test, so NULL stays null inside the
                // object.
                AdditionalOrderInformation additionalOrderInformation = cursor.isNull(charityItemDescriptionIndex) && cursor.isNull(manifestUrlIndex) && cursor.isNull(nameOfRedeemerIndex) && cursor.isNull(pickupDocumentHasBeenGeneratedIndex) && cursor.isNull(redeemedAtIndex)
                        ? null
                        : new AdditionalOrderInformation(cursor.isNull(charityItemDescriptionIndex) ? null : cursor.getString(charityItemDescriptionIndex),
                        cursor.isNull(manifestUrlIndex) ? null : cursor.getString(manifestUrlIndex),
                        cursor.isNull(nameOfRedeemerIndex) ? null : cursor.getString(nameOfRedeemerIndex),
                        cursor.isNull(pickupDocumentHasBeenGeneratedIndex) ? null : cursor.getInt(pickupDocumentHasBeenGeneratedIndex) != 0,
                        cursor.isNull(redeemedAtIndex)
                                ? null
                                : cursor.getString(redeemedAtIndex));
                // The Order constructor takes many arguments by position, many of the same type,
                // so swapping two compatible ones compiles fine. The order here must track the
                // constructor's parameter list whenever either changes. The sales taxes are passed
                // as the converter returned them.
                Order order = new Order(cancelUntil, confirmationEmail, foodHandlingInstruction, buffetHandlingInstruction, canUserSupplyPackaging, packagingOption, isRated, canBeRated,
                        itemCollectionInfo, cover, itemId, logo, itemName, pickupInterval, collectionLocation, storeTimeZone, price,
                        exclTaxPrice, inclTaxPrice, tempSalesTaxes, totalTaxPrice, quantity, overallRating, receiptId, redeemInterval,
                        state, storeBranch, storeId, storeLogo, storeName, timeOfPurchase, wouldBuyAgain, isBuffet, canShowBestBeforeExplainer,
                        showSalesTaxes, orderType, userAddress, pickupWindowChanged, additionalOrderInformation, needsSync,
                        hasCollectionTimeChanged, hasCollectionStateChanged);
                result.add(order); // Add the newly created Order object to the result list.
            }
            // With no rows, the result is an empty list, never null.
            return result; // Return the list of Order objects.
        } finally { // In any case, close the Cursor.
            // The cursor is closed before the statement is released, in this order on every exit
            // path.
            cursor.close();
            query.d(); // Release the query.
        }
    }
}
