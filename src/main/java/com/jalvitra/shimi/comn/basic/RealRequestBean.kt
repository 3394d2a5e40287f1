package com.jalvitra.shimi.comn.basic

/** The body actually sent for an encrypted request: the AES-encrypted original body. */
class RealRequestBean(var encryptStr: String = "")
