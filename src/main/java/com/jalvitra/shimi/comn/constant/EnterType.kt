/*
 * Codes for how a live room is entered: Mini or Skill.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 进入直播间的类型
 */
object EnterType {
    /**
     * 小窗进入
     */
    const val MINI ="Mini"
    const val SKILL = "Skill"
}
