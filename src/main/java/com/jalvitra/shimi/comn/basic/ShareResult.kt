package com.jalvitra.shimi.comn.basic

/** The answer to a share log: status "False" means the share earned nothing and the notice explains it. */
class ShareResult {
    var status: String = ""
    var title: String? = null
    var content: String? = null
    var pic: String? = null
}
