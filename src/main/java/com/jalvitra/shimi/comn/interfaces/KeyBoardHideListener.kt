/*
 * Single no-argument callback; no data is passed to the listener.
 */
package com.jalvitra.shimi.comn.interfaces

interface KeyBoardHideListener {
    fun onKeyHide()
}
