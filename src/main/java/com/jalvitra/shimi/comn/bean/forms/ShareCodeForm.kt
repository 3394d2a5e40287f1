package com.jalvitra.shimi.comn.bean.forms

/**
 * Text holding a share code as "#code#", taken from the clipboard or a stored share link.
 */
class ShareCodeForm(var content: String = "")
