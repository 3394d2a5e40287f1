package com.jalvitra.shimi.comn.bean.events

/**
 * 真人头像认证结果，"success" 表示通过
 */
class RHVerifyResult(val result: String)
