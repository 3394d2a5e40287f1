package com.jalvitra.shimi.viewmodel

import android.os.Looper.getMainLooper
import android.widget.TextView
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.dialog.CommonNoticeDialogFragment
import com.jalvitra.shimi.comn.bean.events.WeiXinCodeEvent
import com.jalvitra.shimi.comn.manager.GlobalDataPool
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.support.LoginManager
import com.jalvitra.shimi.support.ShareObject
import com.jalvitra.shimi.support.WXApiManager
import com.jalvitra.shimi.testing.AppTest
import com.jalvitra.shimi.testing.Posted
import com.jalvitra.shimi.ui.login.LoginActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend

/** WeChat's answers as the WeChat entry screen hands them to WechatViewModel. */
@RunWith(RobolectricTestRunner::class)
class WechatViewModelTest {

    /**
     * Registered as the test instance is built, and JUnit builds one instance per test method, so
     * each test's event list holds only its own posts.
     */
    private val posted = Posted().register()

    @Before
    fun start() = AppTest.startBackend()

    @After
    fun stop() {
        posted.unregister()
        StandInBackend.stop()
    }

    @Test
    fun anAuthCodeIsPostedAndLogsInByWeChatAFailureIsShown() {
        val vm = WechatViewModel()
        // errCode 0 (ERR_OK) with an auth code is a successful sign-in answer.
        vm.onEntryResp(SendAuth.Resp().apply { errCode = 0; code = "wx-user-1" })
        // Checked with no wait, so finish is set synchronously in onEntryResp for an auth answer.
        assertEquals(true, vm.finish.value)
        val code = posted.last<WeiXinCodeEvent>()!!.code
        assertEquals("wx-user-1", code)

        // The view model only posts the code; the test performs the WeChat login itself to show
        // the posted code is usable.
        runBlocking { LoginManager.doLoginByWeiXin(code) {} }
        assertTrue(SessionUtils.regComplete && SessionUtils.getSessionId().isNotEmpty())

        // errCode -4 (ERR_AUTH_DENIED) toasts errStr as given and posts no new code, so the count
        // below stays 1.
        WechatViewModel().onEntryResp(SendAuth.Resp().apply { errCode = -4; errStr = "用户拒绝授权" })
        assertEquals("用户拒绝授权", ShadowToast.getTextOfLatestToast())
        assertEquals(1, posted.events.count { it is WeiXinCodeEvent })
    }

    @Test
    fun aShareIsLoggedOnceARepeatShowsTheNoticeACancelIsToasted() {
        AppTest.login()
        // A live activity gives the notice dialog a fragment manager to appear in; the test looks
        // it up there.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        WXApiManager.setShareObject(ShareObject("WxFriend", hasReport = false, shareKeyId = "invite-1"))
        GlobalDataPool.shareKeyTime["invite-1"] = 60

        val first = WechatViewModel()
        first.onEntryResp(SendMessageToWX.Resp().apply { errCode = 0 })
        // The share report goes through the backend off the main thread, hence the wait;
        // afterwards the key's time has dropped from 60 to 0.
        AppTest.waitUntil { first.finish.value == true }
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast())
        assertEquals(0, GlobalDataPool.shareKeyTime["invite-1"])

        val again = WechatViewModel()
        again.onEntryResp(SendMessageToWX.Resp().apply { errCode = 0 })
        // The same share object reported again with its key time at 0 ends in a notice dialog
        // instead, and finish stays null until that dialog is dismissed.
        AppTest.waitUntil { activity.supportFragmentManager.fragments.any { it is CommonNoticeDialogFragment } }
        val notice = activity.supportFragmentManager.fragments.filterIsInstance<CommonNoticeDialogFragment>().single()
        assertEquals("分享成功", notice.requireView().findViewById<TextView>(R.id.titleText).text.toString())
        assertNull(again.finish.value)
        notice.requireView().findViewById<TextView>(R.id.cancelText).performClick()
        // Runs the work the cancel click posted before finish is read.
        shadowOf(getMainLooper()).idle()
        assertEquals(true, again.finish.value)

        // A share already reported is not logged again, and the entry screen still closes.
        WXApiManager.setShareObject(ShareObject("WxFriend", hasReport = true))
        val reported = WechatViewModel()
        reported.onEntryResp(SendMessageToWX.Resp().apply { errCode = 0 })
        assertEquals(true, reported.finish.value)

        // errCode -2 (ERR_USER_CANCEL) gives the cancel toast.
        WechatViewModel().onEntryResp(SendMessageToWX.Resp().apply { errCode = -2 })
        assertEquals("您取消了微信分享", ShadowToast.getTextOfLatestToast())
    }
}
