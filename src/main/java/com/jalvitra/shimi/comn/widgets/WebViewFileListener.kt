/*
 * Single callback to open and check a file for the given accept value.
 */
package com.jalvitra.shimi.comn.widgets

interface WebViewFileListener {
    fun openAndCheckFile(accept: String)
}
