package com.app.tgtg.gateway.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.order.db.DaoImpression
import app.order.db.OrderDao
import app.order.db.SettingsStore

/**
 * The app's local database (orders, impressions, biodata, paymentdata); LocalDatabase_Impl is its
 * Room implementation.
 */
abstract class LocalDatabase : RoomDatabase() {

    abstract fun orderDao(): OrderDao

    abstract fun getImpressionDao(): DaoImpression

    abstract fun getSettingsStore(): SettingsStore

    companion object {
        @Volatile
        private var instance: LocalDatabase? = null

        /** One database per process; a schema change drops the old tables. */
        @JvmStatic
        fun getInstance(context: Context): LocalDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, LocalDatabase::class.java, "local_database")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
    }
}
