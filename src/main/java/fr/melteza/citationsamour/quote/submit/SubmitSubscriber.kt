/*
 * Receives the submit request's reply and updates the form view. A successful response shows
 * success and, if the app is not yet rated, the rate prompt. An error, a null response or an
 * unsuccessful one shows the submit error.
 */
package fr.melteza.citationsamour.quote.submit

import fr.melteza.citationsamour.data.model.ApiResponse
import rx.Subscriber
import timber.log.Timber

class SubmitSubscriber(private val presenter: SubmitPresenter) : Subscriber<ApiResponse>() {

    override fun onCompleted() {

    }

    override fun onError(e: Throwable) {
        Timber.e(e)
        presenter.view.showSubmitError()
        presenter.view.enableSubmit()
    }

    override fun onNext(response: ApiResponse?) {
        if (response != null && response.success) {
            presenter.view.showSuccess()
            if (!presenter.getDataManager().preferencesHelper.hasRatedApp()) {
                presenter.view.showRateView()
            }
        } else {
            presenter.view.showSubmitError()
        }
        // The submit action is re-enabled after every reply, as it also is on error, undoing
        // disableSubmit.
        presenter.view.enableSubmit()
    }

}
