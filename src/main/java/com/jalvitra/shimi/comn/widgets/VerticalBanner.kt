/*
 * Shows a list of picture strings in the inflated ViewPager2 and moves it on every three seconds
 * by animating a fake drag. setData installs the adapter once, replaces its items and starts the
 * timer. Attaching to a window restarts the timer when items exist, and detaching disposes it.
 * Each tick calls setCurrentItem on the main thread, which feeds a ValueAnimator's per-frame
 * deltas into the pager's fake-drag calls.
 */
package com.jalvitra.shimi.comn.widgets

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.adapter.VerticalBannerAdapter
import com.jalvitra.shimi.comn.helper.DensityHelper
import com.jalvitra.shimi.comn.suger.logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.view_vertical_banner.view.*
import java.util.concurrent.TimeUnit

/**
 * 自动滚动
 *
 */
class VerticalBanner(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Holds the current items; onAttachedToWindow checks its size before restarting scrolling.
     */
    private val mAdapter = VerticalBannerAdapter()
    /**
     * Only one timer subscription is kept, so starting again or detaching disposes the previous
     * one.
     */
    private var mDisposable: Disposable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_vertical_banner, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mAdapter.data.size > 0) startScroll()
    }

    fun setData(pics: MutableList<String>) {
        if (viewPager2.adapter == null) {
            viewPager2.adapter = mAdapter
        }

        mAdapter.setNewInstance(pics)
        startScroll()
    }

    private fun startScroll() {
        logger(this, "VerticalBanner 开始倒计时")
        // Disposing first keeps repeated setData calls from stacking several timers that would
        // each move the pager.
        mDisposable?.dispose()
        // The first tick comes three seconds after subscribing. Ticks are moved to the main thread
        // because fake dragging touches views.
        mDisposable = Observable.interval(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { logger(this, "VerticalBanner OnDispose") }
            .subscribe({
                // Each tick animates a 600 ms drag.
                setCurrentItem(600)
            }, {
                // errors are ignored
            })
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mDisposable?.dispose()
    }

    fun setCurrentItem(
        duration: Long,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()
    ) {
        val pxToDrag: Int = DensityHelper.dp2px(60)
        // This is the running total already dragged, so each update applies only the new
        // difference. If updates report 25 and then 40, the drags are -25 and then -15.
        var previousValue = 0
        val animator = ValueAnimator.ofInt(0, pxToDrag)
        animator.addUpdateListener(object : AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                val currentValue = valueAnimator.animatedValue as Int
                val currentPxToDrag = (currentValue - previousValue).toFloat()
                viewPager2?.fakeDragBy(-currentPxToDrag)
                previousValue = currentValue
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // The fake drag begins before the first update calls fakeDragBy. It ends in
                // onAnimationEnd, where the pager settles its position.
                viewPager2?.beginFakeDrag()
            }

            override fun onAnimationEnd(animator: Animator) {
                viewPager2?.endFakeDrag()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        animator.interpolator = interpolator
        animator.duration = duration
        animator.start()
    }
}
