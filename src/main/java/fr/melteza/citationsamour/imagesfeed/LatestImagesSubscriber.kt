/*
 * Receives the newest images and merges them into the shared cache.
 */
package fr.melteza.citationsamour.imagesfeed

import fr.melteza.citationsamour.data.model.Image

import rx.Subscriber
import timber.log.Timber

class LatestImagesSubscriber(private val presenter: ImagesFeedPresenter)
    : Subscriber<List<Image>>() {

    override fun onNext(images: List<Image>) {
        // Concatenation builds a new list, so the adapter's old reference is not changed in place.
        presenter.dataManager.dataCache.images =
                presenter.dataManager.dataCache.images + images

        // The whole cache is shown, not only the new batch.
        presenter.view.showImages(images = presenter.dataManager.dataCache.images)
    }

    override fun onError(e: Throwable) {
        // Errors are only logged, so the view keeps whatever it showed before.
        Timber.e(e)
    }

    override fun onCompleted() {
    }
}
