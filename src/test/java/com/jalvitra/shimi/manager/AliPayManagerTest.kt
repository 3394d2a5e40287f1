/*
 * Tests AliPayManager's payment, auth and cycle-signing calls made from a LoginActivity, with
 * PayTask and AuthTask answering from their static testResult maps. Payment and auth results
 * arrive on other threads. The tests therefore wait, through AppTest.waitUntil, for an event
 * recorded by Posted or for a toast. Posted registers when the test instance is built. reset
 * unregisters it and clears both results so that one test's answer cannot leak into the next.
 */
package com.jalvitra.shimi.manager

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.PayTask
import com.jalvitra.shimi.comn.bean.events.AliAuthCodeEvent
import com.jalvitra.shimi.comn.bean.events.PayResultEvent
import com.jalvitra.shimi.comn.constant.PayResult
import com.jalvitra.shimi.testing.AppTest
import com.jalvitra.shimi.testing.Posted
import com.jalvitra.shimi.ui.login.LoginActivity
import com.umeng.analytics.MobclickAgent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** AliPay pay, cycle signing and auth as a screen starts them, answered by the SDK stand-in. */
@RunWith(RobolectricTestRunner::class)
class AliPayManagerTest {

    private val posted = Posted().register()
    private val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    @After
    fun reset() {
        posted.unregister()
        PayTask.testResult = null
        AuthTask.testResult = null
    }

    @Test
    fun aPaymentIsUnpaidUntilTheSdkReportsSuccess() {
        // With no testResult set, the payment is reported as PAY_CANCEL, so anything short of a
        // success answer leaves the order unpaid.
        AliPayManager.payOrder(activity, "order=1")
        AppTest.waitUntil { posted.last<PayResultEvent>() != null }
        assertEquals(PayResult.PAY_CANCEL, posted.last<PayResultEvent>()!!.payResult)

        // resultStatus 9000 with an empty JSON result is the answer this test expects to become
        // PAY_SUCCESS.
        PayTask.testResult = mapOf("resultStatus" to "9000", "result" to "{}", "memo" to "")
        // Cleared so that the analytics check sees only the event from this successful payment.
        MobclickAgent.events.clear()
        AliPayManager.payOrder(activity, "order=2")
        // Counting to two waits for the second result instead of matching the first one again.
        AppTest.waitUntil { posted.events.count { it is PayResultEvent } == 2 }
        assertEquals(PayResult.PAY_SUCCESS, posted.last<PayResultEvent>()!!.payResult)
        assertEquals("AlipayApp", posted.last<PayResultEvent>()!!.payType)
        assertEquals(listOf("recharge_success"), MobclickAgent.events)
    }

    @Test
    fun anAuthPostsItsCodeOrToastsAFailure() {
        // With no AuthTask result the auth fails, and the failure shows as a toast rather than as
        // an event.
        AliPayManager.aliAuth(activity, "apiname=com.alipay.account.auth")
        AppTest.waitUntil { ShadowToast.getTextOfLatestToast() == "支付宝授权失败，请稍后再试" }

        // The posted code is the auth_code field of this result string, here ali-7.
        AuthTask.testResult = mapOf("resultStatus" to "9000",
            "result" to "success=\"true\"&result_code=\"200\"&auth_code=\"ali-7\"")
        AliPayManager.aliAuth(activity, "apiname=com.alipay.account.auth")
        AppTest.waitUntil { posted.last<AliAuthCodeEvent>() != null }
        assertEquals("ali-7", posted.last<AliAuthCodeEvent>()!!.authCode)
    }

    @Test
    fun cycleSigningNeedsAliPayInstalled() {
        // No activity yet resolves the alipays VIEW intent, so signing stops at the install toast.
        AliPayManager.payCycle(activity, "a=1&b=2")
        assertEquals("请先安装支付宝App", ShadowToast.getTextOfLatestToast())

        val aliPay = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.eg.android.AlipayGphone"; name = "Launcher" } }
        // Registering a handler for that intent makes AliPay count as installed; the next call
        // starts it with the given parameters under sign_params.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent("android.intent.action.VIEW", Uri.parse("alipays://platformapi/startApp")), aliPay)
        AliPayManager.payCycle(activity, "a=1&b=2")
        val signing = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("alipays", signing.scheme)
        assertEquals("a=1&b=2", signing.getQueryParameter("sign_params"))
    }
}
