/*
 * Moves the delivery of emissions, errors and completion onto the Android main thread for all five
 * RxJava 3 reactive types, using one instance. Passing it to compose() on an Observable, Single,
 * Maybe, Completable or Flowable picks the matching apply overload, which wraps upstream in
 * observeOn(AndroidSchedulers.mainThread()). Subscription and upstream work stay on whichever
 * scheduler they already used.
 */
package com.jalvitra.shimi.comn.helper

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.MaybeTransformer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import org.reactivestreams.Publisher

/**
 * T is fixed for each instance, so one object serves an Observable, Single, Maybe and Flowable
 * with the same element type. Completable has no element and ignores T.
 */
class RunOnMainSchedulerTransformer<T> :
    ObservableTransformer<T, T>,
    SingleTransformer<T, T>,
    MaybeTransformer<T, T>,
    CompletableTransformer,
    FlowableTransformer<T, T> {

    /**
     * @param upstream The original Observable.
     * @return The source ObservableSource.
     * @throws NullPointerException if `upstream` is null
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Single<T>): SingleSource<T> = upstream.observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Maybe<T>): MaybeSource<T> = upstream.observeOn(AndroidSchedulers.mainThread())

    override fun apply(upstream: Completable): CompletableSource = upstream.observeOn(AndroidSchedulers.mainThread())
    override fun apply(upstream: Flowable<T>): Publisher<T> = upstream.observeOn(AndroidSchedulers.mainThread())
}
