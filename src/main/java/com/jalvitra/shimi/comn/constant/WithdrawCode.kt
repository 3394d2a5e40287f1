package com.jalvitra.shimi.comn.constant

/**
 * 提现码
 */
object WithdrawCode {

    /**
     * These are withdrawal codes, not amounts. For example, 20 yuan is code 8 and 500 yuan is code
     * 12. The codes rise by one in amount order from 7.
     */
    const val Money1 = 7    //1元

    const val Money20 = 8    //20元

    const val Money50 = 9    //50元

    const val Money100 = 10    //100元

    const val Money300 = 11    //300元

    const val Money500 = 12    //500元

}
