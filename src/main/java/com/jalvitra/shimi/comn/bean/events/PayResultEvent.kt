/*
 * An event pairing a PayResult value with a payment type string; both are mutable.
 */
package com.jalvitra.shimi.comn.bean.events

import com.jalvitra.shimi.comn.constant.PayResult

class PayResultEvent(var payResult: PayResult, var payType: String)
