/*
 * Follows a Url touch from AppHelper.openTouch to WebActivity. The recorded intent must name
 * WebActivity, and starting the activity from that same intent must load the URL into its WebView.
 */
package com.jalvitra.shimi.comn.ui.web

import android.webkit.WebView
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.helper.AppHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Test
    fun aUrlTouchOpensTheWebScreenThroughItsRoute() {
        val app = RuntimeEnvironment.getApplication()
        AppHelper.openTouch("Url", "https://h5.example/touch.html")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // The intent captured from the touch is passed unchanged, so its web_url extra is what the
        // screen loads.
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals("https://h5.example/touch.html", shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
