/*
 * Receives pages of older images for ImagesFeedPresenter. Each non-empty page is appended to the
 * shared cache and the full list is shown again. The presenter's loading flag is cleared after
 * data or an error.
 */
package fr.melteza.citationsamour.imagesfeed

import fr.melteza.citationsamour.data.model.Image

import rx.Subscriber
import timber.log.Timber

class OlderImagesSubscriber(private val presenter: ImagesFeedPresenter) :
        Subscriber<List<Image>>() {

    override fun onNext(images: List<Image>) {
        // An empty page sets loading to true, so loadNextPage stops fetching; the cache and view
        // stay unchanged.
        if (images.isEmpty()) {
            presenter.setLoading(isLoading = true)
            return
        }
        presenter.setLoading(isLoading = false)

        presenter.dataManager.dataCache.images =
                presenter.dataManager.dataCache.images + images

        presenter.view.showImages(images = presenter.dataManager.dataCache.images)
    }

    override fun onError(e: Throwable) {
        // Clearing the flag after a failure leaves further page loads possible, unlike the
        // empty-page case.
        presenter.setLoading(isLoading = false)
        Timber.e(e)
    }

    override fun onCompleted() {
    }
}
