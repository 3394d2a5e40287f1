/*
 * Keeps a set of floating views and attaches them to the content FrameLayout of whichever activity
 * resumes, then detaches them when it pauses. init must be called with the Application first,
 * because all attaching is driven by the lifecycle callbacks it registers. showFloatView replaces
 * any entry with the same floatId and attaches at once if an activity is known. An entry is
 * skipped for an activity when one of its excludeActs strings contains that activity's
 * localClassName. destroy detaches and drops every entry and forgets the current activity.
 */
package com.jalvitra.shimi.comn.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.jalvitra.shimi.comn.bean.beans.FloatViewBean
import com.jalvitra.shimi.comn.utils.ULog
import java.util.logging.Logger

/**
 * 浮动悬浮管理类
 */
object FloatTouchViewManager {

    val logger: Logger = ULog.getLogger("FloatTouchViewManager")
    /**
     * Each FloatViewBean owns its view; one entry per floatId is kept by showFloatView removing
     * before adding, not by the set itself.
     */
    private val mFloatViewModels = hashSetOf<FloatViewBean>()
    /**
     * Set by the started and resumed callbacks, cleared by destroy() or when that activity is
     * destroyed.
     */
    private var currentAct: Activity? = null

    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(mLifecycleCallbacks)
    }

    fun showFloatView(fv: FloatViewBean) {
        // Removing the old entry first also detaches its view, so the new view never shares the
        // screen with a stale one.
        destroyFloatView(fv.floatId)
        mFloatViewModels.add(fv)
        // With no known activity the entry is only stored, and it is attached on the next
        // onActivityResumed.
        val act = currentAct ?: return
        showCurrentFloatView(act)
    }

    fun destroyFloatView(id: Int) {
        val iterator = mFloatViewModels.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.floatId == id) {
                val view = next.view
                // The view is detached before its entry is dropped, so it cannot stay on screen
                // with nothing referring to it.
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
                iterator.remove()
                // Stopping at the first match is enough because floatIds are unique in the set.
                break
            }
        }
    }

    private fun destroyAllFloatView() {
        for (floatView in mFloatViewModels) {
            val view = floatView.view
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
        }
        // Clearing after the loop avoids modifying the set while it is being iterated.
        mFloatViewModels.clear()
    }

    fun getFloatView(id: Int): FloatViewBean? {
        val iterator = mFloatViewModels.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.floatId == id) {
                return next
            }
        }
        // No entry with that floatId gives null.
        return null
    }

    private fun showCurrentFloatView(act: Activity) {
        if (mFloatViewModels.isEmpty()) {
            return
        }
        val activityRoot = getActivityRoot(act)
        if (activityRoot != null) {
            for (viewModel in mFloatViewModels) {
                var isCurrent = true
                for (actName in viewModel.excludeActs) {
                    // This is a substring test: an excluded name "ui.MainActivityX" contains
                    // "ui.MainActivity", so it also excludes that activity.
                    if (actName.contains(act.localClassName)) {
                        isCurrent = false
                        break
                    }
                }
                // A view already under this root is left alone on a repeat resume; a view with
                // another parent must be removed first, because addView rejects a child that
                // already has a parent.
                if (isCurrent && viewModel.view.parent != activityRoot) {
                    if (viewModel.view.parent != null) {
                        (viewModel.view.parent as ViewGroup).removeView(viewModel.view)
                    }
                    // The bean's stored params are applied each time, so the view gets the same
                    // placement in every activity root.
                    viewModel.view.layoutParams = viewModel.mLayoutParams
                    activityRoot.addView(viewModel.view)
                }
            }
        }
    }

    private fun removeCurrentFloatView(act: Activity) {
        val activityRoot = getActivityRoot(act)
        for (viewModel in mFloatViewModels) {
            val view = viewModel.view
            // Only attached views are touched; if the view sits under a parent other than this
            // root, it is removed from there instead.
            if (activityRoot != null && ViewCompat.isAttachedToWindow(view)) {
                if (activityRoot.indexOfChild(view) != -1) {
                    activityRoot.removeView(view)
                } else if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
            }
        }
    }

    private val mLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        // Set here as well as on resume, so a showFloatView call between start and resume can
        // already attach.
        override fun onActivityStarted(activity: Activity) {
            currentAct = activity
        }

        override fun onActivityResumed(activity: Activity) {
            currentAct = activity
            // On resume, this activity's root receives every non-excluded view.
            showCurrentFloatView(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // Detaching on pause frees the single view instance, so the next activity's resume can
            // add it to its own root.
            removeCurrentFloatView(activity)
        }

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityDestroyed(activity: Activity) {
            // The identity check stops the late destruction of an older activity from clearing a
            // newer activity that has already started.
            if (currentAct === activity) currentAct = null
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    }

    private fun getActivityRoot(activity: Activity?): FrameLayout? {
        if (activity == null) {
            return null
        }
        return try {
            // If the content view is missing or is not a FrameLayout, the cast throws, and null is
            // returned, so no views are shown for that activity.
            activity.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * This detaches and drops every float view; the lifecycle callbacks stay registered, so later
     * showFloatView calls still work once an activity starts.
     */
    fun destroy() {
        destroyAllFloatView()
        currentAct = null
    }
}
