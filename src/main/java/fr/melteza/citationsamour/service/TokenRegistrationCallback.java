/*
 * RxJava subscriber used as the callback for FCM token registration; it ignores responses and
 * completion and only logs failures through Timber.
 */
package fr.melteza.citationsamour.service;

import fr.melteza.citationsamour.data.model.ApiResponse;

import rx.Subscriber;

import timber.log.Timber;

class TokenRegistrationCallback extends Subscriber<ApiResponse> {
    final MyFirebaseInstanceIDService owner;

    TokenRegistrationCallback(MyFirebaseInstanceIDService owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        // Do nothing
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are logged and not retried.
        Timber.e(throwable);
    }

    @Override
    public void onNext(ApiResponse response) {
        // Do nothing
    }
}
