/*
 * Shows privacy detail text in a dialog sized to 90 percent of the screen. onCreateView inflates
 * the binding, and onViewCreated then fills it from the Parcelable stored under the key Details.
 * It adds the title, a description row, and for each table entry a label row followed by one
 * bullet view per detail line. Without arguments it shows a generic error toast and dismisses.
 */
package app.cookies

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.databinding.ScrollBaseBinding
import app.privacy.PrivacyDetailsResponse
import androidx.core.widget.TextViewCompat as TextAppearanceUtils
import app.ui.util.ViewUtils
import app.ui.widgets.BulletTextView
import com.app.tgtg.R

class CookiesDetailDialog : DialogFragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated and onStart read it.
     */
    lateinit var binding: ScrollBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScrollBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // For example, a 1080 by 2400 pixel screen gives a 972 by 2160 dialog; toInt truncates any
        // fraction.
        val dialogHeight = (getScreenMetrics(requireContext()).heightPixels * 0.9).toInt()
        val dialogWidth = (getScreenMetrics(requireContext()).widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun getScreenMetrics(context: Context): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        display.getMetrics(displayMetrics)
        return displayMetrics
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            val data = args.getParcelable<PrivacyDetailsResponse>("Details")
            // Clears any rows left in the container before rebuilding. If arguments exist but hold
            // no Details value, the container stays empty and no error is shown.
            binding.detailRoot.removeAllViews()
            data?.apply {
                binding.titleDetail.setText(mainTitle)
                binding.detailRoot.addView(createTextRow(descriptionDialog))
                table.forEach {
                    binding.detailRoot.addView(createTextRow(it.dialogLabel))
                    it.details.forEach { text ->
                        binding.detailRoot.addView(BulletTextView(requireActivity()).apply { setTitle(text) })
                    }
                }
                binding.detailRoot.requestLayout()
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT).show()
            dismiss()
        }

        // The close button is wired in both branches, including after the error dismiss.
        binding.closeButton.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * Takes a string resource id, not text. The row spans the width with 16 dp side margins, 8 dp
     * above and 6 dp below.
     */
    fun createTextRow(titleId: Int) = TextView(requireActivity()).apply {
        setText(titleId)
        TextAppearanceUtils.setTextAppearance(this, R.style.Body1_Bold_Green)
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(8),
                ViewUtils.dpToPx(16),
                ViewUtils.dpToPx(6)
            )
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
