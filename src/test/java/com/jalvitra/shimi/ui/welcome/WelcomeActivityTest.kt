package com.jalvitra.shimi.ui.welcome

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.ui.web.WebActivity
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.testing.AppTest
import com.jalvitra.shimi.testing.SplashAd
import com.jalvitra.shimi.ui.main.MainActivity
import java.time.Duration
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
import org.robolectric.shadows.ShadowChoreographer
import standin.backend.StandInBackend

/** The start through the launcher: privacy consent, later starts, and the splash ad. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppTest.startBackend()

    @After
    fun tearDown() = StandInBackend.stop()

    /** Builds the launcher activity as the home screen starts it. */
    private fun launcher() = Robolectric.buildActivity(
        WelcomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
    )

    private fun launch(): WelcomeActivity = launcher().setup().get()

    private fun consent(activity: WelcomeActivity) =
        activity.supportFragmentManager.findFragmentByTag(PersonalInformationProtectionFragment::class.java.simpleName)

    /**
     * The activity started within the given time on the main looper, if any. Start-up delays run
     * partly on coroutines' own timer thread, so real time passes as well.
     */
    private fun started(ms: Long = 500): String? {
        repeat((ms / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun firstStartAsksConsentAndAgreeOpensMain() {
        val welcome = launch()
        val dialog = consent(welcome)!!.requireView()
        val content = dialog.findViewById<TextView>(R.id.tv_content)
        val links = (content.text as Spanned).getSpans(0, content.length(), ClickableSpan::class.java)
        assertEquals(2, links.size)
        assertNull(started())
        links[1].onClick(content)
        assertEquals(WebActivity::class.java.name, started())

        dialog.findViewById<View>(R.id.tv_agree).performClick()
        assertEquals(MainActivity::class.java.name, started())
        assertTrue(SessionUtils.hasAgreePrivacy)
    }

    @Test
    fun exitClosesTheApp() {
        val welcome = launch()
        consent(welcome)!!.requireView().findViewById<View>(R.id.tv_exit).performClick()
        started()
        assertTrue(welcome.isFinishing)
        assertFalse(SessionUtils.hasAgreePrivacy)
    }

    @Test
    fun laterStartSkipsConsent() {
        consent(launch())!!.requireView().findViewById<View>(R.id.tv_agree).performClick()
        started()

        val again = launch()
        assertNull(consent(again))
        assertEquals(MainActivity::class.java.name, started())
        // The splash is done: back from the main page does not return to it.
        assertTrue(again.isFinishing)
    }

    @Test
    fun splashAdCountsDownAndSkipJumpsAtOnce() {
        ShadowChoreographer.setPaused(true) // animation frames follow the looper clock
        SessionUtils.setAgreePrivacy(true)
        SplashAd.cache(seconds = 5)
        val controller = launcher().create().start()
        val welcome = controller.get()
        // The cached banners are read before the start-up jump is due, as they are on a device.
        AppTest.waitUntil { welcome.findViewById<View>(R.id.rl).visibility == View.VISIBLE }
        controller.postCreate(null).resume().visible()
        val countDown = welcome.findViewById<TextView>(R.id.tv_count_down)
        assertNull(started(1500))
        assertEquals("4s 跳过", countDown.text.toString())

        countDown.performClick()
        assertEquals(MainActivity::class.java.name, started(100))
    }
}
