package com.jalvitra.shimi.viewmodel

import androidx.lifecycle.MutableLiveData
import com.jalvitra.shimi.comn.basic.ReactiveData
import com.jalvitra.shimi.support.LoginManager
import com.jalvitra.shimi.testing.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend

/** Account binding against the stand-in backend: each call posts its success or its ResponseError. */
@RunWith(RobolectricTestRunner::class)
class UserBindViewModelTest {

    private val vm = UserBindViewModel()

    @Before
    fun setUp() = AppTest.startBackend()

    @After
    fun tearDown() = StandInBackend.stop()

    private fun <T> MutableLiveData<ReactiveData<T>>.await(call: () -> Unit): ReactiveData<T> {
        value = null
        call()
        AppTest.waitUntil { value != null }
        return value!!
    }

    /** 1016: the WeChat account is bound to another user; passed on silently, with no toast. */
    @Test
    fun bindingAWeChatAccountOfAnotherUserFailsWith1016() {
        AppTest.login("13800000001")
        assertEquals("WeiXin", vm.bindWeiXinData.await { vm.bindWeiXin("wx-1") }.requireT().bindType)

        AppTest.login("13800000002")
        val refused = vm.bindWeiXinData.await { vm.bindWeiXin("wx-1") }
        assertEquals(1016, refused.error!!.busiCode)
        assertEquals(0, ShadowToast.shownToastCount())
    }

    /** 1311: WeChat is the account's only login way; with a phone bound the unbind goes through. */
    @Test
    fun unbindingTheOnlyLoginWayFailsWith1311UntilAPhoneIsBound() {
        runBlocking { LoginManager.doLoginByWeiXin("wx-2") {} }
        assertEquals(1311, vm.unBindWeiXinData.await { vm.unbindWeiXin() }.error!!.busiCode)

        assertTrue(vm.bindPhoneData.await { vm.bindPhone("13800000003", "1234") }.isSuccess)
        assertTrue(vm.unBindWeiXinData.await { vm.unbindWeiXin() }.isSuccess)
    }
}
