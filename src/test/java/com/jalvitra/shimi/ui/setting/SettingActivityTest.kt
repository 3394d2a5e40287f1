/*
 * Tests SettingActivity: clearing the cache with a confirmation dialog, the web entries and the
 * entries that open other screens. Each test opens a fresh activity and reads the intents it
 * starts from its shadow, one per tap.
 */
package com.jalvitra.shimi.ui.setting

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.constant.Agreement
import com.jalvitra.shimi.comn.constant.WebUrlConstant
import com.jalvitra.shimi.comn.ui.web.WebActivity
import com.jalvitra.shimi.ui.safe.DestroyAccountActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    @Test
    fun clearCacheAsksFirstThenEmptiesTheCacheAndThenSaysThereIsNone() {
        val app = RuntimeEnvironment.getApplication()
        // A 2048-byte file in the cache dir is shown as 2KB.
        File(app.cacheDir, "img.bin").writeBytes(ByteArray(2048))
        val activity = open()
        val size = activity.findViewById<TextView>(R.id.cache_size)
        assertEquals("2KB", size.text.toString())

        activity.findViewById<View>(R.id.view_clear_cache).performClick()
        // Clearing first asks in an AlertDialog; its positive button confirms.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The clearing finishes through main-looper work, which must run before the toast and the
        // file count are checked.
        ShadowLooper.idleMainLooper()
        assertEquals("清空缓存成功", ShadowToast.getTextOfLatestToast())
        assertEquals(0, app.cacheDir.listFiles()!!.size)
        // Once the cache is empty, the size label is hidden.
        assertEquals(View.GONE, size.visibility)

        Thread.sleep(500) // the entry ignores a second tap within 500 ms
        activity.findViewById<View>(R.id.view_clear_cache).performClick()
        ShadowLooper.idleMainLooper()
        // With nothing cached, a second tap only shows this toast, with no dialog.
        assertEquals("当前没有缓存", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachWebEntryOpensTheWebScreenOnItsUrl() {
        val activity = open()
        // Each entry maps to its URL constant; the URL must start with https and reach WebActivity
        // as the web_url extra.
        mapOf(
            R.id.view_personal_collection_info to WebUrlConstant.PERSONAL_COLLECTION_INFO,
            R.id.view_third_party_information_sharing to WebUrlConstant.THIRD_PARTY_INFORMATION_SHARING,
            R.id.view_user_agreement to Agreement.userAgreement,
            R.id.view_privacy_agreement to Agreement.privacyAgreement
        ).forEach { (id, url) ->
            activity.findViewById<View>(id).performClick()
            // nextStartedActivity pops the intent, so each pass of the loop reads only the intent
            // from its own tap.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(WebActivity::class.java.name, intent.component!!.className)
            assertTrue(url.startsWith("https://"))
            assertEquals(url, intent.getStringExtra("web_url"))
        }
    }

    @Test
    fun destroyAboutAndPrivacyEntriesOpenTheirScreens() {
        val activity = open()
        activity.findViewById<View>(R.id.view_account_destroy).performClick()
        // Destroy is started for a result with request code 502, so the result code
        // DestroyAccountActivity returns comes back here.
        val destroy = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DestroyAccountActivity::class.java.name, destroy.intent.component!!.className)
        assertEquals(502, destroy.requestCode)
        activity.findViewById<View>(R.id.view_about_us).performClick()
        assertEquals(AboutUsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.view_privacy).performClick()
        assertEquals(PrivacyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
