package com.jalvitra.shimi.comn.constant

/**
 * Declaration order sets ordinal(), so reordering changes any stored ordinal or compareTo result.
 */
enum class PayResult {
    IS_PAY,            //命中支付
    PAY_SUCCESS,       //支付成功
    PAY_CANCEL,        //支付取消
    PAY_FAIL,          //支付失败
    PAY_REPETITION,   //重复支付
}
