/*
 * Reports a status string, a description and an optional percent that defaults to null.
 */
package com.jalvitra.shimi.comn.interfaces.routerservice

interface RealNameCallback {

    fun onCallback(status: String, des: String, percent: Int? = null)
}
