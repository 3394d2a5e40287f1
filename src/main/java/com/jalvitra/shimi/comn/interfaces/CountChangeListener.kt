/*
 * Single-method callback that hands the listener a new integer count.
 */
package com.jalvitra.shimi.comn.interfaces

interface CountChangeListener {
    fun countChange(count: Int)
}
