/*
 * Holds two stacked child frames that take turns sliding up on a repeating timer, with one
 * entering from below while the other leaves above. The timer runs only while the view is attached
 * and its window is visible. A FlipAdapter supplies the child layout and binds items into it.
 * After each slide the adapter is asked to bind again. The adapter's show1 flag records which
 * frame is on screen and so decides which slide runs next. Detaching stops the timer and clears
 * the adapter's view cache.
 */
package com.jalvitra.shimi.comn.widgets.flip

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jalvitra.shimi.comn.R

class CommonFlipContainerView : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Both child frames must exist in this layout, because the lazy properties and every
        // animation look them up by id.
        LayoutInflater.from(context).inflate(R.layout.view_home_flip_container, this)
    }

    val flContainer1: View by lazy { findViewById<FrameLayout>(R.id.fl_container_01) }
    val flContainer2: View by lazy { findViewById<FrameLayout>(R.id.fl_container_02) }
    var mAdapter: FlipAdapter<*>? = null

    /**
     * Milliseconds between flips, read each time a flip is posted, so a change takes effect on the
     * next post.
     */
    var intervalDuration: Long = 4000
    private var aniDuration: Long = 600

    /**
     * Call this before flipping starts, since the timer and the animation callbacks go through
     * mAdapter. It registers the click handlers and inflates the adapter's layout into both frames
     * after emptying them, so calling it again rebuilds the contents.
     */
    fun setAdapter(adapter: FlipAdapter<*>) {
        mAdapter = adapter
        mAdapter?.onAttachedToFlipView(this)
        findViewById<FrameLayout>(R.id.fl_container_01).removeAllViews()
        val inflater = LayoutInflater.from(context)
        inflater.inflate(mAdapter!!.layoutId(), findViewById<FrameLayout>(R.id.fl_container_01), true)
        findViewById<FrameLayout>(R.id.fl_container_02).removeAllViews()
        inflater.inflate(mAdapter!!.layoutId(), findViewById<FrameLayout>(R.id.fl_container_02), true)
    }

    // 显示 01  消失 02
    private fun playAni1() {
        mAdapter?.show1 = true
        // Frame 01 goes from one height below to rest while 02 goes from rest to one height above.
        // With a height of 40 px, 01 moves 40→0 and 02 moves 0→-40 over 600 ms. Heights are read
        // now, so a frame that has not been laid out has height 0 and does not move.
        val anim1 = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.fl_container_01), TRANSLATION_Y, findViewById<FrameLayout>(R.id.fl_container_01).height.toFloat(), 0f).setDuration(aniDuration)
        val anim2 = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.fl_container_02), TRANSLATION_Y, 0f, -findViewById<FrameLayout>(R.id.fl_container_02).height.toFloat()).setDuration(aniDuration)
        // Only the incoming frame's animation binds on end, so the adapter renders once per flip.
        anim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                findViewById<FrameLayout>(R.id.fl_container_01).setTag(R.id.view_visible, true)
                findViewById<FrameLayout>(R.id.fl_container_02).setTag(R.id.view_visible, false)
                mAdapter?.setMarqueeMessageView()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        anim1.start()
        anim2.start()
    }

    // 显示 02  消失 01
    private fun playAni2() {
        mAdapter?.show1 = false
        // The same slide as playAni1, with the roles of the two frames swapped.
        val anim1 = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.fl_container_02), TRANSLATION_Y, findViewById<FrameLayout>(R.id.fl_container_02).height.toFloat(), 0f).setDuration(aniDuration)
        val anim2 = ObjectAnimator.ofFloat(findViewById<FrameLayout>(R.id.fl_container_01), TRANSLATION_Y, 0f, -findViewById<FrameLayout>(R.id.fl_container_01).height.toFloat()).setDuration(aniDuration)
        anim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                findViewById<FrameLayout>(R.id.fl_container_01).setTag(R.id.view_visible, false)
                findViewById<FrameLayout>(R.id.fl_container_02).setTag(R.id.view_visible, true)
                mAdapter?.setMarqueeMessageView()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        anim1.start()
        anim2.start()
    }

    private val mFlipRunnable: Runnable = object : Runnable {
        override fun run() {
            // Only mRunning is checked here. The runnable reposts itself to keep the cycle going
            // until updateRunning removes it.
            if (mRunning) {
                // show1 true means frame 01 is on screen, so the next slide brings in 02.
                if (mAdapter?.show1 == true) {
                    playAni2()
                } else {
                    playAni1()
                }
                postDelayed(this, intervalDuration)
            }
        }
    }
    private var mVisible = false

    private var mRunning = false

    /**
     * Removing before posting leaves at most one pending flip, so repeated attach or visibility
     * events do not stack timers. The first flip comes a full interval after the view becomes both
     * attached and visible.
     */
    private fun updateRunning() {
        if (mRunning && mVisible) {
            removeCallbacks(mFlipRunnable)
            postDelayed(mFlipRunnable, intervalDuration)
        } else {
            removeCallbacks(mFlipRunnable)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        mVisible = visibility == VISIBLE
        updateRunning()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mRunning = true
        updateRunning()
    }

    override fun onDetachedFromWindow() {
        // Both flags are cleared before super so the pending flip is removed, and after that the
        // adapter drops its cached lookups.
        mVisible = false
        mRunning = false
        updateRunning()
        super.onDetachedFromWindow()
        mAdapter?.onDestroy()
    }

}
