/*
 * Requests the microphone permission, plus the camera when a video call is wanted, and reports the
 * outcome through a Boolean callback. PermissionUtils returns a result whose granted and
 * shouldShowRequestPermissionRationale flags select one of three branches. Only the last branch
 * also opens a dialog that can send the user to the permission settings.
 */
package com.jalvitra.shimi.comn.helper

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.base.dialog.MyAlertDialog
import com.jalvitra.shimi.comn.suger.logger
import com.jalvitra.shimi.comn.utils.ToastUtils
import com.jalvitra.shimi.comn.utils.device.PhoneUtils
import com.jalvitra.shimi.comn.utils.permission.PermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object PhoneCallHelper {

    fun checkPermissions(activity: Activity, videoCall: Boolean, callback: (Boolean) -> Unit = {}) {
        // Video calls need CAMERA as well as RECORD_AUDIO, while voice calls ask for RECORD_AUDIO
        // alone.
        val permissions = if (videoCall) {
            arrayOf(RECORD_AUDIO, CAMERA)
        } else {
            arrayOf(RECORD_AUDIO)
        }

        PermissionUtils.requestPermissions(activity, *permissions) {
            // Order matters: granted is tested first, so the rationale flag only decides between
            // the two denial branches.
            when {
                it.granted -> {
                    logger("获取权限成功")
                    callback(true)
                }

                it.shouldShowRequestPermissionRationale -> {
                    ToastUtils.show("权限无法获取")
                    callback(false)
                }

                else -> {
                    logger("获取权限被永久拒绝")
                    callback(false)
                    val permissionTips = if (videoCall) {
                        "在设置-应用-${activity.getString(R.string.app_name)}-权限中开启麦克风/相机权限，以正常使用视频功能"
                    } else {
                        "在设置-应用-${activity.getString(R.string.app_name)}-权限中开启麦克风权限，以正常使用语音功能"
                    }

                    // callback(false) has already run by this point. The dialog follows on the
                    // main dispatcher after a 200 ms delay, and its callback pairs an empty lambda
                    // with one that calls PhoneUtils.gotoPermissionSetting.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(200L)
                        MyAlertDialog(activity).showAlertWithOKAndCancelAny(
                            permissionTips,
                            MyAlertDialog.MyDialogCallback({}, { PhoneUtils.gotoPermissionSetting(activity) }),
                            "权限申请", "去设置", "取消", false
                        )
                    }
                }
            }
        }
    }
}
