/*
 * Keeps a queue of items and binds them two at a time into the frames of a
 * CommonFlipContainerView, so the hidden frame already holds the next item before it slides in.
 * pushData appends items and starts binding if nothing is in progress. After each slide the
 * container calls setMarqueeMessageView, which picks the current and next items using a wrapping
 * index. Each frame is tagged with its bound item so a click can pass that item to onTapIt.
 */
package com.jalvitra.shimi.comn.widgets.flip

import android.util.LruCache
import android.util.SparseArray
import android.view.View
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.suger.inVisible
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.suger.show
import com.jalvitra.shimi.comn.utils.ULog
import java.util.LinkedList

abstract class FlipAdapter<T>() {

    abstract fun layoutId(): Int
    abstract fun onTapIt(view: View, item: T)
    abstract fun convert(info: T, rootView: View)


    /**
     * Keyed by root view, each entry maps view ids to the children found for them, with at most
     * 100 root views kept.
     */
    private val viewMaps = LruCache<View, SparseArray<View>>(100)

    fun onDestroy() {
        viewMaps.evictAll()
    }

    /**
     * currentIndex is left unchanged. If the queue is still empty at the next
     * setMarqueeMessageView, that call hides the container.
     */
    fun clearData() {
        queueGiftEffects.clear()
    }

    private val logger = ULog.getLogger("FlipAdapter")

    /**
     * True while frame 01 is on screen; the container sets it at the start of each slide.
     */
    var show1 = false
    /**
     * Stays true from the first bind until setMarqueeMessageView finds the queue empty, so later
     * pushData calls only append.
     */
    private var playing = false

    private var currentIndex = 0

    val queueGiftEffects = LinkedList<T>()

    private var mCommonFlipContainerView: CommonFlipContainerView? = null

    fun onAttachedToFlipView(commonFlipContainerView: CommonFlipContainerView) {
        mCommonFlipContainerView = commonFlipContainerView
        mCommonFlipContainerView?.flContainer1?.onClickNew {
            logger.info("点击了 fl_container_01")
            try {
                // A frame that has not been bound yet has no tag, so the click is ignored.
                // Exceptions thrown by onTapIt are caught and printed.
                val data = it.getTag(R.id.view_data_bind)
                data ?: return@onClickNew
                onTapIt(it, data as T)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mCommonFlipContainerView?.flContainer2?.onClickNew {
            logger.info("点击了 fl_container_02")
            try {
                val data = it.getTag(R.id.view_data_bind)
                data ?: return@onClickNew
                onTapIt(it, data as T)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun pushData(list: List<T>) {
        queueGiftEffects.addAll(list)
        if (!playing) {
            logger.info("停止中 开始播放")
            setMarqueeMessageView()
        } else {
            logger.info("正在播放中 不再重复执行")
        }
    }

    fun <V : View> findView(rootView: View?, viewId: Int): V? {
        var element: View? = null
        if (rootView == null) {
            return null
        }
        // A null from findViewById is stored as well, so ids missing from the root are looked up
        // again on every call.
        var oneViews = viewMaps[rootView]
        if (oneViews == null) {
            oneViews = SparseArray()
            viewMaps.put(rootView, oneViews)
        }
        element = oneViews[viewId]
        if (element == null) {
            element = rootView.findViewById(viewId)
            oneViews.put(viewId, element)
        }
        return (if (element is View) element else null) as? V
    }

    fun setMarqueeMessageView() {
        playing = true
        val changeOne = !show1
        // With three items and currentIndex 2, the next index wraps to 0.
        val nextItemIndex = if (currentIndex + 1 >= queueGiftEffects.size) 0 else currentIndex + 1

        val currentItem = queueGiftEffects.getOrNull(currentIndex)//当前的
        val nextItem = queueGiftEffects.getOrNull(nextItemIndex)//下一个
        when (queueGiftEffects.size) {
            0 -> {//空了 结束了
                mCommonFlipContainerView?.inVisible()
                playing = false
                return
            }
            // A single item goes into both frames, so each slide shows the same item again.
            1 -> {//仅剩一条 正常播放两个都加载
                currentItem?.let { renderData1(it) }
                currentItem?.let { renderData2(it) }
            }
            else -> {
                // The frame on screen gets currentItem and the hidden one gets nextItem. For
                // example, after playAni1 show1 is true, so 01 gets current and 02 gets next.
                if (changeOne) {
                    currentItem?.let { renderData2(it) }
                    nextItem?.let { renderData1(it) }
                } else {
                    currentItem?.let { renderData1(it) }
                    nextItem?.let { renderData2(it) }
                }
            }
        }
        mCommonFlipContainerView?.show()
        // Advances one step with wrap, so with items [A, B, C] successive calls put A, B, C, A on
        // screen.
        currentIndex += 1
        if (currentIndex >= queueGiftEffects.size) {
            currentIndex = 0
        }
    }

    private fun renderData1(info: T) {
        // Does nothing until onAttachedToFlipView has set the container.
        val contentView = mCommonFlipContainerView?.flContainer1 ?: return
        contentView.let {
            convert(info, contentView)  //将数据绑定上去
            contentView.setTag(R.id.view_data_bind, info)
        }
    }

    private fun renderData2(info: T) {
        val contentView = mCommonFlipContainerView?.flContainer2 ?: return
        contentView.let {
            convert(info, contentView)  //将数据绑定上去
            contentView.setTag(R.id.view_data_bind, info)
        }
    }
}
