/*
 * RecyclerView that shows ad banners side by side in one row and opens each banner's target on
 * tap. loadData hides the view for null or empty input. Otherwise it sets a GridLayoutManager
 * whose span count equals the item count, so each item takes one column of the only row, and hands
 * the list to LinearBannerAdapter for binding.
 */
package com.jalvitra.shimi.comn.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.bean.beans.AdInfoBean
import com.jalvitra.shimi.comn.helper.AppHelper
import com.jalvitra.shimi.comn.suger.dp2px
import com.jalvitra.shimi.comn.suger.hide
import com.jalvitra.shimi.comn.suger.onAdapterClickNew
import com.jalvitra.shimi.comn.suger.show
import com.jalvitra.shimi.comn.utils.ULog
import com.jalvitra.shimi.comn.widgets.recycler.decoration.GridLayoutSpaceItemDecoration3

class LinearBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    private val logger = ULog.getLogger("LinearBannerView")

    /**
     * Created on first access, which happens in init when it is set as the adapter.
     */
    internal val mAdapter by lazy { LinearBannerAdapter(R.layout.item_linear_banner_photo) }

    init {
        adapter = mAdapter

        // A position outside the list yields null and the click is ignored; otherwise the bean's
        // touchType and touchValue go to AppHelper.openTouch.
        mAdapter.onAdapterClickNew { _, _, position ->
            val bean: AdInfoBean = mAdapter.getItemOrNull(position) ?: return@onAdapterClickNew
            AppHelper.openTouch(bean.touchType, bean.touchValue)
        }
        // The spacing decoration is skipped in the layout editor preview.
        if (!isInEditMode) {
            addItemDecoration(GridLayoutSpaceItemDecoration3(dp2px(10), 0))
        }
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun loadData(data: List<AdInfoBean>?) {
        if (data.isNullOrEmpty()) {
            hide()
            return
        } else {
            show()
        }
        // Span count must be at least one, which the early return guarantees. A new manager is set
        // on each load so the column count follows the new list size.
        layoutManager = GridLayoutManager(context, data.size)
        mAdapter.setList(data)
    }
}
