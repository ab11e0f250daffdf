/*
 * Renders one monthly summary per row: the month, the bag count and three formatted amounts. Icons
 * and text styles switch between an active and an inactive look depending on the bag count.
 * Callers replace the whole list through the items property and must then notify the adapter
 * themselves. Every bind attaches new click listeners that capture the row position and route taps
 * to the callback passed in at construction.
 */
package app.telvarex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MagicBagSummaryBinding
import app.ui.util.PickupTimeFormatter
import app.ui.util.PriceFormatter
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.MonthlyTelvaRex
import androidx.core.widget.TextViewCompat as h_2

class TelvaRexAdapter(val itemClickCallback: ItemClickCallback) : RecyclerView.Adapter<TelvaRexAdapter.TelvaRexViewHolder>()
{
   /**
    * Starts empty, so the list shows no rows until a caller assigns a list.
    */
   var items: List<MonthlyTelvaRex> = ArrayList()

   class TelvaRexViewHolder(val binding: MagicBagSummaryBinding) : RecyclerView.ViewHolder(binding.root)

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TelvaRexViewHolder
   {
      val layoutInflater = LayoutInflater.from (parent.context)
      val binding = MagicBagSummaryBinding.inflate (layoutInflater, parent, false)
      return TelvaRexViewHolder (binding)
   }

   override fun getItemCount(): Int
   {
      return items.size
   }

   override fun onBindViewHolder(holder: TelvaRexViewHolder, position: Int)
   {
      val item = items[position]
      holder.binding.monthText.text = PickupTimeFormatter.formatMonthYear (item.month, item.year)
      holder.binding.magicBagsSavedValue.text = item.magicBagCount.toString()
      holder.binding.originalValueAmount.text = PriceFormatter.format (item.originalPrice, 1)
      holder.binding.paidValueAmount.text = PriceFormatter.format (item.moneySpent, 1)
      holder.binding.telvaRexAmount.text = PriceFormatter.format (item.telvaRex, 1)

      // Zero bags selects the inactive icons and gray text; any other count, including a negative
      // one, selects the active icons and green text. The total amount has no icon, so only its
      // text style changes.
      if (item.magicBagCount == 0)
      {
         holder.binding.magicBagsIcon.setImageResource (R.drawable.gfx_money_saved_magic_bag_inactive)
         h_2.setTextAppearance (holder.binding.magicBagsSavedValue, R.style.Heading5_Gray)
         holder.binding.originalValueIcon.setImageResource (R.drawable.gfx_money_saved_value_inactive)
         h_2.setTextAppearance (holder.binding.originalValueAmount, R.style.Heading5_Gray)
         holder.binding.paidValueIcon.setImageResource (R.drawable.gfx_money_saved_paid_inactive)
         h_2.setTextAppearance (holder.binding.paidValueAmount, R.style.Heading5_Gray)
         h_2.setTextAppearance (holder.binding.telvaRexAmount, R.style.Heading5_Gray)
      }
      else
      {
         holder.binding.magicBagsIcon.setImageResource (R.drawable.gfx_money_saved_magic_bag_active)
         h_2.setTextAppearance (holder.binding.magicBagsSavedValue, R.style.Heading5_Green)
         holder.binding.originalValueIcon.setImageResource (R.drawable.gfx_money_saved_value_active)
         h_2.setTextAppearance (holder.binding.originalValueAmount, R.style.Heading5_Green)
         holder.binding.paidValueIcon.setImageResource (R.drawable.gfx_money_saved_paid_active)
         h_2.setTextAppearance (holder.binding.paidValueAmount, R.style.Heading5_Green)
         h_2.setTextAppearance (holder.binding.telvaRexAmount, R.style.Heading5_Green)
      }

      // Only the last row hides the help icon; with 5 items, for example, only position 4 shows
      // none.
      holder.binding.helpIcon.visibility = if (position == items.size - 1) View.GONE else View.VISIBLE
      // Only the first row hides the arrow, so position 0 can never fire onItemClick.
      holder.binding.arrowNextIcon.visibility = if (position == 0) View.GONE else View.VISIBLE
      // Listeners are recreated on every bind because they capture the position; a row moved
      // without being rebound would still report its old position.
      holder.binding.arrowNextIcon.setOnClickListener (ItemClickListener (this, position))
      holder.binding.helpIcon.setOnClickListener (HelpClickListener (this, position))
   }
}
