package com.jalvitra.shimi.comn.constant

/**
 * None has the same string as ConnectMicroOperate.None.
 */
object FriendStatus {
    /**
     * None=未添加 Normal=正常朋友关系 Shield=屏蔽了对方 Wait=等待确认 Black=被拉黑
     * Wait为等待方，普通关系Normal为个体字段
     */
    const val None = "None"
    const val Normal = "Normal"
    const val Shield = "Shield"
    const val Wait = "Wait"
    const val Black = "Black"
}
