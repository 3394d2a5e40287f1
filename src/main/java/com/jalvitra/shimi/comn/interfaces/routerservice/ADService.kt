/*
 * ARouter provider contract; callers pass the hosting Activity, a placement ID and a
 * RewardADCallback that receives the result.
 */
package com.jalvitra.shimi.comn.interfaces.routerservice

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface ADService : IProvider {

    /**
     * 加载并播放激励视频广告
     */
    fun showRewardVideoAd(act: Activity, rewardTopOnPlacementID: String, callback: RewardADCallback)
}
