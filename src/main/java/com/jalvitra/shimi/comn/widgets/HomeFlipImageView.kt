/*
 * Rotates a list of image URLs through two stacked containers: the incoming container slides up
 * from below while the outgoing one slides up and out. setData appends URLs, and the first
 * non-empty call loads the first pair of images. A self-reposting runnable then fires playAni1 or
 * playAni2 every intervalDuration, alternating according to show1. When the incoming slide ends,
 * setMarqueeMessageView reloads both image views so the picture now on screen stays put and the
 * hidden one gets the next URL. The runnable is scheduled only while the view is attached and
 * visible, as tracked by the window and visibility callbacks.
 */
package com.jalvitra.shimi.comn.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.suger.show
import com.jalvitra.shimi.comn.suger.inVisible
import com.jalvitra.shimi.comn.suger.loadImage
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.utils.ULog
import java.util.LinkedList

class HomeFlipImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val logger = ULog.getLogger("HomeFlipImageView")
    //播放间隔时间
    var intervalDuration = 3000L

    //消息变化的动画时长
    private var aniDuration = 600L

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_flip_image, this)
        findViewById<FrameLayout>(R.id.message_container1).onClickNew {}
        findViewById<FrameLayout>(R.id.message_container2).onClickNew {}
    }

    //true:最近一次播放的是playAni1 false:最近一次播放的是playAni2或尚未播放
    private var show1 = false

    //当前是否处于正在播放的状态
    private var playing = false

    //从哪条数据开始播放
    private var currentIndex = 0
    /**
     * Only grows here: setData appends and nothing in this class removes entries, so currentIndex
     * cycles over every URL ever passed in.
     */
    private val queueGiftEffects: LinkedList<String>

    init {
        queueGiftEffects = LinkedList()
    }

    /**
     * Appends rather than replaces, so two calls with [A, B] give [A, B, A, B]. Once a non-empty
     * list has been loaded, playing stays true, and later entries are picked up by the next
     * finished slide instead of being loaded here.
     */
    fun setData(list: List<String>) {
        queueGiftEffects.addAll(list)
        if (playing.not()) {
            logger.info("停止中 开始播放")
            setMarqueeMessageView()
        } else {
            logger.info("正在播放中 不再重复执行")
        }
    }

    /**
     * Prepares both image views for the next flip and advances currentIndex; it runs from setData
     * and after every finished slide. Trace with [A, B, C], index 0 and show1 false: sd_header_02
     * gets A, sd_header_01 gets B, and index becomes 1. playAni1 brings container1 in; on its end
     * sd_header_01 keeps B, sd_header_02 gets C, and index becomes 2. After playAni2, sd_header_02
     * keeps C, sd_header_01 gets A, and index wraps to 0.
     */
    private fun setMarqueeMessageView() {
        playing = true
        //播放下一条
        val playAniNormal = show1.not()
        val data1 = queueGiftEffects.getOrNull(currentIndex)
        var nextIndex = currentIndex + 1
        // Wraps to the start, so with three entries and currentIndex 2 the paired URL is entry 0.
        if (nextIndex >= queueGiftEffects.size) nextIndex = 0
        val data2 = queueGiftEffects.getOrNull(nextIndex)
        when (queueGiftEffects.size) {
            // An empty queue hides the view and clears playing so the next setData loads again;
            // currentIndex is left unchanged.
            0 -> {
                inVisible()
                playing = false
            }
            // With a single URL both image views show the same picture, so each flip slides that
            // picture in again.
            1 -> {
                if (data1 != null) {
                    renderData1(data1)
                    renderData2(data1)
                }
            }
            else -> {
                if (playAniNormal) {
                    data1?.let { renderData2(it) }
                    data2?.let { renderData1(it) }
                } else {
                    data1?.let { renderData1(it) }
                    data2?.let { renderData2(it) }
                }
            }
        }
        // Advances only when something was rendered, and the wrap keeps currentIndex inside the
        // queue.
        if (queueGiftEffects.size != 0) {
            show()
            currentIndex += 1
            if (currentIndex >= queueGiftEffects.size) currentIndex = 0
        }

    }

    private fun renderData1(data: String) {
        val imageview = findViewById<SimpleDraweeView>(R.id.sd_header_01)
        imageview.loadImage(data, 60f, 60f)
    }

    private fun renderData2(data: String) {
        val imageview = findViewById<SimpleDraweeView>(R.id.sd_header_02)
        imageview.loadImage(data, 60f, 60f)
    }


    //播放动画 从下到上
    private fun playAni1() {
        // Set before animating so the runnable's next tick picks playAni2, and
        // setMarqueeMessageView knows which image view to keep.
        show1 = true
        // The incoming container moves from one container height below its resting place to 0,
        // while the outgoing one moves from 0 to one height above; both distances use container1's
        // height.
        val objectAnimatorTop = ObjectAnimator.ofFloat(
            findViewById<FrameLayout>(R.id.message_container1),
            TRANSLATION_Y,
            findViewById<FrameLayout>(R.id.message_container1).height.toFloat(),
            0f
        )
            .apply {
                duration = aniDuration
            }
        val topAnimatorBottom = ObjectAnimator.ofFloat(
            findViewById<FrameLayout>(R.id.message_container2),
            TRANSLATION_Y,
            0f,
            -findViewById<FrameLayout>(R.id.message_container1).height.toFloat()
        )
            .apply {
                duration = aniDuration
            }
        // Only the incoming animator has a listener, so images are reloaded once per flip, after
        // the slide-in finishes.
        objectAnimatorTop.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    setMarqueeMessageView()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        objectAnimatorTop.start()
        topAnimatorBottom.start()


    }

    private fun playAni2() {
        // Mirrors playAni1 with the containers swapped: container2 comes in and container1 leaves.
        show1 = false
        val objectAnimatorTop = ObjectAnimator.ofFloat(
            findViewById<FrameLayout>(R.id.message_container2),
            TRANSLATION_Y,
            findViewById<FrameLayout>(R.id.message_container1).height.toFloat(),
            0f
        )
            .apply {
                duration = aniDuration
            }
        val topAnimatorBottom = ObjectAnimator.ofFloat(
            findViewById<FrameLayout>(R.id.message_container1),
            TRANSLATION_Y,
            0f,
            -findViewById<FrameLayout>(R.id.message_container1).height.toFloat()
        ).apply {
            duration = aniDuration
        }
        objectAnimatorTop.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                setMarqueeMessageView()
            }


            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        objectAnimatorTop.start()
        topAnimatorBottom.start()
    }

    var minCount = 5//最低播放数量

    private var mRunning: Boolean = false
    private var mVisible: Boolean = false
    /**
     * Runs one flip, choosing the animation opposite to the last one, then reposts itself; the
     * chain stops when mRunning is false.
     */
    private val mFlipRunnable: Runnable = object : Runnable {
        override fun run() {
            if (mRunning) {
                if (show1) {
                    playAni2()
                } else {
                    playAni1()
                }
                postDelayed(this, intervalDuration)
            }
        }
    }

    private fun updateRunning() {
        if (mRunning && mVisible) {
            // Clearing first keeps at most one pending post, so repeated attach or visibility
            // callbacks do not stack flips. With the default 3000 ms interval and 600 ms slide,
            // each picture rests for about 2400 ms.
            removeCallbacks(mFlipRunnable)
            postDelayed(mFlipRunnable, intervalDuration)
        } else {
            removeCallbacks(mFlipRunnable)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Window visibility and setVisibility both write mVisible, so whichever changed last
        // decides.
        mVisible = (visibility == VISIBLE)
        updateRunning()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mRunning = true
        updateRunning()
    }

    override fun onDetachedFromWindow() {
        // Clearing both flags makes updateRunning drop any pending flip, so no tick runs after
        // detach.
        mVisible = false
        mRunning = false
        updateRunning()
        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        mVisible = (visibility == VISIBLE)
        updateRunning()
    }
}
