/*
 * Refreshes the fragment on the current pager page and sets the sort bar message to the selected
 * filter option's title.
 */
package app.ui.main

import app.browse.BrowseListFragment

class UpdatePageTitleAction(val host: BrowseNavigator) : () -> Unit {
    override fun invoke() {
        val currentItem = host.binding!!.browsePager.currentItem
        val frag = host.viewPagerAdapter
            .getFragment(currentItem) as? BrowseListFragment

        // Both steps are skipped when the current page is not a BrowseListFragment or no fragment
        // is found.
        frag?.apply {
            refreshList()
            this@UpdatePageTitleAction.host.binding!!.sortBinding.messageText.text =
                this@UpdatePageTitleAction.host.getString(this@UpdatePageTitleAction.host.filtersViewModel.filtersRepository.selectedFilters.filterOption.titleRes)
        }
    }
}
