package com.jalvitra.shimi.comn.suger

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jalvitra.shimi.comn.bean.forms.StatisticQuickForm
import com.jalvitra.shimi.comn.helper.DensityHelper
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.StatisticService
import com.jalvitra.shimi.comn.utils.ULog
import java.io.File

val Any.logger get() = ULog.getLogger(javaClass.simpleName)

fun logger(any: Any, msg: String) = any.logger.info(msg)

fun logger(msg: String) = ULog.getLogger("logger").info(msg)

fun dp2px(dp: Int): Int = DensityHelper.dp2px(dp)

fun View.dp2px(dp: Int): Int = DensityHelper.dp2px(dp)

fun dp2pxf(dp: Int): Float = DensityHelper.dp2px(dp).toFloat()

/** Closes the dialogs still shown by this activity's fragments. */
fun Activity.hideDialogs() {
    (this as? FragmentActivity)?.supportFragmentManager?.fragments
        ?.filterIsInstance<DialogFragment>()?.forEach { it.dialog?.dismiss() }
}

/** Hands the downloaded package to the system installer through the app's file provider. */
fun Context.installApk(file: File) {
    val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, "application/vnd.android.package-archive")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(intent)
}

/** Reports an event code to the backend; the answer and any failure are ignored. */
fun reportQuick(code: String) = report(StatisticQuickForm(code))

/** Reports an event code with the user's yes/no answer. */
fun reportQuickBool(code: String, hasAgree: Boolean) = report(StatisticQuickForm(code, hasAgree))

private fun report(form: StatisticQuickForm) {
    Requests.create(StatisticService::class.java).report(form)
        .subscribe({}, { logger("report ${form.code} failed: ${it.message}") })
}

fun <T> List<T>.sliceFromStart(n: Int): List<T> = take(n)
