/*
 * Outcome strings for a voice call: refused by either side, not answered, busy, cancelled or
 * finished; each value equals its constant name exactly.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 语音通话结果类型
 */
object VoiceResultType {

    const val MINE_REFUSE = "MINE_REFUSE"    //我方拒绝

    const val RECEIVE_REFUSE = "RECEIVE_REFUSE"    //接听方拒绝

    const val RECEIVE_NOT_ACCEPT = "RECEIVE_NOT_ACCEPT"    //接听方未接听

    const val RECEIVE_BUSY = "RECEIVE_BUSY"    //线路繁忙

    const val CANCEL = "CANCEL"    //会话取消

    const val CONMMUNICATION_FINISH = "CONMMUNICATION_FINISH"    //通话结束

}
