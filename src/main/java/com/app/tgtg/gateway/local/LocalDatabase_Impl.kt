/*
 * Creates, checks, wipes and hands out access to a local SQLite database with four tables: orders,
 * impressions, biodata and paymentdata. When the database is opened, createOpenHelper builds an
 * open helper whose delegate can create the tables, check that the stored schema matches the
 * expected one, drop the tables, and pass lifecycle events on to registered callbacks. After
 * opening, the invalidation tracker watches the same four table names for changes. clearAllTables
 * empties every table in one transaction and then compacts the file. The three data-access objects
 * are created on first request, and the same instance is returned after that.
 */
package com.app.tgtg.gateway.local

import androidx.room.migration.AutoMigrationSpec
import app.order.db.BiodataDaoImpl
import app.order.db.DaoImpression
import app.order.db.DaoImpressionImpl
import app.order.db.OrderDao
import app.order.db.OrderDaoImpl
import dao.PaymentDataDao
import app.order.db.SettingsStore
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.migration.Migration
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.room.util.TableInfo
import java.util.Arrays
import java.util.Collections

/**
 * Works with the base class through the overridden factory methods; shares its open helper, its
 * transaction methods and its callback list (mCallbacks, mDatabase) with that base class.
 */
class LocalDatabase_Impl : LocalDatabase() {

    @Volatile
    var _orderDao: OrderDaoImpl? = null

    /**
     * Cached result of getImpressionDao(), filled lazily under the same lock and visibility rule
     * as _orderDao.
     */
    @Volatile
    var _impressionDao: DaoImpressionImpl? = null

    /**
     * Cached result of getSettingsStore(). It is declared with the implementation type
     * BiodataDaoImpl, while the accessor returns it as SettingsStore.
     */
    @Volatile
    var _settingsStore: BiodataDaoImpl? = null

    /**
     * Called by the base class to build the helper used for every connection; the returned helper
     * only opens the file when a database is first requested from it.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 23 passed to the Delegate is the schema version this code expects. The first hash
        // string is the identity hash, and createAllTables writes the same string into
        // room_master_table, so the two must be changed together or opening an existing file fails
        // the identity check.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(23) {
            // Compares the expected schema of every table with the one found on disk
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The capacity hint of 80 equals the number of orders columns put below. The
                // arguments of each Column are the name, the SQL type affinity, whether it is NOT
                // NULL, its position in the primary key (0 means not part of it), its default
                // value, and its origin.
                val _columnsOrders : MutableMap<String, TableInfo.Column> = HashMap(80)
                _columnsOrders.put("cancelUntil", TableInfo.Column("cancelUntil", "TEXT", false, 0, null, 1))
                _columnsOrders.put("confirmationEmail", TableInfo.Column("confirmationEmail", "TEXT", false, 0, null, 1))
                _columnsOrders.put("foodHandlingInstruction", TableInfo.Column("foodHandlingInstruction", "TEXT", false, 0, null, 1))
                _columnsOrders.put("buffetHandlingInstruction", TableInfo.Column("buffetHandlingInstruction", "TEXT", false, 0, null, 1))
                // A true third argument must match a NOT NULL in the CREATE statement below; if
                // either side changes alone, validation fails when the database is opened.
                _columnsOrders.put("canUserSupplyPackaging", TableInfo.Column("canUserSupplyPackaging", "INTEGER", true, 0, null, 1))
                _columnsOrders.put("packagingOption", TableInfo.Column("packagingOption", "TEXT", true, 0, null, 1))
                _columnsOrders.put("isRated", TableInfo.Column("isRated", "INTEGER", true, 0, null, 1))
                _columnsOrders.put("canBeRated", TableInfo.Column("canBeRated", "INTEGER", true, 0, null, 1))
                _columnsOrders.put("itemCollectionInfo", TableInfo.Column("itemCollectionInfo", "TEXT", false, 0, null, 1))
                _columnsOrders.put("itemId", TableInfo.Column("itemId", "TEXT", false, 0, null, 1))
                _columnsOrders.put("itemName", TableInfo.Column("itemName", "TEXT", false, 0, null, 1))
                _columnsOrders.put("storeTimeZone", TableInfo.Column("storeTimeZone", "TEXT", false, 0, null, 1))
                _columnsOrders.put("salesTaxes", TableInfo.Column("salesTaxes", "TEXT", false, 0, null, 1))
                _columnsOrders.put("quantity", TableInfo.Column("quantity", "INTEGER", false, 0, null, 1))
                _columnsOrders.put("overallRating", TableInfo.Column("overallRating", "INTEGER", false, 0, null, 1))
                // receiptId is the only orders column with a primary-key position other than 0,
                // matching PRIMARY KEY(`receiptId`) in createAllTables.
                _columnsOrders.put("receiptId", TableInfo.Column("receiptId", "TEXT", true, 1, null, 1))
                _columnsOrders.put("state", TableInfo.Column("state", "TEXT", false, 0, null, 1))
                _columnsOrders.put("storeBranch", TableInfo.Column("storeBranch", "TEXT", false, 0, null, 1))
                _columnsOrders.put("storeId", TableInfo.Column("storeId", "TEXT", false, 0, null, 1))
                _columnsOrders.put("storeName", TableInfo.Column("storeName", "TEXT", false, 0, null, 1))
                _columnsOrders.put("timeOfPurchase", TableInfo.Column("timeOfPurchase", "TEXT", false, 0, null, 1))
                _columnsOrders.put("wouldBuyAgain", TableInfo.Column("wouldBuyAgain", "INTEGER", false, 0, null, 1))
                _columnsOrders.put("isBuffet", TableInfo.Column("isBuffet", "INTEGER", true, 0, null, 1))
                _columnsOrders.put("canShowBestBeforeExplainer", TableInfo.Column("canShowBestBeforeExplainer", "INTEGER", true, 0, null, 1))
                _columnsOrders.put("showSalesTaxes", TableInfo.Column("showSalesTaxes", "INTEGER", true, 0, null, 1))
                _columnsOrders.put("orderType", TableInfo.Column("orderType", "TEXT", false, 0, null, 1))
                _columnsOrders.put("pickupWindowChanged", TableInfo.Column("pickupWindowChanged", "INTEGER", true, 0, null, 1))
                _columnsOrders.put("needsSync", TableInfo.Column("needsSync", "INTEGER", false, 0, null, 1))
                _columnsOrders.put("hasCollectionTimeChanged", TableInfo.Column("hasCollectionTimeChanged", "INTEGER", true, 0, null, 1))
                _columnsOrders.put("hasCollectionStateChanged", TableInfo.Column("hasCollectionStateChanged", "INTEGER", true, 0, null, 1))
                _columnsOrders.put("cover_currentUrl", TableInfo.Column("cover_currentUrl", "TEXT", false, 0, null, 1))
                _columnsOrders.put("cover_pictureId", TableInfo.Column("cover_pictureId", "TEXT", false, 0, null, 1))
                _columnsOrders.put("logo_currentUrl", TableInfo.Column("logo_currentUrl", "TEXT", false, 0, null, 1))
                _columnsOrders.put("logo_pictureId", TableInfo.Column("logo_pictureId", "TEXT", false, 0, null, 1))
                _columnsOrders.put("pickup_intervalStart", TableInfo.Column("pickup_intervalStart", "TEXT", false, 0, null, 1))
                _columnsOrders.put("pickup_intervalEnd", TableInfo.Column("pickup_intervalEnd", "TEXT", false, 0, null, 1))
                _columnsOrders.put("information", TableInfo.Column("information", "TEXT", false, 0, null, 1))
                _columnsOrders.put("streetAddress", TableInfo.Column("streetAddress", "TEXT", false, 0, null, 1))
                _columnsOrders.put("city", TableInfo.Column("city", "TEXT", false, 0, null, 1))
                _columnsOrders.put("county", TableInfo.Column("county", "TEXT", false, 0, null, 1))
                _columnsOrders.put("postalCode", TableInfo.Column("postalCode", "TEXT", false, 0, null, 1))
                _columnsOrders.put("stateOrProvince", TableInfo.Column("stateOrProvince", "TEXT", false, 0, null, 1))
                _columnsOrders.put("isoCode", TableInfo.Column("isoCode", "TEXT", false, 0, null, 1))
                _columnsOrders.put("countryName", TableInfo.Column("countryName", "TEXT", false, 0, null, 1))
                // latitude and longitude are the only REAL columns in orders; every other column
                // is TEXT or INTEGER.
                _columnsOrders.put("latitude", TableInfo.Column("latitude", "REAL", false, 0, null, 1))
                _columnsOrders.put("longitude", TableInfo.Column("longitude", "REAL", false, 0, null, 1))
                _columnsOrders.put("currency", TableInfo.Column("currency", "TEXT", false, 0, null, 1))
                _columnsOrders.put("decimals", TableInfo.Column("decimals", "INTEGER", false, 0, null, 1))
                _columnsOrders.put("minorUnits", TableInfo.Column("minorUnits", "INTEGER", false, 0, null, 1))
                _columnsOrders.put("excl_tax_currency", TableInfo.Column("excl_tax_currency", "TEXT", false, 0, null, 1))
                _columnsOrders.put("excl_tax_decimals", TableInfo.Column("excl_tax_decimals", "INTEGER", false, 0, null, 1))
                _columnsOrders.put("excl_tax_minorUnits", TableInfo.Column("excl_tax_minorUnits", "INTEGER", false, 0, null, 1))
                _columnsOrders.put("incl_tax_currency", TableInfo.Column("incl_tax_currency", "TEXT", false, 0, null, 1))
                _columnsOrders.put("incl_tax_decimals", TableInfo.Column("incl_tax_decimals", "INTEGER", false, 0, null, 1))
                _columnsOrders.put("incl_tax_minorUnits", TableInfo.Column("incl_tax_minorUnits", "INTEGER", false, 0, null, 1))
                _columnsOrders.put("total_tax_currency", TableInfo.Column("total_tax_currency", "TEXT", false, 0, null, 1))
                _columnsOrders.put("total_tax_decimals", TableInfo.Column("total_tax_decimals", "INTEGER", false, 0, null, 1))
                _columnsOrders.put("total_tax_minorUnits", TableInfo.Column("total_tax_minorUnits", "INTEGER", false, 0, null, 1))
                _columnsOrders.put("redeem_intervalStart", TableInfo.Column("redeem_intervalStart", "TEXT", false, 0, null, 1))
                _columnsOrders.put("redeem_intervalEnd", TableInfo.Column("redeem_intervalEnd", "TEXT", false, 0, null, 1))
                _columnsOrders.put("store_logo_currentUrl", TableInfo.Column("store_logo_currentUrl", "TEXT", false, 0, null, 1))
                _columnsOrders.put("store_logo_pictureId", TableInfo.Column("store_logo_pictureId", "TEXT", false, 0, null, 1))
                _columnsOrders.put("user_address_name", TableInfo.Column("user_address_name", "TEXT", false, 0, null, 1))
                _columnsOrders.put("user_address_email", TableInfo.Column("user_address_email", "TEXT", false, 0, null, 1))
                _columnsOrders.put("user_address_phoneCountryCode", TableInfo.Column("user_address_phoneCountryCode", "TEXT", false, 0, null, 1))
                _columnsOrders.put("user_address_phone", TableInfo.Column("user_address_phone", "TEXT", false, 0, null, 1))
                _columnsOrders.put("user_address_address1", TableInfo.Column("user_address_address1", "TEXT", false, 0, null, 1))
                _columnsOrders.put("user_address_address2", TableInfo.Column("user_address_address2", "TEXT", false, 0, null, 1))
                _columnsOrders.put("user_address_city", TableInfo.Column("user_address_city", "TEXT", false, 0, null, 1))
                _columnsOrders.put("user_address_state", TableInfo.Column("user_address_state", "TEXT", false, 0, null, 1))
                _columnsOrders.put("user_address_postalCode", TableInfo.Column("user_address_postalCode", "TEXT", false, 0, null, 1))
                _columnsOrders.put("user_address_country", TableInfo.Column("user_address_country", "TEXT", false, 0, null, 1))
                _columnsOrders.put("user_address_streetName", TableInfo.Column("user_address_streetName", "TEXT", false, 0, null, 1))
                _columnsOrders.put("user_address_houseNumber", TableInfo.Column("user_address_houseNumber", "TEXT", false, 0, null, 1))
                _columnsOrders.put("user_address_houseNumberAddition", TableInfo.Column("user_address_houseNumberAddition", "TEXT", false, 0, null, 1))
                _columnsOrders.put("additional_order_details_charityItemDescription", TableInfo.Column("additional_order_details_charityItemDescription", "TEXT", false, 0, null, 1))
                _columnsOrders.put("additional_order_details_manifestUrl", TableInfo.Column("additional_order_details_manifestUrl", "TEXT", false, 0, null, 1))
                _columnsOrders.put("additional_order_details_nameOfRedeemer", TableInfo.Column("additional_order_details_nameOfRedeemer", "TEXT", false, 0, null, 1))
                _columnsOrders.put("additional_order_details_pickupDocumentHasBeenGenerated", TableInfo.Column("additional_order_details_pickupDocumentHasBeenGenerated", "INTEGER", false, 0, null, 1))
                _columnsOrders.put("additional_order_details_redeemedAt", TableInfo.Column("additional_order_details_redeemedAt", "TEXT", false, 0, null, 1))
                // No foreign keys or indices are expected, so any index or foreign key added to
                // the file by other means makes the comparison fail.
                val _foreignKeysOrders : MutableSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesOrders : MutableSet<TableInfo.Index> = HashSet(0)
                // The expected description is built only from the literals above, so any change to
                // a column here must also be made in the orders CREATE statement.
                val _infoOrders = TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders)
                // Reads the actual column, foreign key and index details of the table from the
                // opened database file, so the comparison is against what is really stored.
                val _existingOrders = TableInfo.read(db, "orders")
                // Checks run in the order orders, impressions, biodata, paymentdata, and the first
                // mismatch returns at once. For example, if orders is missing a column, the other
                // three tables are not checked and only the orders difference appears in the
                // message.
                if (!_infoOrders.equals(_existingOrders)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            orders(com.app.tgtg.model.remote.Order).
                             Expected:
                            ${_infoOrders}
                             Found:
                            ${_existingOrders}
                            """.trimIndent())
                }
                // Capacity 16 matches the sixteen impressions columns added below.
                val _columnsImpressions : MutableMap<String, TableInfo.Column> = HashMap(16)
                _columnsImpressions.put("sessionId", TableInfo.Column("sessionId", "TEXT", true, 0, null, 1))
                _columnsImpressions.put("timeStampUtc", TableInfo.Column("timeStampUtc", "TEXT", true, 0, null, 1))
                _columnsImpressions.put("timeStampLocal", TableInfo.Column("timeStampLocal", "TEXT", true, 0, null, 1))
                _columnsImpressions.put("itemId", TableInfo.Column("itemId", "TEXT", true, 0, null, 1))
                _columnsImpressions.put("contextType", TableInfo.Column("contextType", "TEXT", true, 0, null, 1))
                _columnsImpressions.put("itemStock", TableInfo.Column("itemStock", "INTEGER", true, 0, null, 1))
                _columnsImpressions.put("discoverBucketId", TableInfo.Column("discoverBucketId", "TEXT", false, 0, null, 1))
                _columnsImpressions.put("itemPositionHorizontal", TableInfo.Column("itemPositionHorizontal", "INTEGER", false, 0, null, 1))
                _columnsImpressions.put("itemPositionVertical", TableInfo.Column("itemPositionVertical", "INTEGER", false, 0, null, 1))
                _columnsImpressions.put("coverPictureId", TableInfo.Column("coverPictureId", "TEXT", false, 0, null, 1))
                _columnsImpressions.put("logoPictureId", TableInfo.Column("logoPictureId", "TEXT", false, 0, null, 1))
                _columnsImpressions.put("deeplinkId", TableInfo.Column("deeplinkId", "TEXT", false, 0, null, 1))
                _columnsImpressions.put("platform", TableInfo.Column("platform", "TEXT", false, 0, null, 1))
                _columnsImpressions.put("version", TableInfo.Column("version", "TEXT", false, 0, null, 1))
                _columnsImpressions.put("storeName", TableInfo.Column("storeName", "TEXT", false, 0, null, 1))
                // id is the only impressions column with primary-key position 1; the CREATE
                // statement declares it as an AUTOINCREMENT integer key, so inserts can leave it
                // for SQLite to assign.
                _columnsImpressions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                val _foreignKeysImpressions : MutableSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesImpressions : MutableSet<TableInfo.Index> = HashSet(0)
                val _infoImpressions = TableInfo("impressions", _columnsImpressions, _foreignKeysImpressions, _indicesImpressions)
                val _existingImpressions = TableInfo.read(db, "impressions")
                if (!_infoImpressions.equals(_existingImpressions)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            impressions(com.app.tgtg.services.analytics.Impression).
                             Expected:
                            ${_infoImpressions}
                             Found:
                            ${_existingImpressions}
                            """.trimIndent())
                }
                // biodata has exactly two columns, both NOT NULL, with id as the TEXT primary key.
                val _columnsBiodata : MutableMap<String, TableInfo.Column> = HashMap(2)
                _columnsBiodata.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsBiodata.put("secret", TableInfo.Column("secret", "TEXT", true, 0, null, 1))
                val _foreignKeysBiodata : MutableSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesBiodata : MutableSet<TableInfo.Index> = HashSet(0)
                val _infoBiodata = TableInfo("biodata", _columnsBiodata, _foreignKeysBiodata, _indicesBiodata)
                val _existingBiodata = TableInfo.read(db, "biodata")
                if (!_infoBiodata.equals(_existingBiodata)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            biodata(com.app.tgtg.model.local.BioData).
                             Expected:
                            ${_infoBiodata}
                             Found:
                            ${_existingBiodata}
                            """.trimIndent())
                }
                // paymentdata mirrors biodata's shape: a TEXT primary key paymentId plus a NOT
                // NULL state column.
                val _columnsPaymentdata : MutableMap<String, TableInfo.Column> = HashMap(2)
                _columnsPaymentdata.put("paymentId", TableInfo.Column("paymentId", "TEXT", true, 1, null, 1))
                _columnsPaymentdata.put("state", TableInfo.Column("state", "TEXT", true, 0, null, 1))
                val _foreignKeysPaymentdata : MutableSet<TableInfo.ForeignKey> = HashSet(0)
                val _indicesPaymentdata : MutableSet<TableInfo.Index> = HashSet(0)
                val _infoPaymentdata = TableInfo("paymentdata", _columnsPaymentdata, _foreignKeysPaymentdata, _indicesPaymentdata)
                val _existingPaymentdata = TableInfo.read(db, "paymentdata")
                if (!_infoPaymentdata.equals(_existingPaymentdata)) {
                    return RoomOpenHelper.ValidationResult(false, """
                            paymentdata(com.app.tgtg.gateway.local.PaymentData).
                             Expected:
                            ${_infoPaymentdata}
                             Found:
                            ${_existingPaymentdata}
                            """.trimIndent())
                }
                // Reached only when all four tables matched; a null message goes with a valid
                // result.
                return RoomOpenHelper.ValidationResult(true, null)
            }

            // Uses IF NOT EXISTS, so running it against a file that already holds some of these
            // tables keeps their rows and creates only the missing ones.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // Column names, affinities and NOT NULL flags here must stay in step with the
                // orders map in onValidateSchema, or a freshly created database would fail its own
                // validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`cancelUntil` TEXT, `confirmationEmail` TEXT, `foodHandlingInstruction` TEXT, `buffetHandlingInstruction` TEXT, `canUserSupplyPackaging` INTEGER NOT NULL, `packagingOption` TEXT NOT NULL, `isRated` INTEGER NOT NULL, `canBeRated` INTEGER NOT NULL, `itemCollectionInfo` TEXT, `itemId` TEXT, `itemName` TEXT, `storeTimeZone` TEXT, `salesTaxes` TEXT, `quantity` INTEGER, `overallRating` INTEGER, `receiptId` TEXT NOT NULL, `state` TEXT, `storeBranch` TEXT, `storeId` TEXT, `storeName` TEXT, `timeOfPurchase` TEXT, `wouldBuyAgain` INTEGER, `isBuffet` INTEGER NOT NULL, `canShowBestBeforeExplainer` INTEGER NOT NULL, `showSalesTaxes` INTEGER NOT NULL, `orderType` TEXT, `pickupWindowChanged` INTEGER NOT NULL, `needsSync` INTEGER, `hasCollectionTimeChanged` INTEGER NOT NULL, `hasCollectionStateChanged` INTEGER NOT NULL, `cover_currentUrl` TEXT, `cover_pictureId` TEXT, `logo_currentUrl` TEXT, `logo_pictureId` TEXT, `pickup_intervalStart` TEXT, `pickup_intervalEnd` TEXT, `information` TEXT, `streetAddress` TEXT, `city` TEXT, `county` TEXT, `postalCode` TEXT, `stateOrProvince` TEXT, `isoCode` TEXT, `countryName` TEXT, `latitude` REAL, `longitude` REAL, `currency` TEXT, `decimals` INTEGER, `minorUnits` INTEGER, `excl_tax_currency` TEXT, `excl_tax_decimals` INTEGER, `excl_tax_minorUnits` INTEGER, `incl_tax_currency` TEXT, `incl_tax_decimals` INTEGER, `incl_tax_minorUnits` INTEGER, `total_tax_currency` TEXT, `total_tax_decimals` INTEGER, `total_tax_minorUnits` INTEGER, `redeem_intervalStart` TEXT, `redeem_intervalEnd` TEXT, `store_logo_currentUrl` TEXT, `store_logo_pictureId` TEXT, `user_address_name` TEXT, `user_address_email` TEXT, `user_address_phoneCountryCode` TEXT, `user_address_phone` TEXT, `user_address_address1` TEXT, `user_address_address2` TEXT, `user_address_city` TEXT, `user_address_state` TEXT, `user_address_postalCode` TEXT, `user_address_country` TEXT, `user_address_streetName` TEXT, `user_address_houseNumber` TEXT, `user_address_houseNumberAddition` TEXT, `additional_order_details_charityItemDescription` TEXT, `additional_order_details_manifestUrl` TEXT, `additional_order_details_nameOfRedeemer` TEXT, `additional_order_details_pickupDocumentHasBeenGenerated` INTEGER, `additional_order_details_redeemedAt` TEXT, PRIMARY KEY(`receiptId`))")
                // The only table whose key is assigned by SQLite; AUTOINCREMENT also stops ids of
                // deleted rows from being reused.
                db.execSQL("CREATE TABLE IF NOT EXISTS `impressions` (`sessionId` TEXT NOT NULL, `timeStampUtc` TEXT NOT NULL, `timeStampLocal` TEXT NOT NULL, `itemId` TEXT NOT NULL, `contextType` TEXT NOT NULL, `itemStock` INTEGER NOT NULL, `discoverBucketId` TEXT, `itemPositionHorizontal` INTEGER, `itemPositionVertical` INTEGER, `coverPictureId` TEXT, `logoPictureId` TEXT, `deeplinkId` TEXT, `platform` TEXT, `version` TEXT, `storeName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `biodata` (`id` TEXT NOT NULL, `secret` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `paymentdata` (`paymentId` TEXT NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`paymentId`))")
                // Holds the schema identity hash that RoomOpenHelper checks when a database is
                // opened.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE with a fixed id keeps a single row, so running this again
                // overwrites the stored hash instead of adding a second one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6450e4e6d586b7c07e2fe897e45ec76')")
            }

            // Drops the same four tables createAllTables makes, leaving room_master_table in
            // place. IF EXISTS makes it work on a file where some tables are already gone.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `orders`")
                db.execSQL("DROP TABLE IF EXISTS `impressions`")
                db.execSQL("DROP TABLE IF EXISTS `biodata`")
                db.execSQL("DROP TABLE IF EXISTS `paymentdata`")
                // The callback list is copied into a local first, so a null list just skips
                // notification; each registered callback is told the data was destroyed, in
                // registration order.
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (i in _callbacks.indices) {
                        _callbacks[i].onDestructiveMigration(db)
                    }
                }
            }

            // Runs only when the database file is being created for the first time, after the
            // tables exist, and forwards that event to every registered callback in order.
            override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (i in _callbacks.indices) {
                        _callbacks[i].onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The base class's database handle is set before anything else, so that
                // invalidation tracking and the callbacks below already see an open database.
                mDatabase = db
                // Sets up change tracking on this connection; the table names it watches come from
                // createInvalidationTracker.
                internalInitInvalidationTracker(db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (i in _callbacks.indices) {
                        _callbacks[i].onOpen(db)
                    }
                }
            }

            // Removes full-text-search sync triggers before a migration runs; with no shadow
            // tables declared in createInvalidationTracker, there may be none to remove.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }
        },  "d6450e4e6d586b7c07e2fe897e45ec76", "72ac82d76c6bc48345bdb4377a92bc7e")
        // The database file name comes from the configuration, and the RoomOpenHelper above
        // becomes the callback that runs create, validate, migrate and open.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        // The actual SQLite helper comes from the factory in the configuration, so the storage
        // back end is chosen by whoever builds the configuration, not here.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper;
    }

    /**
     * Both maps are empty: no table has a shadow table and no view depends on a table.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap : MutableMap<String, String> = HashMap(0)
        val _viewTables : MutableMap<String, Set<String>> = HashMap(0)
        // Exactly the four tables created in createAllTables are tracked. A new table needs its
        // name added here, or observers of it will never be notified of changes.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "orders", "impressions", "biodata", "paymentdata")
    }

    /**
     * Empties every table but keeps the schema and room_master_table, so the identity check still
     * passes on the next open.
     */
    override fun clearAllTables() {
        // Throws if called on the main thread, because the deletes and the VACUUM below do
        // blocking disk work.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // The four deletes run in one transaction: either all tables are emptied, or, if one
            // statement throws, none of the deletes are committed.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `orders`")
            _db.execSQL("DELETE FROM `impressions`")
            _db.execSQL("DELETE FROM `biodata`")
            _db.execSQL("DELETE FROM `paymentdata`")
            super.setTransactionSuccessful()
        } finally {
            // Runs even when a delete throws; without setTransactionSuccessful having been
            // reached, ending the transaction rolls back the deletes.
            super.endTransaction()
            // A FULL write-ahead-log checkpoint moves the logged deletes into the main file first,
            // so the VACUUM that follows can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction. If clearAllTables was called inside an
            // outer transaction, endTransaction leaves that one open, inTransaction() stays true,
            // and compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Each of the four DAO interfaces maps to an empty list, meaning none of them needs a type
     * converter supplied at build time.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap : MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(OrderDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(DaoImpression::class.java, Collections.emptyList())
        _typeConvertersMap.put(SettingsStore::class.java, Collections.emptyList())
        _typeConvertersMap.put(PaymentDataDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Returns an empty set, so no auto-migration specification classes have to be supplied.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet : MutableSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    /**
     * No automatic migrations are declared here; a version change has to be handled by whatever
     * migrations the configuration provides.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations : List<Migration> = Arrays.asList(*arrayOf<Migration>())
        return _autoMigrations
    }

    // DAOs are created lazily with double-checked locking
    override fun orderDao(): OrderDao {
        // Fast path without locking: once set, the volatile field is returned without
        // synchronizing.
        if (_orderDao != null) {
            return _orderDao!!
        } else {
            // Locks on this database object, the same lock the other two DAO accessors use, so
            // only one DAO is built at a time.
            synchronized(this) {
                // Checked again inside the lock, because another thread may have created the DAO
                // between the first check and getting the lock; without this, two instances could
                // be built.
                if(_orderDao == null) {
                    _orderDao = OrderDaoImpl(this)
                }
                return _orderDao!!
            }
        }
    }

    /**
     * Same double-checked pattern as orderDao(), caching a DaoImpressionImpl built with this
     * database.
     */
    override fun getImpressionDao(): DaoImpression {
        if (_impressionDao != null) {
            return _impressionDao!!
        } else {
            synchronized(this) {
                if(_impressionDao == null) {
                    _impressionDao = DaoImpressionImpl(this)
                }
                return _impressionDao!!
            }
        }
    }

    /**
     * Same double-checked pattern, but stores a BiodataDaoImpl and returns it through the
     * SettingsStore interface.
     */
    override fun getSettingsStore(): SettingsStore {
        if (_settingsStore != null) {
            return _settingsStore!!
        } else {
            synchronized(this) {
                if(_settingsStore == null) {
                    _settingsStore = BiodataDaoImpl(this)
                }
                return _settingsStore!!
            }
        }
    }
}
