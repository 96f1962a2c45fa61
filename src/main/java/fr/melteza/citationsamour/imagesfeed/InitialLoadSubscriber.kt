package fr.melteza.citationsamour.imagesfeed

import fr.melteza.citationsamour.data.model.Image

import i.m

class InitialLoadSubscriber(private val presenter: ImagesFeedPresenter) :
        m<List<Image>>() {

    override fun onNext(images: List<Image>) {
        // An empty page sets loading to true, so loadNextPage stops fetching; the cache and view
        // stay unchanged.
        if (images.isEmpty()) {
            presenter.setLoading(isLoading = true)
            return
        }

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
