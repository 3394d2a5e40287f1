/*
 * Describes one tool entry. Equals and hashCode use only toolType, so entries that share a type
 * code count as duplicates in sets, maps and contains checks, whatever their icon, name or count.
 */
package com.jalvitra.shimi.comn.bean

data class UserTool(
        var icon: String= "",
        var iconRes: Int = 0,
        var name: String= "",
        var toolType: String = "",
// 0、加粉群；1、粉丝管理；2、我的收益；3、邀请收徒；4、用户意见反馈；5、支付管理；6、关于我们
// 7、内部接口管理；8、邀请有礼；9、收徒赚钱；10、店铺管理；11、充值提现；12、微信公众号；13、我的账号 14代言收益 17.收益报表 18.分销成就榜; 20.改图工具 21.智盟计划,22 投诉申诉 23兼职
// 32 敬请期待 99 升级PID
        var messageCount: String? = null //消息数量
) {
    /**
     * Must stay consistent with equals below.
     */
    override fun hashCode(): Int {
        return toolType.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is UserTool) {
            other.toolType == toolType
        } else {
            false
        }
    }
}
