/*
 * Drives LoginActivity's form. A blank code must not log in, a valid phone and code open
 * MainActivity, and an account marked for destruction shows a revoke dialog. setUp starts a fresh
 * backend, empties the session and then builds the activity, so the screen opens logged out
 * against the new backend. submit fills both fields and taps login, and replies are awaited with
 * AppTest.waitUntil because they finish on other threads.
 */
package com.jalvitra.shimi.ui.login

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.bean.forms.DestroyAccountForm
import com.jalvitra.shimi.comn.database.table.Session
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.UserService
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.testing.AppTest
import com.jalvitra.shimi.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private lateinit var login: LoginActivity

    @Before
    fun setUp() {
        AppTest.startBackend()
        SessionUtils.session = Session()
        login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = StandInBackend.stop()

    private fun submit(phone: String, code: String) {
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        login.findViewById<EditText>(R.id.et_code).setText(code)
        // The sleep also keeps two submits in one test from being dropped as a double tap.
        Thread.sleep(600) // the button takes one tap per half second
        login.findViewById<View>(R.id.btn_login).performClick()
    }

    @Test
    fun logsInWithPhoneAndCodeThenOpensTheMainPage() {
        // An empty code is refused before any request: no activity starts and no session id is
        // stored.
        submit("13800000001", "")
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals("", SessionUtils.getSessionId())

        submit("13800000001", "1234")
        // isFinishing turns true once a successful login closes the screen.
        AppTest.waitUntil { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals("用户0001", SessionUtils.session.nickname)
    }

    /** 1114: the account is being destroyed; the dialog's "撤回注销" revokes it and the next login works. */
    @Test
    fun destroyedAccountShowsTheRevokeDialogWhoseRevokeRestoresIt() {
        AppTest.login("13800000001")
        // The destroy request goes straight through UserService using the session from the fresh
        // login. The session is then emptied, so the form login below starts logged out.
        runBlocking { Requests.create(UserService::class.java).destroyAccount(DestroyAccountForm()).dataConvert() }
        SessionUtils.session = Session()

        submit("13800000001", "1234")
        AppTest.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The revoke action is the dialog's negative button.
        val revoke = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("撤回注销", revoke.text.toString())
        revoke.performClick()
        AppTest.waitUntil { ShadowToast.getTextOfLatestToast() == "撤回注销成功，请重新登录" }

        // After the revoke, the same phone and code log in again and close the screen.
        submit("13800000001", "1234")
        AppTest.waitUntil { login.isFinishing }
    }
}
