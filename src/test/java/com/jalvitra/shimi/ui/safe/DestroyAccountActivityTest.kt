/*
 * Logs in through UserService directly, opens DestroyAccountActivity, enters a reason and
 * confirms. It then checks the result code the activity finishes with, and that the backend
 * refuses a new login for that number.
 */
package com.jalvitra.shimi.ui.safe

import android.view.View
import android.widget.EditText
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.bean.forms.MobileLoginForm
import com.jalvitra.shimi.comn.constant.BusiConstant
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.UserService
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.testing.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class DestroyAccountActivityTest {

    @After
    fun stop() = StandInBackend.stop()

    @Test
    fun confirmingDestroysTheAccountAndClosesWithTheDestroyResult() {
        AppTest.startBackend()
        // LoginManager keeps the service of the first backend of a run, so the session is taken directly
        SessionUtils.session = runBlocking { Requests.create(UserService::class.java).mobileLogin(MobileLoginForm("13800000009", "1234")).dataConvert() }
        val activity = Robolectric.buildActivity(DestroyAccountActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_reason).setText("不想用了")
        activity.findViewById<View>(R.id.btn_destroy).performClick()
        // The destroy request runs asynchronously; the activity finishes once it has succeeded.
        AppTest.waitUntil { activity.isFinishing }

        // SettingActivity starts this screen for a result, and this code is what it gets back.
        assertEquals(BusiConstant.DESTROY_ACCOUNT_RESULT_CODE, shadowOf(activity).resultCode)
        // The raw response is kept without dataConvert, so its failure code can be read.
        val relogin = runBlocking { Requests.create(UserService::class.java).mobileLogin(MobileLoginForm("13800000009", "1234")) }
        assertEquals(1114, relogin.code) // the backend now holds the account as destroyed
    }
}
