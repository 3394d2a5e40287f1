/*
 * Shows a two-slot headline ticker that flips between two message containers, each filled from a
 * queue of HomeHeadLineMessageBean entries. pushMessage adds entries and starts rendering if
 * nothing is playing. mFlipRunnable then alternates playAni1 and playAni2 every intervalDuration
 * while the view is attached and visible. When each incoming slide ends, setMarqueeMessageView
 * prunes the queue, fills the two slots with the current and next entries, and advances
 * currentIndex. The state shared by these steps is show1, currentIndex and playing.
 */
package com.jalvitra.shimi.comn.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.bean.TplBean
import com.jalvitra.shimi.comn.bean.beans.HomeHeadLineMessageBean
import com.jalvitra.shimi.comn.helper.AppHelper
import com.jalvitra.shimi.comn.suger.dp2px
import com.jalvitra.shimi.comn.suger.show
import com.jalvitra.shimi.comn.suger.hide
import com.jalvitra.shimi.comn.suger.loadImage
import com.jalvitra.shimi.comn.suger.loadImageInPx
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.utils.ScreenUtils
import com.jalvitra.shimi.comn.utils.ULog
import com.jalvitra.shimi.comn.widgets.draweetext.DraweeSpanTextView
import java.util.LinkedList

class HomeFlipHeadlineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val logger = ULog.getLogger("HomeFlipHeadlineView")
    /**
     * True after playAni1 has run, meaning container 1 is on screen; playAni2 sets it back to
     * false.
     */
    private var show1: Boolean = false
    /**
     * A played, non-inserted entry is trimmed only while the queue holds more than this plus the
     * number of inserted entries.
     */
    var minCount: Int = 5
    var intervalDuration: Long = 3000
    var aniDuration: Long = 600

    private var playing: Boolean = false
    /**
     * Index of the entry staged in the hidden container for the next flip; on the next pass it
     * becomes the on-screen entry.
     */
    private var currentIndex: Int = 0
    private var mVisible: Boolean = false
    private var mRunning: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_flip_headline, this)
        findViewById<FrameLayout>(R.id.message_container1).onClickNew { logger.info("click message_container1") }
        findViewById<FrameLayout>(R.id.message_container2).onClickNew { logger.info("click message_container2") }
    }

    interface FlipListener {
        fun flip(tpl: HomeHeadLineMessageBean?)
    }

    var flipListener: FlipListener? = null
    /**
     * Reposts itself after every flip while mRunning is true; updateRunning removes any pending
     * copy first so that only one chain is scheduled.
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

    /**
     * With an activity context, builds the routed dialog fragment and shows it. Otherwise it opens
     * the first line's text target, and returns quietly if that line has no tplBean or textTouch.
     */
    private fun openTouch() {
        val fragment = ARouter.getInstance().build("/core/fragment/HeadLineMsgListFragment").navigation() as? AppCompatDialogFragment
        val activity = context as? FragmentActivity
        if (activity != null) {
            if (fragment != null) {
                fragment.show(activity.supportFragmentManager, "HeadLineMsgListFragment")
            }
        }else{
            val tplBean = findViewById<DraweeSpanTextView>(R.id.dst_line_01).tplBean?: return
            AppHelper.openTouch(tplBean.textTouch?: return, tplBean.touchValue, sourceType = "Headline")
        }

    }

    private val queueGiftEffects: LinkedList<HomeHeadLineMessageBean> = LinkedList()
    fun pushMessage(messageBean: HomeHeadLineMessageBean) {
        // Inserted entries go right after the staged entry. For example, with [A,B,C] and
        // currentIndex 1, the entry lands at index 2, giving [A,B,X,C]. When currentIndex+1
        // exceeds the size, the entry is appended.
        if (messageBean.insert) {
            val index = currentIndex + 1
            if (index <= queueGiftEffects.size) {
                queueGiftEffects.add(index, messageBean)
            } else {
                queueGiftEffects.add(messageBean)
            }
        } else {
            queueGiftEffects.add(messageBean)
        }
        // Once started, playing stays true until the queue empties, so later pushes only enqueue
        // and the next animation end picks them up.
        if (!playing) {
            logger.info("停止中 开始播放")
            setMarqueeMessageView()
        } else {
            logger.info("正在播放中 不再重复执行")
        }
    }
    var showArrow: Boolean? = null

    private fun setMarqueeMessageView() {
        playing = true
        //先过滤完全无效的数据
        var insertCount = 0
        // The items before the one on screen: each removed below moves currentIndex back by one.
        val beforeCurrent = queueGiftEffects.take(currentIndex)
        queueGiftEffects.removeAll {
            if (it.insert) {
                insertCount++
            }
            // An expirationTime of -1 never expires. Otherwise an item is dropped once the current
            // time reaches it. insertCount also counts inserted items that are removed in this same
            // pass.
            it.expirationTime != -1L && System.currentTimeMillis() - it.expirationTime >= 0
        }
        // Removes at most one entry per pass. For example, with minCount 5, one inserted entry and
        // 7 entries, 7 > 6 drops the first played, non-inserted entry.
        if (queueGiftEffects.size > minCount + insertCount) {
            val iterator: MutableIterator<HomeHeadLineMessageBean> = queueGiftEffects.iterator()
            while (iterator.hasNext()) {
                val effects = iterator.next()
                if (effects.played && !effects.insert) {
                    iterator.remove()
                    break
                }
            }
        }
        // For example, with [A,B,C,D], currentIndex 2 and A expired, one earlier item is gone, so
        // currentIndex becomes 1 and still points at C. If the current entry itself was removed,
        // the index now points at the entry that followed it.
        currentIndex -= beforeCurrent.count { gone -> queueGiftEffects.none { it === gone } }
        // ============ 跑马灯逻辑 ============
        // true 表示第二个条目正在执行 一会就要执行1
        val toShow1 = !show1
        var old = queueGiftEffects.getOrNull(currentIndex)
        val index = currentIndex + 1
        // The next entry wraps to index 0, so with a single entry old and new are the same item.
        val newIndex = if (index >= queueGiftEffects.size) 0 else index
        var new: HomeHeadLineMessageBean? = queueGiftEffects.getOrNull(newIndex)
        // Runs before the size check, so the listener receives null when the queue is empty.
        flipListener?.flip(old)
        when (queueGiftEffects.size) {
            // currentIndex is left as it is; the next pushMessage restarts rendering through
            // playing being false.
            0 -> {// 清空跑马灯字符串
                hide()
                playing = false
                return
            }
            1 -> {// 只有一条跑马灯记录的时候
                if (old != null) {
                    renderData1(old.tpl)
                    renderData2(old.tpl)
                }
            }
            else -> {// 有多条跑马灯记录的时候
                // show1 was false, so playAni1 will slide container 1 in next. Container 2, still
                // on screen, keeps the current entry and container 1 receives the next one. The
                // else branch mirrors this for container 2.
                if (toShow1) {// 一会就要执行1
                    if (old != null) {
                        renderData2(old.tpl)
                    }
                    if (new != null) {
                        renderData1(new.tpl)
                    }
                } else {
                    if (old != null) {
                        renderData1(old.tpl)
                    }
                    if (new != null) {
                        renderData2(new.tpl)
                    }
                }
            }
        }
        show()
        // Marks the entry played only after it is shown, which makes it eligible for the trimming
        // above on a later pass.
        old?.played = true
        currentIndex++
        if (currentIndex >= queueGiftEffects.size) currentIndex = 0
    }

    /**
     * Loads the background and avatar only when tpl.context is non-null, but always renders the
     * text line.
     */
    private fun renderData1(tpl: TplBean) {
        tpl.context?.apply {
            findViewById<SimpleDraweeView>(R.id.sd_home_flip_bg_01).loadImageInPx(bgPicV2, ScreenUtils.getScreenWidth(), this@HomeFlipHeadlineView.dp2px(55))
            findViewById<SimpleDraweeView>(R.id.sd_home_flip_header_01).loadImage(headPic,35f,35f)
        }
        findViewById<DraweeSpanTextView>(R.id.dst_line_01).render(tpl)

    }

    private fun renderData2(tpl: TplBean) {
        tpl.context?.apply {
            findViewById<SimpleDraweeView>(R.id.sd_home_flip_bg_02).loadImageInPx(bgPicV2, ScreenUtils.getScreenWidth(), this@HomeFlipHeadlineView.dp2px(55))
            findViewById<SimpleDraweeView>(R.id.sd_home_flip_header_02).loadImage(headPic,35f,35f)
        }
        findViewById<DraweeSpanTextView>(R.id.dst_line_02).render(tpl)

    }

    /**
     * Slides container 1 up from one container-1 height below into place while container 2 moves
     * up by the same distance. Both distances use container 1's height.
     */
    private fun playAni1() {
        show1 = true
        val animator1 = ObjectAnimator.ofFloat(
            findViewById<FrameLayout>(R.id.message_container1), View.TRANSLATION_Y,
            findViewById<FrameLayout>(R.id.message_container1).height.toFloat(), 0f
        )
        animator1.duration = aniDuration
        val animator2 = ObjectAnimator.ofFloat(
            findViewById<FrameLayout>(R.id.message_container2), View.TRANSLATION_Y,
            0f, -findViewById<FrameLayout>(R.id.message_container1).height.toFloat()
        )
        animator2.duration = aniDuration
        // Only the incoming animator has a listener, so the next pair is prepared when the
        // entering slot settles. A cancelled animation prepares nothing.
        animator1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                setMarqueeMessageView()
            }


            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator1.start()
        animator2.start()
    }

    /**
     * Mirror of playAni1, with container 2 entering and container 1 leaving.
     */
    private fun playAni2() {
        show1 = false
        val animator1 = ObjectAnimator.ofFloat(
            findViewById<FrameLayout>(R.id.message_container2), View.TRANSLATION_Y,
            findViewById<FrameLayout>(R.id.message_container1).height.toFloat(), 0f
        )
        animator1.duration = aniDuration
        val animator2 = ObjectAnimator.ofFloat(
            findViewById<FrameLayout>(R.id.message_container1), View.TRANSLATION_Y,
            0f, -findViewById<FrameLayout>(R.id.message_container1).height.toFloat()
        )
        animator2.duration = aniDuration
        animator1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                setMarqueeMessageView()
            }


            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator1.start()
        animator2.start()
    }

    /**
     * The flip chain is scheduled only when the view is both attached and visible; any other state
     * cancels it.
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

    /**
     * Clears flipListener, so a caller must set it again after the view is reattached.
     */
    override fun onDetachedFromWindow() {
        mVisible = false
        mRunning = false
        updateRunning()
        flipListener = null
        super.onDetachedFromWindow()
    }

    /**
     * Shares mVisible with onWindowVisibilityChanged, so whichever of the two ran last decides
     * whether flipping continues.
     */
    override fun setVisibility(v: Int) {
        super.setVisibility(v)
        mVisible = v == VISIBLE
        updateRunning()
    }
}
