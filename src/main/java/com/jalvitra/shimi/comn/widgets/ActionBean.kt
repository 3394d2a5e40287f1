package com.jalvitra.shimi.comn.widgets

/**
 * An app action a web page asks for through the JS bridge: the action name and its parameters
 * (read by AppHelper.doWebAction).
 */
data class ActionBean(
    var action: String? = null,
    var param: Map<String, Any?>? = null
)
