package fr.melteza.citationsamour.imagesfeed

import android.app.Activity

import fr.melteza.citationsamour.repository.QuoteRepository
import fr.melteza.citationsamour.ui.base.BasePresenter

class ImagesFeedPresenter(
        private val activity: Activity,
        val dataManager: QuoteRepository) : BasePresenter<ImagesFeedView>() {

    private var loading: Boolean = false

    fun requireView(): ImagesFeedView {
        return view
    }

    fun setLoading(isLoading: Boolean) {
        loading = isLoading
    }

    /**
     * With fromCache and a non-empty cache, nothing is fetched and the cached list shows at once.
     */
    fun loadImages(fromCache: Boolean = true) {
        if (fromCache && dataManager.dataCache.getImages().isNotEmpty()) {
            requireView().showImages(images = dataManager.dataCache.getImages())
        } else {
            addSubscription(dataManager.fetchImages(
                    LoadMoreSubscriber(this)))
        }
    }

    fun loadNextPage() {
        if (!loading) {
            // last() throws when the cache is empty; the next page is requested after the last
            // cached image's id.
            val id = dataManager.dataCache.getImages().last().id
            addSubscription(dataManager.fetchMoreImages(id,
                    InitialLoadSubscriber(this)))
        }
    }
}
