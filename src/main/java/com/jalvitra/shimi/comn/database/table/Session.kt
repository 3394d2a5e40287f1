/*
 * Holds session data as one mutable record: ids, tokens, profile text and setup flags, with every
 * field defaulting to an empty string, zero or false.
 */
package com.jalvitra.shimi.comn.database.table

/**
 * Because every parameter has a default, this data class also gets a no-argument constructor, and
 * its equals, hashCode and copy compare or copy all eighteen fields.
 */
data class Session(
    var openId: String = "",
    var sessionId: String = "",
    var liveSessionId: String = "",
    var userId: Long = 0,
    var nickname: String = "",
    var headPic: String = "",
    var userType: String = "",
    var imToken: String = "",
    var voiceToken: String = "",
    var newUser: Boolean = false,
    var regComplete: Boolean = false,
    var sex: String = "",
    var agreeUp: String = "",
    var wishComplete: String = "",
    var inviteCode: String = "",
    var needInviteCode: String = "",
    var confirmSex: Boolean = false,
    var defaultTabIndex: Int = 0, //APP默认进入的页面的tab指数，0: 最左边发现，1：首页，2：打招呼，3：打卡，4：聊天，5：我
)
