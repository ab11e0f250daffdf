package app.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Error sheet: a title, a message and one button (string resources passed as "title", "message"
 * and, optionally, "button_text"). Closing it tells an [ErrorListener] activity to close the
 * payment sheet as well.
 */
class ErrorViewFragment : BottomSheetDialogFragment() {

    interface ErrorListener {
        fun dismissPaymentSheet()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.error_view_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<TextView>(R.id.tvErrorTitle)!!.setText(args.getInt("title", R.string.generic_err_undefined_error))
        val message = args.getInt("message", 0)
        view.findViewById<TextView>(R.id.tvErrorMessage)!!.apply {
            if (message != 0) setText(message) else visibility = View.GONE
        }
        view.findViewById<Button>(R.id.btnErrorPositive)!!.apply {
            val buttonText = args.getInt("button_text", 0)
            if (buttonText != 0) setText(buttonText)
            setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    override fun onDestroy() {
        (activity as? ErrorListener)?.dismissPaymentSheet()
        super.onDestroy()
    }
}
