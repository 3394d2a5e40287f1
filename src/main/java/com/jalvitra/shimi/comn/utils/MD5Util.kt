package com.jalvitra.shimi.comn.utils

import java.security.MessageDigest

object MD5Util {
    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex characters.
     */
    fun encodePassword(s: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
