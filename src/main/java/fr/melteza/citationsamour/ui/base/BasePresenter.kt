/*
 * Holds the view attached to a presenter and gathers its Rx subscriptions, so that detaching drops
 * the view and cancels them all together.
 */
package fr.melteza.citationsamour.ui.base

import timber.log.Timber
import rx.Subscription
import rx.subscriptions.CompositeSubscription

open class BasePresenter<T : MvpView> : MvpPresenter<T> {

    private var presentedView: T? = null
    private val disposables = CompositeSubscription()

    val view: T
        get() = presentedView ?: throw RuntimeException("View not attached to presenter")

    override fun attachView(view: T) {

        this.presentedView = view
    }

    override fun detachView() {
        Timber.d("View detached")
        presentedView = null
        // Once unsubscribed, the composite stays that way and cancels at once any subscription
        // added later.
        if (!disposables.isUnsubscribed) {
            disposables.unsubscribe()
        }
    }

    protected fun addSubscription(disposable: Subscription) {
        disposables.add(disposable)
    }
}
