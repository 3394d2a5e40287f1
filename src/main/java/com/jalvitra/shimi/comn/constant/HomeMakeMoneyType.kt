package com.jalvitra.shimi.comn.constant

object HomeMakeMoneyType {
    /**
     * 首页赚钱 type HomeMakeMoneyInfo
     * Invite 邀请入口
     * Game 游戏入口
     * Task 任务入口
     */
    const val Invite = "Invite"
    /**
     * Same string as GameType.GAME and InviteType.Game.
     */
    const val Game = "Game"
    const val Task = "Task"
}
