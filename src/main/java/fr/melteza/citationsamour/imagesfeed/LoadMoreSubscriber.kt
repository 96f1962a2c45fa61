package fr.melteza.citationsamour.imagesfeed

import fr.melteza.citationsamour.data.model.Image

import i.m

class LoadMoreSubscriber(private val presenter: ImagesFeedPresenter)
    : m<List<Image>>() {

    /**
     * Appends the page to the cache, then shows the whole cached list, not only the new items.
     */
    override fun onNext(images: List<Image>) {
        presenter.dataManager.dataCache.setImages(
                newImages = presenter.dataManager.dataCache.getImages() + images)

        presenter.requireView().showImages(images = presenter.dataManager.dataCache.getImages())
    }

    override fun onError(e: Throwable) {
        j.a.b_2.a(e)
    }

    override fun onCompleted() {
    }
}
