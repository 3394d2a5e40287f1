/*
 * Four validation result strings, declared as plain vals rather than const, so they are not
 * inlined at compile time.
 */
package com.jalvitra.shimi.comn.constant

/**
 * 校验结果
 */
object ValidateResult {
    val PASS = "Pass"
    val ONLY = "Only"
    val RESEND = "Resend"
    val ALERT = "Alert"
}
