/*
 * Open serializable base form carrying a session id for subclasses.
 */
package com.jalvitra.shimi.comn.bean.forms

import com.jalvitra.shimi.comn.utils.SessionUtils
import java.io.Serializable

open class SessionForm : Serializable {

    var sessionId: String = SessionUtils.getSessionId()

    constructor() {}

    /**
     * SessionUtils is still called first, then this value replaces it.
     */
    constructor(sessionId: String) {
        this.sessionId = sessionId
    }
}
