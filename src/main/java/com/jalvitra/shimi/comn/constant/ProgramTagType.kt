/*
 * Tag prefixes that each end in a colon; they are plain vals, not compile-time constants.
 */
package com.jalvitra.shimi.comn.constant

object ProgramTagType {
    val TEXT = "text:"
    val IMG = "img:"
}
