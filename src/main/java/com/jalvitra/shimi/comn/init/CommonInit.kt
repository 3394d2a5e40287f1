/*
 * Holds process-wide app state and runs startup setup for the common module, reached through one
 * lazily created shared instance. It keeps the Application, server and CDN addresses, config
 * values, and weak references to the front and main activity. initWithCoroutines must run with the
 * Application before getApp, app or context are read. It stores the Application and registers
 * activity and process lifecycle listeners that track the current activity, the started-activity
 * count and the foreground flag. It then initializes toasts, ARouter, Fresco and SVGA in parallel
 * coroutines and returns only once all of them finish.
 */
package com.jalvitra.shimi.comn.init

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.jalvitra.shimi.comn.manager.ActivitiesManager
import com.jalvitra.shimi.comn.manager.FloatTouchViewManager
import com.jalvitra.shimi.comn.manager.GlobalDialogManager
import com.jalvitra.shimi.comn.manager.UserHeartManager
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.suger.hideDialogs
import com.jalvitra.shimi.comn.suger.logger
import com.jalvitra.shimi.comn.utils.ToastUtils
import com.jalvitra.shimi.comn.utils.ULog
import com.jalvitra.shimi.comn.utils.svga.SVGAHelper
import com.jalvitra.shimi.comn.widgets.LoginHeaderView
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class CommonInit {
    /**
     * Set true on the process ON_START event and false on ON_STOP by the observer that sameInit
     * registers; it stays false until then.
     */
    var isAppOnForeground:Boolean=false
    private var mFastLoginContentView: FrameLayout? = null
    val fastLoginContentView: FrameLayout?
        get() = this.mFastLoginContentView
    var mDeviceId: String = ""
    var ptStatus: String = "R"
    var appFlavor: String = "JL"
    var inSDK = true

    /**
     * Held through a weak reference so tracking an activity never keeps it alive; reads null once
     * the activity is collected or after null is assigned. The lifecycle callbacks set it on every
     * start and resume.
     */
    var currentActivity: Activity?
        get() {
            return if (mActivityReference != null) mActivityReference!!.get() else null
        }
        set(activity) {
            // Assigning null clears the existing reference instead of replacing it; either way the
            // getter then returns null.
            if (activity != null) mActivityReference = WeakReference(activity)
            else {
                if (mActivityReference != null) mActivityReference!!.clear()
            }
        }

    /**
     * Same weak-reference scheme as currentActivity, but nothing in this file assigns it.
     */
    var mainActivity: Activity?
        get() {
            return if (mMainActivityReference != null) mMainActivityReference!!.get() else null
        }
        set(activity) {
            if (activity != null) mMainActivityReference = WeakReference(activity)
            else {
                if (mMainActivityReference != null) mMainActivityReference!!.clear()
            }
        }

    /**
     * Activities started but not yet stopped: raised in onActivityStarted and lowered in
     * onActivityStopped.
     */
    private var mActCount = 0
    private var mActivityReference: WeakReference<Activity>? = null
    private var mMainActivityReference: WeakReference<Activity>? = null

    val context: Context
        get() = getApp().applicationContext


    /**
     * lateinit, so reading getApp, app or context before initContext or initWithCoroutines throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Application
    fun getApp(): Application = mContext
    /** The same application as getApp(), for callers that read it as a property. */
    @get:JvmName("application")
    val app: Application
        get() = mContext
    fun initContext(application: Application) {
        mContext = application
    }

    private var mBaseUrl: String? = null
    private var urlTest="http://office.test-server.example:9205/"
    /**
     * Reads the production address whenever nothing was stored; the setter stores any value and
     * takes precedence over setBaseUrlByMode.
     */
    var baseUrl: String
        get() = mBaseUrl ?: "https://api.app-backend.example/"
        set(baseUrl) {
            this.mBaseUrl = baseUrl
        }
    /**
     * Fills mBaseUrl only while it is still null, so an earlier explicit assignment or an earlier
     * call wins; debug true picks urlTest.
     */
    fun setBaseUrlByMode(debug:Boolean){
        if (this.mBaseUrl == null) {
            if (debug) {
                mBaseUrl = urlTest
            } else {
                mBaseUrl = "https://api.app-backend.example/"
            }
        }
    }
    /**
     * Base64 public key the request interceptor encrypts each AES key with; null keeps the key
     * built into HeaderInfoHelper.
     */
    var rsaPublicKey: String? = null

    /**
     * An empty stored value reads back as the literal four-character text "null", not a Kotlin
     * null; h5Url and ossBucket likewise substitute their defaults for empty text.
     */
    var imKey: String = ""
        get() = if (field.isEmpty()) "null" else field
    var h5Url: String = ""
        get() = if (field.isEmpty()) "https://h5.app-web.example" else field

    var ossBucket: String = ""
        get() = if (field.isEmpty()) "justchatx" else field

    private var mImageUrl: String? = null

    var imageUrl: String
        get() = mImageUrl ?: "https://cdn.app-backend.example/"
        set(imageUrl) {
            this.mImageUrl = imageUrl
        }

    /**
     * Depth-first search returning the first TextView, in child index order, whose trimmed text
     * contains str, recursing only into children that are not TextViews. Returns null for a
     * non-ViewGroup or no match. A Button labelled "OK" matches "OK" because Button extends
     * TextView.
     */
    private fun getMatchTextView(view: View, str: String): TextView? {
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (index in 0 until childCount) {
                val childAt = view.getChildAt(index)
                if (childAt is TextView) {
                    if (childAt.text.toString().trim().contains(str))
                        return childAt
                } else {
                    val matchTextView = getMatchTextView(childAt, str)
                    if (matchTextView != null) return matchTextView
                }
            }
        }
        return null
    }

    /**
     * Inserts a full-size LoginHeaderView at index 0, drawn beneath its siblings, into the first
     * RelativeLayout that is a direct child of view. Does nothing when there is no such layout,
     * one already holds a header, or there is no current activity.
     */
    private fun doWithHeaderView(view: View) {
        var headerView: LoginHeaderView? = null
        val rlContent = getRLContent(view) ?: return
        val childCount = rlContent.childCount
        var hasHeader = false
        // Any LoginHeaderView child sets hasHeader, so repeated calls never stack duplicate
        // headers.
        for (index in 0..childCount - 1) {
            val childAt = rlContent.getChildAt(index)
            if (childAt is LoginHeaderView) {
                hasHeader = true
            }
        }
        if (hasHeader) return

        val activity = currentActivity ?: return

        // Built from the current activity rather than from view's own context.
        headerView = LoginHeaderView(activity)
        headerView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rlContent.addView(headerView, 0)
    }

    /**
     * Checks only direct children; the first RelativeLayout by index wins, and the result is null
     * when view is not a ViewGroup.
     */
    private fun getRLContent(view: View): RelativeLayout? {

        var rlContent: RelativeLayout? = null
        if (view is ViewGroup) {

            val childCount = view.childCount
            for (index in 0..childCount - 1) {
                val childAt = view.getChildAt(index)
                if (childAt is RelativeLayout) {
                    rlContent =childAt
                    break
                }
            }
        }
        return rlContent
    }
    /**
     * coroutineScope suspends until every child task completes. If one async fails, the scope
     * cancels the rest and rethrows, so the final log line is skipped.
     */
    suspend fun initWithCoroutines(application: Application) {
        val startTime=System.currentTimeMillis()
        logger(this,"common init start---- ")
        mContext = application
        // Runs synchronously on the caller's thread before any parallel task starts, so the
        // lifecycle listeners exist once setup begins.
        sameInit(application)
        coroutineScope {
            val currentTime = System.currentTimeMillis()
            logger(this,"Common init coroutineScope start}" + " ")
            // Takes no dispatcher, so it inherits the caller's context; the other three run on
            // Dispatchers.Default and can overlap one another.
            val normal = async {
                logger(this,"init normal start---" + Thread.currentThread() + " ")
                val currentTime1 = System.currentTimeMillis()
                ToastUtils.init(application)
                try {
                    if (Build.VERSION.SDK_INT >= 28) {
                    }
                } catch (e: Exception) {

                }
                logger(this,"init 普通内容初始化 end " + Thread.currentThread() + " duration=" + (System.currentTimeMillis() - currentTime1) + " ")
            }

            val aRouter = async(Dispatchers.Default) {
                logger(this,"init aRouter start---" + Thread.currentThread() + " ")
                val currentTime2 = System.currentTimeMillis()
                ARouter.init(mContext)
                logger(this,"init ARouter----" + Thread.currentThread() + " duration=" + (System.currentTimeMillis() - currentTime2) + " ")
            }

            val fresco = async(Dispatchers.Default) {
                logger(this,"init fresco start---" + Thread.currentThread() + " ")
                val currentTime3 = System.currentTimeMillis()
                val diskCacheConfigBuilder = DiskCacheConfig.newBuilder(mContext)
                // The disk cache is placed in a "fresco" folder under the app cache directory,
                // which is created if absent.
                val cacheFile = File(mContext.cacheDir, "fresco")
                if (!cacheFile.exists()) {
                    cacheFile.mkdir()
                }

                // Cache errors are only printed and never propagated to the caller.
                diskCacheConfigBuilder.setCacheErrorLogger { cacheErrorCategory, aClass, s, e ->
                    e?.printStackTrace()
                    System.out.println("fresco 缓存错误.... cacheErrorCategory -> $cacheErrorCategory class $aClass ")
                }.setBaseDirectoryPathSupplier { cacheFile }
                // Image downloads go through Requests.imageClient, with downsampling and decode
                // cancellation enabled.
                var config = OkHttpImagePipelineConfigFactory.newBuilder(mContext,Requests.imageClient)
                    .setMainDiskCacheConfig(diskCacheConfigBuilder.build())
                    .setDownsampleEnabled(true)
                    .experiment().setDecodeCancellationEnabled(true)
                    .build()

                    // Stored on the shared instance before Fresco.initialize so other code can
                    // read the exact config in use.
                    CommonInit.getInstance().frescoConfig = config

                Fresco.initialize(mContext,config)

                ULog.i("init Fresco----" + Thread.currentThread() + " duration=" + (System.currentTimeMillis() - currentTime3) + " ")
            }


            val svga = async(Dispatchers.Default) {
                logger(this,"init svga start---" + Thread.currentThread() + " ")
                SVGAHelper.init(mContext)
            }
            // All four tasks are already running; awaiting them in sequence only waits, so total
            // time tracks the slowest task rather than the sum.
            normal.await()
            aRouter.await()
            fresco.await()
            svga.await()
            logger(this,"Common"
                + " " + " coroutineScope" + " " + " end init" + "----" + Thread.currentThread() + " duration=" + (System.currentTimeMillis() - currentTime) + " ")
        }

        logger(this,"init Common initWithCoroutines end----" + Thread.currentThread() + " duration=" + (System.currentTimeMillis() - startTime) + " ")
    }

    private fun sameInit(application: Application) {
        GlobalDialogManager.init(application)
        FloatTouchViewManager.init(application)
        // Receives callbacks for every activity in the app, including ones created before any
        // other code looks at ActivitiesManager.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Pushing on create and removing on destroy keeps ActivitiesManager matched to
                // live activities.
                ActivitiesManager.INSTANCE.push(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                ActivitiesManager.INSTANCE.removeActivities(activity)
                // Dialogs tied to the activity are hidden as it is destroyed.
                activity.hideDialogs()

            }

            override fun onActivityResumed(activity: Activity) {
                // Set on both start and resume, so currentActivity follows whichever activity came
                // to the front last.
                currentActivity=activity


            }

            override fun onActivityStarted(activity: Activity) {
                logger(this,"onActivityStarted:" + activity)
                mActCount++
                currentActivity = activity

            }

            override fun onActivityStopped(activity: Activity) {
                logger(this, "onActivityStopped:" + activity)
                mActCount--
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        })

        // ProcessLifecycleOwner reports ON_START when the first activity starts and ON_STOP
        // shortly after the last one stops, so a configuration change does not flip the foreground
        // flag.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            private fun onAppForeground() {
                logger(this,"onAppForeground ")
                isAppOnForeground=true
                // Called on every return to the foreground; nothing in this file stops the checks
                // on background.
                UserHeartManager.startCheckOnline()

            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private fun onAppBackground() {
                logger(this,"onAppBackground ")
                isAppOnForeground=false
            }

        })
    }

    /**
     * Null until the Fresco task in initWithCoroutines has built the config.
     */
    var frescoConfig: ImagePipelineConfig? = null
    companion object {

        @Volatile
        private var singleton: CommonInit? = null

        @get:JvmName("instance")
        val instance: CommonInit
            get() = getInstance()

        fun getInstance(): CommonInit {
            if (singleton == null) {
                synchronized(CommonInit::class.java) {
                    if (singleton == null) {
                        singleton = CommonInit()
                    }
                }
            }
            return singleton!!
        }

    }
}
