/*
 * A heart icon view that shows a favourite or non-favourite heart in the second image, in a
 * variant chosen by showBackground, and hides the first image when that variant is used. When the
 * icon becomes favourite with animate set, the update is posted as an IconBackgroundUpdate to the
 * hosting activity's UI thread if one is found; otherwise the active drawable is set directly. A
 * cleanUp flag also calls AccountCleaner.clean after the icon change.
 */
package com.app.tgtg.customview

import common.AccountCleaner
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.app.tgtg.R
import app.sheet.IconBackgroundUpdate
import app.databinding.DualImageBinding
import dagger.hilt.android.internal.managers.FragmentComponentManager

class FavoriteIconView : LinearLayout {

    var binding: DualImageBinding

    companion object{
        const val DEFAULT_STYLE_ATTR = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE_ATTR) {
        // update the ui componetns
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.favorite_icon_view, this, false)
        this.addView(view)

        binding = DualImageBinding.bind(view)
    }

    fun updateIcon(isFavorite: Boolean, animate: Boolean, cleanUp: Boolean = false, showBackground: Boolean = false){
        binding.let {
            // The first image is shown only for the plain variant, when showBackground is false.
            it.firstImage.visibility = if (!showBackground) View.VISIBLE else View.GONE
            val imageView = it.secondImage
            if (isFavorite){
                if (animate){
                    // findActivity looks through the context for the hosting activity; if it finds
                    // none, the icon is set directly without posting.
                    if (FragmentComponentManager.findActivity(context) != null) {
                        (FragmentComponentManager.findActivity(context) as? Activity)?.runOnUiThread(
                            IconBackgroundUpdate(
                                imageView,
                                showBackground
                            )
                        )
                    }
                    else{
                        imageView.setBackgroundResource(
                            if (showBackground) {
                                // With showBackground the 80 variants are used, otherwise the 10
                                // variants.
                                R.drawable.system_icon_heart_active_neutral_80
                            } else {
                                R.drawable.system_icon_heart_active_neutral_10
                            }
                        )
                    }
                }
                else{
                    imageView.setBackgroundResource(
                        if (showBackground) {
                            R.drawable.system_icon_heart_active_neutral_80
                        } else {
                            R.drawable.system_icon_heart_active_neutral_10
                        }
                    )
                }
            }
            else{
                imageView.setBackgroundResource(
                    if (showBackground) {
                        R.drawable.system_icon_heart_inactive_neutral_80
                    } else {
                        R.drawable.system_icon_heart_inactive_neutral_10
                    }
                )
            }

            if (cleanUp)
                // This runs after the icon is set, for any isFavorite value.
                AccountCleaner.clean(context)
        }
    }
}
