/*
 * Binds a list of image URL strings to rows of one layout, handing each string unchanged to the
 * row's image view.
 */
package com.jalvitra.shimi.comn.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.jalvitra.shimi.comn.R

/**
 * One full-page picture per URL for VerticalBanner's pager.
 */
class VerticalBannerAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_vertical_banner) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<SimpleDraweeView>(R.id.sdv_vertical_banner).setImageURI(item)
    }
}
