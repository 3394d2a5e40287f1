/*
 * Covers three shared managers. FloatTouchViewManager moves a float view onto the resumed
 * activity's content. CrossPlatformImManager keeps a two-way id map. ScreenActionManager handles
 * broadcast registration. Their state outlives a single test, so the float test destroys its
 * manager before and after, and the screen test unregisters what it registered.
 */
package com.jalvitra.shimi.comn.manager

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.jalvitra.shimi.comn.bean.beans.FloatViewBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ManagersTest {

    @Test
    fun floatViewFollowsTheResumedActivityUnlessItIsExcluded() {
        FloatTouchViewManager.destroy()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val content = controller.get().findViewById<ViewGroup>(android.R.id.content)
        val view = View(controller.get())
        try {
            // The empty list excludes no activity, so the view is added to the current content at
            // once.
            FloatTouchViewManager.showFloatView(FloatViewBean(1, view, emptyList(), FrameLayout.LayoutParams(40, 40)))
            assertSame(content, view.parent)
            // Pausing detaches the view and resuming puts it back.
            controller.pause()
            assertNull(view.parent)
            controller.resume()
            assertSame(content, view.parent)
            FloatTouchViewManager.destroyFloatView(1)
            assertNull(view.parent)

            // This bean lists the running activity's class as excluded, so showing it attaches
            // nothing.
            FloatTouchViewManager.showFloatView(FloatViewBean(2, view, listOf(AppCompatActivity::class.java.name), FrameLayout.LayoutParams(40, 40)))
            assertNull(view.parent)
        } finally {
            FloatTouchViewManager.destroy()
        }
    }

    @Test
    fun imIdsMapBothWaysAndFallBackToTheUserId() {
        CrossPlatformImManager.saveRelation(101L, "im_101")
        // An empty im id for 101 leaves the earlier im_101 in place, and 102 mapped to itself
        // reads back below as null.
        CrossPlatformImManager.saveRelation("101", "")
        CrossPlatformImManager.saveRelation("102", "102")
        with(CrossPlatformImManager) {
            assertEquals(listOf("im_101", null), listOf(getImUserIDByUserID("101"), getImUserIDByUserID("102")))
            assertEquals("101", getUserIDByImUserID("im_101"))
            // getTargetId falls back to the user id when no im id is stored for it.
            assertEquals(listOf("im_101", "102"), listOf(getTargetId(101L), getTargetId("102")))
            // A known im id parses back to its user id as a Long; an unknown or null one yields
            // the given default 7.
            assertEquals(listOf(101L, 7L, 7L), listOf(getRealUserId("im_101", 7), getRealUserId("im_x", 7), getRealUserId(null, 7)))
        }
    }

    @Test
    fun aContextRegistersForScreenActionsOnceUntilUnregistered() {
        val app = RuntimeEnvironment.getApplication()
        val actions = mutableListOf<String>()
        val listener = object : ScreenActionListener {
            override fun onScreenAction(action: String) { actions += action }
        }
        // Registering twice must add one receiver; otherwise SCREEN_OFF would be recorded twice.
        repeat(2) { ScreenActionManager.register(app, listener) }
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        ShadowLooper.idleMainLooper()
        ScreenActionManager.unRegister(app)
        // SCREEN_ON, sent after unRegister, must not reach the listener.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Intent.ACTION_SCREEN_OFF), actions)
    }
}
