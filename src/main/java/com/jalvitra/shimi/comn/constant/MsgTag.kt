/*
 * Holds a fixed prefix string and a tag string, both matched as exact text.
 */
package com.jalvitra.shimi.comn.constant

object MsgTag {

    const val PREFIX = "adbQy!0ClKMyWho"

    const val TAG = "lmlive"
}
