/*
 * Binds the home feed's mixed list. The itemType of each MultiBean picks one of the two layouts
 * registered in init. convert then fills the row from item.content, which must be a Playlet for
 * NORMAL rows and a list of ads for BANNER rows. Load-more paging comes from LoadMoreModule.
 */
package com.jalvitra.shimi.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.bean.beans.AdInfoBean
import com.jalvitra.shimi.comn.bean.beans.MultiBean
import com.jalvitra.shimi.comn.bean.beans.Playlet
import com.jalvitra.shimi.comn.constant.ProgramItemType
import com.jalvitra.shimi.comn.suger.loadImageNoResize
import com.jalvitra.shimi.comn.widgets.LinearBannerView

/**
 * The home feed grid: a NORMAL item holds a Playlet (cover, corner mark, name, progress), a BANNER
 * item a list of AdInfoBean shown in one full-width row.
 */
class HomeHistoryAdapter : BaseMultiItemQuickAdapter<MultiBean, BaseViewHolder>(), LoadMoreModule {

    /**
     * Each type must be registered here before items of that type are bound, and convert's when
     * handles only these two types.
     */
    init {
        addItemType(ProgramItemType.NORMAL, R.layout.item_home_history_normal)
        addItemType(ProgramItemType.BANNER, R.layout.item_home_history_banner)
    }

    override fun convert(holder: BaseViewHolder, item: MultiBean) {
        when (item.itemType) {
            ProgramItemType.NORMAL -> {
                // When the content of a NORMAL item is not a Playlet, the function returns before
                // setting any view, so the recycled row keeps whatever it showed before.
                val playlet = item.content as? Playlet ?: return
                holder.getView<SimpleDraweeView>(R.id.sdv_home_history_cover).loadImageNoResize(playlet.cover)
                holder.setText(R.id.tv_home_history_corner, playlet.corner)
                // An empty corner string hides the badge rather than showing an empty label.
                holder.setGone(R.id.tv_home_history_corner, playlet.corner.isEmpty())
                holder.setText(R.id.tv_home_history_name, playlet.videoName)
                holder.setText(R.id.tv_home_history_progress,
                    context.getString(R.string.widgets_playlet_progress, playlet.current, playlet.totalEpisode))
            }
            ProgramItemType.BANNER -> {
                // Elements that are not AdInfoBean are dropped, and content that is not a list
                // passes null to loadData.
                val ads = (item.content as? List<*>)?.filterIsInstance<AdInfoBean>()
                holder.getView<LinearBannerView>(R.id.lbv_home_history_banner).loadData(ads)
            }
        }
    }
}
