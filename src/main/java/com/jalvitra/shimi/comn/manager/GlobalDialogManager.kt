/*
 * init registers a lifecycle callback that closes the dialog once its owning activity is
 * destroyed. showDialog reuses the single LoadingDialog while the current activity stays the same,
 * and replaces it when the activity changes. closeDialog dismisses it and clears both references.
 */
package com.jalvitra.shimi.comn.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.jalvitra.shimi.comn.base.dialog.LoadingDialog
import com.jalvitra.shimi.comn.init.CommonInit

/**
 * The one loading dialog that requests show while they run (request(isShowDialog = true)). It
 * belongs to the activity current when it is shown and is closed when that activity goes.
 */
object GlobalDialogManager {

    private var dialog: LoadingDialog? = null
    private var owner: Activity? = null

    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                if (activity === owner) closeDialog()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    fun showDialog() {
        // Nothing is shown when no activity is current or the current one is finishing.
        val activity = CommonInit.instance.currentActivity ?: return
        if (activity.isFinishing) return
        // Each LoadingDialog is built on one activity, so a dialog from an earlier activity is
        // dismissed and a new one is built on the current activity.
        if (owner !== activity) closeDialog()
        owner = activity
        (dialog ?: LoadingDialog(activity).also { dialog = it }).showDialog()
    }

    fun closeDialog() {
        dialog?.dismissDialog()
        dialog = null
        owner = null
    }
}
