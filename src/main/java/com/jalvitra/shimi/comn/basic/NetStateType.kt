/*
 * The load states a view model reports, with network failure kept apart from other errors.
 */
package com.jalvitra.shimi.comn.basic

enum class NetStateType {
    LOADING, SUCCESS, ERROR, NETWORK_ERROR
}
