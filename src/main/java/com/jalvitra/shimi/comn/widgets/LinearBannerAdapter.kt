/*
 * Binds each AdInfoBean to an image view whose aspect ratio and load size come from the w and h
 * query parameters of its resUrl.
 */
package com.jalvitra.shimi.comn.widgets

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.bean.beans.AdInfoBean
import com.jalvitra.shimi.comn.helper.StringHelper
import com.jalvitra.shimi.comn.suger.loadImageInPx

class LinearBannerAdapter(layoutResId: Int) : BaseQuickAdapter<AdInfoBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: AdInfoBean) {
        // Missing or non-numeric values fall back to 100, so a URL without them gets a square 1:1
        // ratio. With w=750 and h=300 the ratio is 750/300 = 2.5.
        val params = StringHelper.parseUrlParams(item.resUrl)
        //需要根据params获取宽高，设置BannerView高度
        val h = params["h"]?.toIntOrNull() ?: 100
        val w = params["w"]?.toIntOrNull() ?: 100
        holder.getView<SimpleDraweeView>(R.id.sdv_photo).apply {
            aspectRatio = w.toFloat() / h.toFloat()
            loadImageInPx(item.resUrl, w, h)
        }
    }

}
