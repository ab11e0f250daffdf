/*
 * Shows a list of stores with unlock actions. onCreate builds the view, sets up the toolbar and a
 * RecyclerView with SolbeNiaAdapter, attaches three observers to SolbeNiaViewModel and then asks
 * it to load the unlocked stores. The adapter's callbacks delete an item, open a search screen for
 * a result, or run the unlock handler. When that screen returns, the list reloads and a short
 * success snackbar appears on RESULT_OK; the same snackbar shows at start when the launching
 * intent carries SHOW_UNLOCK_SUCCESS.
 */
package com.app.tgtg.activities.tabmorestuff.settings.solbenia

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import app.sheet.SnackbarHelper
import app.databinding.ProductsListBinding
import util.navigateBack
import app.ui.util.setStatusBarColor
import app.solbenia.BackClickHandler
import app.solbenia.SolbeNiaActivityBase
import app.solbenia.SolbeNiaAdapter
import app.solbenia.SolbeNiaListObserver
import app.solbenia.ModeObserver
import app.solbenia.NavigationObserver
import app.solbenia.UnlockStoreClickHandler
import app.solbenia.DeleteItemAction
import app.util.ActionConsumer
import app.ui.extensions.setOnSingleClickListener

class SolbeNiaActivity : SolbeNiaActivityBase() {
    lateinit var binding: ProductsListBinding
    var adapter: SolbeNiaAdapter? = null
    private var layoutManager: SolbeNiaLayoutManager? = null
    val viewModel: SolbeNiaViewModel by viewModels()

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * result API requires. The callback reloads for any result code, a cancel included.
     */
    val unlockLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        viewModel.loadUnlockedStores() // Refresh data

        // Only show the snackbar if the activity returned OK (i.e., store is unlocked)
        if (result.resultCode == Activity.RESULT_OK) {
            SnackbarHelper(this).apply {
                setMessageRes(R.string.hidden_stores_unlock_succes_message)
                durationMillis = 600L
                show()
            }
        }
    }

    /**
     * Enabled from creation. It is added in onCreate without a lifecycle owner, so onDestroy
     * removes it by hand.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack(addTransition = true)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, then bound and set as content, so the binding and the
        // displayed view are the same tree.
        val view = layoutInflater.inflate(R.layout.hidden_stores_view, null, false)
        this.binding = ProductsListBinding.bind(view)
        setContentView(view)

        window.setStatusBarColor(this, R.color.neutral_10)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // A local copy, so the lambdas below capture this value instead of reading the lateinit
        // property later.
        val binding = binding
        val toolbar = binding.toolbarBinding

        toolbar.titleView.setText(R.string.hidden_stores_toolbar_title)
        // The screen starts in its loading state: the loading view shows, while the empty layout,
        // retry button, list and toolbar pen button are hidden.
        binding.loadingView.setVisibility(View.VISIBLE)

        binding.emptyLayout.setVisibility(View.GONE)
        binding.retryButton.setVisibility(View.GONE)
        binding.retryButton.setOnSingleClickListener(
            UnlockStoreClickHandler(this)
        )
        toolbar.backButton.setOnSingleClickListener(
            BackClickHandler(this)
        )

        SolbeNiaAdapter(
            this
        ).apply {
            // Tapping a store immediately runs a DeleteItemAction for that item.
            storeClickListener = ActionConsumer { item ->
                DeleteItemAction(this@SolbeNiaActivity, item)()
            }

            // The item, its display name and its item id go to the search screen, which is
            // launched for a result; unlockLauncher's callback handles the return.
            unlockClickListener = ActionConsumer { item ->
                val intent =
                    StoresSearchActivityHelper.buildIntentNew(
                        this@SolbeNiaActivity,
                        item.displayName,
                        item,
                        item.information.itemId
                    )
                unlockLauncher.launch(intent)
            }

            unlockAction = Runnable {
                UnlockStoreClickHandler(this@SolbeNiaActivity)(binding.root)
            }
        }.also { this.adapter = it }

        val recyclerView = binding.recyclerView
        recyclerView.setAdapter(adapter)

        // Stored in the field before being attached below, since the RecyclerView reads it from
        // there.
        SolbeNiaLayoutManager(this).also { this.layoutManager = it }

        recyclerView.setVisibility(View.GONE)
        recyclerView.adapter = recyclerView.adapter
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(SpacingItemDecoration())
        recyclerView.itemAnimator = DefaultItemAnimator()

        toolbar.primaryButton.setVisibility(View.GONE)
        toolbar.primaryButton.setImageResource(R.drawable.ic_pen_light_icon)
        toolbar.primaryButton.setOnClickListener {
            UnlockStoreClickHandler(this)(binding.root)
        }

        // Observers are attached before the load starts, and LiveData also replays its latest
        // value to them. handleIntent then shows the startup snackbar if it was asked for.
        setupObservers()
        handleIntent(intent)
        reportFullyDrawn()
        viewModel.loadUnlockedStores()
    }

    private fun setupObservers() {
        val modeObserver = ModeObserver(binding, this)
        val listObserver = SolbeNiaListObserver(binding, this)
        val navigationObserver = NavigationObserver(this)

        viewModel.countLiveData.observe(this, modeObserver)
        viewModel.unlockedStores.observe(this, listObserver)
        viewModel.pendingRequests.observe(this, navigationObserver)
    }

    private fun handleIntent(intent: Intent) {
        // The extra defaults to false, so the snackbar shows only when it is present and true.
        if (intent.getBooleanExtra("SHOW_UNLOCK_SUCCESS", false)) {
            SnackbarHelper(this).apply {
                setMessageRes(R.string.hidden_stores_unlock_succes_message)
                durationMillis = 600L
                show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }

    /**
     * Adds 20 pixels below every item, the last one included; the value is raw pixels and is not
     * scaled for screen density.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        private val verticalSpacing = 20

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = verticalSpacing
        }
    }
}
