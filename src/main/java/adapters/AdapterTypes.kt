package adapters

import app.voucher.VoucherListItem
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem

/** Item of a FastAdapter list. */
typealias AdapterItem = IItem<*, *>

/** The FastAdapter a clicked item belongs to. */
typealias AdapterState = FastAdapter<*>

/** The item adapter of the voucher list. */
typealias ListAdapter = IAdapter<VoucherListItem>
