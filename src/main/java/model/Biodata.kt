package model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the biodata table: a payment's secret, stored encrypted under its id.
 */
@Entity(tableName = "biodata")
data class Biodata(
    @PrimaryKey
    @JvmField
    var id: String,
    @JvmField
    var secret: String
)
