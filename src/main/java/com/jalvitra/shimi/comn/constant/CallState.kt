package com.jalvitra.shimi.comn.constant

/**
 * States run in the order declared: wait for accept, accept, calling, close.
 */
object CallState {

    //因为 在正常的流程的时候  A,B  A是主动方 A呼叫B 所以A制定规则 B响应 来做通话规则

    const val CALL_WAIT_ACCEPT="CALL_WAIT_ACCEPT"//该状态下 两边都跳入对方页面 等待对方同意 按照自己响应的逻辑来做相关处理
    const val CALL_ACCEPT="CALL_ACCEPT"//当收到对方同意要跳入RTC 留给三秒准备时间 避免出现对方一进到页面直接进入RTC导致对方拉不到流或者出现未打开页面的情况 这时候对方收到信息来判断跳入RTC 来做数据的接听和挂断
    const val CALL_CALLING="CALL_CALLING"//通话中
    const val CALL_CLOSE="CALL_CLOSE"//通话结束
}
