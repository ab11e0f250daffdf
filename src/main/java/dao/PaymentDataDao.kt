package dao

import androidx.room.Dao

/**
 * DAO of the paymentdata table. No code reads or writes that table, so it declares no queries.
 */
@Dao
interface PaymentDataDao
