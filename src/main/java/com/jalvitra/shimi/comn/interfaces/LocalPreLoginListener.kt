/*
 * Reports the outcome of a pre-login step as one success flag.
 */
package com.jalvitra.shimi.comn.interfaces

interface LocalPreLoginListener {

    fun preLoginResult(success:Boolean)
}
