/*
 * Loads feed images from the repository's shared cache or the network and pushes them to the
 * attached view. Subscribers read the presenter's repository and view to write results back, and a
 * loading flag serialises next-page requests.
 */
package fr.melteza.citationsamour.imagesfeed

import android.app.Activity

import fr.melteza.citationsamour.repository.QuoteRepository
import fr.melteza.citationsamour.ui.base.BasePresenter

class ImagesFeedPresenter(
        private val activity: Activity,
        val dataManager: QuoteRepository) : BasePresenter<ImagesFeedView>() {

    private var loading: Boolean = false

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    /**
     * With fromCache true and a non-empty cache, no request is made. Otherwise the latest images
     * are fetched and appended by LatestImagesSubscriber.
     */
    fun loadImages(fromCache: Boolean = true) {
        if (fromCache && dataManager.dataCache.images.isNotEmpty()) {
            view.showImages(images = dataManager.dataCache.images)
        } else {
            addSubscription(dataManager.fetchLatestImages(
                    LatestImagesSubscriber(this)))
        }
    }

    fun loadNextPage() {
        if (!loading) {
            // Older pages are keyed by the id of the last cached image, so the cache must hold at
            // least one image, as last() throws on an empty list.
            val id = dataManager.dataCache.images.last().id
            // Set while the page is in flight, so further scroll events fetch nothing until the
            // subscriber clears it.
            loading = true
            addSubscription(dataManager.fetchOlderImages(id,
                    OlderImagesSubscriber(this)))
        }
    }
}
