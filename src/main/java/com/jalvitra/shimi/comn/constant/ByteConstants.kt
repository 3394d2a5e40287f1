/*
 * Holds one size threshold as a plain Int, with no unit applied.
 */
package com.jalvitra.shimi.comn.constant

object ByteConstants {
    /**
     * 大于128k的时候显示大小
     */
    const val BYTE_KB_FORM_128 = 128

}
