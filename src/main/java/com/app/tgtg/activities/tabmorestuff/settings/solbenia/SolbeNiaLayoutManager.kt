/*
 * Lays the list out vertically like a plain LinearLayoutManager, but children created without
 * their own layout params fill the parent's width and wrap their content's height.
 */
package com.app.tgtg.activities.tabmorestuff.settings.solbenia

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SolbeNiaLayoutManager(context: Context) : LinearLayoutManager(context) {


    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
}
