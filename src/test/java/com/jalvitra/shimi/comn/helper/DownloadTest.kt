/*
 * Checks two download paths against the backend that AppTest.startBackend starts. The first is the
 * "downloadApk" touch routed through AppHelper.openTouch. The second is DownloadUtils driven
 * directly with a DownloadListener. Setup fetches the reference bytes once with
 * Requests.imageClient, so each test can compare the saved file byte for byte. Each test polls
 * with AppTest.waitUntil because the downloads finish off the test thread, and the backend is
 * stopped after every test.
 */
package com.jalvitra.shimi.comn.helper

import android.os.Looper
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.download.DownloadListener
import com.jalvitra.shimi.comn.utils.DownloadUtils
import com.jalvitra.shimi.comn.utils.FileUtils
import com.jalvitra.shimi.testing.AppTest
import java.io.File
import java.time.Duration
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.backend.StandInBackend

/** File downloads from the stand-in backend: the APK download of a touch target, and DownloadUtils. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var url: String
    private lateinit var served: ByteArray

    @Before
    fun start() {
        AppTest.startBackend()
        // The same avatar path is the source for both the APK touch and DownloadUtils, so one
        // fetched body is the reference for every comparison.
        url = CommonInit.instance.baseUrl + "avatar/100001.png"
        // Fetched synchronously before any download runs; the !! requires the backend to return a
        // body for this path.
        served = Requests.imageClient.newCall(Request.Builder().url(url).build()).execute().body()!!.bytes()
    }

    @After
    fun stop() = StandInBackend.stop()

    @Test
    fun aDownloadApkTouchSavesTheFileAndHandsItToInstall() {
        // The touch value is the file URL, and the saved name follows its last segment, so the
        // file lands as apk/100001.png under FileUtils.getFilePath.
        AppHelper.openTouch("downloadApk", url)
        // The install intent is started only after the download, so peek polls without consuming
        // it, and the next line takes it.
        AppTest.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.jalvitra.shimi.fileprovider", install.data!!.authority)
        assertArrayEquals(served, File(FileUtils.getFilePath(app) + "/apk/100001.png").readBytes())

        // Clearing the log first makes the onError wait below match only the failure of this
        // second download.
        ShadowLog.clear()
        AppHelper.openTouch("downloadApk", CommonInit.instance.baseUrl + "apk/missing.apk")
        AppTest.waitUntil { ShadowLog.getLogs().any { it.msg.startsWith("onError") } }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun downloadUtilsReportsProgressAndTheSavedFileOrTheFailure() {
        val percents = mutableListOf<Int>()
        var saved: String? = null
        var failed: String? = null
        // Each failure text, paired with whether onFail ran on the main looper's thread.
        val fails = mutableListOf<Pair<String, Boolean>>()
        val listener = object : DownloadListener {
            override fun onStartDownload() {}
            override fun onProgress(progress: Int) { percents += progress }
            override fun onFinishDownload(path: String) { saved = path }
            override fun onFail(errorInfo: String) {
                failed = errorInfo
                fails += errorInfo to (Looper.myLooper() == Looper.getMainLooper())
            }
        }
        val dir = app.filesDir.path + "/pics"
        DownloadUtils(CommonInit.instance.baseUrl, listener).download("avatar/100001.png", dir, "head.png")
        AppTest.waitUntil { saved != null }
        // Only the final report is pinned: however many came before, the last progress value must
        // be 100.
        assertEquals(100, percents.last())
        assertArrayEquals(served, File(saved!!).readBytes())

        DownloadUtils(CommonInit.instance.baseUrl, listener).download("pics/missing.png", dir, "none.png")
        AppTest.waitUntil { failed != null }
        // The failure text must carry the HTTP status; it is also the assertion message, so a
        // mismatch shows it.
        assertTrue(failed, failed!!.contains("404"))

        // A file that can't be written (its folder is a file) fails once, on the main thread.
        fails.clear()
        // The target folder $dir/head.png was created as a file by the first download, so opening
        // x.png inside it fails.
        DownloadUtils(CommonInit.instance.baseUrl, listener).download("avatar/100001.png", "$dir/head.png", "x.png")
        AppTest.waitUntil { fails.isNotEmpty() }
        // Pumps the main looper for about half a second of simulated time plus real sleeps, so a
        // late second onFail would reach fails before the assert.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertEquals(listOf("FileNotFoundException" to true), fails)
    }
}
