package com.jalvitra.shimi.comn.basic

/** The load state a view model reports to its screen (showLoadState). */
class NetState(val state: NetStateType, val error: Throwable? = null)
