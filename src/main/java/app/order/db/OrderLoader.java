/*
 * Runs a prepared Room query and maps the first result row, if any, into one Order, returning null
 * when no row comes back. OrderLoader holds the DAO and the query, and call does the rest. It
 * looks up every column by name and reads the flat scalar fields. It passes three text columns to
 * the DAO's converters and rebuilds each nested object from its own group of prefixed columns,
 * leaving an object null only when every column in its group is NULL. The cursor is closed and the
 * query released on every path, so one OrderLoader serves a single call.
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
import java.util.concurrent.Callable;

/**
 * The query arrives already built with whatever arguments it needs, and this class binds nothing
 * itself; it only executes the query and maps the result, wrapped as a Callable so the caller
 * picks the thread.
 */
public final class OrderLoader implements Callable<Order> {
    /**
     * Supplies both the RoomDatabase to query and the converters that turn the packaging option,
     * sales taxes and order state text into objects.
     */
    public final OrderDaoImpl database;
    /**
     * Released at the end of call, so after one call this field is spent and must not be executed
     * again.
     */
    public final RoomSQLiteQuery query;

    public OrderLoader(OrderDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final Order call() throws Exception {
        final RoomSQLiteQuery query = this.query;
        // Executes against the DAO's database with no cancellation signal; the returned cursor is
        // owned by this method and closed in the finally block below.
        final Cursor cursor = DBUtil.query(this.database.getDatabase(), query, false, null);
        try {
            // Every index is looked up by name once, before any row is read, so the mapping does
            // not depend on the column order of the SELECT. Each name must match the stored column
            // exactly, including prefixes such as cover_ or excl_tax_ that keep apart columns of
            // different nested objects sharing the same inner field name.
            final int cancelUntilIdx = CursorUtil.getColumnIndex(cursor, "cancelUntil");
            final int confirmationEmailIdx = CursorUtil.getColumnIndex(cursor, "confirmationEmail");
            final int foodHandlingInstructionIdx = CursorUtil.getColumnIndex(cursor, "foodHandlingInstruction");
            final int buffetHandlingInstructionIdx = CursorUtil.getColumnIndex(cursor, "buffetHandlingInstruction");
            final int canUserSupplyPackagingIdx = CursorUtil.getColumnIndex(cursor, "canUserSupplyPackaging");
            final int packagingOptionIdx = CursorUtil.getColumnIndex(cursor, "packagingOption");
            final int isRatedIdx = CursorUtil.getColumnIndex(cursor, "isRated");
            final int canBeRatedIdx = CursorUtil.getColumnIndex(cursor, "canBeRated");
            final int itemCollectionInfoIdx = CursorUtil.getColumnIndex(cursor, "itemCollectionInfo");
            final int itemIdIdx = CursorUtil.getColumnIndex(cursor, "itemId");
            final int itemNameIdx = CursorUtil.getColumnIndex(cursor, "itemName");
            final int storeTimeZoneIdx = CursorUtil.getColumnIndex(cursor, "storeTimeZone");
            final int salesTaxesIdx = CursorUtil.getColumnIndex(cursor, "salesTaxes");
            final int quantityIdx = CursorUtil.getColumnIndex(cursor, "quantity");
            final int overallRatingIdx = CursorUtil.getColumnIndex(cursor, "overallRating");
            final int receiptIdIdx = CursorUtil.getColumnIndex(cursor, "receiptId");
            final int stateIdx = CursorUtil.getColumnIndex(cursor, "state");
            final int storeBranchIdx = CursorUtil.getColumnIndex(cursor, "storeBranch");
            final int storeIdIdx = CursorUtil.getColumnIndex(cursor, "storeId");
            final int storeNameIdx = CursorUtil.getColumnIndex(cursor, "storeName");
            final int timeOfPurchaseIdx = CursorUtil.getColumnIndex(cursor, "timeOfPurchase");
            final int wouldBuyAgainIdx = CursorUtil.getColumnIndex(cursor, "wouldBuyAgain");
            final int isBuffetIdx = CursorUtil.getColumnIndex(cursor, "isBuffet");
            final int canShowBestBeforeExplainerIdx = CursorUtil.getColumnIndex(cursor, "canShowBestBeforeExplainer");
            final int showSalesTaxesIdx = CursorUtil.getColumnIndex(cursor, "showSalesTaxes");
            final int orderTypeIdx = CursorUtil.getColumnIndex(cursor, "orderType");
            final int pickupWindowChangedIdx = CursorUtil.getColumnIndex(cursor, "pickupWindowChanged");
            final int needsSyncIdx = CursorUtil.getColumnIndex(cursor, "needsSync");
            final int hasCollectionTimeChangedIdx = CursorUtil.getColumnIndex(cursor, "hasCollectionTimeChanged");
            final int hasCollectionStateChangedIdx = CursorUtil.getColumnIndex(cursor, "hasCollectionStateChanged");
            // Prefixed columns belong to embedded objects: cover_, logo_ and store_logo_ each hold
            // a Picture's url and id, and pickup_ and redeem_ each hold the start and end of a
            // PickupInterval.
            final int cover_currentUrlIdx = CursorUtil.getColumnIndex(cursor, "cover_currentUrl");
            final int cover_pictureIdIdx = CursorUtil.getColumnIndex(cursor, "cover_pictureId");
            final int logo_currentUrlIdx = CursorUtil.getColumnIndex(cursor, "logo_currentUrl");
            final int logo_pictureIdIdx = CursorUtil.getColumnIndex(cursor, "logo_pictureId");
            final int pickup_intervalStartIdx = CursorUtil.getColumnIndex(cursor, "pickup_intervalStart");
            final int pickup_intervalEndIdx = CursorUtil.getColumnIndex(cursor, "pickup_intervalEnd");
            final int informationIdx = CursorUtil.getColumnIndex(cursor, "information");
            // The unprefixed columns from information through longitude together feed one
            // StoreLocation, including its Address, the nested PickupCountry and the LatLngInfo
            // coordinates.
            final int streetAddressIdx = CursorUtil.getColumnIndex(cursor, "streetAddress");
            final int cityIdx = CursorUtil.getColumnIndex(cursor, "city");
            final int countyIdx = CursorUtil.getColumnIndex(cursor, "county");
            final int postalCodeIdx = CursorUtil.getColumnIndex(cursor, "postalCode");
            final int stateOrProvinceIdx = CursorUtil.getColumnIndex(cursor, "stateOrProvince");
            final int isoCodeIdx = CursorUtil.getColumnIndex(cursor, "isoCode");
            final int countryNameIdx = CursorUtil.getColumnIndex(cursor, "countryName");
            final int latitudeIdx = CursorUtil.getColumnIndex(cursor, "latitude");
            final int longitudeIdx = CursorUtil.getColumnIndex(cursor, "longitude");
            // The unprefixed currency, decimals and minorUnits columns form the main price; the
            // excl_tax_, incl_tax_ and total_tax_ groups repeat the same three fields for three
            // further Price values.
            final int currencyIdx = CursorUtil.getColumnIndex(cursor, "currency");
            final int decimalsIdx = CursorUtil.getColumnIndex(cursor, "decimals");
            final int minorUnitsIdx = CursorUtil.getColumnIndex(cursor, "minorUnits");
            final int excl_tax_currencyIdx = CursorUtil.getColumnIndex(cursor, "excl_tax_currency");
            final int excl_tax_decimalsIdx = CursorUtil.getColumnIndex(cursor, "excl_tax_decimals");
            final int excl_tax_minorUnitsIdx = CursorUtil.getColumnIndex(cursor, "excl_tax_minorUnits");
            final int incl_tax_currencyIdx = CursorUtil.getColumnIndex(cursor, "incl_tax_currency");
            final int incl_tax_decimalsIdx = CursorUtil.getColumnIndex(cursor, "incl_tax_decimals");
            final int incl_tax_minorUnitsIdx = CursorUtil.getColumnIndex(cursor, "incl_tax_minorUnits");
            final int total_tax_currencyIdx = CursorUtil.getColumnIndex(cursor, "total_tax_currency");
            final int total_tax_decimalsIdx = CursorUtil.getColumnIndex(cursor, "total_tax_decimals");
            final int total_tax_minorUnitsIdx = CursorUtil.getColumnIndex(cursor, "total_tax_minorUnits");
            final int redeem_intervalStartIdx = CursorUtil.getColumnIndex(cursor, "redeem_intervalStart");
            final int redeem_intervalEndIdx = CursorUtil.getColumnIndex(cursor, "redeem_intervalEnd");
            final int store_logo_currentUrlIdx = CursorUtil.getColumnIndex(cursor, "store_logo_currentUrl");
            final int store_logo_pictureIdIdx = CursorUtil.getColumnIndex(cursor, "store_logo_pictureId");
            // The thirteen user_address_ columns rebuild one UserAddress, and the five
            // additional_order_details_ columns below rebuild one AdditionalOrderInformation.
            final int user_address_nameIdx = CursorUtil.getColumnIndex(cursor, "user_address_name");
            final int user_address_emailIdx = CursorUtil.getColumnIndex(cursor, "user_address_email");
            final int user_address_phoneCountryCodeIdx = CursorUtil.getColumnIndex(cursor, "user_address_phoneCountryCode");
            final int user_address_phoneIdx = CursorUtil.getColumnIndex(cursor, "user_address_phone");
            final int user_address_address1Idx = CursorUtil.getColumnIndex(cursor, "user_address_address1");
            final int user_address_address2Idx = CursorUtil.getColumnIndex(cursor, "user_address_address2");
            final int user_address_cityIdx = CursorUtil.getColumnIndex(cursor, "user_address_city");
            final int user_address_stateIdx = CursorUtil.getColumnIndex(cursor, "user_address_state");
            final int user_address_postalCodeIdx = CursorUtil.getColumnIndex(cursor, "user_address_postalCode");
            final int user_address_countryIdx = CursorUtil.getColumnIndex(cursor, "user_address_country");
            final int user_address_streetNameIdx = CursorUtil.getColumnIndex(cursor, "user_address_streetName");
            final int user_address_houseNumberIdx = CursorUtil.getColumnIndex(cursor, "user_address_houseNumber");
            final int user_address_houseNumberAdditionIdx = CursorUtil.getColumnIndex(cursor, "user_address_houseNumberAddition");
            final int additional_order_details_charityItemDescriptionIdx = CursorUtil.getColumnIndex(cursor, "additional_order_details_charityItemDescription");
            final int additional_order_details_manifestUrlIdx = CursorUtil.getColumnIndex(cursor, "additional_order_details_manifestUrl");
            final int additional_order_details_nameOfRedeemerIdx = CursorUtil.getColumnIndex(cursor, "additional_order_details_nameOfRedeemer");
            final int additional_order_details_pickupDocumentHasBeenGeneratedIdx = CursorUtil.getColumnIndex(cursor, "additional_order_details_pickupDocumentHasBeenGenerated");
            final int additional_order_details_redeemedAtIdx = CursorUtil.getColumnIndex(cursor, "additional_order_details_redeemedAt");
            final Order _result;
            // Only the first row is mapped; if the query matches several rows the rest are
            // ignored, and if it matches none the else branch returns null instead of throwing.
            if (cursor.moveToFirst()) {
                final String _tmpCancelUntil;
                // Nullable text columns all follow this pattern: isNull is checked before
                // getString, so a NULL column maps to a Java null explicitly.
                if (cursor.isNull(cancelUntilIdx)) {
                    _tmpCancelUntil = null;
                } else {
                    _tmpCancelUntil = cursor.getString(cancelUntilIdx);
                }
                final String _tmpConfirmationEmail;
                if (cursor.isNull(confirmationEmailIdx)) {
                    _tmpConfirmationEmail = null;
                } else {
                    _tmpConfirmationEmail = cursor.getString(confirmationEmailIdx);
                }
                final String _tmpFoodHandlingInstruction;
                if (cursor.isNull(foodHandlingInstructionIdx)) {
                    _tmpFoodHandlingInstruction = null;
                } else {
                    _tmpFoodHandlingInstruction = cursor.getString(foodHandlingInstructionIdx);
                }
                final String _tmpBuffetHandlingInstruction;
                if (cursor.isNull(buffetHandlingInstructionIdx)) {
                    _tmpBuffetHandlingInstruction = null;
                } else {
                    _tmpBuffetHandlingInstruction = cursor.getString(buffetHandlingInstructionIdx);
                }
                final boolean _tmpCanUserSupplyPackaging;
                // Non-null flags are stored as integers and read with getInt, with any nonzero
                // value counting as true, so 1 gives true and 0 gives false. They get no isNull
                // check because the matching Order field is a primitive boolean.
                _tmpCanUserSupplyPackaging = cursor.getInt(canUserSupplyPackagingIdx) != 0;
                final String _tmp;
                if (cursor.isNull(packagingOptionIdx)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getString(packagingOptionIdx);
                }
                // The packaging option is stored as text and turned into PackagingOptions by the
                // DAO's converter. The text may be null here, and what comes back for null is
                // decided by that converter, not by this method.
                final PackagingOptions converted = this.database.getConverters().toPackagingOptions(_tmp);
                final boolean _tmpIsRated;
                _tmpIsRated = cursor.getInt(isRatedIdx) != 0;
                final boolean _tmpCanBeRated;
                _tmpCanBeRated = cursor.getInt(canBeRatedIdx) != 0;
                final String _tmpItemCollectionInfo;
                if (cursor.isNull(itemCollectionInfoIdx)) {
                    _tmpItemCollectionInfo = null;
                } else {
                    _tmpItemCollectionInfo = cursor.getString(itemCollectionInfoIdx);
                }
                final String _tmpItemId;
                if (cursor.isNull(itemIdIdx)) {
                    _tmpItemId = null;
                } else {
                    _tmpItemId = cursor.getString(itemIdIdx);
                }
                final String _tmpItemName;
                if (cursor.isNull(itemNameIdx)) {
                    _tmpItemName = null;
                } else {
                    _tmpItemName = cursor.getString(itemNameIdx);
                }
                final String _tmpStoreTimeZone;
                if (cursor.isNull(storeTimeZoneIdx)) {
                    _tmpStoreTimeZone = null;
                } else {
                    _tmpStoreTimeZone = cursor.getString(storeTimeZoneIdx);
                }
                final String _tmp_1;
                if (cursor.isNull(salesTaxesIdx)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getString(salesTaxesIdx);
                }
                final ArrayList _tmpSalesTaxes;
                // Sales taxes live in one text column that the converter expands into a list; like
                // packagingOption it is read as a possibly null string first and handed over
                // unchanged.
                _tmpSalesTaxes = this.database.getConverters().toSalesTaxes(_tmp_1);
                final Integer _tmpQuantity;
                // Integer columns that may be NULL use the boxed Integer type, so NULL stays null
                // instead of becoming a number.
                if (cursor.isNull(quantityIdx)) {
                    _tmpQuantity = null;
                } else {
                    _tmpQuantity = cursor.getInt(quantityIdx);
                }
                final Integer _tmpOverallRating;
                if (cursor.isNull(overallRatingIdx)) {
                    _tmpOverallRating = null;
                } else {
                    _tmpOverallRating = cursor.getInt(overallRatingIdx);
                }
                final String _tmpReceiptId;
                if (cursor.isNull(receiptIdIdx)) {
                    _tmpReceiptId = null;
                } else {
                    _tmpReceiptId = cursor.getString(receiptIdIdx);
                }
                final String _tmp_2;
                if (cursor.isNull(stateIdx)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = cursor.getString(stateIdx);
                }
                final OrderState _tmpState;
                // Order state is stored as text and mapped to OrderState by the converter, with a
                // NULL column passed to it as null.
                _tmpState = this.database.getConverters().toOrderState(_tmp_2);
                final String _tmpStoreBranch;
                if (cursor.isNull(storeBranchIdx)) {
                    _tmpStoreBranch = null;
                } else {
                    _tmpStoreBranch = cursor.getString(storeBranchIdx);
                }
                final String _tmpStoreId;
                if (cursor.isNull(storeIdIdx)) {
                    _tmpStoreId = null;
                } else {
                    _tmpStoreId = cursor.getString(storeIdIdx);
                }
                final String _tmpStoreName;
                if (cursor.isNull(storeNameIdx)) {
                    _tmpStoreName = null;
                } else {
                    _tmpStoreName = cursor.getString(storeNameIdx);
                }
                final String _tmpTimeOfPurchase;
                if (cursor.isNull(timeOfPurchaseIdx)) {
                    _tmpTimeOfPurchase = null;
                } else {
                    _tmpTimeOfPurchase = cursor.getString(timeOfPurchaseIdx);
                }
                final Boolean _tmpWouldBuyAgain;
                final Integer _tmp_3;
                // Nullable flags take two steps: first into an Integer that is null for NULL, then
                // into a Boolean. This keeps three states: NULL gives null, 0 gives false, and any
                // other value such as 1 gives true.
                if (cursor.isNull(wouldBuyAgainIdx)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = cursor.getInt(wouldBuyAgainIdx);
                }
                if (_tmp_3 == null) {
                    _tmpWouldBuyAgain = null;
                } else {
                    _tmpWouldBuyAgain = _tmp_3 != 0;
                }
                final boolean _tmpIsBuffet;
                _tmpIsBuffet = cursor.getInt(isBuffetIdx) != 0;
                final boolean _tmpCanShowBestBeforeExplainer;
                _tmpCanShowBestBeforeExplainer = cursor.getInt(canShowBestBeforeExplainerIdx) != 0;
                final boolean _tmpShowSalesTaxes;
                _tmpShowSalesTaxes = cursor.getInt(showSalesTaxesIdx) != 0;
                final String _tmpOrderType;
                if (cursor.isNull(orderTypeIdx)) {
                    _tmpOrderType = null;
                } else {
                    _tmpOrderType = cursor.getString(orderTypeIdx);
                }
                final boolean _tmpPickupWindowChanged;
                _tmpPickupWindowChanged = cursor.getInt(pickupWindowChangedIdx) != 0;
                final Boolean _tmpNeedsSync;
                final Integer _tmp_4;
                // needsSync uses the same three-state conversion as wouldBuyAgain, so an order
                // with no stored value reports null rather than false.
                if (cursor.isNull(needsSyncIdx)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = cursor.getInt(needsSyncIdx);
                }
                if (_tmp_4 == null) {
                    _tmpNeedsSync = null;
                } else {
                    _tmpNeedsSync = _tmp_4 != 0;
                }
                final boolean _tmpHasCollectionTimeChanged;
                // The two collection-change flags are plain booleans like isBuffet, not
                // three-state like needsSync.
                _tmpHasCollectionTimeChanged = cursor.getInt(hasCollectionTimeChangedIdx) != 0;
                final boolean _tmpHasCollectionStateChanged;
                _tmpHasCollectionStateChanged = cursor.getInt(hasCollectionStateChangedIdx) != 0;
                final Picture _tmpCover;
                // An embedded Picture is null only when both of its columns are NULL. If just one
                // is set, for example a url with a NULL pictureId, a Picture is still built with
                // the missing field as null.
                if (cursor.isNull(cover_currentUrlIdx) && cursor.isNull(cover_pictureIdIdx)) {
                    _tmpCover = null;
                } else {
                    final String _tmpCurrentUrl;
                    if (cursor.isNull(cover_currentUrlIdx)) {
                        _tmpCurrentUrl = null;
                    } else {
                        _tmpCurrentUrl = cursor.getString(cover_currentUrlIdx);
                    }
                    final String _tmpPictureId;
                    if (cursor.isNull(cover_pictureIdIdx)) {
                        _tmpPictureId = null;
                    } else {
                        _tmpPictureId = cursor.getString(cover_pictureIdIdx);
                    }
                    _tmpCover = new Picture(_tmpCurrentUrl, _tmpPictureId);
                }
                final Picture _tmpLogo;
                // The logo Picture follows the same both-NULL rule over its own logo_ columns.
                if (cursor.isNull(logo_currentUrlIdx) && cursor.isNull(logo_pictureIdIdx)) {
                    _tmpLogo = null;
                } else {
                    final String _tmpCurrentUrl_1;
                    if (cursor.isNull(logo_currentUrlIdx)) {
                        _tmpCurrentUrl_1 = null;
                    } else {
                        _tmpCurrentUrl_1 = cursor.getString(logo_currentUrlIdx);
                    }
                    final String _tmpPictureId_1;
                    if (cursor.isNull(logo_pictureIdIdx)) {
                        _tmpPictureId_1 = null;
                    } else {
                        _tmpPictureId_1 = cursor.getString(logo_pictureIdIdx);
                    }
                    _tmpLogo = new Picture(_tmpCurrentUrl_1, _tmpPictureId_1);
                }
                final PickupInterval _tmpPickup;
                // The interval bounds are kept as text, not parsed; a PickupInterval exists as
                // soon as either bound is non-NULL, with the other left null.
                if (cursor.isNull(pickup_intervalStartIdx) && cursor.isNull(pickup_intervalEndIdx)) {
                    _tmpPickup = null;
                } else {
                    final String _tmpIntervalStart;
                    if (cursor.isNull(pickup_intervalStartIdx)) {
                        _tmpIntervalStart = null;
                    } else {
                        _tmpIntervalStart = cursor.getString(pickup_intervalStartIdx);
                    }
                    final String _tmpIntervalEnd;
                    if (cursor.isNull(pickup_intervalEndIdx)) {
                        _tmpIntervalEnd = null;
                    } else {
                        _tmpIntervalEnd = cursor.getString(pickup_intervalEndIdx);
                    }
                    _tmpPickup = new PickupInterval(_tmpIntervalStart, _tmpIntervalEnd);
                }
                final StoreLocation _tmpStoreLocation;
                // The store location spans ten columns covering the address text, the country and
                // the coordinates. It is null only when all ten are NULL, so a single non-NULL
                // column, such as latitude alone, is enough to build it.
                if (cursor.isNull(informationIdx) && cursor.isNull(streetAddressIdx) && cursor.isNull(cityIdx) && cursor.isNull(countyIdx) && cursor.isNull(postalCodeIdx) && cursor.isNull(stateOrProvinceIdx) && cursor.isNull(isoCodeIdx) && cursor.isNull(countryNameIdx) && cursor.isNull(latitudeIdx) && cursor.isNull(longitudeIdx)) {
                    _tmpStoreLocation = null;
                } else {
                    final String _tmpInformation;
                    if (cursor.isNull(informationIdx)) {
                        _tmpInformation = null;
                    } else {
                        _tmpInformation = cursor.getString(informationIdx);
                    }
                    final String _tmpStreetAddress;
                    if (cursor.isNull(streetAddressIdx)) {
                        _tmpStreetAddress = null;
                    } else {
                        _tmpStreetAddress = cursor.getString(streetAddressIdx);
                    }
                    final String _tmpCity;
                    if (cursor.isNull(cityIdx)) {
                        _tmpCity = null;
                    } else {
                        _tmpCity = cursor.getString(cityIdx);
                    }
                    final String _tmpCounty;
                    if (cursor.isNull(countyIdx)) {
                        _tmpCounty = null;
                    } else {
                        _tmpCounty = cursor.getString(countyIdx);
                    }
                    final String _tmpPostalCode;
                    if (cursor.isNull(postalCodeIdx)) {
                        _tmpPostalCode = null;
                    } else {
                        _tmpPostalCode = cursor.getString(postalCodeIdx);
                    }
                    final String _tmpStateOrProvince;
                    if (cursor.isNull(stateOrProvinceIdx)) {
                        _tmpStateOrProvince = null;
                    } else {
                        _tmpStateOrProvince = cursor.getString(stateOrProvinceIdx);
                    }
                    final PickupCountry _tmpCountry;
                    // The country sits one level deeper and gets its own check over isoCode and
                    // countryName, so a location can exist while its country is null.
                    if (cursor.isNull(isoCodeIdx) && cursor.isNull(countryNameIdx)) {
                        _tmpCountry = null;
                    } else {
                        final String _tmpIsoCode;
                        if (cursor.isNull(isoCodeIdx)) {
                            _tmpIsoCode = null;
                        } else {
                            _tmpIsoCode = cursor.getString(isoCodeIdx);
                        }
                        final String _tmpCountryName;
                        if (cursor.isNull(countryNameIdx)) {
                            _tmpCountryName = null;
                        } else {
                            _tmpCountryName = cursor.getString(countryNameIdx);
                        }
                        _tmpCountry = new PickupCountry(_tmpIsoCode, _tmpCountryName);
                    }
                    // Address is built whenever a StoreLocation is, even if all its own columns
                    // are NULL, so a location with only coordinates has an Address whose fields
                    // are all null. Its constructor takes the country third, between city and
                    // county, which differs from the order the columns were read.
                    final Address _tmpAddress = new Address(_tmpStreetAddress, _tmpCity, _tmpCountry, _tmpCounty, _tmpPostalCode, _tmpStateOrProvince);
                    final LatLngInfo _tmpCoordinates;
                    // Coordinates exist when either latitude or longitude is non-NULL.
                    if (cursor.isNull(latitudeIdx) && cursor.isNull(longitudeIdx)) {
                        _tmpCoordinates = null;
                    } else {
                        final double _tmpLatitude;
                        // Latitude and longitude are read as primitive doubles with no per-column
                        // isNull check, unlike the text fields, so both are taken from getDouble
                        // whenever the pair is built.
                        _tmpLatitude = cursor.getDouble(latitudeIdx);
                        final double _tmpLongitude;
                        _tmpLongitude = cursor.getDouble(longitudeIdx);
                        _tmpCoordinates = new LatLngInfo(_tmpLatitude, _tmpLongitude);
                    }
                    // StoreLocation takes the address first, then the information text, then the
                    // coordinates, which may be null.
                    _tmpStoreLocation = new StoreLocation(_tmpAddress, _tmpInformation, _tmpCoordinates);
                }
                final Price _tmpPrice;
                // A Price needs only one of its three columns to be non-NULL. For example,
                // currency EUR with decimals 2 and minorUnits 399 is passed to Price exactly as
                // stored, with no arithmetic on the amount here.
                if (cursor.isNull(currencyIdx) && cursor.isNull(decimalsIdx) && cursor.isNull(minorUnitsIdx)) {
                    _tmpPrice = null;
                } else {
                    final String _tmpCurrency;
                    if (cursor.isNull(currencyIdx)) {
                        _tmpCurrency = null;
                    } else {
                        _tmpCurrency = cursor.getString(currencyIdx);
                    }
                    final int _tmpDecimals;
                    // Only currency gets an isNull check; decimals and minorUnits are primitive
                    // ints read straight from getInt, so they are read even when the price exists
                    // only because currency is set.
                    _tmpDecimals = cursor.getInt(decimalsIdx);
                    final int _tmpMinorUnits;
                    _tmpMinorUnits = cursor.getInt(minorUnitsIdx);
                    _tmpPrice = new Price(_tmpCurrency, _tmpDecimals, _tmpMinorUnits);
                }
                final Price _tmpPriceExclTax;
                // The price excluding tax repeats the same Price pattern over the excl_tax_
                // columns.
                if (cursor.isNull(excl_tax_currencyIdx) && cursor.isNull(excl_tax_decimalsIdx) && cursor.isNull(excl_tax_minorUnitsIdx)) {
                    _tmpPriceExclTax = null;
                } else {
                    final String _tmpCurrency_1;
                    if (cursor.isNull(excl_tax_currencyIdx)) {
                        _tmpCurrency_1 = null;
                    } else {
                        _tmpCurrency_1 = cursor.getString(excl_tax_currencyIdx);
                    }
                    final int _tmpDecimals_1;
                    _tmpDecimals_1 = cursor.getInt(excl_tax_decimalsIdx);
                    final int _tmpMinorUnits_1;
                    _tmpMinorUnits_1 = cursor.getInt(excl_tax_minorUnitsIdx);
                    _tmpPriceExclTax = new Price(_tmpCurrency_1, _tmpDecimals_1, _tmpMinorUnits_1);
                }
                final Price _tmpPriceInclTax;
                // The price including tax repeats the pattern over the incl_tax_ columns.
                if (cursor.isNull(incl_tax_currencyIdx) && cursor.isNull(incl_tax_decimalsIdx) && cursor.isNull(incl_tax_minorUnitsIdx)) {
                    _tmpPriceInclTax = null;
                } else {
                    final String _tmpCurrency_2;
                    if (cursor.isNull(incl_tax_currencyIdx)) {
                        _tmpCurrency_2 = null;
                    } else {
                        _tmpCurrency_2 = cursor.getString(incl_tax_currencyIdx);
                    }
                    final int _tmpDecimals_2;
                    _tmpDecimals_2 = cursor.getInt(incl_tax_decimalsIdx);
                    final int _tmpMinorUnits_2;
                    _tmpMinorUnits_2 = cursor.getInt(incl_tax_minorUnitsIdx);
                    _tmpPriceInclTax = new Price(_tmpCurrency_2, _tmpDecimals_2, _tmpMinorUnits_2);
                }
                final Price _tmpPriceTotalTax;
                // The total tax repeats the pattern over the total_tax_ columns.
                if (cursor.isNull(total_tax_currencyIdx) && cursor.isNull(total_tax_decimalsIdx) && cursor.isNull(total_tax_minorUnitsIdx)) {
                    _tmpPriceTotalTax = null;
                } else {
                    final String _tmpCurrency_3;
                    if (cursor.isNull(total_tax_currencyIdx)) {
                        _tmpCurrency_3 = null;
                    } else {
                        _tmpCurrency_3 = cursor.getString(total_tax_currencyIdx);
                    }
                    final int _tmpDecimals_3;
                    _tmpDecimals_3 = cursor.getInt(total_tax_decimalsIdx);
                    final int _tmpMinorUnits_3;
                    _tmpMinorUnits_3 = cursor.getInt(total_tax_minorUnitsIdx);
                    _tmpPriceTotalTax = new Price(_tmpCurrency_3, _tmpDecimals_3, _tmpMinorUnits_3);
                }
                final PickupInterval _tmpRedeem;
                // The redeem window reuses the PickupInterval type with redeem_ columns, under the
                // same rule that either bound being non-NULL creates it.
                if (cursor.isNull(redeem_intervalStartIdx) && cursor.isNull(redeem_intervalEndIdx)) {
                    _tmpRedeem = null;
                } else {
                    final String _tmpIntervalStart_1;
                    if (cursor.isNull(redeem_intervalStartIdx)) {
                        _tmpIntervalStart_1 = null;
                    } else {
                        _tmpIntervalStart_1 = cursor.getString(redeem_intervalStartIdx);
                    }
                    final String _tmpIntervalEnd_1;
                    if (cursor.isNull(redeem_intervalEndIdx)) {
                        _tmpIntervalEnd_1 = null;
                    } else {
                        _tmpIntervalEnd_1 = cursor.getString(redeem_intervalEndIdx);
                    }
                    _tmpRedeem = new PickupInterval(_tmpIntervalStart_1, _tmpIntervalEnd_1);
                }
                final Picture _tmpStoreLogo;
                // The store logo is a third Picture, separate from cover and logo, with the same
                // both-NULL rule over its store_logo_ columns.
                if (cursor.isNull(store_logo_currentUrlIdx) && cursor.isNull(store_logo_pictureIdIdx)) {
                    _tmpStoreLogo = null;
                } else {
                    final String _tmpCurrentUrl_2;
                    if (cursor.isNull(store_logo_currentUrlIdx)) {
                        _tmpCurrentUrl_2 = null;
                    } else {
                        _tmpCurrentUrl_2 = cursor.getString(store_logo_currentUrlIdx);
                    }
                    final String _tmpPictureId_2;
                    if (cursor.isNull(store_logo_pictureIdIdx)) {
                        _tmpPictureId_2 = null;
                    } else {
                        _tmpPictureId_2 = cursor.getString(store_logo_pictureIdIdx);
                    }
                    _tmpStoreLogo = new Picture(_tmpCurrentUrl_2, _tmpPictureId_2);
                }
                final UserAddress _tmpUser_address;
                // The user address is null only if all thirteen user_address_ columns are NULL;
                // any one non-NULL column builds it with the rest null, and every field is
                // nullable text.
                if (cursor.isNull(user_address_nameIdx) && cursor.isNull(user_address_emailIdx) && cursor.isNull(user_address_phoneCountryCodeIdx) && cursor.isNull(user_address_phoneIdx) && cursor.isNull(user_address_address1Idx) && cursor.isNull(user_address_address2Idx) && cursor.isNull(user_address_cityIdx) && cursor.isNull(user_address_stateIdx) && cursor.isNull(user_address_postalCodeIdx) && cursor.isNull(user_address_countryIdx) && cursor.isNull(user_address_streetNameIdx) && cursor.isNull(user_address_houseNumberIdx) && cursor.isNull(user_address_houseNumberAdditionIdx)) {
                    _tmpUser_address = null;
                } else {
                    final String _tmpName;
                    if (cursor.isNull(user_address_nameIdx)) {
                        _tmpName = null;
                    } else {
                        _tmpName = cursor.getString(user_address_nameIdx);
                    }
                    final String _tmpEmail;
                    if (cursor.isNull(user_address_emailIdx)) {
                        _tmpEmail = null;
                    } else {
                        _tmpEmail = cursor.getString(user_address_emailIdx);
                    }
                    final String _tmpPhoneCountryCode;
                    if (cursor.isNull(user_address_phoneCountryCodeIdx)) {
                        _tmpPhoneCountryCode = null;
                    } else {
                        _tmpPhoneCountryCode = cursor.getString(user_address_phoneCountryCodeIdx);
                    }
                    final String _tmpPhone;
                    if (cursor.isNull(user_address_phoneIdx)) {
                        _tmpPhone = null;
                    } else {
                        _tmpPhone = cursor.getString(user_address_phoneIdx);
                    }
                    final String _tmpAddress_1;
                    if (cursor.isNull(user_address_address1Idx)) {
                        _tmpAddress_1 = null;
                    } else {
                        _tmpAddress_1 = cursor.getString(user_address_address1Idx);
                    }
                    final String _tmpAddress2;
                    if (cursor.isNull(user_address_address2Idx)) {
                        _tmpAddress2 = null;
                    } else {
                        _tmpAddress2 = cursor.getString(user_address_address2Idx);
                    }
                    final String _tmpCity_1;
                    if (cursor.isNull(user_address_cityIdx)) {
                        _tmpCity_1 = null;
                    } else {
                        _tmpCity_1 = cursor.getString(user_address_cityIdx);
                    }
                    final String _tmpState_1;
                    if (cursor.isNull(user_address_stateIdx)) {
                        _tmpState_1 = null;
                    } else {
                        _tmpState_1 = cursor.getString(user_address_stateIdx);
                    }
                    final String _tmpPostalCode_1;
                    if (cursor.isNull(user_address_postalCodeIdx)) {
                        _tmpPostalCode_1 = null;
                    } else {
                        _tmpPostalCode_1 = cursor.getString(user_address_postalCodeIdx);
                    }
                    final String _tmpCountry_1;
                    if (cursor.isNull(user_address_countryIdx)) {
                        _tmpCountry_1 = null;
                    } else {
                        _tmpCountry_1 = cursor.getString(user_address_countryIdx);
                    }
                    final String _tmpStreetName;
                    if (cursor.isNull(user_address_streetNameIdx)) {
                        _tmpStreetName = null;
                    } else {
                        _tmpStreetName = cursor.getString(user_address_streetNameIdx);
                    }
                    final String _tmpHouseNumber;
                    if (cursor.isNull(user_address_houseNumberIdx)) {
                        _tmpHouseNumber = null;
                    } else {
                        _tmpHouseNumber = cursor.getString(user_address_houseNumberIdx);
                    }
                    final String _tmpHouseNumberAddition;
                    if (cursor.isNull(user_address_houseNumberAdditionIdx)) {
                        _tmpHouseNumberAddition = null;
                    } else {
                        _tmpHouseNumberAddition = cursor.getString(user_address_houseNumberAdditionIdx);
                    }
                    // The arguments are positional and all Strings, so swapping two, for instance
                    // city and state, would still compile and store data in the wrong field; keep
                    // this order matched to the UserAddress constructor.
                    _tmpUser_address = new UserAddress(_tmpName, _tmpEmail, _tmpPhoneCountryCode, _tmpPhone, _tmpAddress_1, _tmpAddress2, _tmpCity_1, _tmpState_1, _tmpPostalCode_1, _tmpCountry_1, _tmpStreetName, _tmpHouseNumber, _tmpHouseNumberAddition);
                }
                final AdditionalOrderInformation _tmpAdditional_order_details;
                // Additional order details span five columns under the same all-NULL rule, and the
                // object is built with the others null whenever any one is set.
                if (cursor.isNull(additional_order_details_charityItemDescriptionIdx) && cursor.isNull(additional_order_details_manifestUrlIdx) && cursor.isNull(additional_order_details_nameOfRedeemerIdx) && cursor.isNull(additional_order_details_pickupDocumentHasBeenGeneratedIdx) && cursor.isNull(additional_order_details_redeemedAtIdx)) {
                    _tmpAdditional_order_details = null;
                } else {
                    final String _tmpCharityItemDescription;
                    if (cursor.isNull(additional_order_details_charityItemDescriptionIdx)) {
                        _tmpCharityItemDescription = null;
                    } else {
                        _tmpCharityItemDescription = cursor.getString(additional_order_details_charityItemDescriptionIdx);
                    }
                    final String _tmpManifestUrl;
                    if (cursor.isNull(additional_order_details_manifestUrlIdx)) {
                        _tmpManifestUrl = null;
                    } else {
                        _tmpManifestUrl = cursor.getString(additional_order_details_manifestUrlIdx);
                    }
                    final String _tmpNameOfRedeemer;
                    if (cursor.isNull(additional_order_details_nameOfRedeemerIdx)) {
                        _tmpNameOfRedeemer = null;
                    } else {
                        _tmpNameOfRedeemer = cursor.getString(additional_order_details_nameOfRedeemerIdx);
                    }
                    final Boolean _tmpPickupDocumentHasBeenGenerated;
                    final Integer _tmp_5;
                    // pickupDocumentHasBeenGenerated is a three-state flag like wouldBuyAgain:
                    // NULL gives null, 0 gives false, and any other value gives true.
                    if (cursor.isNull(additional_order_details_pickupDocumentHasBeenGeneratedIdx)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = cursor.getInt(additional_order_details_pickupDocumentHasBeenGeneratedIdx);
                    }
                    if (_tmp_5 == null) {
                        _tmpPickupDocumentHasBeenGenerated = null;
                    } else {
                        _tmpPickupDocumentHasBeenGenerated = _tmp_5 != 0;
                    }
                    final String _tmpRedeemedAt;
                    if (cursor.isNull(additional_order_details_redeemedAtIdx)) {
                        _tmpRedeemedAt = null;
                    } else {
                        _tmpRedeemedAt = cursor.getString(additional_order_details_redeemedAtIdx);
                    }
                    _tmpAdditional_order_details = new AdditionalOrderInformation(_tmpCharityItemDescription, _tmpManifestUrl, _tmpNameOfRedeemer, _tmpPickupDocumentHasBeenGenerated, _tmpRedeemedAt);
                }
                // Order is built positionally from 42 arguments whose order differs from the order
                // the columns were read; for example the cover Picture sits between
                // itemCollectionInfo and itemId, and the sales taxes list between the price
                // including tax and the total tax. Many neighbouring arguments share a type, so a
                // misplaced one can compile; match this list to the Order constructor when adding
                // a column.
                _result = new Order(_tmpCancelUntil, _tmpConfirmationEmail, _tmpFoodHandlingInstruction, _tmpBuffetHandlingInstruction, _tmpCanUserSupplyPackaging, converted, _tmpIsRated, _tmpCanBeRated, _tmpItemCollectionInfo, _tmpCover, _tmpItemId, _tmpLogo, _tmpItemName, _tmpPickup, _tmpStoreLocation, _tmpStoreTimeZone, _tmpPrice, _tmpPriceExclTax, _tmpPriceInclTax, _tmpSalesTaxes, _tmpPriceTotalTax, _tmpQuantity, _tmpOverallRating, _tmpReceiptId, _tmpRedeem, _tmpState, _tmpStoreBranch, _tmpStoreId, _tmpStoreLogo, _tmpStoreName, _tmpTimeOfPurchase, _tmpWouldBuyAgain, _tmpIsBuffet, _tmpCanShowBestBeforeExplainer, _tmpShowSalesTaxes, _tmpOrderType, _tmpUser_address, _tmpPickupWindowChanged, _tmpAdditional_order_details, _tmpNeedsSync, _tmpHasCollectionTimeChanged, _tmpHasCollectionStateChanged);
            } else {
                // With no matching row the caller receives null, not an exception.
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every path, including an empty result or an exception while mapping, so the
            // cursor never outlives call.
            cursor.close();
            // Releasing hands the query back to Room, which keeps these objects for reuse; after
            // this line the query must not be used again, which is why each OrderLoader serves
            // exactly one call.
            query.release();
        }
    }


}
