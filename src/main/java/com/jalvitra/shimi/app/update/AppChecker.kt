package com.jalvitra.shimi.app.update

import com.jalvitra.shimi.comn.base.dialog.MyAlertDialog
import com.jalvitra.shimi.comn.bean.beans.CheckVersionResult
import com.jalvitra.shimi.comn.helper.AppHelper
import com.jalvitra.shimi.comn.helper.DownloadHelper
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.AppService
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 版本更新检查: asks the backend for the latest version and, when it is newer than this app's,
 * offers its APK for download and install.
 */
object AppChecker {

    private val appService by lazy {
        Requests.create(AppService::class.java)
    }

    /**
     * @param silent true when started by the app itself rather than by the user: a failed request
     * or no newer version then shows nothing
     */
    fun startCheck(silent: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val root = appService.findNews()
                if (silent && !root.isSuccess) return@launch
                val version = dataConvert(root).version ?: return@launch
                if (isNewer(version.versionName, AppHelper.getAppVersionName().orEmpty())) offer(version)
                else if (!silent) ToastUtils.show("当前已是最新版本")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun offer(version: CheckVersionResult) {
        val activity = CommonInit.instance.currentActivity ?: return
        MyAlertDialog(activity).showAlertWithOKAndCancel(
            version.content,
            MyAlertDialog.MyDialogCallback(null, { DownloadHelper.downloadApk(version.url) }),
            "发现新版本 ${version.versionName}",
            "去升级"
        )
    }

    /** Dotted versions compared part by part as numbers, so 1.0.10 is newer than 1.0.9. */
    private fun isNewer(latest: String, current: String): Boolean {
        val a = latest.split('.').map { it.toIntOrNull() ?: 0 }
        val b = current.split('.').map { it.toIntOrNull() ?: 0 }
        return ((0 until maxOf(a.size, b.size)).map { a.getOrElse(it) { 0 }.compareTo(b.getOrElse(it) { 0 }) }
            .firstOrNull { it != 0 } ?: 0) > 0
    }
}
