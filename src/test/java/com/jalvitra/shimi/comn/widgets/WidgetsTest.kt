/*
 * Robolectric tests for four shared widgets: LinearBannerView, VerticalBanner, InputEditText's
 * back-key callback and HsvEvaluator. Each test builds its widget on the activity held by the test
 * instance and drives it through its public methods. It flushes the main looper before reading
 * layout or child state. Outside dependencies are replaced: the linear banner loads its pictures
 * from StandInBackend, and the vertical banner's timer runs on an RxJava TestScheduler installed
 * as the computation scheduler. The RxJava plugins must therefore be reset in finally, or later
 * tests would keep the frozen clock.
 */
package com.jalvitra.shimi.comn.widgets

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.view.SimpleDraweeView
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.bean.beans.AdInfoBean
import com.jalvitra.shimi.comn.interfaces.KeyBoardHideListener
import com.jalvitra.shimi.comn.widgets.evaluate.HsvEvaluator
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    /**
     * JUnit creates a new WidgetsTest for every test method, so each test gets a fresh activity,
     * already taken through create, start and resume by setup().
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun linearBannerShowsAllAdsInOneRowAndOpensTheTappedOne() {
        val banner = LinearBannerView(activity)
        activity.setContentView(banner)
        val pic = StandInBackend.start() + "avatar/1.png"
        try {
            // The first URL carries w=750&h=300 and the second carries no size, and the ratios
            // expected below are 750 / 300 = 2.5 and 1.
            banner.loadData(listOf(AdInfoBean("$pic?w=750&h=300", "Url", "https://a.test/"), AdInfoBean(pic, "Url", "https://b.test/")))
            ShadowLooper.idleMainLooper()
            // Two ads give two spans, so both sit in one row, which the equal tops then confirm.
            assertEquals(2, (banner.layoutManager as GridLayoutManager).spanCount)
            assertEquals(listOf(2.5f, 1f), (0..1).map { (banner.getChildAt(it) as SimpleDraweeView).aspectRatio })
            assertEquals(banner.getChildAt(0).top, banner.getChildAt(1).top)
            banner.getChildAt(1).performClick()
            // Tapping the second child must start an activity whose web_url extra is that ad's own
            // link.
            assertEquals("https://b.test/", shadowOf(activity.application).nextStartedActivity.getStringExtra("web_url"))
            banner.loadData(null)
            assertEquals(View.GONE, banner.visibility)
        } finally {
            StandInBackend.stop()
        }
    }

    @Test
    fun verticalBannerShowsItsPicturesAndMovesOnEveryThreeSeconds() {
        val clock = TestScheduler()
        // Every computation scheduler becomes the test clock, so the banner only moves when
        // advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val banner = VerticalBanner(activity, null)
            // A fixed 60-pixel height gives the pager a measurable size.
            activity.setContentView(banner, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60))
            banner.setData(mutableListOf("a.png", "b.png", "c.png"))
            ShadowLooper.idleMainLooper()
            val pager = banner.findViewById<ViewPager2>(R.id.viewPager2)
            assertEquals(3, pager.adapter!!.itemCount)
            // Each step advances the clock three seconds and then idles the looper so the
            // main-thread work from that tick runs: item 0 goes to 1, then to 2.
            repeat(2) {
                clock.advanceTimeBy(3, TimeUnit.SECONDS)
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            }
            assertEquals(2, pager.currentItem)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun inputReportsOnlyTheReleasedBackKey() {
        val input = InputEditText(activity, null)
        var hides = 0
        input.mKeyBoardHideListener = object : KeyBoardHideListener {
            override fun onKeyHide() { hides++ }
        }
        // A back press arrives as DOWN then UP, and only the UP may count, so this gives one hide;
        // the Enter release that follows must add none.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { input.dispatchKeyEventPreIme(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        input.dispatchKeyEventPreIme(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertEquals(1, hides)
    }

    @Test
    fun hsvEvaluatorTakesTheShorterWayRoundTheHueWheelAndBlendsAlpha() {
        // The value halfway from opaque red to fully transparent blue.
        val mid = HsvEvaluator().evaluate(0.5f, Color.RED, Color.argb(0, 0, 0, 255))
        val hsv = FloatArray(3).also { Color.colorToHSV(mid, it) }
        // Red (0°) to blue (240°) passes magenta (300°), not green.
        assertEquals(300f, hsv[0], 1f)
        // Halfway between alpha 255 and 0 is 127.5, expected as 127.
        assertEquals(127, Color.alpha(mid))
    }
}
