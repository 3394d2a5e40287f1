package com.jalvitra.shimi.comn.helper

import com.jalvitra.shimi.comn.init.CommonInit
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID

object StringHelper {

    /**
     * A random UUID in its usual 36-character form with dashes.
     */
    fun uuid(): String = UUID.randomUUID().toString()

    /**
     * A random UUID as 32 lowercase hex characters, without dashes.
     */
    fun uuidWithoutDashes(): String = uuid().replace("-", "")

    fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()

    fun isHttpUrl(s: String?): Boolean {
        return s != null && (s.startsWith("http://", true) || s.startsWith("https://", true))
    }

    /**
     * A full http(s) URL is kept; a relative path is joined to CommonInit's image host.
     */
    fun getOssImgUrl(path: String): String {
        if (path.isEmpty() || isHttpUrl(path)) return path
        return CommonInit.instance.imageUrl.trimEnd('/') + "/" + path.trimStart('/')
    }

    /**
     * Keeps printable ASCII and URL-encodes any other character, so the value is safe in an HTTP
     * header.
     */
    fun getValidUA(s: String): String {
        val builder = StringBuilder()
        for (c in s) {
            if (c in ' '..'~') builder.append(c) else builder.append(URLEncoder.encode(c.toString(), "UTF-8"))
        }
        return builder.toString()
    }

    /**
     * The query parameters of url as decoded key/value pairs. Text after "#" is dropped, the part
     * after the first "?" is read (the whole text when there is none), and pieces without "=" are
     * skipped; "a.png?w=750&h=300" gives {w=750, h=300}.
     */
    fun parseUrlParams(url: String?): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        if (url.isNullOrEmpty()) return result
        val query = url.substringBefore('#').let { if (it.contains('?')) it.substringAfter('?') else it }
        for (pair in query.split('&')) {
            val index = pair.indexOf('=')
            if (index <= 0) continue
            result[decode(pair.substring(0, index))] = decode(pair.substring(index + 1))
        }
        return result
    }

    private fun decode(s: String): String {
        return try {
            URLDecoder.decode(s, "UTF-8")
        } catch (e: IllegalArgumentException) {
            s
        }
    }
}
