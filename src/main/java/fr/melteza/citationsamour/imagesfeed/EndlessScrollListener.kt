/*
 * Forwards every scroll callback from the base listener to the presenter's next-page load, which
 * itself ignores calls while a page is loading.
 */
package fr.melteza.citationsamour.imagesfeed

import android.support.v7.widget.LinearLayoutManager

import fr.melteza.citationsamour.util.EndlessRecyclerOnScrollListener

class EndlessScrollListener(private val fragment: ImagesFeedFragment,
                            layoutManager: LinearLayoutManager) :
        EndlessRecyclerOnScrollListener(layoutManager) {

    override fun onScrolled(position: Int) {
       fragment.presenter.loadNextPage()
    }
}
