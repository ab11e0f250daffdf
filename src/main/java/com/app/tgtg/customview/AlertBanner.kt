/*
 * A constraint layout that inflates the product base layout into itself and can reveal a message
 * in its name text line.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ProductBaseBinding

/**
 * The context must not be null, because a null context throws at construction.
 */
class AlertBanner(context: Context?, attrs: AttributeSet?) :
    ConstraintLayout(context!!, attrs) {

    val binding: ProductBaseBinding

    /** The banner's own views: logo, second logo, title and message lines. */
    val alertBannerBinding: ProductBaseBinding
        get() = binding

    init {
        val inflater = LayoutInflater.from(this.context)
        // Attaching to this layout makes the inflated views its children.
        binding =
            ProductBaseBinding.inflate(inflater, this, true)
    }

    fun showMessage(message: String?){
        binding.nameText.visibility = View.VISIBLE
        binding.nameText.text = message
    }
}
