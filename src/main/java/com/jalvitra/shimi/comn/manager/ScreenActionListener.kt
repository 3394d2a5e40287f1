/*
 * Callback that receives the action string of each forwarded screen broadcast.
 */
package com.jalvitra.shimi.comn.manager

interface ScreenActionListener {
    fun onScreenAction(action: String)
}
