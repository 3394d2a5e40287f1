package com.jalvitra.shimi.comn.widgets

/**
 * Host callbacks for a web page; WebViewAdapter supplies empty defaults.
 */
interface WebViewListener {

    /**
     * 返回房间id
     */
    fun getRoomId(): String

    /**
     * title change 监听
     * @param title title
     */
    fun titleChange(title: String)


    /**
     * 执行APP动作
     * @param actionBean 动作内容
     */
    fun perFormAppAction(actionBean: ActionBean)

    /**
     * DOM 加载完成
     */
    fun onLoadComplete()

    /**
     * 监听跳转
     */
    fun onUrlAction(url: String)
}
