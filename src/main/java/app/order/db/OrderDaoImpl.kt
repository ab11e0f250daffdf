/*
 * Stores and loads orders in a local SQLite table named `orders` through Room, turning each Order
 * and its nested pictures, intervals, pickup location, prices, user address and extra order
 * details into one flat row. The insertion and update adapters bind all 80 columns by fixed
 * position, and the deletion adapter binds only the key column. Five shared statements hold short
 * UPDATE and DELETE commands for single fields or for the whole table. Every suspend method hands
 * its work to Room's coroutine helpers: writes pass true so they run inside a transaction, and
 * reads pass false together with a CancellationSignal. Whole-order writes and all reads go to
 * separate callable classes that are constructed with this DAO.
 */
package app.order.db

import com.app.tgtg.model.remote.AdditionalOrderInformation
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.Address
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.PickupCountry
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.ItemsSalesTax
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.requests.UserAddress

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import kotlin.Unit

/**
 * Every adapter and shared statement below is created once per instance in a field initializer,
 * all from the same RoomDatabase, so each one exists before any DAO method runs and is reused on
 * every call. All fields are vals, so the references never change after construction.
 */
class OrderDaoImpl(
    val database: RoomDatabase
) : OrderDao {
    val converters: OrderConverters = OrderConverters()

    /**
     * Writes a whole Order as one row. Room's EntityInsertionAdapter compiles the SQL from
     * createQuery, then calls bind once for each entity before it executes. For that reason every
     * index used in bind must follow the column order written in createQuery exactly.
     */
    val insertionAdapter: EntityInsertionAdapter<Order> = object :
        EntityInsertionAdapter<Order>(database) {
        // INSERT OR REPLACE deletes any existing row that conflicts with a uniqueness constraint
        // and then inserts the new row, so writing the same key twice leaves one row. Column n in
        // this list receives bind index n. If a column is added in the middle, every later index
        // in bind shifts by one, and the same change must be made in updateAdapter.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `orders` (`cancelUntil`,`confirmationEmail`,`foodHandlingInstruction`,`buffetHandlingInstruction`,`canUserSupplyPackaging`,`packagingOption`,`isRated`,`canBeRated`,`itemCollectionInfo`,`itemId`,`itemName`,`storeTimeZone`,`salesTaxes`,`quantity`,`overallRating`,`receiptId`,`state`,`storeBranch`,`storeId`,`storeName`,`timeOfPurchase`,`wouldBuyAgain`,`isBuffet`,`canShowBestBeforeExplainer`,`showSalesTaxes`,`orderType`,`pickupWindowChanged`,`needsSync`,`hasCollectionTimeChanged`,`hasCollectionStateChanged`,`cover_currentUrl`,`cover_pictureId`,`logo_currentUrl`,`logo_pictureId`,`pickup_intervalStart`,`pickup_intervalEnd`,`information`,`streetAddress`,`city`,`county`,`postalCode`,`stateOrProvince`,`isoCode`,`countryName`,`latitude`,`longitude`,`currency`,`decimals`,`minorUnits`,`excl_tax_currency`,`excl_tax_decimals`,`excl_tax_minorUnits`,`incl_tax_currency`,`incl_tax_decimals`,`incl_tax_minorUnits`,`total_tax_currency`,`total_tax_decimals`,`total_tax_minorUnits`,`redeem_intervalStart`,`redeem_intervalEnd`,`store_logo_currentUrl`,`store_logo_pictureId`,`user_address_name`,`user_address_email`,`user_address_phoneCountryCode`,`user_address_phone`,`user_address_address1`,`user_address_address2`,`user_address_city`,`user_address_state`,`user_address_postalCode`,`user_address_country`,`user_address_streetName`,`user_address_houseNumber`,`user_address_houseNumberAddition`,`additional_order_details_charityItemDescription`,`additional_order_details_manifestUrl`,`additional_order_details_nameOfRedeemer`,`additional_order_details_pickupDocumentHasBeenGenerated`,`additional_order_details_redeemedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Each nullable scalar gets bindNull instead of a value. Each nested object is flattened
        // into its own block of columns. When a nested object is null, every column it owns is
        // bound NULL, so every index from 1 to 80 is set on every path and no placeholder keeps a
        // value from an earlier use of the shared statement.
        override fun bind(statement: SupportSQLiteStatement, value: Order) {
            // Each nullable String uses the same pattern: the text when present, SQL NULL
            // otherwise. Indices 1 to 4 follow the first four columns of the INSERT list in order.
            if (value.cancelUntil != null) {
                statement.bindString(1, value.cancelUntil)
            } else {
                statement.bindNull(1)
            }

            if (value.confirmationEmail != null) {
                statement.bindString(2, value.confirmationEmail)
            } else {
                statement.bindNull(2)
            }

            if (value.foodHandlingInstruction != null) {
                statement.bindString(3, value.foodHandlingInstruction)
            } else {
                statement.bindNull(3)
            }

            if (value.buffetHandlingInstruction != null) {
                statement.bindString(4, value.buffetHandlingInstruction)
            } else {
                statement.bindNull(4)
            }

            // Non-null Booleans become 1 or 0, so these columns only ever hold those two integers.
            // For example, canUserSupplyPackaging = true stores 1.
            statement.bindLong(5, if (value.canUserSupplyPackaging) 1L else 0L)
            // packagingOption is stored by the name of its enum constant. Renaming a constant
            // changes the text written for new rows, while rows written earlier keep the old name.
            statement.bindString(6, value.packagingOption.name)
            statement.bindLong(7, if (value.isRated) 1L else 0L)
            statement.bindLong(8, if (value.canBeRated) 1L else 0L)

            if (value.itemCollectionInfo != null) {
                statement.bindString(9, value.itemCollectionInfo)
            } else {
                statement.bindNull(9)
            }

            if (value.itemId != null) {
                statement.bindString(10, value.itemId)
            } else {
                statement.bindNull(10)
            }

            if (value.itemName != null) {
                statement.bindString(11, value.itemName)
            } else {
                statement.bindNull(11)
            }

            if (value.storeTimeZone != null) {
                statement.bindString(12, value.storeTimeZone)
            } else {
                statement.bindNull(12)
            }

            // Sales taxes are stored as a JSON array; a missing list is stored as an empty one
            val salesTaxesList: List<ItemsSalesTax>? = value.salesTaxes
            // A null list and an empty list both become "[]", so anything that reads the column
            // cannot tell them apart. A list with two entries becomes a JSON array of two objects,
            // shaped by ItemsSalesTax.serializer() and written with the default Json instance.
            val serializedSalesTaxes: String = if (salesTaxesList == null) "[]" else
                Json.encodeToString(ListSerializer(ItemsSalesTax.serializer()), salesTaxesList)
            statement.bindString(13, serializedSalesTaxes)

            // quantity is widened to Long for binding. The null check lets a missing quantity stay
            // NULL instead of becoming 0. overallRating below is handled the same way at index 15.
            if (value.quantity != null) {
                statement.bindLong(14, value.quantity.toLong())
            } else {
                statement.bindNull(14)
            }

            if (value.overallRating != null) {
                statement.bindLong(15, value.overallRating!!.toLong())
            } else {
                statement.bindNull(15)
            }

            // The receiptId column (16th in the column list) is filled from orderId.
            // deletionAdapter, updateAdapter and every statement keyed by receipt match rows on
            // this same column.
            if (value.orderId != null) {
                statement.bindString(16, value.orderId)
            } else {
                statement.bindNull(16)
            }

            // The state is written by its enum constant name. getActiveOrders filters this column
            // against a literal text, so that literal has to equal one of these names exactly.
            statement.bindString(17, value.state.name)

            if (value.storeBranch != null) {
                statement.bindString(18, value.storeBranch)
            } else {
                statement.bindNull(18)
            }

            if (value.storeId != null) {
                statement.bindString(19, value.storeId)
            } else {
                statement.bindNull(19)
            }

            if (value.storeName != null) {
                statement.bindString(20, value.storeName)
            } else {
                statement.bindNull(20)
            }

            if (value.timeOfPurchase != null) {
                statement.bindString(21, value.timeOfPurchase)
            } else {
                statement.bindNull(21)
            }

            // A nullable Boolean is stored in three states: null gives NULL, false gives 0 and
            // true gives 1. A NULL here therefore means "not known" and is distinct from an answer
            // of no.
            if (value.wouldBuyAgain != null) {
                statement.bindLong(22, if (value.wouldBuyAgain!!) 1L else 0L)
            } else {
                statement.bindNull(22)
            }

            statement.bindLong(23, if (value.isBuffet) 1L else 0L)
            statement.bindLong(24, if (value.canShowBestBeforeExplainer) 1L else 0L)
            statement.bindLong(25, if (value.showSalesTaxes) 1L else 0L)

            if (value.orderType != null) {
                statement.bindString(26, value.orderType)
            } else {
                statement.bindNull(26)
            }

            statement.bindLong(27, if (value.pickupWindowChanged) 1L else 0L)

            // needsSync also uses the three-state NULL/0/1 encoding. setNeedsSync later overwrites
            // this column with 1 or 0 only, never NULL.
            if (value.needsSync != null) {
                statement.bindLong(28, if (value.needsSync!!) 1L else 0L)
            } else {
                statement.bindNull(28)
            }

            statement.bindLong(29, if (value.hasCollectionTimeChanged) 1L else 0L)
            statement.bindLong(30, if (value.hasCollectionStateChanged) 1L else 0L)

            // A Picture takes two adjacent columns: the URL at 31 (cover_currentUrl) and the id at
            // 32 (cover_pictureId). Each column is independently NULL when its field is missing,
            // and both are NULL when the picture itself is null.
            val coverImage: Picture? = value.itemCoverImage
            if (coverImage != null) {
                if (coverImage.currentUrl != null) {
                    statement.bindString(31, coverImage.currentUrl!!)
                } else {
                    statement.bindNull(31)
                }
                if (coverImage.pictureId != null) {
                    statement.bindString(32, coverImage.pictureId!!)
                } else {
                    statement.bindNull(32)
                }
            } else {
                statement.bindNull(31)
                statement.bindNull(32)
            }

            // This uses the same two-column layout as the cover image, at indices 33 and 34 (the
            // logo_ columns).
            val logoImage: Picture? = value.itemLogo
            if (logoImage != null) {
                if (logoImage.currentUrl != null) {
                    statement.bindString(33, logoImage.currentUrl!!)
                } else {
                    statement.bindNull(33)
                }
                if (logoImage.pictureId != null) {
                    statement.bindString(34, logoImage.pictureId!!)
                } else {
                    statement.bindNull(34)
                }
            } else {
                statement.bindNull(33)
                statement.bindNull(34)
            }

            // The interval bounds are bound as the strings they already are, with no parsing or
            // time-zone handling. A null interval leaves both index 35 and index 36 NULL.
            val pickupInterval: PickupInterval? = value.pickupInterval
            if (pickupInterval != null) {
                if (pickupInterval.intervalStart != null) {
                    statement.bindString(35, pickupInterval.intervalStart!!)
                } else {
                    statement.bindNull(35)
                }
                if (pickupInterval.intervalEnd != null) {
                    statement.bindString(36, pickupInterval.intervalEnd!!)
                } else {
                    statement.bindNull(36)
                }
            } else {
                statement.bindNull(35)
                statement.bindNull(36)
            }

            // The pickup location fills indices 37 to 46 over three levels of nesting:
            // information, then the address with its country, then the coordinates. For example,
            // with information "Door B", a null address and coordinates (10.0, 20.0), the result
            // is "Door B" at 37, NULL at 38 through 44, 10.0 at 45 and 20.0 at 46.
            val pickupLocation: StoreLocation? = value.pickupLocation
            if (pickupLocation != null) {
                if (pickupLocation.information != null) {
                    statement.bindString(37, pickupLocation.information!!)
                } else {
                    statement.bindNull(37)
                }

                // The country is nested inside the address, so a null address blanks the country
                // columns at 43 and 44 as well as the five address columns.
                val pickupAddress: Address? = pickupLocation.address
                if (pickupAddress != null) {
                    if (pickupAddress.streetAddress != null) {
                        statement.bindString(38, pickupAddress.streetAddress!!)
                    } else {
                        statement.bindNull(38)
                    }
                    if (pickupAddress.city != null) {
                        statement.bindString(39, pickupAddress.city!!)
                    } else {
                        statement.bindNull(39)
                    }
                    if (pickupAddress.county != null) {
                        statement.bindString(40, pickupAddress.county!!)
                    } else {
                        statement.bindNull(40)
                    }
                    if (pickupAddress.postalCode != null) {
                        statement.bindString(41, pickupAddress.postalCode!!)
                    } else {
                        statement.bindNull(41)
                    }
                    if (pickupAddress.stateOrProvince != null) {
                        statement.bindString(42, pickupAddress.stateOrProvince!!)
                    } else {
                        statement.bindNull(42)
                    }

                    // The country takes two columns, isoCode at 43 and countryName at 44, each
                    // NULL on its own when missing.
                    val pickupCountry: PickupCountry? = pickupAddress.pickupCountry
                    if (pickupCountry != null) {
                        if (pickupCountry.isoCode != null) {
                            statement.bindString(43, pickupCountry.isoCode!!)
                        } else {
                            statement.bindNull(43)
                        }
                        if (pickupCountry.countryName != null) {
                            statement.bindString(44, pickupCountry.countryName!!)
                        } else {
                            statement.bindNull(44)
                        }
                    } else {
                        statement.bindNull(43)
                        statement.bindNull(44)
                    }
                } else {
                    statement.bindNull(38)
                    statement.bindNull(39)
                    statement.bindNull(40)
                    statement.bindNull(41)
                    statement.bindNull(42)
                    statement.bindNull(43)
                    statement.bindNull(44)
                }

                // Latitude and longitude are bound as doubles without a null check, so once
                // latLngInfo exists both coordinates are always written. Only a missing latLngInfo
                // yields NULL at 45 and 46.
                val latLng: LatLngInfo? = pickupLocation.latLngInfo
                if (latLng != null) {
                    statement.bindDouble(45, latLng.latitude)
                    statement.bindDouble(46, latLng.longitude)
                } else {
                    statement.bindNull(45)
                    statement.bindNull(46)
                }
            } else {
                // With no location at all, all ten location columns from 37 to 46 are bound NULL.
                statement.bindNull(37)
                statement.bindNull(38)
                statement.bindNull(39)
                statement.bindNull(40)
                statement.bindNull(41)
                statement.bindNull(42)
                statement.bindNull(43)
                statement.bindNull(44)
                statement.bindNull(45)
                statement.bindNull(46)
            }

            // A price fills three columns: currency, decimals and minorUnits. The currency may be
            // NULL on its own, but when a price is present, decimals and minorUnits are always
            // bound as integers exactly as given, with no conversion. A NULL in decimals therefore
            // means the price object was absent, not zero. For example, currency "EUR", decimals 2
            // and minorUnits 450 store "EUR", 2 and 450.
            val price: Price? = value.price
            if (price != null) {
                if (price.currency != null) {
                    statement.bindString(47, price.currency!!)
                } else {
                    statement.bindNull(47)
                }
                statement.bindLong(48, price.decimals.toLong())
                statement.bindLong(49, price.minorUnits.toLong())
            } else {
                statement.bindNull(47)
                statement.bindNull(48)
                statement.bindNull(49)
            }

            // The next three prices reuse that layout: excl_tax_ at 50 to 52, incl_tax_ at 53 to
            // 55, and total_tax_ at 56 to 58. Each one comes from the property named in its val.
            val priceExclTax: Price? = value.priceExcludingTaxes
            if (priceExclTax != null) {
                if (priceExclTax.currency != null) {
                    statement.bindString(50, priceExclTax.currency!!)
                } else {
                    statement.bindNull(50)
                }
                statement.bindLong(51, priceExclTax.decimals.toLong())
                statement.bindLong(52, priceExclTax.minorUnits.toLong())
            } else {
                statement.bindNull(50)
                statement.bindNull(51)
                statement.bindNull(52)
            }

            val priceInclTax: Price? = value.priceIncludingTaxes
            if (priceInclTax != null) {
                if (priceInclTax.currency != null) {
                    statement.bindString(53, priceInclTax.currency!!)
                } else {
                    statement.bindNull(53)
                }
                statement.bindLong(54, priceInclTax.decimals.toLong())
                statement.bindLong(55, priceInclTax.minorUnits.toLong())
            } else {
                statement.bindNull(53)
                statement.bindNull(54)
                statement.bindNull(55)
            }

            val priceTotalTax: Price? = value.totalAppliedTaxes
            if (priceTotalTax != null) {
                if (priceTotalTax.currency != null) {
                    statement.bindString(56, priceTotalTax.currency!!)
                } else {
                    statement.bindNull(56)
                }
                statement.bindLong(57, priceTotalTax.decimals.toLong())
                statement.bindLong(58, priceTotalTax.minorUnits.toLong())
            } else {
                statement.bindNull(56)
                statement.bindNull(57)
                statement.bindNull(58)
            }

            // The redeem interval uses the same PickupInterval type as the pickup interval, but
            // writes to its own redeem_ columns at 59 and 60.
            val redeemInterval: PickupInterval? = value.redeemInterval
            if (redeemInterval != null) {
                if (redeemInterval.intervalStart != null) {
                    statement.bindString(59, redeemInterval.intervalStart!!)
                } else {
                    statement.bindNull(59)
                }
                if (redeemInterval.intervalEnd != null) {
                    statement.bindString(60, redeemInterval.intervalEnd!!)
                } else {
                    statement.bindNull(60)
                }
            } else {
                statement.bindNull(59)
                statement.bindNull(60)
            }

            // The store logo uses the same two-column picture layout, at 61 and 62.
            val storeLogo: Picture? = value.storeLogo
            if (storeLogo != null) {
                if (storeLogo.currentUrl != null) {
                    statement.bindString(61, storeLogo.currentUrl!!)
                } else {
                    statement.bindNull(61)
                }
                if (storeLogo.pictureId != null) {
                    statement.bindString(62, storeLogo.pictureId!!)
                } else {
                    statement.bindNull(62)
                }
            } else {
                statement.bindNull(61)
                statement.bindNull(62)
            }

            // The user address fills thirteen string columns, from 63 to 75. A null address makes
            // all thirteen NULL. An address that has only city set writes that city at 69 and NULL
            // in the other twelve columns.
            val userAddress: UserAddress? = value.userAddress
            if (userAddress != null) {
                if (userAddress.name != null) {
                    statement.bindString(63, userAddress.name!!)
                } else {
                    statement.bindNull(63)
                }
                if (userAddress.email != null) {
                    statement.bindString(64, userAddress.email!!)
                } else {
                    statement.bindNull(64)
                }
                if (userAddress.phoneCountryCode != null) {
                    statement.bindString(65, userAddress.phoneCountryCode!!)
                } else {
                    statement.bindNull(65)
                }
                if (userAddress.phone != null) {
                    statement.bindString(66, userAddress.phone!!)
                } else {
                    statement.bindNull(66)
                }
                if (userAddress.address1 != null) {
                    statement.bindString(67, userAddress.address1!!)
                } else {
                    statement.bindNull(67)
                }
                if (userAddress.address2 != null) {
                    statement.bindString(68, userAddress.address2!!)
                } else {
                    statement.bindNull(68)
                }
                if (userAddress.city != null) {
                    statement.bindString(69, userAddress.city!!)
                } else {
                    statement.bindNull(69)
                }
                if (userAddress.state != null) {
                    statement.bindString(70, userAddress.state!!)
                } else {
                    statement.bindNull(70)
                }
                if (userAddress.postalCode != null) {
                    statement.bindString(71, userAddress.postalCode!!)
                } else {
                    statement.bindNull(71)
                }
                if (userAddress.country != null) {
                    statement.bindString(72, userAddress.country!!)
                } else {
                    statement.bindNull(72)
                }
                if (userAddress.streetName != null) {
                    statement.bindString(73, userAddress.streetName!!)
                } else {
                    statement.bindNull(73)
                }
                if (userAddress.houseNumber != null) {
                    statement.bindString(74, userAddress.houseNumber!!)
                } else {
                    statement.bindNull(74)
                }
                if (userAddress.houseNumberAddition != null) {
                    statement.bindString(75, userAddress.houseNumberAddition!!)
                } else {
                    statement.bindNull(75)
                }
            } else {
                statement.bindNull(63)
                statement.bindNull(64)
                statement.bindNull(65)
                statement.bindNull(66)
                statement.bindNull(67)
                statement.bindNull(68)
                statement.bindNull(69)
                statement.bindNull(70)
                statement.bindNull(71)
                statement.bindNull(72)
                statement.bindNull(73)
                statement.bindNull(74)
                statement.bindNull(75)
            }

            // The extra order details fill 76 to 80, which closes the 80 placeholders of the
            // INSERT. pickupDocumentHasBeenGenerated at 79 uses the NULL/0/1 encoding, and the
            // other four are strings.
            val additionalInfo: AdditionalOrderInformation? = value.additionalOrderInformation
            if (additionalInfo != null) {
                if (additionalInfo.charityItemDescription != null) {
                    statement.bindString(76, additionalInfo.charityItemDescription!!)
                } else {
                    statement.bindNull(76)
                }
                if (additionalInfo.manifestUrl != null) {
                    statement.bindString(77, additionalInfo.manifestUrl!!)
                } else {
                    statement.bindNull(77)
                }
                if (additionalInfo.nameOfRedeemer != null) {
                    statement.bindString(78, additionalInfo.nameOfRedeemer!!)
                } else {
                    statement.bindNull(78)
                }
                if (additionalInfo.pickupDocumentHasBeenGenerated != null) {
                    statement.bindLong(79, if (additionalInfo.pickupDocumentHasBeenGenerated!!) 1L else 0L)
                } else {
                    statement.bindNull(79)
                }
                if (additionalInfo.redeemedAt != null) {
                    statement.bindString(80, additionalInfo.redeemedAt!!)
                } else {
                    statement.bindNull(80)
                }
            } else {
                statement.bindNull(76)
                statement.bindNull(77)
                statement.bindNull(78)
                statement.bindNull(79)
                statement.bindNull(80)
            }
        }
    }

    /**
     * Deletes by the receiptId column alone, so every other field of the passed Order is ignored.
     * EntityDeletionOrUpdateAdapter binds each entity and executes the statement once for it.
     */
    val deletionAdapter: EntityDeletionOrUpdateAdapter<Order> = object :
        EntityDeletionOrUpdateAdapter<Order>(database) {
        override fun createQuery(): String = "DELETE FROM `orders` WHERE `receiptId` = ?"

        override fun bind(statement: SupportSQLiteStatement, value: Order) {
            // A null orderId binds NULL, and `receiptId = NULL` is never true in SQL, so such an
            // order deletes nothing.
            if (value.orderId != null) {
                statement.bindString(1, value.orderId)
            } else {
                statement.bindNull(1)
            }
        }
    }

    /**
     * Rewrites every column of the row whose receiptId matches. Under OR ABORT, a constraint
     * violation makes the statement fail and undoes its own changes, instead of replacing the
     * conflicting row the way the insert does.
     */
    val updateAdapter: EntityDeletionOrUpdateAdapter<Order> = object :
        EntityDeletionOrUpdateAdapter<Order>(database) {
        // There are 81 placeholders: the first 80 follow the SET list in the same order as the
        // INSERT columns, and the last one belongs to the WHERE clause.
        override fun createQuery(): String = "UPDATE OR ABORT `orders` SET `cancelUntil` = ?,`confirmationEmail` = ?,`foodHandlingInstruction` = ?,`buffetHandlingInstruction` = ?,`canUserSupplyPackaging` = ?,`packagingOption` = ?,`isRated` = ?,`canBeRated` = ?,`itemCollectionInfo` = ?,`itemId` = ?,`itemName` = ?,`storeTimeZone` = ?,`salesTaxes` = ?,`quantity` = ?,`overallRating` = ?,`receiptId` = ?,`state` = ?,`storeBranch` = ?,`storeId` = ?,`storeName` = ?,`timeOfPurchase` = ?,`wouldBuyAgain` = ?,`isBuffet` = ?,`canShowBestBeforeExplainer` = ?,`showSalesTaxes` = ?,`orderType` = ?,`pickupWindowChanged` = ?,`needsSync` = ?,`hasCollectionTimeChanged` = ?,`hasCollectionStateChanged` = ?,`cover_currentUrl` = ?,`cover_pictureId` = ?,`logo_currentUrl` = ?,`logo_pictureId` = ?,`pickup_intervalStart` = ?,`pickup_intervalEnd` = ?,`information` = ?,`streetAddress` = ?,`city` = ?,`county` = ?,`postalCode` = ?,`stateOrProvince` = ?,`isoCode` = ?,`countryName` = ?,`latitude` = ?,`longitude` = ?,`currency` = ?,`decimals` = ?,`minorUnits` = ?,`excl_tax_currency` = ?,`excl_tax_decimals` = ?,`excl_tax_minorUnits` = ?,`incl_tax_currency` = ?,`incl_tax_decimals` = ?,`incl_tax_minorUnits` = ?,`total_tax_currency` = ?,`total_tax_decimals` = ?,`total_tax_minorUnits` = ?,`redeem_intervalStart` = ?,`redeem_intervalEnd` = ?,`store_logo_currentUrl` = ?,`store_logo_pictureId` = ?,`user_address_name` = ?,`user_address_email` = ?,`user_address_phoneCountryCode` = ?,`user_address_phone` = ?,`user_address_address1` = ?,`user_address_address2` = ?,`user_address_city` = ?,`user_address_state` = ?,`user_address_postalCode` = ?,`user_address_country` = ?,`user_address_streetName` = ?,`user_address_houseNumber` = ?,`user_address_houseNumberAddition` = ?,`additional_order_details_charityItemDescription` = ?,`additional_order_details_manifestUrl` = ?,`additional_order_details_nameOfRedeemer` = ?,`additional_order_details_pickupDocumentHasBeenGenerated` = ?,`additional_order_details_redeemedAt` = ? WHERE `receiptId` = ?"

        // Indices 1 to 80 are bound exactly as in insertionAdapter.bind, and index 81 then fills
        // the WHERE clause. Any change to one bind method has to be copied into the other, or
        // values will land in the wrong columns.
        override fun bind(statement: SupportSQLiteStatement, value: Order) {
            if (value.cancelUntil != null) {
                statement.bindString(1, value.cancelUntil)
            } else {
                statement.bindNull(1)
            }

            if (value.confirmationEmail != null) {
                statement.bindString(2, value.confirmationEmail)
            } else {
                statement.bindNull(2)
            }

            if (value.foodHandlingInstruction != null) {
                statement.bindString(3, value.foodHandlingInstruction)
            } else {
                statement.bindNull(3)
            }

            if (value.buffetHandlingInstruction != null) {
                statement.bindString(4, value.buffetHandlingInstruction)
            } else {
                statement.bindNull(4)
            }

            statement.bindLong(5, if (value.canUserSupplyPackaging) 1L else 0L)
            statement.bindString(6, value.packagingOption.name)
            statement.bindLong(7, if (value.isRated) 1L else 0L)
            statement.bindLong(8, if (value.canBeRated) 1L else 0L)

            if (value.itemCollectionInfo != null) {
                statement.bindString(9, value.itemCollectionInfo)
            } else {
                statement.bindNull(9)
            }

            if (value.itemId != null) {
                statement.bindString(10, value.itemId)
            } else {
                statement.bindNull(10)
            }

            if (value.itemName != null) {
                statement.bindString(11, value.itemName)
            } else {
                statement.bindNull(11)
            }

            if (value.storeTimeZone != null) {
                statement.bindString(12, value.storeTimeZone)
            } else {
                statement.bindNull(12)
            }

            // Sales taxes are stored as a JSON array; a missing list is stored as an empty one
            val salesTaxesList: List<ItemsSalesTax>? = value.salesTaxes
            // The "[]" fallback also applies here, so updating with a null list replaces any
            // stored taxes with an empty array.
            val serializedSalesTaxes: String = if (salesTaxesList == null) "[]" else
                Json.encodeToString(ListSerializer(ItemsSalesTax.serializer()), salesTaxesList)
            statement.bindString(13, serializedSalesTaxes)

            if (value.quantity != null) {
                statement.bindLong(14, value.quantity.toLong())
            } else {
                statement.bindNull(14)
            }

            if (value.overallRating != null) {
                statement.bindLong(15, value.overallRating!!.toLong())
            } else {
                statement.bindNull(15)
            }

            // Index 16 sets receiptId from orderId, the same value that index 81 matches on, so
            // the key column keeps its value.
            if (value.orderId != null) {
                statement.bindString(16, value.orderId)
            } else {
                statement.bindNull(16)
            }

            statement.bindString(17, value.state.name)

            if (value.storeBranch != null) {
                statement.bindString(18, value.storeBranch)
            } else {
                statement.bindNull(18)
            }

            if (value.storeId != null) {
                statement.bindString(19, value.storeId)
            } else {
                statement.bindNull(19)
            }

            if (value.storeName != null) {
                statement.bindString(20, value.storeName)
            } else {
                statement.bindNull(20)
            }

            if (value.timeOfPurchase != null) {
                statement.bindString(21, value.timeOfPurchase)
            } else {
                statement.bindNull(21)
            }

            if (value.wouldBuyAgain != null) {
                statement.bindLong(22, if (value.wouldBuyAgain!!) 1L else 0L)
            } else {
                statement.bindNull(22)
            }

            statement.bindLong(23, if (value.isBuffet) 1L else 0L)
            statement.bindLong(24, if (value.canShowBestBeforeExplainer) 1L else 0L)
            statement.bindLong(25, if (value.showSalesTaxes) 1L else 0L)

            if (value.orderType != null) {
                statement.bindString(26, value.orderType)
            } else {
                statement.bindNull(26)
            }

            statement.bindLong(27, if (value.pickupWindowChanged) 1L else 0L)

            if (value.needsSync != null) {
                statement.bindLong(28, if (value.needsSync!!) 1L else 0L)
            } else {
                statement.bindNull(28)
            }

            statement.bindLong(29, if (value.hasCollectionTimeChanged) 1L else 0L)
            statement.bindLong(30, if (value.hasCollectionStateChanged) 1L else 0L)

            val coverImage: Picture? = value.itemCoverImage
            if (coverImage != null) {
                if (coverImage.currentUrl != null) {
                    statement.bindString(31, coverImage.currentUrl!!)
                } else {
                    statement.bindNull(31)
                }
                if (coverImage.pictureId != null) {
                    statement.bindString(32, coverImage.pictureId!!)
                } else {
                    statement.bindNull(32)
                }
            } else {
                statement.bindNull(31)
                statement.bindNull(32)
            }

            val logoImage: Picture? = value.itemLogo
            if (logoImage != null) {
                if (logoImage.currentUrl != null) {
                    statement.bindString(33, logoImage.currentUrl!!)
                } else {
                    statement.bindNull(33)
                }
                if (logoImage.pictureId != null) {
                    statement.bindString(34, logoImage.pictureId!!)
                } else {
                    statement.bindNull(34)
                }
            } else {
                statement.bindNull(33)
                statement.bindNull(34)
            }

            val pickupInterval: PickupInterval? = value.pickupInterval
            if (pickupInterval != null) {
                if (pickupInterval.intervalStart != null) {
                    statement.bindString(35, pickupInterval.intervalStart!!)
                } else {
                    statement.bindNull(35)
                }
                if (pickupInterval.intervalEnd != null) {
                    statement.bindString(36, pickupInterval.intervalEnd!!)
                } else {
                    statement.bindNull(36)
                }
            } else {
                statement.bindNull(35)
                statement.bindNull(36)
            }

            // A null location overwrites all ten stored location columns with NULL. This UPDATE
            // sets every listed column, so there is no partial update of nested parts.
            val pickupLocation: StoreLocation? = value.pickupLocation
            if (pickupLocation != null) {
                if (pickupLocation.information != null) {
                    statement.bindString(37, pickupLocation.information!!)
                } else {
                    statement.bindNull(37)
                }

                val pickupAddress: Address? = pickupLocation.address
                if (pickupAddress != null) {
                    if (pickupAddress.streetAddress != null) {
                        statement.bindString(38, pickupAddress.streetAddress!!)
                    } else {
                        statement.bindNull(38)
                    }
                    if (pickupAddress.city != null) {
                        statement.bindString(39, pickupAddress.city!!)
                    } else {
                        statement.bindNull(39)
                    }
                    if (pickupAddress.county != null) {
                        statement.bindString(40, pickupAddress.county!!)
                    } else {
                        statement.bindNull(40)
                    }
                    if (pickupAddress.postalCode != null) {
                        statement.bindString(41, pickupAddress.postalCode!!)
                    } else {
                        statement.bindNull(41)
                    }
                    if (pickupAddress.stateOrProvince != null) {
                        statement.bindString(42, pickupAddress.stateOrProvince!!)
                    } else {
                        statement.bindNull(42)
                    }

                    val pickupCountry: PickupCountry? = pickupAddress.pickupCountry
                    if (pickupCountry != null) {
                        if (pickupCountry.isoCode != null) {
                            statement.bindString(43, pickupCountry.isoCode!!)
                        } else {
                            statement.bindNull(43)
                        }
                        if (pickupCountry.countryName != null) {
                            statement.bindString(44, pickupCountry.countryName!!)
                        } else {
                            statement.bindNull(44)
                        }
                    } else {
                        statement.bindNull(43)
                        statement.bindNull(44)
                    }
                } else {
                    statement.bindNull(38)
                    statement.bindNull(39)
                    statement.bindNull(40)
                    statement.bindNull(41)
                    statement.bindNull(42)
                    statement.bindNull(43)
                    statement.bindNull(44)
                }

                val latLng: LatLngInfo? = pickupLocation.latLngInfo
                if (latLng != null) {
                    statement.bindDouble(45, latLng.latitude)
                    statement.bindDouble(46, latLng.longitude)
                } else {
                    statement.bindNull(45)
                    statement.bindNull(46)
                }
            } else {
                statement.bindNull(37)
                statement.bindNull(38)
                statement.bindNull(39)
                statement.bindNull(40)
                statement.bindNull(41)
                statement.bindNull(42)
                statement.bindNull(43)
                statement.bindNull(44)
                statement.bindNull(45)
                statement.bindNull(46)
            }

            // In the same way, a null price here clears the row's stored currency, decimals and
            // minor units, rather than leaving the old values in place.
            val price: Price? = value.price
            if (price != null) {
                if (price.currency != null) {
                    statement.bindString(47, price.currency!!)
                } else {
                    statement.bindNull(47)
                }
                statement.bindLong(48, price.decimals.toLong())
                statement.bindLong(49, price.minorUnits.toLong())
            } else {
                statement.bindNull(47)
                statement.bindNull(48)
                statement.bindNull(49)
            }

            val priceExclTax: Price? = value.priceExcludingTaxes
            if (priceExclTax != null) {
                if (priceExclTax.currency != null) {
                    statement.bindString(50, priceExclTax.currency!!)
                } else {
                    statement.bindNull(50)
                }
                statement.bindLong(51, priceExclTax.decimals.toLong())
                statement.bindLong(52, priceExclTax.minorUnits.toLong())
            } else {
                statement.bindNull(50)
                statement.bindNull(51)
                statement.bindNull(52)
            }

            val priceInclTax: Price? = value.priceIncludingTaxes
            if (priceInclTax != null) {
                if (priceInclTax.currency != null) {
                    statement.bindString(53, priceInclTax.currency!!)
                } else {
                    statement.bindNull(53)
                }
                statement.bindLong(54, priceInclTax.decimals.toLong())
                statement.bindLong(55, priceInclTax.minorUnits.toLong())
            } else {
                statement.bindNull(53)
                statement.bindNull(54)
                statement.bindNull(55)
            }

            val priceTotalTax: Price? = value.totalAppliedTaxes
            if (priceTotalTax != null) {
                if (priceTotalTax.currency != null) {
                    statement.bindString(56, priceTotalTax.currency!!)
                } else {
                    statement.bindNull(56)
                }
                statement.bindLong(57, priceTotalTax.decimals.toLong())
                statement.bindLong(58, priceTotalTax.minorUnits.toLong())
            } else {
                statement.bindNull(56)
                statement.bindNull(57)
                statement.bindNull(58)
            }

            val redeemInterval: PickupInterval? = value.redeemInterval
            if (redeemInterval != null) {
                if (redeemInterval.intervalStart != null) {
                    statement.bindString(59, redeemInterval.intervalStart!!)
                } else {
                    statement.bindNull(59)
                }
                if (redeemInterval.intervalEnd != null) {
                    statement.bindString(60, redeemInterval.intervalEnd!!)
                } else {
                    statement.bindNull(60)
                }
            } else {
                statement.bindNull(59)
                statement.bindNull(60)
            }

            val storeLogo: Picture? = value.storeLogo
            if (storeLogo != null) {
                if (storeLogo.currentUrl != null) {
                    statement.bindString(61, storeLogo.currentUrl!!)
                } else {
                    statement.bindNull(61)
                }
                if (storeLogo.pictureId != null) {
                    statement.bindString(62, storeLogo.pictureId!!)
                } else {
                    statement.bindNull(62)
                }
            } else {
                statement.bindNull(61)
                statement.bindNull(62)
            }

            // A null user address likewise clears all thirteen user_address_ columns of the
            // matched row.
            val userAddress: UserAddress? = value.userAddress
            if (userAddress != null) {
                if (userAddress.name != null) {
                    statement.bindString(63, userAddress.name!!)
                } else {
                    statement.bindNull(63)
                }
                if (userAddress.email != null) {
                    statement.bindString(64, userAddress.email!!)
                } else {
                    statement.bindNull(64)
                }
                if (userAddress.phoneCountryCode != null) {
                    statement.bindString(65, userAddress.phoneCountryCode!!)
                } else {
                    statement.bindNull(65)
                }
                if (userAddress.phone != null) {
                    statement.bindString(66, userAddress.phone!!)
                } else {
                    statement.bindNull(66)
                }
                if (userAddress.address1 != null) {
                    statement.bindString(67, userAddress.address1!!)
                } else {
                    statement.bindNull(67)
                }
                if (userAddress.address2 != null) {
                    statement.bindString(68, userAddress.address2!!)
                } else {
                    statement.bindNull(68)
                }
                if (userAddress.city != null) {
                    statement.bindString(69, userAddress.city!!)
                } else {
                    statement.bindNull(69)
                }
                if (userAddress.state != null) {
                    statement.bindString(70, userAddress.state!!)
                } else {
                    statement.bindNull(70)
                }
                if (userAddress.postalCode != null) {
                    statement.bindString(71, userAddress.postalCode!!)
                } else {
                    statement.bindNull(71)
                }
                if (userAddress.country != null) {
                    statement.bindString(72, userAddress.country!!)
                } else {
                    statement.bindNull(72)
                }
                if (userAddress.streetName != null) {
                    statement.bindString(73, userAddress.streetName!!)
                } else {
                    statement.bindNull(73)
                }
                if (userAddress.houseNumber != null) {
                    statement.bindString(74, userAddress.houseNumber!!)
                } else {
                    statement.bindNull(74)
                }
                if (userAddress.houseNumberAddition != null) {
                    statement.bindString(75, userAddress.houseNumberAddition!!)
                } else {
                    statement.bindNull(75)
                }
            } else {
                statement.bindNull(63)
                statement.bindNull(64)
                statement.bindNull(65)
                statement.bindNull(66)
                statement.bindNull(67)
                statement.bindNull(68)
                statement.bindNull(69)
                statement.bindNull(70)
                statement.bindNull(71)
                statement.bindNull(72)
                statement.bindNull(73)
                statement.bindNull(74)
                statement.bindNull(75)
            }

            val additionalInfo: AdditionalOrderInformation? = value.additionalOrderInformation
            if (additionalInfo != null) {
                if (additionalInfo.charityItemDescription != null) {
                    statement.bindString(76, additionalInfo.charityItemDescription!!)
                } else {
                    statement.bindNull(76)
                }
                if (additionalInfo.manifestUrl != null) {
                    statement.bindString(77, additionalInfo.manifestUrl!!)
                } else {
                    statement.bindNull(77)
                }
                if (additionalInfo.nameOfRedeemer != null) {
                    statement.bindString(78, additionalInfo.nameOfRedeemer!!)
                } else {
                    statement.bindNull(78)
                }
                if (additionalInfo.pickupDocumentHasBeenGenerated != null) {
                    statement.bindLong(79, if (additionalInfo.pickupDocumentHasBeenGenerated!!) 1L else 0L)
                } else {
                    statement.bindNull(79)
                }
                if (additionalInfo.redeemedAt != null) {
                    statement.bindString(80, additionalInfo.redeemedAt!!)
                } else {
                    statement.bindNull(80)
                }
            } else {
                statement.bindNull(76)
                statement.bindNull(77)
                statement.bindNull(78)
                statement.bindNull(79)
                statement.bindNull(80)
            }

            // Index 81 binds the WHERE placeholder. A null orderId updates no row, because
            // comparing with NULL is never true.
            if (value.orderId != null) {
                statement.bindString(81, value.orderId)
            } else {
                statement.bindNull(81)
            }
        }
    }

    /**
     * This statement is used by setNeedsSync. Its two placeholders are bound in order: the
     * needsSync flag at 1, then the receipt id at 2.
     */
    val updateNeedsSyncStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE orders SET needsSync = ? WHERE receiptId = ?"
    }

    val deleteOrderStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE orders SET canBeRated = ? WHERE receiptId = ?"
    }

    /**
     * This statement is used by deleteByReceiptId, and its single placeholder takes the receipt
     * id.
     */
    val deleteByReceiptIdStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM orders WHERE receiptId = ?"
    }

    /**
     * This statement has no placeholders and removes every row. It is used by deleteAll.
     */
    val clearOrdersStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM orders"
    }

    /**
     * This statement is used by updateOrderStateById. Placeholder 1 takes the enum name, matching
     * how the adapters store state, and placeholder 2 takes the receipt id.
     */
    val updateStateStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "UPDATE orders SET state = ? WHERE receiptId = ?"
    }

    /**
     * Hands the DAO itself and the order to OrderInserter. Passing true makes CoroutinesRoom run
     * that callable inside a write transaction.
     */
    override suspend fun upsertOrder(order: Order) { CoroutinesRoom.execute(database, true,
        OrderInserter(this, order)
    ) }

    /**
     * The callable runs inside the transaction CoroutinesRoom opens because the second argument is
     * true. The explicit begin and end below nest within that transaction.
     */
    override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(database, true, object : java.util.concurrent.Callable<Unit> {
        override fun call() {
            // The shared statement is acquired before the transaction starts. It is released in
            // finally, after endTransaction, so it goes back to the pool even when the delete
            // throws.
            val statement = clearOrdersStatement.acquire()
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                // This line is reached only if executeUpdateDelete returned normally. If an
                // exception is thrown, endTransaction rolls back and the exception propagates to
                // the caller. The row count is discarded, so an empty table is not reported.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                clearOrdersStatement.release(statement)
            }
        }
    })

    /**
     * Returns every stored order, newest first. The sort compares the stored timeOfPurchase
     * strings, so it is newest-first only as far as their text order follows time.
     */
    override suspend fun getAllOrders(): List<Order> {
        // The second argument to acquire is the number of bind arguments, zero here because the
        // SQL has no placeholder.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM orders ORDER BY timeOfPurchase DESC", 0)
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        val cancellationSignal = android.os.CancellationSignal()
        // false runs the read without opening a transaction. The acquired query and the DAO are
        // handed to OrderListQuery2.
        return CoroutinesRoom.execute(database, false, cancellationSignal, OrderListQuery2(this, statement))
    }

    // Delegates to the default implementation declared in OrderDao
    override suspend fun getOrdersByIdAndState(orderId: String, state: OrderState, needsSync:Boolean) = super.getOrdersByIdAndState(orderId, state, needsSync)

    /**
     * Runs OrderStateUpdateFunction through withTransaction, unlike the other writes, which go
     * through CoroutinesRoom.execute.
     */
    override suspend fun updateState(
        receiptId: String,
        state: OrderState
    ) {
        // Unlike the other writes, this one opens its transaction with withTransaction, and the
        // block is the function object built from the receipt id and state. The cast is unchecked,
        // so the compiler does not verify that OrderStateUpdateFunction fits the suspend block
        // type, and a mismatch would only show at run time.
        @Suppress("UNCHECKED_CAST")
        database.withTransaction(OrderStateUpdateFunction(this, receiptId, state) as suspend () -> Unit)
    }

    override suspend fun deleteOrders(orders: ArrayList<Order>) { CoroutinesRoom.execute(database, true,
        OrderListInsertCallable(this, orders)
    ) }

    /**
     * The filter compares state with the literal 'ACTIVE' (== is SQLite's equality operator). It
     * matches only rows whose stored enum name is exactly that text.
     */
    override suspend fun getActiveOrders(): List<Order> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE state == 'ACTIVE'  ORDER BY timeOfPurchase DESC", 0)
        val cancellationSignal = android.os.CancellationSignal()
        // This is the same read path as getAllOrders, but the query goes to OrderListQuery rather
        // than OrderListQuery2.
        return CoroutinesRoom.execute(database, false, cancellationSignal, OrderListQuery(this, statement))
    }

    override suspend fun updateOrder(order: Order) { CoroutinesRoom.execute(database, true,
        OrderInsertCallable(this, order)
    ) }

    /**
     * The parameters come in the order state, then receiptId, which matches the statement's two
     * placeholders. For a given state and a receipt id that matches no row, nothing changes and
     * nothing is reported, because the row count from executeUpdateDelete is discarded.
     */
    override suspend fun updateOrderStateById(
        state: OrderState,
        receiptId: String
    ) = CoroutinesRoom.execute(database, true,
        java.util.concurrent.Callable {
            val statement = updateStateStatement.acquire()
            // The state is bound by its enum name, the same text the adapters write to the state
            // column.
            statement.bindString(1, state.name)
            statement.bindString(2, receiptId)
            // Nested inside the outer transaction from CoroutinesRoom. Statement release waits
            // until after endTransaction, so the shared statement is returned whether or not the
            // update throws.
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                updateStateStatement.release(statement)
            }
        }
    )

    /**
     * Removes at most the rows whose receiptId equals the argument, inside a write transaction. An
     * unknown id deletes nothing and is not reported.
     */
    override suspend fun deleteByReceiptId(receiptId: String) = CoroutinesRoom.execute(database, true,
        object : java.util.concurrent.Callable<Unit> {
            override fun call() {
                val statement = deleteByReceiptIdStatement.acquire()
                if (receiptId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, receiptId)
                }
                // The same begin, mark-successful, end-then-release order as deleteAll, so a
                // failed delete rolls back and the statement is still returned to the pool.
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    deleteByReceiptIdStatement.release(statement)
                }
            }
        })

    /**
     * Reads the row for one receipt id. The 1 passed to acquire declares the single placeholder,
     * and that count must match the ? marks in the SQL.
     */
    override suspend fun getOrderByReceiptId(receiptId: String): Order? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE receiptId = ?", 1)
        if (receiptId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, receiptId)
        }
        val cancellationSignal = android.os.CancellationSignal()
        // The bound query runs outside a transaction and can be cancelled through the signal.
        // OrderLoader receives the DAO and the query.
        return CoroutinesRoom.execute(database, false, cancellationSignal, OrderLoader(this, statement))
    }

    /**
     * Hands the DAO and the order to OrderUpdater, inside a write transaction opened by
     * CoroutinesRoom.
     */
    override suspend fun replaceOrder(order: Order) { CoroutinesRoom.execute(database, true,
        OrderUpdater(this, order)
    ) }

    /**
     * Declared without override, so it is not part of OrderDao and can only be called through an
     * OrderDaoImpl reference. It always writes 1 or 0, so a row that held NULL for needsSync ends
     * up with a definite value.
     */
    suspend fun setNeedsSync(receiptId: String, needsSync: Boolean) = CoroutinesRoom.execute(database, true,
        java.util.concurrent.Callable {
            val statement = updateNeedsSyncStatement.acquire()
            statement.bindLong(1, if (needsSync) 1L else 0L)
            statement.bindString(2, receiptId)
            database.beginTransaction()
            try {
                // The count of changed rows is discarded, so a receipt id that matches no row
                // leaves the table unchanged without any signal to the caller.
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                updateNeedsSyncStatement.release(statement)
            }
        }
    )
}
