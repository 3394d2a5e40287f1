/*
 * Sets up crash reporting and then handles two main-screen jobs: limiting the quit reminder to
 * once a day and sending a pending share code to the server. The share code comes from a stored
 * value or from the clipboard. Calls made during or after registration send it and may open the
 * touch target the server returns.
 */
package com.jalvitra.shimi.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvitra.shimi.comn.bean.beans.CopyCodeCallbackInfo
import com.jalvitra.shimi.comn.bean.beans.LocationBean
import com.jalvitra.shimi.comn.bean.forms.ShareCodeForm
import com.jalvitra.shimi.comn.commonviewmodel.BaseViewModel
import com.jalvitra.shimi.comn.constant.ErrorCodes
import com.jalvitra.shimi.comn.helper.AppHelper
import com.jalvitra.shimi.comn.helper.StorageHelper
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.ShareService
import com.jalvitra.shimi.comn.net.services.UserService
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.suger.request
import com.jalvitra.shimi.comn.utils.DateHelper
import com.jalvitra.shimi.comn.utils.GlobalUtils
import com.jalvitra.shimi.comn.utils.SPUtils
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.comn.utils.ULog
import com.jalvitra.shimi.comn.utils.device.DeviceUtils
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class MainViewModel : BaseViewModel() {

    init {
        // Runs once per instance, so crash reports are tagged with the Android ID before any other
        // call.
        CrashReport.setDeviceId(CommonInit.instance.context, DeviceUtils.getAndroidId())
    }

    val indexData by lazy { MutableLiveData<Int>() }

    /**
     * Created on first use, so no service is built unless a code is actually sent.
     */
    private val shareService by lazy { Requests.create(ShareService::class.java) }

    val userProtocolSignFlag by lazy { MutableLiveData<String>() }

    private val userService by lazy { Requests.create(UserService::class.java) }

    //距上次退出提醒不足一天时不处理，否则记录本次提醒时间
    fun quitAndStay(loc: LocationBean?): Boolean {
        val lastQuitNoticeTime = StorageHelper.getLastQuitNoticeTime()
        val now = DateHelper.formatNow()
        // With no stored time the result is -1, so the first call always records a time.
        val differDays =
            if (lastQuitNoticeTime.isNotEmpty()) DateHelper.getDifferDays(lastQuitNoticeTime, now) else -1
        ULog.i("退出提醒间隔时间：$differDays")
        // For example, a reminder shown earlier the same day gives 0, which returns without
        // updating the stored time.
        if (differDays != -1 && differDays < 1) {
            return false
        }
        StorageHelper.setLastQuitNoticeTime()
        return false
    }

    //处理上一次的渠道码分享问题
    fun doWithChannelCode() {
        // Nothing runs before registration completes.
        if (!SessionUtils.regComplete) {
            return
        }

        val lastCopyTimestamp =
            SPUtils.getLong("muid", 0)
        val sharedCode = SPUtils.getString("rpcode", "")
        var codeContent = GlobalUtils.getClipboardContent()
        // Matches any text containing letters or digits between two hashes, such as "hi #ab12#
        // there".
        val isHaveRegCode = Pattern.matches("[\\s\\S]*#[a-zA-Z0-9]+#[\\s\\S]*", codeContent)

        // With no stored code and no tagged clipboard text, the copy timestamp is reset and
        // nothing is sent.
        if ((sharedCode.isEmpty()) && (codeContent.isEmpty() || !isHaveRegCode)) {
            if (lastCopyTimestamp != 0L) {
                SPUtils.commitLong("muid", 0)
            }
            return
        }

        // A stored code wins over the clipboard; it is cleared first so it is sent once.
        if (sharedCode.isNotEmpty()) {
            SPUtils.commitString("rpcode", "")
            codeContent = "#${sharedCode}#"
        } else {
            // The full clipboard text is still sent, but clearing it stops the same text being
            // reprocessed.
            GlobalUtils.clearClipboard()
        }

        if (codeContent.isEmpty()) {
            return
        }

        viewModelScope.launch {
            request {
                val buriedResult = shareService.postCopyCode(ShareCodeForm(codeContent))
                val data: CopyCodeCallbackInfo =
                    dataConvert(buriedResult, intArrayOf(ErrorCodes.SYSTEM_ERROR, ErrorCodes.COMMON_TOAST_ERROR))
                // An empty touch type means the server asked for no navigation.
                if (data.touchType.isNotEmpty()) {
                    AppHelper.openTouch(data.touchType, data.touchValue)
                }
            }
        }
    }

}
