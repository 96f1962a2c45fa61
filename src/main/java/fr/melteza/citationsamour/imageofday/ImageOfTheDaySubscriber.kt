package fr.melteza.citationsamour.imageofday

import fr.melteza.citationsamour.data.model.ImageOfTheDay
import j.a.b_2
import rx.Subscriber

class ImageOfTheDaySubscriber(private val presenter: ImageOfTheDayPresenter) : Subscriber<ImageOfTheDay>() {

    override fun onCompleted() {
        b_2.a("onCompleted")
        // Content is revealed only on completion, so onNext alone leaves the reload view visible.
        presenter.currentView.showContent()
    }

    /**
     * Errors are only logged, which leaves the reload view up for a retry.
     */
    override fun onError(e: Throwable) {
        b_2.a("onError")
        b_2.a(e)
    }

    override fun onNext(image: ImageOfTheDay) {
        b_2.a("onNext")
        // The result is cached so a later loadImage() skips the network.
        presenter.dataManager.dataCache.imageOfTheDay = image
        presenter.imageOfTheDay = image
        presenter.showImageOfTheDay(image)
    }

}
