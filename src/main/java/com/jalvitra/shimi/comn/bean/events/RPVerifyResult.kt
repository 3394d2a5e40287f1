package com.jalvitra.shimi.comn.bean.events

/**
 * 实名认证结果，"success" 表示通过
 */
class RPVerifyResult(val result: String)
