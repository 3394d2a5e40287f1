package com.jalvitra.shimi.comn.interfaces.routerservice

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 实名认证模块的服务，经 ARouter 路由 "/realname/service/RealNameService" 获取
 */
interface IRealNameService : IProvider {

    /**
     * 检查真人头像认证；cb 收到 null 表示通过，否则是失败原因（如 busiCode 1301 的 ResponseError）
     */
    fun checkRealHead(cb: (Throwable?) -> Unit)
}
