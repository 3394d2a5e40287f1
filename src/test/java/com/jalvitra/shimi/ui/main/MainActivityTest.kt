/*
 * Launches MainActivity with a backend started before each test and stopped after it. The tests
 * cover tab switching, back handling, start-up redirects and the home video feed. start builds the
 * activity, optionally with a TARGET_INDEX extra, and idles the main looper so fragments and
 * posted work are in place. shown finds a fragment by its class-name tag, and startedClass pops
 * the next intent the application recorded.
 */
package com.jalvitra.shimi.ui.main

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.aliyunlistplayer.HomePlayFragment
import com.jalvitra.shimi.comn.bean.events.LoginOutEvent
import com.jalvitra.shimi.comn.constant.IntentParamKey
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.testing.AppTest
import com.jalvitra.shimi.ui.login.LoginActivity
import com.jalvitra.shimi.ui.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend

/** The main screen: tabs, back and exit, redirects, and the home video feed. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppTest.startBackend()

    @After
    fun tearDown() = StandInBackend.stop()

    /**
     * With tab null no extra is put, so the activity opens on its default tab; setup drives it
     * through create, start and resume.
     */
    private fun start(tab: Int? = null) = Robolectric.buildActivity(
        MainActivity::class.java,
        Intent(app, MainActivity::class.java).apply { tab?.let { putExtra(IntentParamKey.TARGET_INDEX.name, it) } }
    ).setup().also { ShadowLooper.idleMainLooper() }

    /**
     * Fragments are looked up by their class name as tag; a fragment that is missing counts as not
     * shown.
     */
    private fun MainActivity.shown(cls: Class<*>) = supportFragmentManager.findFragmentByTag(cls.name)?.isVisible == true

    /**
     * Pops one recorded start per call, so repeated calls see later intents, and null once none
     * remain.
     */
    private fun startedClass() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun tabsShowTheirFragmentsAddedOnce() {
        val main = start(tab = 1).get()
        assertTrue(main.shown(MineFragment::class.java))
        assertTrue(main.findViewById<View>(R.id.view_mine).isSelected)

        main.findViewById<View>(R.id.view_home).performClick()
        assertTrue(main.shown(HomePlayFragment::class.java))
        assertFalse(main.shown(MineFragment::class.java))
        assertTrue(main.findViewById<View>(R.id.view_home).isSelected)
        assertFalse(main.findViewById<View>(R.id.view_mine).isSelected)
        // Two fragments in total: switching tabs shows and hides Home and Mine rather than adding
        // them again.
        assertEquals(2, main.supportFragmentManager.fragments.size)
    }

    @Test
    fun backOnMineGoesHomeThenTwoBacksExit() {
        val main = start(tab = 1).get()
        // On the Mine tab, back returns to Home instead of leaving the app.
        main.onBackPressed()
        assertTrue(main.shown(HomePlayFragment::class.java))
        assertFalse(main.isFinishing)

        // On Home, the first back only shows the exit toast; the next back finishes the activity.
        main.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun emptySessionOpensWelcome() {
        // No login was done, so the empty session sends the app to WelcomeActivity.
        start()
        assertEquals(WelcomeActivity::class.java.name, startedClass())
    }

    @Test
    fun logoutEndsTheSessionAndOpensLogin() {
        // With a logged-in session, MainActivity starts no other screen.
        AppTest.login()
        val main = start().get()
        assertNull(startedClass())

        // Called as EventBus calls it: a posted event would also reach screens left by other tests.
        main.loginOut(LoginOutEvent())
        // The logout finishes asynchronously, so the test polls until the activity is finishing
        // before it checks the session.
        AppTest.waitUntil { main.isFinishing }
        assertEquals("", SessionUtils.getSessionId())
        assertEquals(LoginActivity::class.java.name, startedClass())
    }

    @Test
    fun homeFeedShowsItsRowsAndPlaysWhileTheScreenIsShown() {
        // Every media source reports a 5000 ms duration so players can prepare and start; the
        // create listener collects each MediaPlayer so the newest one can be checked.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val controller = start()
        val feed = (controller.get().findViewById<ViewGroup>(R.id.aliPlayer)).getChildAt(0) as RecyclerView
        // The feed holds 130 rows from the backend, and the title view shows the first episode.
        assertEquals(130, feed.adapter!!.itemCount)
        assertEquals("第1集", controller.get().findViewById<TextView>(R.id.list_player_title).text.toString())
        // The most recently created player is the one playing the row on screen.
        val player = shadowOf(players.last())
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)

        // Taking the screen to pause and stop pauses playback; start and resume begin it again.
        controller.pause().stop()
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.state)
        controller.start().resume()
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
    }
}
