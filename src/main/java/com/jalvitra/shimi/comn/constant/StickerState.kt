/*
 * Three sticker states: loading, normal and done. Each value is its own name.
 */
package com.jalvitra.shimi.comn.constant

object StickerState {

    const val LOADING_STATE = "LOADING_STATE"

    const val NORMAL_STATE = "NORMAL_STATE"

    const val DONE_STATE = "DONE_STATE"

}
