package com.jalvitra.shimi.support

/**
 * 微信分享状态：发起分享时记下分享对象，微信回调（WechatViewModel）时读取
 */
object WXApiManager {
    private var shareObject: ShareObject? = null

    fun setShareObject(share: ShareObject?) {
        shareObject = share
    }

    /**
     * null while no share was started.
     */
    fun getShareObject(): ShareObject? = shareObject
}
