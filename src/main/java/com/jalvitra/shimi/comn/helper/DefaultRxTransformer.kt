/*
 * Gives RunOnMainSchedulerTransformer one entry point for compose on every RxJava 3 stream type.
 * Each apply overload builds a new RunOnMainSchedulerTransformer and delegates to it, so all
 * scheduling behaviour lives in that class. The element type T passes through unchanged.
 */
package com.jalvitra.shimi.comn.helper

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
 * Implementing all five transformer interfaces lets one class serve both
 * single.compose(DefaultRxTransformer()) and observable.compose(DefaultRxTransformer()).
 */
class DefaultRxTransformer<T> : ObservableTransformer<T, T>, SingleTransformer<T, T>,
    MaybeTransformer<T, T>, CompletableTransformer,FlowableTransformer<T, T> {
    override fun apply(
        upstream: Observable<T>
    ): ObservableSource<T> {
        return upstream.compose(RunOnMainSchedulerTransformer<T>())
    }

    override fun apply(upstream: Single<T>): SingleSource<T> {
        return upstream.compose(RunOnMainSchedulerTransformer<T>())
    }

    override fun apply(upstream: Maybe<T>): MaybeSource<T> {
        return upstream.compose(RunOnMainSchedulerTransformer<T>())
    }

    /**
     * A Completable carries no elements; here T only picks which generic transformer instance is
     * built.
     */
    override fun apply(upstream: Completable): CompletableSource {
        return upstream.compose(RunOnMainSchedulerTransformer<T>())
    }

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return upstream.compose(RunOnMainSchedulerTransformer<T>())
    }

}
