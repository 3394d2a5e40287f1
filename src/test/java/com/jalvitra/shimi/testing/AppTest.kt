package com.jalvitra.shimi.testing

import android.os.Looper
import androidx.core.content.FileProvider
import com.jalvitra.shimi.comn.database.table.Session
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.support.LoginManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

/** Test support: the app pointed at a fresh stand-in backend, a logged-in user, and waiting for replies. */
object AppTest {

    /**
     * Also forgets the current activity an earlier test's app left in CommonInit, and the file
     * provider's roots, which it keeps from the first test's own data folder.
     */
    fun startBackend() {
        CommonInit.instance.currentActivity = null
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        CommonInit.instance.baseUrl = StandInBackend.start()
        CommonInit.instance.rsaPublicKey = StandInBackend.publicKey
    }

    /** Logs in by phone through LoginManager, as the login screen does, and returns the stored session. */
    fun login(phone: String = "13800000001"): Session {
        var session: Session? = null
        runBlocking { LoginManager.loginByMobile(phone, "1234", success = { session = it }) }
        return session ?: error("login of $phone failed")
    }

    /** Runs the main looper until condition holds; replies come back on other threads. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
