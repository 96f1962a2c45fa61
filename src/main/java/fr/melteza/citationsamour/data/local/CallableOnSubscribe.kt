/*
 * Adapts a Callable to an RxJava Observable source.
 */
package fr.melteza.citationsamour.data.local

import rx.Observable
import rx.Subscriber
import java.util.concurrent.Callable

// Emits the callable's result once, then completes
internal class CallableOnSubscribe<T>(private val callable: Callable<T>) : Observable.OnSubscribe<T> {

    /**
     * Runs the callable again for every subscription, synchronously on the subscribing thread;
     * with a null subscriber the callable is not run.
     */
    @Throws(Exception::class)
    override fun call(subscriber: Subscriber<in T>?) {
        subscriber?.onNext(callable.call())
        subscriber?.onCompleted()
    }

}
