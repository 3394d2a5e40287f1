/*
 * Pages through models in a ViewPager2 with a tip text at the bottom: PageAdapter inflates one
 * item layout per model and the caller's Adapter fills it. setData resets to page 0 and restarts
 * auto-play, a Runnable that moves one page on and posts itself again; updateAutoPlay and the
 * attach and detach hooks keep at most one run queued.
 */
package com.jalvitra.shimi.comn.widgets.bgabanner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.jalvitra.shimi.comn.R

/**
 * A paged banner: one item view per model, each filled by the Adapter, the tip of the shown page
 * at the bottom, and with auto-play a step to the next page (wrapping to the first) every few
 * seconds while the banner is attached.
 */
class BGABanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Adapter<V : View, M> {
        fun fillBannerItem(banner: BGABanner?, itemView: V, model: M?, position: Int)
    }

    private var adapter: Adapter<View, Any?>? = null
    private var models: List<Any?> = emptyList()
    private var tips: List<String>? = null
    private var autoPlayAble = false
    private val pager = ViewPager2(context)
    private val tipView = TextView(context)

    private val autoPlayTask = object : Runnable {
        override fun run() {
            // With 0 or 1 models there is nowhere to move, but the task still posts itself again.
            // With 3 models, page 2 moves to (2 + 1) % 3 = 0.
            if (models.size > 1) {
                pager.currentItem = (pager.currentItem + 1) % models.size
            }
            postDelayed(this, AUTO_PLAY_INTERVAL)
        }
    }

    init {
        pager.adapter = PageAdapter()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showTip(position)
            }
        })
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        tipView.setTextColor(resources.getColor(R.color.widgets_on_accent))
        addView(tipView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        tipView.visibility = View.GONE
    }

    @Suppress("UNCHECKED_CAST")
    fun <V : View, M> setAdapter(adapter: Adapter<V, M>) {
        // Unchecked: the generic types are dropped so one field can hold any Adapter; the rebind
        // refills the existing pages with the new one.
        this.adapter = adapter as Adapter<View, Any?>
        pager.adapter?.notifyDataSetChanged()
    }

    fun setData(models: List<*>?, tips: List<String>?) {
        this.models = models ?: emptyList<Any?>()
        this.tips = tips
        pager.adapter?.notifyDataSetChanged()
        // Jumps without animation, and showTip is called directly because onPageSelected does not
        // fire when the pager already sits on page 0.
        pager.setCurrentItem(0, false)
        showTip(0)
        updateAutoPlay()
    }

    fun setAutoPlayAble(autoPlayAble: Boolean) {
        this.autoPlayAble = autoPlayAble
        updateAutoPlay()
    }

    private fun showTip(position: Int) {
        val tip = tips?.getOrNull(position)
        tipView.text = tip
        tipView.visibility = if (tip.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun updateAutoPlay() {
        // Removing first keeps at most one run queued however often this is called; posting only
        // while attached keeps a detached banner idle.
        removeCallbacks(autoPlayTask)
        if (autoPlayAble && isAttachedToWindow) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAutoPlay()
    }

    override fun onDetachedFromWindow() {
        // Stops the posted task for a detached view; onAttachedToWindow starts it again.
        removeCallbacks(autoPlayTask)
        super.onDetachedFromWindow()
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_bga_banner_item, parent, false)
            return object : RecyclerView.ViewHolder(itemView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getOrNull hands the Adapter null when the position lies outside models.
            adapter?.fillBannerItem(this@BGABanner, holder.itemView, models.getOrNull(position), position)
        }

        override fun getItemCount(): Int = models.size
    }

    private companion object {
        const val AUTO_PLAY_INTERVAL = 3000L
    }
}
