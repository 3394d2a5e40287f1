package com.jalvitra.shimi.comn.interfaces.routerservice

import com.alibaba.android.arouter.facade.template.IProvider
import com.jalvitra.shimi.comn.database.table.Session

/**
 * App 模块对公共模块提供的服务，经 ARouter 路由 "/app/service/AppCommonService" 获取
 */
interface AppCommonService : IProvider {

    /**
     * 检查新版本
     */
    fun checkVersion()

    /**
     * 上报非预期的崩溃
     */
    fun crashCallBack(t: Throwable)

    /**
     * 统计事件
     */
    fun umengEvent(id: String)

    /**
     * 登录成功（注册已完成）
     */
    fun loginSuccess(session: Session)
}
