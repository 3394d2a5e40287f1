/*
 * Subscribes to every event type on the default EventBus and keeps the posts in a
 * CopyOnWriteArrayList, so tests can read the list while other threads add to it.
 */
package com.jalvitra.shimi.testing

import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** Records every event posted on the app's EventBus while registered. */
class Posted {
    val events = CopyOnWriteArrayList<Any>()

    @Subscribe
    fun on(event: Any) {
        events += event
    }

    /**
     * Newest recorded event of type T, or null if none has been posted.
     */
    inline fun <reified T> last(): T? = events.filterIsInstance<T>().lastOrNull()

    fun register() = apply { EventBus.getDefault().register(this) }

    fun unregister() = EventBus.getDefault().unregister(this)
}
