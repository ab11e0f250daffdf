package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.app.tgtg.R

/**
 * One row of a menu list (settings, profile, the side menu): a title from the layout's
 * `menuTitle`, an optional subtitle and a dot that draws attention to the row.
 */
class MenuItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val titleView = TextView(context)
    val subTitleView = TextView(context)
    val breadcrumbView = View(context)
    val valueView = TextView(context)

    init {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        isClickable = true
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        texts.addView(titleView)
        texts.addView(subTitleView)
        addView(texts, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
        })
        val dot = (8 * resources.displayMetrics.density).toInt()
        breadcrumbView.background = ContextCompat.getDrawable(context, R.drawable.bg_menu_breadcrumb)
        addView(breadcrumbView, LayoutParams(dot, dot).apply {
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
        addView(valueView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            marginEnd = dot * 2
        })
        valueView.visibility = View.GONE
        breadcrumbView.visibility = View.GONE
        subTitleView.visibility = View.GONE
        val a = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView)
        titleView.text = a.getString(R.styleable.MenuItemView_menuTitle)
        a.recycle()
    }

    /** The figure shown at the row's end (impact rows); null hides it. */
    var value: String?
        get() = valueView.text?.toString()
        set(v) {
            valueView.text = v
            valueView.visibility = if (v == null) View.GONE else View.VISIBLE
        }

    /** What a screen reader says for the title. */
    var titleContentDescription: CharSequence?
        get() = titleView.contentDescription
        set(v) {
            titleView.contentDescription = v
        }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /** Shown under the title; an empty one hides the line. */
    fun setSubTitle(subTitle: CharSequence?) {
        subTitleView.text = subTitle
        subTitleView.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The e-mail is unverified or a change waits for confirmation. */
    fun setEmailBreadcrumb(show: Boolean) {
        breadcrumbView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** A saved payment method has expired. */
    fun setExpiredPaymentBreadcrumb(show: Boolean) {
        breadcrumbView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
