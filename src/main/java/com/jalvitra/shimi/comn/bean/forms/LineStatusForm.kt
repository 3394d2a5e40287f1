package com.jalvitra.shimi.comn.bean.forms

import java.io.Serializable

/**
 *@describe: 隐身模式 request
 */
class LineStatusForm(var onlineStatus: String="") : Serializable
