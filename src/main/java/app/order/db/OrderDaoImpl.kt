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

import data.AppSettings2

import kotlin.Unit

/**
 * Room-style DAO for the `orders` table. Both write adapters bind an Order to the same 80 column
 * positions, in the same order.
 */
class OrderDaoImpl(
    val database: s4.r_2
) : OrderDao {
    val converters: AppSettings2 = AppSettings2()

    val insertionAdapter: s4.g<Order> = object :
        s4.g<Order>(database, 1) {
        // The column list here and the positions bound in e() must stay in step. Adding, removing
        // or reordering a column means updating the list, the matching `?` count and every index
        // in e(). The same change is needed in the UPDATE adapter, whose positions run one higher
        // at the end for the WHERE key.
        override fun c(): String = "INSERT OR REPLACE INTO `orders` (`cancelUntil`,`confirmationEmail`,`foodHandlingInstruction`,`buffetHandlingInstruction`,`canUserSupplyPackaging`,`packagingOption`,`isRated`,`canBeRated`,`itemCollectionInfo`,`itemId`,`itemName`,`storeTimeZone`,`salesTaxes`,`quantity`,`overallRating`,`receiptId`,`state`,`storeBranch`,`storeId`,`storeName`,`timeOfPurchase`,`wouldBuyAgain`,`isBuffet`,`canShowBestBeforeExplainer`,`showSalesTaxes`,`orderType`,`pickupWindowChanged`,`needsSync`,`hasCollectionTimeChanged`,`hasCollectionStateChanged`,`cover_currentUrl`,`cover_pictureId`,`logo_currentUrl`,`logo_pictureId`,`pickup_intervalStart`,`pickup_intervalEnd`,`information`,`streetAddress`,`city`,`county`,`postalCode`,`stateOrProvince`,`isoCode`,`countryName`,`latitude`,`longitude`,`currency`,`decimals`,`minorUnits`,`excl_tax_currency`,`excl_tax_decimals`,`excl_tax_minorUnits`,`incl_tax_currency`,`incl_tax_decimals`,`incl_tax_minorUnits`,`total_tax_currency`,`total_tax_decimals`,`total_tax_minorUnits`,`redeem_intervalStart`,`redeem_intervalEnd`,`store_logo_currentUrl`,`store_logo_pictureId`,`user_address_name`,`user_address_email`,`user_address_phoneCountryCode`,`user_address_phone`,`user_address_address1`,`user_address_address2`,`user_address_city`,`user_address_state`,`user_address_postalCode`,`user_address_country`,`user_address_streetName`,`user_address_houseNumber`,`user_address_houseNumberAddition`,`additional_order_details_charityItemDescription`,`additional_order_details_manifestUrl`,`additional_order_details_nameOfRedeemer`,`additional_order_details_pickupDocumentHasBeenGenerated`,`additional_order_details_redeemedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Every branch, including the else branches for absent nested objects, covers the same
        // positions. This way all 80 placeholders are set for every Order, whatever its shape.
        override fun e(statement: w4.f_2, value: Order) {
            if (value.cancelUntil != null) {
                statement.p(1, value.cancelUntil)
            } else {
                statement.a0(1)
            }

            if (value.confirmationEmail != null) {
                statement.p(2, value.confirmationEmail)
            } else {
                statement.a0(2)
            }

            if (value.foodHandlingInstruction != null) {
                statement.p(3, value.foodHandlingInstruction)
            } else {
                statement.a0(3)
            }

            if (value.buffetHandlingInstruction != null) {
                statement.p(4, value.buffetHandlingInstruction)
            } else {
                statement.a0(4)
            }

            // Booleans are stored as 1 or 0. Nullable Booleans, such as wouldBuyAgain and
            // needsSync, keep a third, absent state through their else branch.
            statement.C(5, if (value.canUserSupplyPackaging) 1L else 0L)
            // Enums are stored by constant name. Renaming a PackagingOption or OrderState constant
            // leaves older rows holding a name that no longer matches.
            statement.p(6, value.packagingOption.name)
            statement.C(7, if (value.isRated) 1L else 0L)
            statement.C(8, if (value.canBeRated) 1L else 0L)

            if (value.itemCollectionInfo != null) {
                statement.p(9, value.itemCollectionInfo)
            } else {
                statement.a0(9)
            }

            if (value.itemId != null) {
                statement.p(10, value.itemId)
            } else {
                statement.a0(10)
            }

            if (value.itemName != null) {
                statement.p(11, value.itemName)
            } else {
                statement.a0(11)
            }

            if (value.storeTimeZone != null) {
                statement.p(12, value.storeTimeZone)
            } else {
                statement.a0(12)
            }

            // Sales taxes are stored as a JSON array; a missing list is stored as an empty one
            val salesTaxesList: List<ItemsSalesTax>? = value.salesTaxes
            // A null list and an empty list are both written as "[]", so the two cannot be told
            // apart when the row is read back.
            val serializedSalesTaxes: String = if (salesTaxesList == null) "[]" else
                pn.a_2.d.c(ln.a_2.a(ItemsSalesTax.serializer()), salesTaxesList)
            statement.p(13, serializedSalesTaxes)

            if (value.quantity != null) {
                statement.C(14, value.quantity.toLong())
            } else {
                statement.a0(14)
            }

            if (value.overallRating != null) {
                statement.C(15, value.overallRating.toLong())
            } else {
                statement.a0(15)
            }

            // orderId is written into the `receiptId` column, which is also the key the UPDATE and
            // the receipt-based queries match on.
            if (value.orderId != null) {
                statement.p(16, value.orderId)
            } else {
                statement.a0(16)
            }

            // The stored name must match the literal 'ACTIVE' used in getActiveOrders for those
            // rows to be found.
            statement.p(17, value.state.name)

            if (value.storeBranch != null) {
                statement.p(18, value.storeBranch)
            } else {
                statement.a0(18)
            }

            if (value.storeId != null) {
                statement.p(19, value.storeId)
            } else {
                statement.a0(19)
            }

            if (value.storeName != null) {
                statement.p(20, value.storeName)
            } else {
                statement.a0(20)
            }

            if (value.timeOfPurchase != null) {
                // timeOfPurchase is stored as text. The ORDER BY timeOfPurchase queries therefore
                // sort by string comparison, not by parsed time.
                statement.p(21, value.timeOfPurchase)
            } else {
                statement.a0(21)
            }

            if (value.wouldBuyAgain != null) {
                statement.C(22, if (value.wouldBuyAgain) 1L else 0L)
            } else {
                statement.a0(22)
            }

            statement.C(23, if (value.isBuffet) 1L else 0L)
            statement.C(24, if (value.canShowBestBeforeExplainer) 1L else 0L)
            statement.C(25, if (value.showSalesTaxes) 1L else 0L)

            if (value.orderType != null) {
                statement.p(26, value.orderType)
            } else {
                statement.a0(26)
            }

            statement.C(27, if (value.pickupWindowChanged) 1L else 0L)

            if (value.needsSync != null) {
                statement.C(28, if (value.needsSync) 1L else 0L)
            } else {
                statement.a0(28)
            }

            statement.C(29, if (value.hasCollectionTimeChanged) 1L else 0L)
            statement.C(30, if (value.hasCollectionStateChanged) 1L else 0L)

            // Nested objects are flattened into prefixed columns. When the parent object is
            // absent, the else branch covers all of its columns so none are skipped.
            val coverImage: Picture? = value.itemCoverImage
            if (coverImage != null) {
                if (coverImage.currentUrl != null) {
                    statement.p(31, coverImage.currentUrl)
                } else {
                    statement.a0(31)
                }
                if (coverImage.pictureId != null) {
                    statement.p(32, coverImage.pictureId)
                } else {
                    statement.a0(32)
                }
            } else {
                statement.a0(31)
                statement.a0(32)
            }

            val logoImage: Picture? = value.itemLogo
            if (logoImage != null) {
                if (logoImage.currentUrl != null) {
                    statement.p(33, logoImage.currentUrl)
                } else {
                    statement.a0(33)
                }
                if (logoImage.pictureId != null) {
                    statement.p(34, logoImage.pictureId)
                } else {
                    statement.a0(34)
                }
            } else {
                statement.a0(33)
                statement.a0(34)
            }

            val pickupInterval: PickupInterval? = value.pickupInterval
            if (pickupInterval != null) {
                if (pickupInterval.intervalStart != null) {
                    statement.p(35, pickupInterval.intervalStart)
                } else {
                    statement.a0(35)
                }
                if (pickupInterval.intervalEnd != null) {
                    statement.p(36, pickupInterval.intervalEnd)
                } else {
                    statement.a0(36)
                }
            } else {
                statement.a0(35)
                statement.a0(36)
            }

            val pickupLocation: StoreLocation? = value.pickupLocation
            if (pickupLocation != null) {
                if (pickupLocation.information != null) {
                    statement.p(37, pickupLocation.information)
                } else {
                    statement.a0(37)
                }

                // With no address, the else branch covers the address columns 38 to 44, including
                // the two country columns. Latitude and longitude (45 and 46) are still handled
                // separately below.
                val pickupAddress: Address? = pickupLocation.address
                if (pickupAddress != null) {
                    if (pickupAddress.streetAddress != null) {
                        statement.p(38, pickupAddress.streetAddress)
                    } else {
                        statement.a0(38)
                    }
                    if (pickupAddress.city != null) {
                        statement.p(39, pickupAddress.city)
                    } else {
                        statement.a0(39)
                    }
                    if (pickupAddress.county != null) {
                        statement.p(40, pickupAddress.county)
                    } else {
                        statement.a0(40)
                    }
                    if (pickupAddress.postalCode != null) {
                        statement.p(41, pickupAddress.postalCode)
                    } else {
                        statement.a0(41)
                    }
                    if (pickupAddress.stateOrProvince != null) {
                        statement.p(42, pickupAddress.stateOrProvince)
                    } else {
                        statement.a0(42)
                    }

                    val pickupCountry: PickupCountry? = pickupAddress.pickupCountry
                    if (pickupCountry != null) {
                        if (pickupCountry.isoCode != null) {
                            statement.p(43, pickupCountry.isoCode)
                        } else {
                            statement.a0(43)
                        }
                        if (pickupCountry.countryName != null) {
                            statement.p(44, pickupCountry.countryName)
                        } else {
                            statement.a0(44)
                        }
                    } else {
                        statement.a0(43)
                        statement.a0(44)
                    }
                } else {
                    statement.a0(38)
                    statement.a0(39)
                    statement.a0(40)
                    statement.a0(41)
                    statement.a0(42)
                    statement.a0(43)
                    statement.a0(44)
                }

                val latLng: LatLngInfo? = pickupLocation.latLngInfo
                if (latLng != null) {
                    statement.s(45, latLng.latitude)
                    statement.s(46, latLng.longitude)
                } else {
                    statement.a0(45)
                    statement.a0(46)
                }
            } else {
                statement.a0(37)
                statement.a0(38)
                statement.a0(39)
                statement.a0(40)
                statement.a0(41)
                statement.a0(42)
                statement.a0(43)
                statement.a0(44)
                statement.a0(45)
                statement.a0(46)
            }

            // Each Price takes three consecutive positions: currency, decimals and minorUnits. The
            // four prices use 47, 50, 53 and 56 as their starting positions.
            val price: Price? = value.price
            if (price != null) {
                if (price.currency != null) {
                    statement.p(47, price.currency)
                } else {
                    statement.a0(47)
                }
                // decimals and minorUnits are widened to Long here, and are read back from
                // whatever integer the column holds.
                statement.C(48, price.decimals.toLong())
                statement.C(49, price.minorUnits.toLong())
            } else {
                statement.a0(47)
                statement.a0(48)
                statement.a0(49)
            }

            val priceExclTax: Price? = value.priceExcludingTaxes
            if (priceExclTax != null) {
                if (priceExclTax.currency != null) {
                    statement.p(50, priceExclTax.currency)
                } else {
                    statement.a0(50)
                }
                statement.C(51, priceExclTax.decimals.toLong())
                statement.C(52, priceExclTax.minorUnits.toLong())
            } else {
                statement.a0(50)
                statement.a0(51)
                statement.a0(52)
            }

            val priceInclTax: Price? = value.priceIncludingTaxes
            if (priceInclTax != null) {
                if (priceInclTax.currency != null) {
                    statement.p(53, priceInclTax.currency)
                } else {
                    statement.a0(53)
                }
                statement.C(54, priceInclTax.decimals.toLong())
                statement.C(55, priceInclTax.minorUnits.toLong())
            } else {
                statement.a0(53)
                statement.a0(54)
                statement.a0(55)
            }

            val priceTotalTax: Price? = value.totalAppliedTaxes
            if (priceTotalTax != null) {
                if (priceTotalTax.currency != null) {
                    statement.p(56, priceTotalTax.currency)
                } else {
                    statement.a0(56)
                }
                statement.C(57, priceTotalTax.decimals.toLong())
                statement.C(58, priceTotalTax.minorUnits.toLong())
            } else {
                statement.a0(56)
                statement.a0(57)
                statement.a0(58)
            }

            val redeemInterval: PickupInterval? = value.redeemInterval
            if (redeemInterval != null) {
                if (redeemInterval.intervalStart != null) {
                    statement.p(59, redeemInterval.intervalStart)
                } else {
                    statement.a0(59)
                }
                if (redeemInterval.intervalEnd != null) {
                    statement.p(60, redeemInterval.intervalEnd)
                } else {
                    statement.a0(60)
                }
            } else {
                statement.a0(59)
                statement.a0(60)
            }

            val storeLogo: Picture? = value.storeLogo
            if (storeLogo != null) {
                if (storeLogo.currentUrl != null) {
                    statement.p(61, storeLogo.currentUrl)
                } else {
                    statement.a0(61)
                }
                if (storeLogo.pictureId != null) {
                    statement.p(62, storeLogo.pictureId)
                } else {
                    statement.a0(62)
                }
            } else {
                statement.a0(61)
                statement.a0(62)
            }

            val userAddress: UserAddress? = value.userAddress
            if (userAddress != null) {
                if (userAddress.name != null) {
                    statement.p(63, userAddress.name)
                } else {
                    statement.a0(63)
                }
                if (userAddress.email != null) {
                    statement.p(64, userAddress.email)
                } else {
                    statement.a0(64)
                }
                if (userAddress.phoneCountryCode != null) {
                    statement.p(65, userAddress.phoneCountryCode)
                } else {
                    statement.a0(65)
                }
                if (userAddress.phone != null) {
                    statement.p(66, userAddress.phone)
                } else {
                    statement.a0(66)
                }
                if (userAddress.address1 != null) {
                    statement.p(67, userAddress.address1)
                } else {
                    statement.a0(67)
                }
                if (userAddress.address2 != null) {
                    statement.p(68, userAddress.address2)
                } else {
                    statement.a0(68)
                }
                if (userAddress.city != null) {
                    statement.p(69, userAddress.city)
                } else {
                    statement.a0(69)
                }
                if (userAddress.state != null) {
                    statement.p(70, userAddress.state)
                } else {
                    statement.a0(70)
                }
                if (userAddress.postalCode != null) {
                    statement.p(71, userAddress.postalCode)
                } else {
                    statement.a0(71)
                }
                if (userAddress.country != null) {
                    statement.p(72, userAddress.country)
                } else {
                    statement.a0(72)
                }
                if (userAddress.streetName != null) {
                    statement.p(73, userAddress.streetName)
                } else {
                    statement.a0(73)
                }
                if (userAddress.houseNumber != null) {
                    statement.p(74, userAddress.houseNumber)
                } else {
                    statement.a0(74)
                }
                if (userAddress.houseNumberAddition != null) {
                    statement.p(75, userAddress.houseNumberAddition)
                } else {
                    statement.a0(75)
                }
            } else {
                statement.a0(63)
                statement.a0(64)
                statement.a0(65)
                statement.a0(66)
                statement.a0(67)
                statement.a0(68)
                statement.a0(69)
                statement.a0(70)
                statement.a0(71)
                statement.a0(72)
                statement.a0(73)
                statement.a0(74)
                statement.a0(75)
            }

            val additionalInfo: AdditionalOrderInformation? = value.additionalOrderInformation
            if (additionalInfo != null) {
                if (additionalInfo.charityItemDescription != null) {
                    statement.p(76, additionalInfo.charityItemDescription)
                } else {
                    statement.a0(76)
                }
                if (additionalInfo.manifestUrl != null) {
                    statement.p(77, additionalInfo.manifestUrl)
                } else {
                    statement.a0(77)
                }
                if (additionalInfo.nameOfRedeemer != null) {
                    statement.p(78, additionalInfo.nameOfRedeemer)
                } else {
                    statement.a0(78)
                }
                if (additionalInfo.pickupDocumentHasBeenGenerated != null) {
                    statement.C(79, if (additionalInfo.pickupDocumentHasBeenGenerated) 1L else 0L)
                } else {
                    statement.a0(79)
                }
                if (additionalInfo.redeemedAt != null) {
                    statement.p(80, additionalInfo.redeemedAt)
                } else {
                    statement.a0(80)
                }
            } else {
                statement.a0(76)
                statement.a0(77)
                statement.a0(78)
                statement.a0(79)
                statement.a0(80)
            }
        }
    }

    val deletionAdapter: OrderDeletionAdapter = OrderDeletionAdapter(database)

    val updateAdapter: s4.g<Order> = object :
        s4.g<Order>(database, 0) {
        // Positions 1 to 80 match the INSERT adapter exactly. Position 81 is the WHERE `receiptId`
        // key, bound from orderId at the end of e().
        override fun c(): String = "UPDATE OR ABORT `orders` SET `cancelUntil` = ?,`confirmationEmail` = ?,`foodHandlingInstruction` = ?,`buffetHandlingInstruction` = ?,`canUserSupplyPackaging` = ?,`packagingOption` = ?,`isRated` = ?,`canBeRated` = ?,`itemCollectionInfo` = ?,`itemId` = ?,`itemName` = ?,`storeTimeZone` = ?,`salesTaxes` = ?,`quantity` = ?,`overallRating` = ?,`receiptId` = ?,`state` = ?,`storeBranch` = ?,`storeId` = ?,`storeName` = ?,`timeOfPurchase` = ?,`wouldBuyAgain` = ?,`isBuffet` = ?,`canShowBestBeforeExplainer` = ?,`showSalesTaxes` = ?,`orderType` = ?,`pickupWindowChanged` = ?,`needsSync` = ?,`hasCollectionTimeChanged` = ?,`hasCollectionStateChanged` = ?,`cover_currentUrl` = ?,`cover_pictureId` = ?,`logo_currentUrl` = ?,`logo_pictureId` = ?,`pickup_intervalStart` = ?,`pickup_intervalEnd` = ?,`information` = ?,`streetAddress` = ?,`city` = ?,`county` = ?,`postalCode` = ?,`stateOrProvince` = ?,`isoCode` = ?,`countryName` = ?,`latitude` = ?,`longitude` = ?,`currency` = ?,`decimals` = ?,`minorUnits` = ?,`excl_tax_currency` = ?,`excl_tax_decimals` = ?,`excl_tax_minorUnits` = ?,`incl_tax_currency` = ?,`incl_tax_decimals` = ?,`incl_tax_minorUnits` = ?,`total_tax_currency` = ?,`total_tax_decimals` = ?,`total_tax_minorUnits` = ?,`redeem_intervalStart` = ?,`redeem_intervalEnd` = ?,`store_logo_currentUrl` = ?,`store_logo_pictureId` = ?,`user_address_name` = ?,`user_address_email` = ?,`user_address_phoneCountryCode` = ?,`user_address_phone` = ?,`user_address_address1` = ?,`user_address_address2` = ?,`user_address_city` = ?,`user_address_state` = ?,`user_address_postalCode` = ?,`user_address_country` = ?,`user_address_streetName` = ?,`user_address_houseNumber` = ?,`user_address_houseNumberAddition` = ?,`additional_order_details_charityItemDescription` = ?,`additional_order_details_manifestUrl` = ?,`additional_order_details_nameOfRedeemer` = ?,`additional_order_details_pickupDocumentHasBeenGenerated` = ?,`additional_order_details_redeemedAt` = ? WHERE `receiptId` = ?"

        override fun e(statement: w4.f_2, value: Order) {
            if (value.cancelUntil != null) {
                statement.p(1, value.cancelUntil)
            } else {
                statement.a0(1)
            }

            if (value.confirmationEmail != null) {
                statement.p(2, value.confirmationEmail)
            } else {
                statement.a0(2)
            }

            if (value.foodHandlingInstruction != null) {
                statement.p(3, value.foodHandlingInstruction)
            } else {
                statement.a0(3)
            }

            if (value.buffetHandlingInstruction != null) {
                statement.p(4, value.buffetHandlingInstruction)
            } else {
                statement.a0(4)
            }

            statement.C(5, if (value.canUserSupplyPackaging) 1L else 0L)
            statement.p(6, value.packagingOption.name)
            statement.C(7, if (value.isRated) 1L else 0L)
            statement.C(8, if (value.canBeRated) 1L else 0L)

            if (value.itemCollectionInfo != null) {
                statement.p(9, value.itemCollectionInfo)
            } else {
                statement.a0(9)
            }

            if (value.itemId != null) {
                statement.p(10, value.itemId)
            } else {
                statement.a0(10)
            }

            if (value.itemName != null) {
                statement.p(11, value.itemName)
            } else {
                statement.a0(11)
            }

            if (value.storeTimeZone != null) {
                statement.p(12, value.storeTimeZone)
            } else {
                statement.a0(12)
            }

            // Sales taxes are stored as a JSON array; a missing list is stored as an empty one
            val salesTaxesList: List<ItemsSalesTax>? = value.salesTaxes
            val serializedSalesTaxes: String = if (salesTaxesList == null) "[]" else
                pn.a_2.d.c(ln.a_2.a(ItemsSalesTax.serializer()), salesTaxesList)
            statement.p(13, serializedSalesTaxes)

            if (value.quantity != null) {
                statement.C(14, value.quantity.toLong())
            } else {
                statement.a0(14)
            }

            if (value.overallRating != null) {
                statement.C(15, value.overallRating.toLong())
            } else {
                statement.a0(15)
            }

            if (value.orderId != null) {
                statement.p(16, value.orderId)
            } else {
                statement.a0(16)
            }

            statement.p(17, value.state.name)

            if (value.storeBranch != null) {
                statement.p(18, value.storeBranch)
            } else {
                statement.a0(18)
            }

            if (value.storeId != null) {
                statement.p(19, value.storeId)
            } else {
                statement.a0(19)
            }

            if (value.storeName != null) {
                statement.p(20, value.storeName)
            } else {
                statement.a0(20)
            }

            if (value.timeOfPurchase != null) {
                statement.p(21, value.timeOfPurchase)
            } else {
                statement.a0(21)
            }

            if (value.wouldBuyAgain != null) {
                statement.C(22, if (value.wouldBuyAgain) 1L else 0L)
            } else {
                statement.a0(22)
            }

            statement.C(23, if (value.isBuffet) 1L else 0L)
            statement.C(24, if (value.canShowBestBeforeExplainer) 1L else 0L)
            statement.C(25, if (value.showSalesTaxes) 1L else 0L)

            if (value.orderType != null) {
                statement.p(26, value.orderType)
            } else {
                statement.a0(26)
            }

            statement.C(27, if (value.pickupWindowChanged) 1L else 0L)

            if (value.needsSync != null) {
                statement.C(28, if (value.needsSync) 1L else 0L)
            } else {
                statement.a0(28)
            }

            statement.C(29, if (value.hasCollectionTimeChanged) 1L else 0L)
            statement.C(30, if (value.hasCollectionStateChanged) 1L else 0L)

            val coverImage: Picture? = value.itemCoverImage
            if (coverImage != null) {
                if (coverImage.currentUrl != null) {
                    statement.p(31, coverImage.currentUrl)
                } else {
                    statement.a0(31)
                }
                if (coverImage.pictureId != null) {
                    statement.p(32, coverImage.pictureId)
                } else {
                    statement.a0(32)
                }
            } else {
                statement.a0(31)
                statement.a0(32)
            }

            val logoImage: Picture? = value.itemLogo
            if (logoImage != null) {
                if (logoImage.currentUrl != null) {
                    statement.p(33, logoImage.currentUrl)
                } else {
                    statement.a0(33)
                }
                if (logoImage.pictureId != null) {
                    statement.p(34, logoImage.pictureId)
                } else {
                    statement.a0(34)
                }
            } else {
                statement.a0(33)
                statement.a0(34)
            }

            val pickupInterval: PickupInterval? = value.pickupInterval
            if (pickupInterval != null) {
                if (pickupInterval.intervalStart != null) {
                    statement.p(35, pickupInterval.intervalStart)
                } else {
                    statement.a0(35)
                }
                if (pickupInterval.intervalEnd != null) {
                    statement.p(36, pickupInterval.intervalEnd)
                } else {
                    statement.a0(36)
                }
            } else {
                statement.a0(35)
                statement.a0(36)
            }

            val pickupLocation: StoreLocation? = value.pickupLocation
            if (pickupLocation != null) {
                if (pickupLocation.information != null) {
                    statement.p(37, pickupLocation.information)
                } else {
                    statement.a0(37)
                }

                val pickupAddress: Address? = pickupLocation.address
                if (pickupAddress != null) {
                    if (pickupAddress.streetAddress != null) {
                        statement.p(38, pickupAddress.streetAddress)
                    } else {
                        statement.a0(38)
                    }
                    if (pickupAddress.city != null) {
                        statement.p(39, pickupAddress.city)
                    } else {
                        statement.a0(39)
                    }
                    if (pickupAddress.county != null) {
                        statement.p(40, pickupAddress.county)
                    } else {
                        statement.a0(40)
                    }
                    if (pickupAddress.postalCode != null) {
                        statement.p(41, pickupAddress.postalCode)
                    } else {
                        statement.a0(41)
                    }
                    if (pickupAddress.stateOrProvince != null) {
                        statement.p(42, pickupAddress.stateOrProvince)
                    } else {
                        statement.a0(42)
                    }

                    val pickupCountry: PickupCountry? = pickupAddress.pickupCountry
                    if (pickupCountry != null) {
                        if (pickupCountry.isoCode != null) {
                            statement.p(43, pickupCountry.isoCode)
                        } else {
                            statement.a0(43)
                        }
                        if (pickupCountry.countryName != null) {
                            statement.p(44, pickupCountry.countryName)
                        } else {
                            statement.a0(44)
                        }
                    } else {
                        statement.a0(43)
                        statement.a0(44)
                    }
                } else {
                    statement.a0(38)
                    statement.a0(39)
                    statement.a0(40)
                    statement.a0(41)
                    statement.a0(42)
                    statement.a0(43)
                    statement.a0(44)
                }

                val latLng: LatLngInfo? = pickupLocation.latLngInfo
                if (latLng != null) {
                    statement.s(45, latLng.latitude)
                    statement.s(46, latLng.longitude)
                } else {
                    statement.a0(45)
                    statement.a0(46)
                }
            } else {
                statement.a0(37)
                statement.a0(38)
                statement.a0(39)
                statement.a0(40)
                statement.a0(41)
                statement.a0(42)
                statement.a0(43)
                statement.a0(44)
                statement.a0(45)
                statement.a0(46)
            }

            val price: Price? = value.price
            if (price != null) {
                if (price.currency != null) {
                    statement.p(47, price.currency)
                } else {
                    statement.a0(47)
                }
                statement.C(48, price.decimals.toLong())
                statement.C(49, price.minorUnits.toLong())
            } else {
                statement.a0(47)
                statement.a0(48)
                statement.a0(49)
            }

            val priceExclTax: Price? = value.priceExcludingTaxes
            if (priceExclTax != null) {
                if (priceExclTax.currency != null) {
                    statement.p(50, priceExclTax.currency)
                } else {
                    statement.a0(50)
                }
                statement.C(51, priceExclTax.decimals.toLong())
                statement.C(52, priceExclTax.minorUnits.toLong())
            } else {
                statement.a0(50)
                statement.a0(51)
                statement.a0(52)
            }

            val priceInclTax: Price? = value.priceIncludingTaxes
            if (priceInclTax != null) {
                if (priceInclTax.currency != null) {
                    statement.p(53, priceInclTax.currency)
                } else {
                    statement.a0(53)
                }
                statement.C(54, priceInclTax.decimals.toLong())
                statement.C(55, priceInclTax.minorUnits.toLong())
            } else {
                statement.a0(53)
                statement.a0(54)
                statement.a0(55)
            }

            val priceTotalTax: Price? = value.totalAppliedTaxes
            if (priceTotalTax != null) {
                if (priceTotalTax.currency != null) {
                    statement.p(56, priceTotalTax.currency)
                } else {
                    statement.a0(56)
                }
                statement.C(57, priceTotalTax.decimals.toLong())
                statement.C(58, priceTotalTax.minorUnits.toLong())
            } else {
                statement.a0(56)
                statement.a0(57)
                statement.a0(58)
            }

            val redeemInterval: PickupInterval? = value.redeemInterval
            if (redeemInterval != null) {
                if (redeemInterval.intervalStart != null) {
                    statement.p(59, redeemInterval.intervalStart)
                } else {
                    statement.a0(59)
                }
                if (redeemInterval.intervalEnd != null) {
                    statement.p(60, redeemInterval.intervalEnd)
                } else {
                    statement.a0(60)
                }
            } else {
                statement.a0(59)
                statement.a0(60)
            }

            val storeLogo: Picture? = value.storeLogo
            if (storeLogo != null) {
                if (storeLogo.currentUrl != null) {
                    statement.p(61, storeLogo.currentUrl)
                } else {
                    statement.a0(61)
                }
                if (storeLogo.pictureId != null) {
                    statement.p(62, storeLogo.pictureId)
                } else {
                    statement.a0(62)
                }
            } else {
                statement.a0(61)
                statement.a0(62)
            }

            val userAddress: UserAddress? = value.userAddress
            if (userAddress != null) {
                if (userAddress.name != null) {
                    statement.p(63, userAddress.name)
                } else {
                    statement.a0(63)
                }
                if (userAddress.email != null) {
                    statement.p(64, userAddress.email)
                } else {
                    statement.a0(64)
                }
                if (userAddress.phoneCountryCode != null) {
                    statement.p(65, userAddress.phoneCountryCode)
                } else {
                    statement.a0(65)
                }
                if (userAddress.phone != null) {
                    statement.p(66, userAddress.phone)
                } else {
                    statement.a0(66)
                }
                if (userAddress.address1 != null) {
                    statement.p(67, userAddress.address1)
                } else {
                    statement.a0(67)
                }
                if (userAddress.address2 != null) {
                    statement.p(68, userAddress.address2)
                } else {
                    statement.a0(68)
                }
                if (userAddress.city != null) {
                    statement.p(69, userAddress.city)
                } else {
                    statement.a0(69)
                }
                if (userAddress.state != null) {
                    statement.p(70, userAddress.state)
                } else {
                    statement.a0(70)
                }
                if (userAddress.postalCode != null) {
                    statement.p(71, userAddress.postalCode)
                } else {
                    statement.a0(71)
                }
                if (userAddress.country != null) {
                    statement.p(72, userAddress.country)
                } else {
                    statement.a0(72)
                }
                if (userAddress.streetName != null) {
                    statement.p(73, userAddress.streetName)
                } else {
                    statement.a0(73)
                }
                if (userAddress.houseNumber != null) {
                    statement.p(74, userAddress.houseNumber)
                } else {
                    statement.a0(74)
                }
                if (userAddress.houseNumberAddition != null) {
                    statement.p(75, userAddress.houseNumberAddition)
                } else {
                    statement.a0(75)
                }
            } else {
                statement.a0(63)
                statement.a0(64)
                statement.a0(65)
                statement.a0(66)
                statement.a0(67)
                statement.a0(68)
                statement.a0(69)
                statement.a0(70)
                statement.a0(71)
                statement.a0(72)
                statement.a0(73)
                statement.a0(74)
                statement.a0(75)
            }

            val additionalInfo: AdditionalOrderInformation? = value.additionalOrderInformation
            if (additionalInfo != null) {
                if (additionalInfo.charityItemDescription != null) {
                    statement.p(76, additionalInfo.charityItemDescription)
                } else {
                    statement.a0(76)
                }
                if (additionalInfo.manifestUrl != null) {
                    statement.p(77, additionalInfo.manifestUrl)
                } else {
                    statement.a0(77)
                }
                if (additionalInfo.nameOfRedeemer != null) {
                    statement.p(78, additionalInfo.nameOfRedeemer)
                } else {
                    statement.a0(78)
                }
                if (additionalInfo.pickupDocumentHasBeenGenerated != null) {
                    statement.C(79, if (additionalInfo.pickupDocumentHasBeenGenerated) 1L else 0L)
                } else {
                    statement.a0(79)
                }
                if (additionalInfo.redeemedAt != null) {
                    statement.p(80, additionalInfo.redeemedAt)
                } else {
                    statement.a0(80)
                }
            } else {
                statement.a0(76)
                statement.a0(77)
                statement.a0(78)
                statement.a0(79)
                statement.a0(80)
            }

            // This binds the WHERE key, not a SET column. An Order whose orderId matches no stored
            // receiptId updates nothing.
            if (value.orderId != null) {
                statement.p(81, value.orderId)
            } else {
                statement.a0(81)
            }
        }
    }

    val updateNeedsSyncStatement: UpdateNeedsSyncStatement =
        UpdateNeedsSyncStatement(database)

    val deleteOrderStatement: DeleteOrderStatement = DeleteOrderStatement(database)

    val deleteByReceiptIdStatement: DeleteByReceiptIdStatement =
        DeleteByReceiptIdStatement(database)

    val clearOrdersStatement: ClearOrdersStatement =
        ClearOrdersStatement(database)

    override suspend fun upsertOrder(order: Order) = AppSettings2.execute(
        database,
        OrderInserter(this, order)
    )

    /**
     * The finally block runs on both success and exception, so the calls in it happen even when
     * the delete throws.
     */
    override suspend fun deleteAll(): Unit = AppSettings2.execute(database, object : java.util.concurrent.Callable<Unit> {
        override fun call() {
            val statement = clearOrdersStatement.a()
            database.c()
            try {
                statement.q()
                database.p()
            } finally {
                database.k()
                clearOrdersStatement.d(statement)
            }
        }
    })

    /**
     * Newest first, by the text ordering of timeOfPurchase.
     */
    override suspend fun getAllOrders(): List<Order> {
        val statement = s4.v_2.c(0,
            "SELECT * FROM orders ORDER BY timeOfPurchase DESC"
        )
        val cancellationSignal = android.os.CancellationSignal()
        return AppSettings2.executeQuery(database, cancellationSignal, OrderListQuery2(this, statement))
    }

    // Delegates to the default implementation declared in OrderDao
    override suspend fun getOrdersByIdAndState(orderId: String, state: OrderState, needsSync:Boolean) = super.getOrdersByIdAndState(orderId, state, needsSync)

    /**
     * Runs OrderStateUpdateFunction through a0.g.C rather than AppSettings2.execute, like the
     * other writes.
     */
    override suspend fun updateOrderStateInTransaction(
        receiptId: String,
        state: OrderState
    ) = a0.g.C(database, OrderStateUpdateFunction(this, receiptId, state))

    override suspend fun deleteOrders(orders: ArrayList<Order>) = AppSettings2.execute(
        database,
        OrderListInsertCallable(this, orders)
    )

    /**
     * The 'ACTIVE' literal relies on state being stored by enum name at position 17 of the write
     * adapters.
     */
    override suspend fun getActiveOrders(): List<Order> {
        val statement = s4.v_2.c(0,
            "SELECT * FROM orders WHERE state == 'ACTIVE'  ORDER BY timeOfPurchase DESC"
        )
        val cancellationSignal = android.os.CancellationSignal()
        return AppSettings2.executeQuery(database, cancellationSignal, OrderListQuery(this, statement))
    }

    override suspend fun updateOrder(order: Order) = AppSettings2.execute(
        database,
        OrderInsertCallable(this, order)
    )

    override suspend fun updateOrderStateById(
        state: OrderState,
        receiptId: String
    ) = AppSettings2.execute(
        database,
        UpdateOrderStateByIdTask(this, state, receiptId)
    )

    /**
     * The finally block runs whether or not the delete throws, so the statement is always passed
     * back to deleteByReceiptIdStatement.
     */
    override suspend fun deleteByReceiptId(receiptId: String) = AppSettings2.execute(
        database,
        object : java.util.concurrent.Callable<Unit> {
            override fun call() {
                val statement = deleteByReceiptIdStatement.a()
                if (receiptId == null) {
                    statement.a0(1)
                } else {
                    statement.p(1, receiptId)
                }
                database.c()
                try {
                    statement.q()
                    database.p()
                } finally {
                    database.k()
                    deleteByReceiptIdStatement.d(statement)
                }
            }
        })

    /**
     * Returns Order? and matches on the `receiptId` column, which holds Order.orderId.
     */
    override suspend fun getOrderByReceiptId(receiptId: String): Order? {
        val statement = s4.v_2.c(1,
            "SELECT * FROM orders WHERE receiptId = ?"
        )
        if (receiptId == null) {
            statement.a0(1)
        } else {
            statement.p(1, receiptId)
        }
        val cancellationSignal = android.os.CancellationSignal()
        return AppSettings2.executeQuery(database, cancellationSignal, OrderLoader(this, statement))
    }

    override suspend fun replaceOrder(order: Order) = AppSettings2.execute(
        database,
        OrderUpdater(this, order)
    )

    /**
     * Not part of OrderDao, since it has no override. It is reachable only through OrderDaoImpl
     * itself.
     */
    suspend fun setNeedsSync(receiptId: String, needsSync: Boolean) = AppSettings2.execute(
        database,
        NeedsSyncUpdateCallable(this, needsSync, receiptId)
    )
}
