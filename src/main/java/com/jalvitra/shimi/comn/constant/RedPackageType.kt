/*
 * Integer states numbered 1 to 5, declared as plain vals rather than const.
 */
package com.jalvitra.shimi.comn.constant

object RedPackageType {

    val WILL = 1

    val SUCCESS = 2

    val FAIL = 3

    val NETWORK_FAIL = 4

    val TIME_OUT = 5

}
