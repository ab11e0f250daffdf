/*
 * Shows header rows and Italian province rows in a RecyclerView, choosing a view type for each
 * item from its itemType. onCreateViewHolder inflates a data-bound layout for that type.
 * onBindViewHolder passes the item and the adapter-wide selectionEnabled flag to the holder's
 * bind. Province rows style themselves by whether the province is selected and whether selection
 * is enabled, and report taps to the ProvinceSelectListener given to the constructor. The adapter
 * reads items and selectionEnabled at each bind and keeps no copy of either.
 */
package app.checkout.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import app.databinding.DetailBaseBinding
import app.databinding.HeaderBinding
import app.ui.util.ViewUtils
import androidx.core.widget.TextViewCompat as TextAppearanceUtils
import app.ui.extensions.setOnClick
import enums.EditStatusKind
import androidx.core.content.res.ResourcesCompat as ResourceColors
import androidx.databinding.DataBindingUtil

class ProvinceAdapter(
    val items: List<ProvinceListItem>,
    private val provinceSelectedCallback: ProvinceSelectListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for province rows; headers use 0, and onCreateViewHolder matches on both values.
     */
    private val provinceItemType = 1

    /**
     * Read only at bind time, so a change reaches only rows that are bound again afterwards.
     */
    var selectionEnabled = false

    // Set when the selected province changes, so the next bind shows the selection
    var selectionChanged = false

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Item types with ordinal 0 are provinces, the others are headers (view type 0)
        return when (EditStatusKind.ordinal(item.itemType)) {
            0 -> provinceItemType
            else -> 0
        }
    }

    /**
     * The cast holds for every holder this adapter creates, since both holder classes extend
     * ProvinceViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProvinceViewHolder).bind(items[position], selectionEnabled)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns only 0 or provinceItemType, so the exception branch is reached
        // only if those values stop matching.
        return if (viewType == 0) {
            // Inflated with the parent and attachToRoot false, so the row keeps the layout params
            // from its layout while the RecyclerView attaches it.
            val itemBinding: HeaderBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_mnu_address_province_header,
                parent,
                false,
                null
            )
            ProvinceHeaderViewHolder(itemBinding)
        } else if (viewType == provinceItemType) {
            val itemBinding: DetailBaseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_mnu_address_province,
                parent,
                false,
                null
            )
            ProvinceItemViewHolder(itemBinding, provinceSelectedCallback)
        } else {
            throw IllegalStateException("view not set")
        }
    }

    /**
     * Common base so onBindViewHolder can call bind without knowing the row kind; the default bind
     * does nothing.
     */
    private open class ProvinceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        open fun bind(item: ProvinceListItem, selectionEnabled: Boolean) {}
    }

    private class ProvinceHeaderViewHolder(
        private val binding: HeaderBinding
    ) : ProvinceViewHolder(binding.root) {
        /**
         * Headers show only the item text and ignore selectionEnabled.
         */
        override fun bind(item: ProvinceListItem, selectionEnabled: Boolean) {
            binding.headerTv.text = item.text
        }
    }

    private class ProvinceItemViewHolder(
        private val binding: DetailBaseBinding,
        private val callback: ProvinceSelectListener
    ) : ProvinceViewHolder(binding.root) {
        override fun bind(adapterItem: ProvinceListItem, selectionEnabled: Boolean) {
            // Items without a province skip all binding, including the click listener.
            val province = adapterItem.province ?: return

            binding.nameText.text = province.name
            // Wraps the abbreviation in brackets, so "AB" shows as "(AB)".
            binding.titleText.text =
                buildString {
                    append('(')
                    append(province.abbreviation)
                    append(')')
                }

            // Every branch sets padding, text appearance, background and icon visibility because
            // holders are recycled, and a value left unset would keep the look of the row bound
            // before.
            if (province.selected) {
                TextAppearanceUtils.setTextAppearance(binding.titleText, R.style.Body1_Green)

                // Selected with selection enabled gives a beige highlight, a green name and no
                // icon; selected with selection disabled gives a white row, a bold green name and
                // a visible icon.
                if (selectionEnabled) {
                    binding.contentContainer.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(2), 0, ViewUtils.dpToPx(2))
                    TextAppearanceUtils.setTextAppearance(binding.nameText, R.style.Body1_Green)
                    binding.root.setBackgroundColor(
                        ResourceColors.getColor(
                            binding.root.resources,
                            R.color.beige_10, null
                        )
                    )
                    binding.icon.setVisibility(View.GONE)
                } else {
                    binding.contentContainer.setPadding(ViewUtils.dpToPx(8), 0, 0, 0)
                    TextAppearanceUtils.setTextAppearance(binding.nameText, R.style.Body1_Bold_Green)
                    binding.root.setBackgroundColor(
                        ResourceColors.getColor(
                            binding.root.resources,
                            R.color.white, null
                        )
                    )
                    binding.icon.setVisibility( View.VISIBLE)
                }
            } else {
                // Unselected rows go back to zero padding, black text for both labels and a white
                // background.
                binding.contentContainer.setPadding(0, 0, 0, 0)
                binding.icon.setVisibility(View.GONE)
                TextAppearanceUtils.setTextAppearance(binding.nameText, R.style.Body1_Black)
                TextAppearanceUtils.setTextAppearance(binding.titleText, R.style.Body1_Black)
                binding.root.setBackgroundColor(
                    ResourceColors.getColor(
                        binding.root.resources,
                        R.color.white, null
                    )
                )
            }

            // The callback gets the whole adapter item, not only the province.
            binding.root.setOnClick {
                callback.onProvinceSelected(adapterItem)
            }
        }
    }
}
