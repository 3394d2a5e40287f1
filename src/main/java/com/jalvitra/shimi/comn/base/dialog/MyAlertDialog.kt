/*
 * Wraps AlertDialog.Builder for one activity, building a fresh dialog on each call. OK runs
 * successCallback and cancel runs cancelCallback; when a callback is null, its button only closes
 * the dialog.
 */
package com.jalvitra.shimi.comn.base.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * A message with an OK button, or with OK and cancel buttons; the callback gets the button that
 * was pressed. cancelable decides whether back or a tap outside closes it.
 */
class MyAlertDialog(private val activity: Activity, private val cancelable: Boolean = true) {

    class MyDialogCallback(
        val cancelCallback: (() -> Unit)? = null,
        val successCallback: (() -> Unit)? = null
    )

    fun showAlertWithOK(msg: String, title: String?, callback: MyDialogCallback?, okText: String) {
        /**
         * Returns without showing anything or calling back when the activity is finishing.
         */
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(cancelable)
            .setPositiveButton(okText) { _, _ -> callback?.successCallback?.invoke() }
            .show()
    }

    /**
     * Uses the cancelable given at construction; showAlertWithOKAndCancelAny lets a single call
     * override it.
     */
    fun showAlertWithOKAndCancel(
        msg: String,
        callback: MyDialogCallback,
        title: String?,
        okText: String,
        cancelText: String = "取消"
    ) = showAlertWithOKAndCancelAny(msg, callback, title, okText, cancelText, cancelable)

    fun showAlertWithOKAndCancelAny(
        msg: String,
        callback: MyDialogCallback,
        title: String?,
        okText: String,
        cancelText: String,
        cancelable: Boolean
    ) {
        if (activity.isFinishing) return
        // When cancelable is true, back or a tap outside closes the dialog without calling either
        // callback.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(cancelable)
            .setPositiveButton(okText) { _, _ -> callback.successCallback?.invoke() }
            .setNegativeButton(cancelText) { _, _ -> callback.cancelCallback?.invoke() }
            .show()
    }
}
