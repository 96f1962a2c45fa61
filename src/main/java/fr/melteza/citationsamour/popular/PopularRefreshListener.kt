/*
 * Reloads the fragment's quotes for its own time boundary when a pull-to-refresh happens.
 */
package fr.melteza.citationsamour.popular

import android.support.v4.widget.SwipeRefreshLayout

internal class PopularRefreshListener(private val fragment: PopularFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.presenter.loadQuotes(fragment.boundary)
    }
}
