/*
 * Shows three dialogs on an activity built for each test and drives their timers by idling the
 * main looper for set durations. RiskDialog's countdown runs on RxJava's computation scheduler,
 * which is swapped for a TestScheduler so the test can step it. Its picture banner loads from the
 * backend. TopTipsDialog closes itself after six seconds, even when its activity has stopped.
 * CommonSingleImageDialog sizes its picture to the screen width, and a tap opens its target and
 * closes it. What a test changes is restored in finally.
 */
package com.jalvitra.shimi.comn.ui.dialog

import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.bean.beans.AntiFraudTipsBean
import com.jalvitra.shimi.comn.bean.beans.CommonImgPopMsgBean
import com.jalvitra.shimi.comn.utils.ScreenUtils
import com.jalvitra.shimi.testing.AppTest
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs main-looper tasks due within ms of simulated time; the default 0 runs only those due
     * now.
     */
    private fun idle(ms: Long = 0) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    @Test
    fun riskDialogHoldsUntilItsCountdownEndsAndPlaysItsPictures() {
        val clock = TestScheduler()
        // Every computation-scheduler timer now waits on clock, so the countdown moves only when
        // the test triggers or advances it; reset in finally.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val pic = StandInBackend.start() + "avatar/"
        try {
            val dialog = RiskDialog.newInstance(AntiFraudTipsBean("谨防诈骗", "不要向陌生人转账", listOf(pic + "1.png", pic + "2.png"), 3))
            dialog.show(activity, "risk")
            idle()
            // triggerActions runs only what is due at the clock's current time, the first tick,
            // taking the countdown of 3 to 2.
            clock.triggerActions()
            idle()
            val ok = dialog.requireView().findViewById<TextView>(R.id.okText)
            assertEquals("谨防诈骗", dialog.requireView().findViewById<TextView>(R.id.titleText).text.toString())
            assertEquals("不要向陌生人转账", dialog.requireView().findViewById<TextView>(R.id.tv_sub_title).text.toString())
            assertEquals("我已知晓(2s)", ok.text.toString())
            // While counting down, back does not close the dialog and the button stays disabled.
            dialog.requireDialog().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            assertTrue(dialog.requireDialog().isShowing && !ok.isEnabled)

            val banner = dialog.requireView().findViewById<ViewGroup>(R.id.banner).getChildAt(0) as ViewPager2
            assertEquals(2, banner.adapter!!.itemCount)
            // Two more simulated seconds end the countdown; 3 s of main-looper time lets the
            // banner move to its second picture.
            clock.advanceTimeBy(2, TimeUnit.SECONDS)
            idle(3000)
            assertEquals(1, banner.currentItem)
            assertEquals("我已知晓", ok.text.toString())
            ok.performClick()
            idle()
            // Once the countdown ends, the enabled button dismisses the dialog.
            assertFalse(dialog.isAdded)
        } finally {
            RxJavaPlugins.reset()
            StandInBackend.stop()
        }
    }

    @Test
    fun topTipsShowTheirTextsAndCloseAfterSixSeconds() {
        val dialog = TopTipsDialog.newInstance("相机权限说明", "用于拍摄头像")
        dialog.show(activity, "tips")
        idle()
        assertEquals("相机权限说明", dialog.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("用于拍摄头像", dialog.requireView().findViewById<TextView>(R.id.tv_content).text.toString())
        // At 5.9 s the dialog is still added; 0.2 s later, past six seconds, it is gone.
        idle(5900)
        assertTrue(dialog.isAdded)
        idle(200)
        assertFalse(dialog.isAdded)

        // Sent to the background within the six seconds, it still closes, without a crash.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val later = TopTipsDialog.newInstance("相机权限说明", "用于拍摄头像")
        later.show(controller.get(), "tips")
        idle()
        controller.pause().stop()
        idle(6100)
        assertFalse(later.isAdded)
    }

    @Test
    fun singleImageShowsItsPictureScreenWideAndATapOpensItsTarget() {
        // The picture comes from the freshly started backend; the Url touch with its target URL is
        // what a tap opens.
        val dialog = CommonSingleImageDialog.newInstance(CommonImgPopMsgBean(StandInBackend.start() + "avatar/3.png", "Url", "https://act.test/"))
        try {
            dialog.show(activity, "image")
            idle()
            val image = dialog.requireView().findViewById<ImageView>(R.id.sdv_single_img)
            // The picture loads off the main thread, so the test polls until it is set before
            // reading the size.
            AppTest.waitUntil { image.drawable != null }
            // The stand-in's pictures are square.
            assertEquals(ScreenUtils.screenWidth, image.layoutParams.height)
            image.performClick()
            idle()
            // A tap starts the web screen with the target as web_url and closes the dialog.
            assertEquals("https://act.test/", shadowOf(activity.application).nextStartedActivity.getStringExtra("web_url"))
            assertFalse(dialog.isAdded)
        } finally {
            StandInBackend.stop()
        }
    }
}
