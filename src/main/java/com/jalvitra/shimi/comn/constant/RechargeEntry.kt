package com.jalvitra.shimi.comn.constant

/**
 * Entry tags; Recom has the same string as SquareTabType.RECOMMEND.
 */
object RechargeEntry {
    const val Recom = "Recom" //推荐充值
    const val VipCenter="VipCenter"//会员中心
    const val My = "My"//我的
    const val RechargeBag = "RechargeBag"//背包
    const val LiveBean ="LiveBean"//直播间
    const val GameBean ="GameBean"//游戏界面
    const val CallBack = "CallBack" //召回入口
}
