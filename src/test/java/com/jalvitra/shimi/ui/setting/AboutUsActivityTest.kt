/*
 * Opens AboutUsActivity and checks the version text, the feedback entry and the dial entry. The
 * feedback entry opens WebActivity on GlobalDataPool.customerUrl, and the dial entry starts
 * ACTION_DIAL on the number shown on screen.
 */
package com.jalvitra.shimi.ui.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.manager.GlobalDataPool
import com.jalvitra.shimi.comn.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    @Test
    fun showsTheVersionOpensFeedbackAndDialsTheShownNumber() {
        val activity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("版本号：1.0.0", activity.findViewById<TextView>(R.id.tv_version).text.toString())

        // GlobalDataPool is global, so the old URL is saved and restored in finally, and later
        // tests see it even if the click throws.
        val saved = GlobalDataPool.customerUrl
        GlobalDataPool.customerUrl = "https://help.example/feedback" // set after the screen opened
        try {
            activity.findViewById<View>(R.id.view_suggest).performClick()
        } finally {
            GlobalDataPool.customerUrl = saved
        }
        // The intent carries the URL set after opening, so the screen reads it at tap time and not
        // at launch.
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://help.example/feedback", web.getStringExtra("web_url"))

        activity.findViewById<View>(R.id.view_consumer).performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The expected number is read from the view, so the check follows whatever number the
        // screen shows.
        assertEquals("tel:" + activity.findViewById<TextView>(R.id.tv_consumer_num).text, dial.dataString)
    }
}
