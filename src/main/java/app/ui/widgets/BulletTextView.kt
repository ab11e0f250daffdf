package app.ui.widgets

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.TitledBinding

/**
 * Vista che visualizza un testo preceduto da un punto elenco.
 */
class BulletTextView(context: Context) : ConstraintLayout(context) {

    /**
     * Assigned in init, so it is set before any setter can be called.
     */
    lateinit var binding: TitledBinding

    init {
        initView()
    }

    /**
     * Chiamato una tantum.
     */
    private fun initView() {
        val layoutInflater = LayoutInflater.from(context)
        // Attached to this view (true), so the inflated layout becomes its child.
        binding = TitledBinding.inflate(layoutInflater, this, true)
    }

    /**
     * Valorizza il titolo.
     */
    fun setTitle(title: String) {
        binding.title = title
    }

    /**
     * Valorizza il titolo.
     */
    fun setTitle(resId: Int) {
        // Resolves the string resource with this view's context.
        binding.title = context.getString(resId)
    }
}
