/*
 * Receives the repository's image of the day and stores it in both the shared cache and the
 * presenter before rendering it; completion reveals the content.
 */
package fr.melteza.citationsamour.imageofday

import fr.melteza.citationsamour.data.model.ImageOfTheDay
import rx.Subscriber
import timber.log.Timber

class ImageOfTheDaySubscriber(private val presenter: ImageOfTheDayPresenter) : Subscriber<ImageOfTheDay>() {

    override fun onCompleted() {
        Timber.d("onCompleted")
        presenter.currentView.showContent()
    }

    /**
     * Errors are only logged, so the error view shown by loadImage stays up and the user can
     * retry.
     */
    override fun onError(e: Throwable) {
        Timber.d("onError")
        Timber.e(e)
    }

    override fun onNext(image: ImageOfTheDay) {
        Timber.d("onNext")
        presenter.dataManager.dataCache.imageOfTheDay = image
        presenter.imageOfTheDay = image
        presenter.showImageOfTheDay(image)
    }

}
