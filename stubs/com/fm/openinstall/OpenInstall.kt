// Stand-in for OpenInstall (com.fm.openinstall, an install-attribution service), not the real
// library. A plain stand-in: nothing is sent; a wake-up answers only with what the waking link
// itself carries (its channelCode query parameter as the channel, the other parameters as a JSON
// object in data), and a link without parameters gets no answer.
package com.fm.openinstall

import android.content.Context
import android.content.Intent
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import org.json.JSONObject

object OpenInstall {
    @JvmStatic
    fun init(context: Context) {}

    @JvmStatic
    fun getWakeUp(intent: Intent?, adapter: AppWakeUpAdapter?): Boolean {
        val uri = intent?.data ?: return false
        val names = try {
            uri.queryParameterNames
        } catch (e: UnsupportedOperationException) {
            return false
        }
        if (names.isEmpty()) return false
        val data = JSONObject()
        names.filter { it != "channelCode" }.forEach { data.put(it, uri.getQueryParameter(it)) }
        adapter?.onWakeUp(AppData(uri.getQueryParameter("channelCode") ?: "", if (data.length() == 0) "" else data.toString()))
        return true
    }
}
