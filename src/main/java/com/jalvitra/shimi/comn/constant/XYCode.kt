/*
 * Holds a single string constant whose value equals its name.
 */
package com.jalvitra.shimi.comn.constant

object XYCode {
    const val YHYSXY = "YHYSXY"              //隐私政策
}
