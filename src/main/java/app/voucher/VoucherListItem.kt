/*
 * Shows one voucher as a list row. The item supplies its layout and view type and creates a holder
 * that looks up the title and icon views once. On bind it fills the title and styles the row by
 * the voucher's state: active vouchers get a neutral icon tint at full opacity, and any other
 * state gets a primary tint at 0.7 alpha.
 */
package app.voucher

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState

import androidx.core.content.ContextCompat

import items.BaseListItem

import androidx.core.widget.ImageViewCompat

class VoucherListItem(val voucher: Voucher) : BaseListItem() {

    override val layout: Int
        get() = R.layout.item_voucher

    override fun getType():Int{
        // A resource id serves as the view type, so all rows of this item share one holder type.
        return R.id.voucher_list_item_id
    }

    override fun bind(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast expects a holder made by createViewHolder; any other holder type throws
        // ClassCastException.
        val viewHolder = holder as VoucherViewHolder
        viewHolder.itemView.isSelected = isSelected
        viewHolder.titleView.text = voucher.name
        val v = viewHolder.voucherView
        val context = v.context
        // For example, an ACTIVE voucher gets neutral_80, while any other state gets primary_30.
        val tintColor = if(voucher.state == VoucherState.ACTIVE){
            ContextCompat.getColorStateList(context, R.color.neutral_80)
        }else{
            ContextCompat.getColorStateList(context, R.color.primary_30)
        }
        ImageViewCompat.setImageTintList(viewHolder.favIcon, tintColor)
        // Alpha is set on every bind, so a recycled view that showed an inactive voucher is not
        // left dimmed when it is rebound to an active one.
        if(voucher.state != VoucherState.ACTIVE) {
            v.alpha = 0.7f
        } else {
            v.alpha = 1f
        }
    }

    override fun createViewHolder(v: View): RecyclerView.ViewHolder {
        return VoucherViewHolder(v)
    }

    class VoucherViewHolder(voucherItemView:View): RecyclerView.ViewHolder(voucherItemView) {
        val voucherView = voucherItemView
        /**
         * findViewById runs once per holder, not on every bind.
         */
        val titleView = voucherItemView.findViewById<TextView>(R.id.tvTitle)
        val favIcon = voucherItemView.findViewById<ImageView>(R.id.favIcon)
    }
}
