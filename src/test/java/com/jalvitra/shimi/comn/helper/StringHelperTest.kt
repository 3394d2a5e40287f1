/*
 * Checks StringHelper's parsing of URL queries and its joining of relative image paths to
 * CommonInit's imageUrl.
 */
package com.jalvitra.shimi.comn.helper

import com.jalvitra.shimi.comn.init.CommonInit
import org.junit.Assert.assertEquals
import org.junit.Test

class StringHelperTest {

    @Test
    fun parseUrlParamsReadsTheQuery() {
        assertEquals(mapOf("w" to "750", "h" to "300"), StringHelper.parseUrlParams("https://cdn.example/a.png?w=750&h=300#top"))
        // A bare query string parses too, and percent escapes are decoded, so AB%201 becomes "AB
        // 1".
        assertEquals(mapOf("rpcode" to "AB 1", "muid" to "12"), StringHelper.parseUrlParams("rpcode=AB%201&muid=12"))
        assertEquals(emptyMap<String, String>(), StringHelper.parseUrlParams("img/a.png"))
        // A pair with an empty key and a bare flag without = are both dropped; a key with an empty
        // value is kept as "".
        assertEquals(mapOf("x" to ""), StringHelper.parseUrlParams("a?=1&x=&flag"))
    }

    @Test
    fun ossUrlJoinsRelativePathsToTheImageHost() {
        CommonInit.instance.imageUrl = "http://127.0.0.1:8000/img/"
        assertEquals("http://127.0.0.1:8000/img/a/b.png", StringHelper.getOssImgUrl("/a/b.png"))
        assertEquals("https://other.example/c.png", StringHelper.getOssImgUrl("https://other.example/c.png"))
    }
}
