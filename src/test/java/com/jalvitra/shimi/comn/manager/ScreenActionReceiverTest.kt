/*
 * Checks that a ScreenActionReceiver, built from a context and a listener with no separate
 * register call, passes screen broadcasts to that listener until unRegisterScreenActionReceiver is
 * called.
 */
package com.jalvitra.shimi.comn.manager

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ScreenActionReceiverTest {

    @Test
    fun screenBroadcastsReachTheListenerUntilUnregistered() {
        val app = RuntimeEnvironment.getApplication()
        val actions = mutableListOf<String>()
        val receiver = ScreenActionReceiver(app, object : ScreenActionListener {
            override fun onScreenAction(action: String) {
                actions += action
            }
        })
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        // Broadcasts are delivered through the main looper, so it is idled before unregistering
        // and again before the check.
        ShadowLooper.idleMainLooper()
        receiver.unRegisterScreenActionReceiver(app)
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        ShadowLooper.idleMainLooper()
        // USER_PRESENT is passed on as well, while SCREEN_ON, sent after unregistering, is not.
        assertEquals(listOf(Intent.ACTION_SCREEN_OFF, Intent.ACTION_USER_PRESENT), actions)
    }
}
