/*
 * Integer stop modes numbered 0 to 3, with Nothing as 0 and StopAllWithDisConnect as 3.
 */
package com.jalvitra.shimi.comn.constant

object StopAllStreamState {

    const val Nothing = 0

    const val StopNormal = 1

    const val StopAll = 2

    const val StopAllWithDisConnect = 3

}
