package com.jalvitra.shimi.app.update

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.utils.FileUtils
import com.jalvitra.shimi.testing.AppTest
import com.jalvitra.shimi.ui.main.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend

/** The version check at the main screen's start: a newer published version is offered and installed. */
@RunWith(RobolectricTestRunner::class)
class AppCheckerTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = StandInBackend.stop()

    @Test
    fun aNewerVersionIsOfferedAndItsApkDownloadedAndInstalled() {
        AppTest.startBackend()
        AppTest.login()
        StandInBackend.publish("1.0.10", "修复已知问题")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        var offer: AlertDialog? = null
        // The offer appears asynchronously, so waitUntil polls until a showing AlertDialog is
        // found.
        AppTest.waitUntil {
            offer = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull { it.isShowing }
            offer != null
        }
        // The title is "发现新版本 " followed by the published version name.
        assertEquals("发现新版本 1.0.10", offer!!.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        assertEquals("修复已知问题", offer!!.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Drains every activity started so far, so the next started activity can only come from
        // the button press.
        while (shadowOf(app).nextStartedActivity != null) Unit
        offer!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        AppTest.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
        assertEquals("stand-in APK 1.0.10", File(FileUtils.getFilePath(app) + "/apk/shimi-1.0.10.apk").readText())
        main.destroy()
    }
}
