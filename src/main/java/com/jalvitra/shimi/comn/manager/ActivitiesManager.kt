package com.jalvitra.shimi.comn.manager

import android.app.Activity

/**
 * 已创建、未销毁的 Activity 栈，由 CommonInit 的生命周期回调维护
 */
enum class ActivitiesManager {
    INSTANCE;

    private val activities = mutableListOf<Activity>()

    @Synchronized
    fun push(activity: Activity) {
        activities.add(activity)
    }

    @Synchronized
    fun removeActivities(activity: Activity) {
        activities.remove(activity)
    }

    /**
     * Finishes every tracked activity, which closes the app's screens; the process itself stays.
     */
    fun finishApp() {
        snapshot().forEach { if (!it.isFinishing) it.finish() }
    }

    /**
     * Finishes every tracked activity whose localClassName differs from the given one.
     */
    fun finishActivityExcept(localClassName: String) {
        snapshot().forEach {
            if (it.localClassName != localClassName && !it.isFinishing) it.finish()
        }
    }

    @Synchronized
    private fun snapshot(): List<Activity> = activities.toList()
}
