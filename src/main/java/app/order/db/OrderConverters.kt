package app.order.db

import com.app.tgtg.model.remote.item.response.ItemsSalesTax
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Room type converters of the orders table: enums are stored by constant name, sales taxes as a
 * JSON array.
 */
class OrderConverters {
    fun toPackagingOptions(value: String): PackagingOptions = PackagingOptions.valueOf(value)

    fun toOrderState(value: String): OrderState = OrderState.valueOf(value)

    fun toSalesTaxes(value: String): ArrayList<ItemsSalesTax> =
        ArrayList(Json.decodeFromString(ListSerializer(ItemsSalesTax.serializer()), value))
}
