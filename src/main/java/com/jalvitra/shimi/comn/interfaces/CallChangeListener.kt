/*
 * Callback interface reporting a state string with an optional, nullable duration.
 */
package com.jalvitra.shimi.comn.interfaces

interface CallChangeListener {
    fun voiceChange(state: String, duration: Long?)
}
