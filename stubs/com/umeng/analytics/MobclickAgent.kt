// Stand-in for Umeng analytics (com.umeng, an analytics service), not the real library. A plain
// stand-in: it sends nothing and only keeps the events it is given in memory.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    /** The event ids reported, oldest first. */
    val events: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun onEvent(context: Context?, eventId: String) {
        events.add(eventId)
    }
}
