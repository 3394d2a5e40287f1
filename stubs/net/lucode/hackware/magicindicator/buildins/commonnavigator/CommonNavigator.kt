// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator), not the real
// library: a horizontal, scrollable row of the adapter's title views (with its indicator, if any,
// over them). Page events select and deselect the titles, tell them how far they enter or leave,
// and scroll the row so the current title sits at scrollPivotX of the width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Has none of the real CommonNavigator's options, such as adjust mode, smooth scrolling or
 * indicator on top, so titles keep their own width and every scroll jumps with scrollTo toward
 * scrollPivotX, which the real one applies only once pivot scrolling is enabled.
 */
class CommonNavigator(ctx: Context?) : FrameLayout(ctx!!), IPagerNavigator {

    var scrollPivotX = 0.5f

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            if (field === value) return
            field?.onChanged = null
            field = value
            value?.onChanged = { rebuild() }
            rebuild()
        }

    private val scrollView = HorizontalScrollView(context)
    private val content = FrameLayout(context)
    private val titleContainer = LinearLayout(context)
    private val titles = ArrayList<IPagerTitleView>()
    private var indicator: IPagerIndicator? = null
    private var currentIndex = 0
    private var scrollState = 0
    private var lastPosition = 0f

    init {
        scrollView.isHorizontalScrollBarEnabled = false
        content.addView(titleContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        scrollView.addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun rebuild() {
        titleContainer.removeAllViews()
        titles.clear()
        (indicator as? View)?.let { content.removeView(it) }
        indicator = null
        val adapter = adapter ?: return
        for (i in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, i)
            titles.add(title)
            if (title is View) titleContainer.addView(title, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let { content.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        if (titles.isNotEmpty()) {
            currentIndex = currentIndex.coerceIn(0, titles.size - 1)
            onPageSelected(currentIndex)
            showOnly(currentIndex)
        }
    }

    /** Tells title [index] that [visible] (0..1) of its page shows: the current page enters, the others leave. */
    private fun show(index: Int, visible: Float, leftToRight: Boolean) {
        val title = titles.getOrNull(index) ?: return
        if (index == currentIndex) title.onEnter(index, titles.size, visible, leftToRight)
        else title.onLeave(index, titles.size, 1f - visible, leftToRight)
    }

    private fun showOnly(position: Int) {
        titles.indices.forEach { show(it, if (it == position) 1f else 0f, false) }
        post { scrollToTitle(position.toFloat()) }
    }

    private fun scrollToTitle(position: Float) {
        val index = position.toInt()
        val a = titleContainer.getChildAt(index) ?: return
        val b = titleContainer.getChildAt(index + 1)
        val centerA = a.left + a.width / 2f
        val center = if (b == null) centerA else centerA + (b.left + b.width / 2f - centerA) * (position - index)
        scrollView.scrollTo((center - scrollView.width * scrollPivotX).toInt(), 0)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        if (titles.isEmpty()) return
        val leftToRight = position + positionOffset < lastPosition
        lastPosition = position + positionOffset
        if (positionOffset == 0f) {
            showOnly(position)
        } else {
            show(position, 1f - positionOffset, leftToRight)
            show(position + 1, positionOffset, leftToRight)
            scrollToTitle(position + positionOffset)
        }
    }

    override fun onPageSelected(position: Int) {
        indicator?.onPageSelected(position)
        currentIndex = position
        titles.forEachIndexed { i, title ->
            if (i == position) title.onSelected(i, titles.size) else title.onDeselected(i, titles.size)
        }
        if (scrollState == 0) showOnly(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator?.onPageScrollStateChanged(state)
        scrollState = state
    }

    override fun onAttachToMagicIndicator() = rebuild()

    override fun onDetachFromMagicIndicator() {}

    override fun notifyDataSetChanged() = rebuild()
}
