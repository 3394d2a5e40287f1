/*
 * Gives every WebViewListener method an empty body and returns an empty room id, so subclasses
 * override only what they need.
 */
package com.jalvitra.shimi.comn.widgets

open class WebViewAdapter : WebViewListener {
    override fun getRoomId(): String {
        return ""
    }

    override fun titleChange(title: String) {}
    override fun onUrlAction(url: String) {}

    override fun onLoadComplete() {}
    override fun perFormAppAction(actionBean: ActionBean) {}
}
