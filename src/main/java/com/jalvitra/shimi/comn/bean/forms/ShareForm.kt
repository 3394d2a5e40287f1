package com.jalvitra.shimi.comn.bean.forms

/**
 * The share just made, as WXApiManager keeps it (its share way, type and key id), sent whole.
 */
class ShareForm(var shareObj: Any? = null)
