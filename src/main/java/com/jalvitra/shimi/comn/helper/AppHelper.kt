/*
 * Collects app-wide helpers used from many screens: reading manifest meta-data and the version
 * name, finding the current process name, building web page addresses, and turning string action
 * codes into screen navigation. Most navigation goes through ARouter paths, either directly or
 * through startActivityByARouter, which adds the go-home flag to the extras. openTouch dispatches
 * touch types that arrive as plain strings, and doWebAction dispatches actions sent from a web
 * page, forwarding its "openTouch" action back into openTouch. Dialog actions fall back to
 * CommonInit's current activity when no activity is passed. openTouch and doWebAction catch
 * exceptions, so a malformed action prints a stack trace instead of crashing.
 */
package com.jalvitra.shimi.comn.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.base.BaseBottomSheetFragment
import com.jalvitra.shimi.comn.base.BaseDialogFragment
import com.jalvitra.shimi.comn.base.dialog.MyAlertDialog
import com.jalvitra.shimi.comn.basic.ResponseError
import com.jalvitra.shimi.comn.bean.beans.VipTouchParams
import com.jalvitra.shimi.comn.bean.events.LoginOutEvent
import com.jalvitra.shimi.comn.constant.EnvironmentAddress
import com.jalvitra.shimi.comn.constant.ErrorCodes
import com.jalvitra.shimi.comn.constant.MainPageIndexConst
import com.jalvitra.shimi.comn.constant.PhoneLoginType
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.interfaces.routerservice.AppCommonService
import com.jalvitra.shimi.comn.interfaces.routerservice.IRealNameService
import com.jalvitra.shimi.comn.manager.GlobalDataPool
import com.jalvitra.shimi.comn.suger.dp2px
import com.jalvitra.shimi.comn.suger.logger
import com.jalvitra.shimi.comn.suger.show
import com.jalvitra.shimi.comn.suger.sliceFromStart
import com.jalvitra.shimi.comn.ui.web.WebActivity
import com.jalvitra.shimi.comn.utils.ForceUtils
import com.jalvitra.shimi.comn.utils.GlobalUtils
import com.jalvitra.shimi.comn.utils.ImageUtils
import com.jalvitra.shimi.comn.utils.JsonUtil
import com.jalvitra.shimi.comn.utils.MD5Util
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.comn.utils.ToastUtils
import com.jalvitra.shimi.comn.widgets.ActionBean
import java.lang.reflect.Method
import org.greenrobot.eventbus.EventBus

object AppHelper {
    /**
     * Read from CommonInit only once, on first access, so CommonInit must be set up before
     * anything touches this property, and later changes to the flavor are not seen.
     */
    val appFlavor: String by lazy {
        CommonInit.instance.appFlavor
    }

    /**
     * Only ClassNotFoundException is caught; when the class is found, Class.forName also
     * initializes it, so any other error raised while loading propagates to the caller.
     */
    fun isStethoPresent(): Boolean {
        return try {
            Class.forName("com.facebook.stetho.Stetho")
            true // 类存在，Stetho 库已包含
        } catch (e: ClassNotFoundException) {
            false // 类不存在，Stetho 库未包含
        }
    }

    /**
     * Reads a string meta-data entry of the application's own package through CommonInit's
     * Application. It returns an empty string for an empty key, a missing meta-data bundle, a
     * missing key or a lookup failure, so callers never get null.
     */
    fun getAppMetaData(key: String): String {
        if (TextUtils.isEmpty(key)) {
            return ""
        }
        // Stays null unless a string value is found; the final elvis turns every miss into "".
        var resultData: String? = null
        try {
            val packageManager = CommonInit.instance.app.packageManager
            // On a hit, Bundle.getString returns null when the stored value is not a String, such
            // as an integer meta-data value, so that case also ends up as "".
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    CommonInit.instance.app.packageName,
                    PackageManager.GET_META_DATA
                )
                if (applicationInfo.metaData != null) {
                    resultData = applicationInfo.metaData.getString(key)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return resultData ?: ""
    }

    /**
     * Same lookup as the overload above, but through the given context's package manager and
     * package name instead of CommonInit's Application, so it can run before CommonInit is ready.
     */
    fun getAppMetaData(key: String, context: Context): String {
        if (TextUtils.isEmpty(key)) {
            return ""
        }
        var resultData: String? = null
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                if (applicationInfo.metaData != null) {
                    resultData = applicationInfo.metaData.getString(key)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return resultData ?: ""
    }

    /**
     * The return type is nullable, but every path yields a string: a null or empty versionName and
     * any exception both give "".
     */
    fun getAppVersionName(): String? {
        try {
            val manager = CommonInit.instance.app.packageManager
            val info = manager.getPackageInfo(CommonInit.instance.app.packageName, 0)
            val versionName = info.versionName
            return if (versionName.isNullOrEmpty()) "" else versionName
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Reached only when getPackageInfo or the field read throws, because the try block
        // otherwise returns.
        return ""
    }

    /**
     * defaultValue is returned for an empty key, a missing meta-data bundle, or a lookup failure;
     * for a missing key, getBoolean hands back the same default.
     */
    fun getAppMetaBooleanData(key: String, defaultValue: Boolean = false): Boolean {
        if (TextUtils.isEmpty(key)) {
            return defaultValue
        }
        var resultData = defaultValue
        try {
            val packageManager = CommonInit.instance.app.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(
                    CommonInit.instance.app.packageName,
                    PackageManager.GET_META_DATA
                )
                if (applicationInfo.metaData != null) {
                    // Passing the current value as the fallback keeps defaultValue when the key is
                    // absent.
                    resultData = applicationInfo.metaData.getBoolean(key, resultData)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return resultData
    }

    /**
     * @Description 是否是主进程
     */
    fun isMainProcess(context: Context): Boolean {
        // A process whose name differs from the package name, such as "pkg:remote", counts as not
        // main; a null name from the lookup also gives false.
        val processName = getCurrentProcessName(context)
        val packageName = context.applicationInfo.packageName
        return packageName == processName
    }

    /**
     * @Description 获取当前进程名字
     */
    fun getCurrentProcessName(context: Context): String? {
        // Tries three sources in order and stops at the first non-empty name: the public API on
        // Android P and later, then reflection on ActivityThread, then a scan of running
        // processes. It returns null only when all three fail.
        var currentProcessName = getCurrentProcessNameByApplication()
        if (!TextUtils.isEmpty(currentProcessName)) return currentProcessName

        currentProcessName = getCurrentProcessNameByActivityThread()
        if (!TextUtils.isEmpty(currentProcessName)) return currentProcessName

        currentProcessName = getCurrentProcessNameByActivityManager(context)
        return currentProcessName
    }

    /**
     * @Description 获取当前进程名
     */
    private fun getCurrentProcessNameByApplication(): String? {
        // Application.getProcessName exists only from API 28, so older devices always fall through
        // to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        return null
    }

    /**
     * @Description 获取当前进程名
     * 使用反射机制获取当前进程名。
     * 通过反射找到 ActivityThread 类中的 currentProcessName 方法，并调用它来获取当前进程名。
     * currentProcessName 方法是 Android 内部隐藏的方法，因此需要使用反射间接调用。
     */
    private fun getCurrentProcessNameByActivityThread(): String? {
        var processName: String? = null
        try {
            // The false argument loads ActivityThread without running its static initialisers, and
            // Application's class loader is used because it is the one that sees framework
            // classes.
            @SuppressLint("PrivateApi") val declaredMethod: Method =
                Class.forName(
                    "android.app.ActivityThread",
                    false,
                    Application::class.java.classLoader
                )
                    .getDeclaredMethod("currentProcessName", *arrayOfNulls(0))
            declaredMethod.isAccessible = true
            // currentProcessName is static, so it is invoked with a null receiver and no
            // arguments.
            val invoke: Any? = declaredMethod.invoke(null, *arrayOfNulls(0))
            // Any non-String result leaves processName null, and any Throwable, including a
            // missing method on a given Android build, is caught, so this step yields null instead
            // of throwing.
            if (invoke is String) {
                processName = invoke
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return processName
    }

    /**
     * @Description 获取当前进程名
     * 通过 ActivityManager 获取当前进程名。
     */
    private fun getCurrentProcessNameByActivityManager(context: Context?): String? {
        // The public entry point passes a non-null context, but the nullable parameter still
        // guards this fallback.
        if (context == null) return null
        val pid = Process.myPid()
        val mActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (mActivityManager != null) {
            val runningAppProcesses: List<RunningAppProcessInfo>? =
                mActivityManager.runningAppProcesses
            if (runningAppProcesses != null) {
                // Matches our own pid against the running processes; on recent Android versions
                // the list may contain only the caller's own processes, which is enough here.
                for (appProcess in runningAppProcesses) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName
                    }
                }
            }
        }
        // null when the list is empty, unavailable, or has no entry with our pid.
        return null
    }

    fun getMD5(str: String): String {
        // Two passes through MD5Util.encodePassword: str plus the first suffix is encoded, then
        // that result plus the second suffix is encoded again. For example, "abc" becomes
        // encode(encode("abc" + suffix1) + suffix2).
        val result = str + "MD5_SALT_PLACEHOLDER_1"
        return MD5Util.encodePassword(
            MD5Util.encodePassword(result) + "MD5_SALT_PLACEHOLDER_2"
        )
    }

    /**
     * Builds a full page address from a path. A value that StringHelper.isHttpUrl accepts is
     * returned unchanged; otherwise a host is chosen from CommonInit's baseUrl, and a slash is
     * inserted only when postfix lacks one.
     */
    fun getDomainName(postfix: String): String {
        if (StringHelper.isHttpUrl(postfix)) {
            return postfix
        }
        val url = CommonInit.instance.baseUrl
        // No base URL configured (null or empty) falls back to the product page host from
        // EnvironmentAddress.
        val result: String = if (url.isNullOrEmpty()) {
            EnvironmentAddress.getH5_PRODUCT_NAME()
        } else {
            when {
                // Only this one exact string maps to the product host; any other base URL goes
                // through the substring checks below.
                url == "https://api.prod.example/" ->{
                    EnvironmentAddress.getH5_PRODUCT_NAME()
                }

                // The checks run top to bottom and the first match wins, so a base URL containing
                // both "232" and "238" picks the 238 branch.
                url.contains("238") -> {
                    "http://office238.dev.example:9205/jcactivity"
                }

                url.contains("232") -> {
                    "http://office232.dev.example:9205/jcactivity"
                }

                url.contains("249") -> {
                    "http://office249.dev.example:9205/jcactivity"
                }

                url.contains("250") -> {
                    "http://office250.dev.example:9205/jcactivity"
                }

                url.contains("221") -> {
                    "http://office221.dev.example:9205/jcactivity"
                }

                else -> {
                    // A base URL that matches none of the markers also gets the product host.
                    EnvironmentAddress.getH5_PRODUCT_NAME()
                }
            }
        }
        val builder = StringBuilder()
        builder.append(result)
        // Only the postfix's leading character is checked, not whether result already ends with a
        // slash. Example: a host H and "act/index" give "H/act/index", while "/act/index" gives
        // "H/act/index" with no extra slash.
        if (!postfix.startsWith("/")) {
            builder.append("/")
        }
        builder.append(postfix)
        return builder.toString()
    }


    val dtd: String
        get() = "Decompile" + "To" + "Death"

    /**
     * Shared launcher for many openTouch branches. A null bundle is replaced with an empty one, so
     * the go-home flag can always be attached. A null context is passed to ARouter's navigation as
     * is.
     */
    private fun startActivityByARouter(
        context: Context? = null,
        pager: String,
        bundle: Bundle? = null,
        goHome: Boolean = false
    ) {
        val realBundle = bundle ?: Bundle()
        if (goHome) {
            // Only true is ever written; when goHome is false the key is simply absent, so readers
            // must treat a missing key as false.
            realBundle.putBoolean("EXTRA_FLAG_GO_HOME", true)
        }
        ARouter.getInstance().build(pager).with(realBundle).navigation(context)
    }

    // sourceType For 来源
    fun openTouch(
        touchType: String,
        touchValue: String = "",
        activity: Activity? = null,
        goHome: Boolean = false,
        sourceType: String? = null
    ) {
        // Dispatches on touchType; each branch decides whether touchValue must parse as a number,
        // as JSON, or is used as is. A value that does not fit makes the branch return early
        // through an elvis return, so nothing is opened. Exceptions from parsing, casting or
        // routing end in the catch at the bottom and are only printed.
        try {
            when (touchType) {
                "Report" -> { // 举报
                    val bundle = Bundle()
                    // A non-numeric touchValue makes the whole openTouch return before any
                    // navigation.
                    bundle.putLong("TargetUserId", touchValue.toLongOrNull() ?: return)
                    startActivityByARouter(activity,"/app/activity/ReportActivity",bundle,goHome)

                }

                "Url" -> {
                    logger("开始跳转到网页:$touchValue")
                    val bundle = Bundle()
                    bundle.putString("web_url",touchValue)
                    // touchValue is passed straight to the web screen as its URL, with no check or
                    // prefixing via getDomainName.
                    startActivityByARouter(activity,"/common_ly/activity/WebActivity_sm",bundle,goHome)
                }

                "main_page" -> { // 首页
                    // goHome is forced to false here, because the target is already the main
                    // screen.
                    startActivityByARouter(activity, "/app/activity/MAIN_ACTIVITY",null, false)
                }

                "EditMineHomePage" -> { // 编辑我的主页
                    startActivityByARouter(activity, "/core/activity/EditInfoActivity",null, goHome)
                }

                "Follow" -> { // 关注
                    // Opens the main screen on the main tab with the "Follow" sub-tab preselected.
                    // navigation() gets no context argument, so the passed activity is not used as
                    // the launcher.
                    ARouter.getInstance().build("/app/activity/MAIN_ACTIVITY").withInt(
                        "TARGET_INDEX",
                        MainPageIndexConst.MAIN_FRAGMENT_INDEX
                    ).withString("TARGET_HOME_SUB_TAB",
                        "Follow").navigation()
                }

                "Recommend" -> { // 推荐
                    ARouter.getInstance().build("/app/activity/MAIN_ACTIVITY").withInt(
                        "TARGET_INDEX",
                        MainPageIndexConst.MAIN_FRAGMENT_INDEX
                    ).withString("TARGET_HOME_SUB_TAB",
                        "Recommend").navigation()
                }

                "Level" -> { // 等级
                    ARouter.getInstance().build("/core/activity/LevelCenterActivity").navigation(activity)
                }

                "UserCenter" -> { // 个人中心
                    // Selects the mine tab of the main screen; unlike the Follow and Recommend
                    // branches, no sub-tab is passed.
                    ARouter.getInstance().build("/app/activity/MAIN_ACTIVITY").withInt(
                        "TARGET_INDEX",
                        MainPageIndexConst.MINE_FRAGMENT_INDEX
                    ).navigation(activity)
                }

                "RealName" -> { // 实名认证
                    startActivityByARouter(activity, "/realname/activity/RealNameActivity",null, goHome)
                }

                "AuthCenter" -> { // 认证中心
                    startActivityByARouter(activity, "/realname/activity/RealCenterActivity",null, goHome)
                }

                "Figure" -> { // 画像
                    startActivityByARouter(activity, "/core/activity/FigureActivity", null, goHome)
                }

                "Birthday" -> { // 生日
                    startActivityByARouter(activity, "/core/activity/UpdateBirthdayActivity", null, goHome)
                }

                "HomeTown" -> { // 家乡
                    startActivityByARouter(activity, "/core/activity/HomeTownActivity", null, goHome)
                }

                "Professional" -> { // 职业
                    startActivityByARouter(activity, "/core/activity/ProfessionActivity", null, goHome)
                }

                "Marriage" -> { // 婚恋
                    ARouter.getInstance().build("/core/activity/FateCalculateActivity").navigation(activity)
                }

                "EnterFamily" -> {//进入家族
                    // The first check only returns early; the value is parsed again below for the
                    // bundle, and both parses give the same result.
                    if (touchValue.toLongOrNull() == null) return
                    val bundle = Bundle()
                    bundle.putLong(
                        "TargetUserId",
                        touchValue.toLongOrNull() ?: return
                    )
                    bundle.putString("source_type", sourceType)
                    startActivityByARouter(
                        activity,
                        "/message/activity/GroupConversationActivity",
                        bundle,
                        goHome
                    )
                }

                "FamilyAction" -> {//家族操作
                    // touchValue must be a JSON object with string fields familyId, action and
                    // actionValue. Malformed JSON or a non-map result throws, and the error is
                    // caught by the outer catch.
                    val map =
                        JsonUtil.deserializeAsObject(
                            touchValue,
                            HashMap::class.java
                        ) as HashMap<*, *>
                    // The as String? cast throws if familyId is a JSON number, and a non-numeric
                    // string makes the branch return; either way no screen opens.
                    val familyId = map["familyId"] as String?
                    val toLongOrNull = familyId?.toLongOrNull() ?: return
                    val actionType = map["action"] as String? ?: ""
                    val value = map["actionValue"] as String? ?: ""
                    val bundle = Bundle()
                    bundle.putLong("TargetUserId", toLongOrNull)
                    // The source is fixed to "Headline" here, and the sourceType argument is
                    // ignored in this branch.
                    bundle.putString("source_type", "Headline")
                    bundle.putString("do_action", actionType)
                    bundle.putString("do_action_value", value)
                    startActivityByARouter(
                        activity,
                        "/message/activity/GroupConversationActivity",
                        bundle,
                        goHome
                    )
                }

                "PrivateChat" -> {//私信

                    var codeSender: Long
                    var imSender: String? = null
                    // A value containing an underscore is treated as an IM account id and sent
                    // with TargetUserId 0. For example, "abc_12" gives ImUserId "abc_12" and
                    // TargetUserId 0, while "10086" gives TargetUserId 10086 and a null ImUserId,
                    // and "abc" returns with nothing opened.
                    if (touchValue.contains("_")) {//有下划线转字符串
                        imSender = touchValue
                        codeSender = 0
                    } else {
                        //直接转数字
                        codeSender = touchValue.toLongOrNull() ?: return
                    }
                    val bundle = Bundle()
                    bundle.putLong(
                        "TargetUserId",
                        codeSender
                    )
                    bundle.putString(
                        "ImUserId",
                        imSender
                    )
                    bundle.putString(
                        "source_type",
                        sourceType
                    )
                    startActivityByARouter(
                        activity,
                        "/message/activity/PrivateConversationActivity",
                        bundle,
                        goHome
                    )
                }

                "ShareActivity" -> {//邀请有礼
                    // An empty touchValue defaults the share type to "Invite"; any other value is
                    // passed through as the type.
                    val type = if (touchValue.isEmpty()) "Invite" else touchValue
                    ARouter.getInstance()
                        .build("/core/activity/InviteShareActivity")
                        .withString("TYPE", type)
                        .navigation(activity)
                }

                "VipCenter" -> {//会员中心
                    // The OrNull variant tolerates bad JSON, and then the TYPE extra is simply
                    // null instead of the branch failing.
                    val touchParams =
                        JsonUtil.deserializeAsObjectOrNull(
                            touchValue,
                            VipTouchParams::class.java
                        )
                    ARouter.getInstance()
                        .build("/core/activity/VipCenterActivity")
                        .withString("TYPE", touchParams?.triggerType)
                        .navigation(activity)
                }
                "DressUpCenter" -> {//装扮中心
                    ARouter.getInstance()
                        .build("/core/activity/OrnamentCenterActivity")
                        .navigation()
                }
                "OpenVip" -> {//会员中心
                    val touchParams =
                        JsonUtil.deserializeAsObjectOrNull(
                            touchValue,
                            VipTouchParams::class.java
                        )
                    // The dialog needs a host, so this falls back to the current activity and
                    // returns if neither exists.
                    val activityT = activity ?: CommonInit.instance.currentActivity ?: return
                    val dialogFragment =
                        ARouter.getInstance().build("/core/activity/VipCenterDialogFragment")
                            .withString("TARGET_INDEX", touchParams?.type)
                            .withString("TYPE", touchParams?.triggerType)
                            .navigation() as? BaseDialogFragment
                    // The dialog is shown only when routing returns a BaseDialogFragment and the
                    // host is an AppCompatActivity; otherwise nothing happens, without a message.
                    dialogFragment?.let {
                        (activityT as? AppCompatActivity)?.let { act ->
                            it.show(
                                act,
                                "VipCenterDialogFragment"
                            )
                        }
                    }
                }
                "MineHomePage" -> {//个人中心

                }
                "AccostWords" -> {//常用语
                    startActivityByARouter(activity, "/message/activity/UsefulWordActivity",null, goHome)
                }

                "Voice" -> {//声音
                    startActivityByARouter(
                        activity,
                        "/core/activity/VoiceSignActivity",
                        null,
                        goHome
                    )
                }

                "QuickVoice" -> {
                    startActivityByARouter(
                        activity,
                        "/core/activity/QuickVoiceManagerActivity",
                        null,
                        goHome
                    )
                }

                "ApplyVideoAuth" -> {//申请视频认证
                    startActivityByARouter(
                        activity,
                        "/core/activity/PublishVideoActivity",
                        null,
                        goHome
                    )
                }

                "SystemNotice" -> {//系统通知
                    val bundle = Bundle()
                    bundle.putString(
                        "SYS_MSG_ID",
                        "systemNoticeSender"
                    )
                    startActivityByARouter(
                        activity,
                        "/message/activity/SysMsgActivity",
                        bundle,
                        goHome
                    )
                }
                "FriendNotice" -> {//好友助手
                    val bundle = Bundle()
                    bundle.putString(
                        "SYS_MSG_ID",
                        "friendNoticeSender"
                    )
                    startActivityByARouter(
                        activity,
                        "/message/activity/SysMsgActivity",
                        bundle,
                        goHome
                    )
                }

                "TaskCenter" -> {//任务中心
                    ARouter.getInstance()
                        .build("/core/activity/TaskCenterActivity")
                        .navigation(activity)
                }

                "School" -> {//学堂
                    startActivityByARouter(activity, "/core/activity/SchoolActivity",null, goHome)
                }

                "GameCenter" -> { // 游戏中心
                    ARouter.getInstance()
                        .build("/core/activity/GameCenterActivity")
                        .navigation(activity)
                }

                "FriendHome" -> {
                    //好友
                    ARouter.getInstance()
                        .build("/app/activity/MAIN_ACTIVITY")
                        .withInt(
                            "TARGET_INDEX",
                            MainPageIndexConst.MAIN_FRAGMENT_INDEX
                        )
                        .navigation()
                }

                "ValuePackage" -> {//超值礼包
                    (ARouter.getInstance().build("/core/fragment/GiftBagRechargeFragment")
                        .navigation() as? BaseDialogFragment
                        ?: return).show(
                        (CommonInit.instance.currentActivity as? AppCompatActivity)?.supportFragmentManager
                            ?: return, "GiftBagRechargeFragment"
                    )
                }

                "WeChat" -> {//个人微信
                    // Copies touchValue to the clipboard with a confirmation text, using the
                    // application context from CommonInit.
                    GlobalUtils.copyToSharePlate(CommonInit.instance.context, touchValue, "复制成功")
                }

                "MySign" -> {//我的签名
                    startActivityByARouter(
                        activity,
                        "/core/activity/UpdateSignActivity",
                        null,
                        goHome
                    )
                }

                "LiveRoom" -> {//直播间
                    val roomId = (touchValue.toLongOrNull() ?: return).also {
                        logger("开始跳转到房间:$it")
                    }
                    val bundle = Bundle()
                    bundle.putLong("PROGRAM_ID", roomId)
                    bundle.putString("FROM", "Push")
                }

                "ReportCenter" -> {//举报列表
                    ARouter.getInstance().build("/core/activity/ReportCenterActivity").navigation(activity)
                }

                "PubPost" -> {
                    ARouter.getInstance().build("/core/activity/PublishStateActivity").navigation(activity)
                }

                "ReportDetail" -> {
                    val bundle = Bundle()
                    bundle.putString(
                        "REPORT_ID",
                        touchValue
                    )
                    startActivityByARouter(
                        activity,
                        "/core/activity/ReportDetailsActivity",
                        bundle,
                        goHome
                    )
                }

                "Recharge" -> {
                    startActivityByARouter(activity, "/core/activity/RechargeCenterActivity",null, goHome)
                }

                "MessagePopup" -> {
                    // Shows touchValue as the message of a one-button dialog on the given or
                    // current activity, and returns when neither exists.
                    MyAlertDialog(
                        activity ?: CommonInit.instance.currentActivity
                        ?: return
                    ).showAlertWithOK(touchValue, null, null, "我知道了")
                }

                "FamilyTab", "FamilyList" -> {//家族广场
                    ARouter.getInstance().build("/message/activity/FamilySquareActivity").navigation(activity)
                }

                "FamilyHome" -> {//家族首页
                    // Unlike the other numeric branches, this validates first and then calls
                    // toLong, which cannot throw after the check.
                    if (touchValue.toLongOrNull() == null) return
                    ARouter.getInstance()
                        .build("/message/activity/FamilyPagerActivity")
                        .withLong("ID", touchValue.toLong()).navigation(activity)
                }

                "Teenager" -> {//青少年模式
                    ARouter.getInstance()
                        .build("/app/activity/TeenagerActivity")
                        .navigation(activity)
                }

                "LiveTeenager" -> {//青少年启动页模式
                    ARouter.getInstance()
                        .build("/app/activity/TeenagerActivity")
                        .navigation(activity)
                }

                "" -> {
                    logger("没有操作可做")
                }

                "OtherHomePage" -> {//他人主页
                    val bundle = Bundle()
                    // Parsed before the self check, so a non-numeric value and the user's own id
                    // both return without opening anything.
                    val userTargetId = touchValue.toLongOrNull() ?: return
                    // Opening one's own id is ignored, so this branch never shows the current
                    // user's home page.
                    if (userTargetId == SessionUtils.getUserId()) return
                    bundle.putLong("UserId", userTargetId)
                    startActivityByARouter(activity, "/core/activity/HomePageActivity",bundle,goHome)
                }

                "PostDetail" -> {//动态详情
                    // toLong throws on bad input; this inner catch handles it locally and keeps
                    // the outer catch for other errors.
                    try {
                        val bundle = Bundle()
                        bundle.putLong(
                            "POST_ID",
                            touchValue.toLong()
                        )
                        startActivityByARouter(activity, "/core/activity/DynamicDetailActivity",bundle,goHome)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "RecoverDetail" -> {//找回详情
                    // A non-numeric value returns in the middle of the builder chain, so
                    // navigation is never reached.
                    ARouter.getInstance()
                        .build("/core/activity/CatchBackDetailActivity")
                        .withLong("ID", touchValue.toLongOrNull() ?: return)
                        .navigation(activity)
                }

                "FriendAuth" -> {
                    startActivityByARouter(activity, "/app/activity/MyAuthorSetupActivity",null, goHome)
                }

                "ChargeRelation" -> {//收费关系
                    // Needs both a host activity and a numeric user id; if either is missing, the
                    // branch returns before routing.
                    val activityT = activity ?: CommonInit.instance.currentActivity ?: return
                    val targetId = touchValue.toLongOrNull() ?: return
                    val dialogFragment =
                        ARouter.getInstance().build("/core/fragment/PaymentRelationshipFragment")
                            .withLong("USER_ID", targetId)
                            .navigation() as? AppCompatDialogFragment
                    dialogFragment?.let {
                        (activityT as? AppCompatActivity)?.let { act ->
                            it.show(
                                act.supportFragmentManager,
                                "PaymentRelationshipFragment"
                            )
                        }
                    }
                }

                "OpenAddFastReply" -> {//添加快捷回复
                    val activityT = activity ?: CommonInit.instance.currentActivity ?: return
                    val dialogFragment =
                        ARouter.getInstance().build("/core/fragment/EditFastReplyFragment")
                            .navigation() as? AppCompatDialogFragment
                    dialogFragment?.let {
                        (activityT as? AppCompatActivity)?.let { act ->
                            it.show(
                                act.supportFragmentManager,
                                "EditFastReplyFragment"
                            )
                        }
                    }
                }

                "downloadApk" -> {//下载APK
                    DownloadHelper.downloadApk(touchValue)
                }

                "login" -> {//登录
                    ARouter.getInstance().build("/app/activity/LoginActivity").navigation()
                }

                "MessageSetting" -> {//消息设置
                    startActivityByARouter(activity, "/message/activity/MessageSettingActivity", null, goHome)
                }

                "VideoMatch" -> {
                    ARouter.getInstance().build("/core/activity/VideoMatchActivity").navigation(activity)
                }

                "VideoDating" -> {
                    ARouter.getInstance().build("/core/activity/RecommendTabActivity").navigation(activity)
                }

                "BindPhoneNum" -> {//电话未绑定
                    ARouter.getInstance()
                        .build("/app/activity/PhoneNumBindActivity")
                        .with(
                            Bundle().apply {
                                putInt("TYPE", PhoneLoginType.TYPE_BIND)
                            })
                        .navigation(activity)

                }

                "RealHead" -> {//实名头像验证
                    val service =
                        ARouter.getInstance().build("/realname/service/RealNameService")
                            .navigation() as? IRealNameService ?: return
                    val activityT = activity ?: CommonInit.instance.currentActivity ?: return
                    // Only a ResponseError with REAL_HEAD_ERROR produces visible feedback; any
                    // other result of the check, including success, does nothing here.
                    service.checkRealHead { ex ->
                        if (ex is ResponseError) {
                            if (ex.busiCode == ErrorCodes.REAL_HEAD_ERROR) {
                                MyAlertDialog(
                                    activityT,
                                    false
                                ).showAlertWithOKAndCancel(
                                    ex.busiMessage,
                                    MyAlertDialog.MyDialogCallback(null, {
                                            // The confirm button navigates with the original
                                            // activity argument, which may be null, not with the
                                            // activityT fallback used to show the dialog.
                                            startActivityByARouter(activity, "/core/activity/EditInfoActivity",null, goHome)
                                        }), "修改提示", "修改头像", "取消"
                                )
                            }
                        }
                    }
                }

                "RealHeadCheck" -> {
                    val bundle = Bundle()
                    bundle.putString(
                        "TYPE",
                        "RealHeadCheck"
                    )
                    startActivityByARouter(activity, "/realname/activity/RealHeadActivity",bundle,goHome)
                }

                "RealNameCheck" -> {//实名验证
                    val bundle = Bundle()
                    bundle.putString(
                        "TYPE",
                        "RealNameCheck"
                    )
                    startActivityByARouter(activity, "/realname/activity/RealNameActivity",bundle,goHome)
                }

                else -> {
                    logger("匹配不上任何类型 提示升级")
                    // Any touchType not listed above is assumed to need a newer app version. The
                    // dialog's confirm button asks the AppCommonService found through ARouter to
                    // check for an update, if that service is found.
                    val activityT = activity ?: CommonInit.instance.currentActivity ?: return
                    MyAlertDialog(
                        activityT
                    ).showAlertWithOKAndCancel(
                        "当前版本无法体验该功能，请先升级至最新版本",
                        MyAlertDialog.MyDialogCallback(null, {
                            (ARouter.getInstance().build("/app/service/AppCommonService")
                                .navigation() as? AppCommonService)?.checkVersion()
                        }),
                        null,
                        "去升级",
                        "取消"
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun showUserBadge(container: LinearLayout, badgeList: List<String>) {
        container.removeAllViews()
        // Rebuilds the row from scratch on each call: the old badges are removed first, then one
        // image view is added per entry of badgeList.sliceFromStart(2).
        for ((index: Int, info: String) in badgeList.sliceFromStart(2)
            .withIndex()) {
            val iv = SimpleDraweeView(container.context)
            // Every badge after the first gets a 5 dp left margin, so the gaps appear only between
            // images and not before the first one.
            if (index > 0) {
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lp.leftMargin = dp2px(5)

                container.addView(iv, lp)
            } else {
                container.addView(iv)
            }

            // Each badge is loaded at 16 dp height, with the URL string taken from the list entry.
            ImageUtils.loadImageWithHeight(
                iv,
                info, dp2px(16)
            )
        }
    }

    /**
     * Runs an action sent from a web page. param values are cast to the exact types expected, so a
     * value of another type makes that branch skip or return without navigating. A null action
     * does nothing, and an unknown action is only logged.
     */
    fun doWebAction(actionBean: ActionBean, act: FragmentActivity) {
        try {
            when (actionBean.action) {
                "openUserHomepage" -> {
                    (actionBean.param?.get("userId") as? Int)?.let {
                        // Reached only when userId arrived as an Int; it is widened to Long for
                        // the home page screen.
                        val bundle = Bundle()
                        bundle.putLong(
                            "UserId",
                            it.toLong()
                        )
                        ARouter.getInstance().build("/core/activity/HomePageActivity")
                            .with(bundle)
                            .navigation()
                    }
                }

                "openLoginLayer" -> {
                    // The web page asks for login by posting a logout event; handling it is left
                    // to whoever subscribes on the default EventBus.
                    EventBus.getDefault().post(LoginOutEvent())
                }

                "gotoRealName" -> {//实名认证
                    ARouter.getInstance().build("/realname/activity/RealCenterActivity").navigation()
                }

                "inviteFriend" -> {//邀请有礼
                    // A missing or non-string applyType falls back to "Invite", and shareKeyId may
                    // be null.
                    val type =
                        actionBean.param?.get("applyType") as? String ?: "Invite"
                    val shareKeyId =
                        actionBean.param?.get("shareKeyId") as? String
                    ARouter.getInstance()
                        .build("/core/activity/InviteShareActivity")
                        .withString("TYPE", type)
                        .withString("ID", shareKeyId)
                        .navigation()
                }

                "jumpToRecharge" -> {//充值
                    // Started for a result with request code 1, so any result comes back to act's
                    // onActivityResult.
                    ARouter.getInstance().build("/core/activity/RechargeCenterActivity").navigation(act,1)
                }

                "gotoRealHead" -> {//头像实名认证
                    ARouter.getInstance().build("/realname/activity/RealCenterActivity").navigation()
                }

                "openTouch" -> {
                    // Forwards to openTouch with no activity, so goHome is false and dialog
                    // branches fall back to CommonInit's current activity.
                    actionBean.param?.let {
                        // A missing touchType returns from doWebAction itself, and a missing
                        // touchValue becomes "".
                        val touchType =
                            actionBean.param?.get("touchType") as? String ?: return
                        val touchValue =
                            actionBean.param?.get("touchValue") as? String ?: ""
                        openTouch(touchType, touchValue)
                    }
                }

                "openUrlByBrowser" -> {//跳到外部浏览器
                    // An empty param map is skipped, as is a missing or empty url.
                    actionBean.param?.takeIf { it.isNotEmpty() }?.let {
                        val url = actionBean.param?.get("url") as? String
                        if (!url.isNullOrEmpty()) {
                            val serviceIntent = Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(url)
                            }
                            // Starts the chooser only when ForceUtils.activityMatch accepts the
                            // view intent; otherwise the action does nothing.
                            if (ForceUtils.activityMatch(serviceIntent)) {
                                act.startActivity(
                                    Intent.createChooser(
                                        serviceIntent,
                                        "请选择浏览器"
                                    )
                                )
                            }
                        }
                    }
                }

                "jumpToFamily" -> {//进入家族群聊
                    // familyId must arrive as an Int; any other type returns without opening the
                    // chat.
                    val familyId =
                        actionBean.param?.get("familyId") as? Int
                            ?: return
                    val bundle = Bundle()
                    bundle.putLong(
                        "TargetUserId",
                        familyId.toLong()
                    )
                    ARouter.getInstance()
                        .build("/message/activity/GroupConversationActivity")
                        .with(bundle)
                        .navigation()
                }

                "jumpToActivity" -> {
                    actionBean.param?.let {
                        // This cast is not safe: a missing or non-string url throws, and the outer
                        // catch swallows it.
                        val url = actionBean.param?.get("url") as String
                        val serviceIntent =
                            Intent(
                                act,
                                WebActivity::class.java
                            )
                        val bundle = Bundle()
                        bundle.putString(
                            "web_url",
                            url
                        )
                        // Explicitly false, so closing the web screen does not redirect to the
                        // home screen.
                        bundle.putBoolean("EXTRA_FLAG_GO_HOME", false)
                        serviceIntent.putExtras(bundle)
                        act.startActivity(
                            serviceIntent
                        )
                    }
                }

                "openKefuAlert" -> {
                    // Opens the customer URL held in GlobalDataPool; its value is whatever was
                    // stored there last.
                    WebActivity.startWeb(act, GlobalDataPool.customerUrl)
                }

                "jumpToQuickRecharge" -> { //跳转快捷充值
                    // 0 is passed as the missing amount, so the dialog opens without a specific
                    // shortfall.
                    openQuickRechargeDialog(0L)
                }

                "downloadApk" -> {//下载APK
                    // Returns without downloading when resUrl is missing or not a string.
                    val resUrl = actionBean.param?.get("resUrl") as? String ?: return
                    DownloadHelper.downloadApk(resUrl)
                }

                "commonShare" -> {//分享
                    val type =
                        actionBean.param?.get("applyType") as? String ?: "Invite"
                    val shareKeyId =
                        actionBean.param?.get("shareKeyId") as? String
                    ARouter.getInstance()
                        .build("/core/activity/ShareCommonActivity")
                        .withString("TYPE", type)
                        .withString("ID", shareKeyId)
                        .navigation()
                }

                // A null action is accepted and ignored, so it is not logged as unknown.
                null -> {
                }

                else -> {
                    // Unknown actions are only logged; no dialog is shown, unlike the fallback
                    // branch in openTouch.
                    logger("DXC  action = ${actionBean.action}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the first occurrence of condition as a blue clickable link that opens address in
     * WebActivity. Offsets are taken from content and applied to sb, so sb must hold the same text
     * at the same positions. If condition is absent, sb is left unchanged.
     */
    fun updateTextColorAndClick(
        sb: SpannableStringBuilder,
        content: String,
        condition: String,
        address: String,
        activity: Activity
    ) {
        // An empty condition is always contained, giving a zero-length span at index 0.
        if (content.contains(condition)) {
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.startWeb(activity, address)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Only the underline is turned off; the color comes from the separate
                    // ForegroundColorSpan below, because this override does not call super and so
                    // sets no link color.
                    ds.isUnderlineText = false //设置无下划线
                }
            }
            // Only the first match is styled. Example: content "Read the agreement" with condition
            // "agreement" gives start 9 and end 18.
            val startIndexOfLink: Int = content.indexOf(condition)
            sb.setSpan(
                clickableSpan, startIndexOfLink,
                startIndexOfLink + condition.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join the link, while
            // text inserted at its end stays outside.
            sb.setSpan(
                ForegroundColorSpan(GlobalUtils.getColor(R.color.click_blue)),
                startIndexOfLink,
                startIndexOfLink + condition.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }


    /**
     * Reacts to two balance error codes and ignores all others. In both, a busiMessage of "-1"
     * shows the gift bag dialog, and any other message opens the quick recharge dialog.
     */
    fun showBalanceNotEnoughFragment(error: ResponseError) {
        when (error.busiCode) {
            ErrorCodes.BALANCE_NOT_ENOUGH -> { //余额不足
                try {
                    // "-1" is compared as a string before any parsing, so it never reaches the
                    // numeric path.
                    if (error.busiMessage == "-1") {
                        //弹出礼包充值
                        showGiftBagFragment()
                    } else {
                        // A non-numeric message counts as 0 and shows no toast. For example, "30"
                        // shows the toast, then the dialog opens with 0 either way.
                        val missingNumber = error.busiMessage.toLongOrNull() ?: 0
                        if (missingNumber > 0) {
                            ToastUtils.show("金币 余额不足")
                        }
                        // This code always passes 0, so the parsed shortfall only decides the
                        // toast and never reaches the dialog.
                        openQuickRechargeDialog(0L)
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

            }

            ErrorCodes.BALANCE_NOT_ENOUGH_RECHARGE -> {//余额不足
                try {
                    if (error.busiMessage == "-1") {
                        //弹出礼包充值
                        showGiftBagFragment()
                    } else {
                        // Unlike the branch above, the shortfall itself is passed on: "30" opens
                        // the dialog with 30, and a non-numeric message with 0.
                        val missingNumber = error.busiMessage.toLongOrNull()
                        openQuickRechargeDialog(missingNumber ?: 0L)
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Returns without showing anything when routing does not yield a BaseDialogFragment or the
     * current activity is not an AppCompatActivity.
     */
    private fun showGiftBagFragment() {
        (ARouter.getInstance().build("/core/fragment/GiftBagRechargeFragment")
            .navigation() as? BaseDialogFragment
            ?: return).show(
            (CommonInit.instance.currentActivity as? AppCompatActivity)?.supportFragmentManager
                ?: return, "GiftBagRechargeFragment"
        )
    }

    // 快捷充值
    fun openQuickRechargeDialog(beans: Long) {
        // Always hosted on CommonInit's current activity, with no activity parameter; if that is
        // not an AppCompatActivity, nothing is shown. The beans value travels as the
        // Missing_Amount extra.
        val activity =
            CommonInit.instance.currentActivity as? AppCompatActivity ?: return
        val bundle = Bundle()
        bundle.putLong("Missing_Amount", beans)
        (ARouter.getInstance().build("/core/fragment/RechargeFastDialogFragment").with(bundle)
            .navigation() as? BaseBottomSheetFragment)?.show(
            activity.supportFragmentManager,
            "RechargeFastDialogFragment"
        )
    }

    /**
     * Returns the installed APK's sourceDir, or null when applicationInfo is missing or reading it
     * throws.
     */
    fun getApkPath(context: Context): String? {
        var apkPath: String? = null
        try {
            val packagePath = context.applicationInfo ?: return null
            apkPath = packagePath.sourceDir
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return apkPath
    }
}
