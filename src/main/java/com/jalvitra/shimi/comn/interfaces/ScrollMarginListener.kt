/*
 * Callback receiving a single integer scroll distance from its caller.
 */
package com.jalvitra.shimi.comn.interfaces

interface ScrollMarginListener {
    fun scroll(distance: Int)
}
