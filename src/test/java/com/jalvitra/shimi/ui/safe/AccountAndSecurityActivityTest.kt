/*
 * Opens AccountAndSecurityActivity after logging in with a fixed phone number against a backend.
 * It checks the masked mobile and the unbound WeChat and Alipay rows, then the error page and
 * retry when the backend is down at launch. The load is asynchronous, so the view text is polled
 * with waitUntil.
 */
package com.jalvitra.shimi.ui.safe

import android.view.View
import android.widget.TextView
import com.jalvitra.shimi.R
import com.jalvitra.shimi.testing.AppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class AccountAndSecurityActivityTest {

    @Before
    fun setUp() {
        AppTest.startBackend()
        AppTest.login("13800000001")
    }

    @After
    fun tearDown() = StandInBackend.stop()

    private fun AccountAndSecurityActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun AccountAndSecurityActivity.errorShown() = findViewById<View>(R.id.state_error).visibility == View.VISIBLE

    @Test
    fun showsWhatTheAccountHasBound() {
        val screen = Robolectric.buildActivity(AccountAndSecurityActivity::class.java).setup().get()
        // The masked mobile shows only once the account data has arrived, so waiting for it means
        // all rows are filled.
        AppTest.waitUntil { screen.text(R.id.tv_mobile) == "138****0001" }
        assertEquals("未绑定", screen.text(R.id.tv_wechat))
        assertEquals("未绑定", screen.text(R.id.tv_alipay))
    }

    @Test
    fun backendDownShowsTheErrorPageAndRetryLoadsOnceItIsBack() {
        StandInBackend.stop()
        val screen = Robolectric.buildActivity(AccountAndSecurityActivity::class.java).setup().get()
        // The backend was stopped before setup, so the first load fails and the error page shows.
        AppTest.waitUntil { screen.errorShown() }

        StandInBackend.resume()
        screen.findViewById<View>(R.id.state_error_retry).performClick()
        AppTest.waitUntil { screen.text(R.id.tv_mobile) == "138****0001" }
        // A successful retry hides the error page again.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.state_error).visibility)
    }
}
