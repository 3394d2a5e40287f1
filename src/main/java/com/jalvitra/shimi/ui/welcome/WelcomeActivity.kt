/*
 * Runs the splash screen. It waits for the privacy agreement, then pre-logs in unregistered users,
 * records deep-link wake-up parameters, inspects shared audio intents and schedules the jump to
 * the main page. Ad banners arrive from WelcomeViewModel through LiveData. One is picked at random
 * and shown with a countdown only if its picture is already in Fresco's disk cache; otherwise it
 * is fetched for a later launch. Timed jumps go through startActivityAuto, which keeps one pending
 * coroutine in lastJob. The hasJump flag, set by realStart and by an ad tap, stops a second jump.
 */
package com.jalvitra.shimi.ui.welcome

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import com.facebook.binaryresource.FileBinaryResource
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.jalvitra.shimi.R
import com.jalvitra.shimi.app.LateInitSdkManager
import com.jalvitra.shimi.comn.base.BaseActivity
import com.jalvitra.shimi.comn.bean.beans.RoomBanner
import com.jalvitra.shimi.comn.bean.beans.ShareConfig
import com.jalvitra.shimi.comn.constant.BannerResType
import com.jalvitra.shimi.comn.constant.BannerTouchType
import com.jalvitra.shimi.comn.helper.AppHelper
import com.jalvitra.shimi.comn.helper.ChannelCodeHelper
import com.jalvitra.shimi.comn.helper.StringHelper
import com.jalvitra.shimi.comn.suger.logger
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.utils.GlobalUtils
import com.jalvitra.shimi.comn.utils.ImageUtils
import com.jalvitra.shimi.comn.utils.JsonUtil
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.manager.FastLoginManager
import com.jalvitra.shimi.viewmodel.PersonalInformationProtectionViewModel

import java.io.File
import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WelcomeActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.act_welcome
    }

    override fun isNeedStatusSelf(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * initViewModel runs before the privacy check so the dialog's agree and cancel observers exist
     * before it can report a click. An earlier agreement goes straight to checkPermissions.
     */
    override fun initViews(rootView: View, savedInstanceState: Bundle?) {

        logger.info("isTaskRoot=" + isTaskRoot + " Category=" + intent.categories + " action=" + intent.action)
        if (!isTaskRoot) {
            // Android 启动后还是会重新启动界面的解决方法
            // 从桌面启动时判断是否是根Activity
            // 如果是，则数据交给根Activity处理
            // 不是，则销毁
            val intentAction = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction == Intent.ACTION_MAIN) {
                finish()
                return
            }
        }
        initViewModel()
        if (SessionUtils.hasAgreePrivacy) {
            checkPermissions()
        } else {
            val dialog = PersonalInformationProtectionFragment.newInstance(WelcomeActivity::class.java.simpleName)
            dialog.show(supportFragmentManager, PersonalInformationProtectionFragment::class.java.simpleName)
        }
    }


    override fun initEvents(rootView: View) {
        super.initEvents(rootView)

        // Cancelling a ValueAnimator also makes Android call onAnimationEnd, so tapping the
        // countdown skips the rest of the ad and jumps through startActivityAuto(0).
        findViewById<TextView>(R.id.tv_count_down).onClickNew {
            countAnimator?.cancel()
        }

        // A tap needs a picked banner with a touch type and a completed registration; otherwise
        // nothing happens and the countdown continues.
        findViewById<RelativeLayout>(R.id.rl).onClickNew {
            bean ?: return@onClickNew

            // bean is a mutable property, so it cannot be smart-cast and is re-read with !! after
            // the null check.
            if (bean!!.touchType.isEmpty()) {
                return@onClickNew
            }
            if (SessionUtils.regComplete) {
                // Home and Banner touch types both open the main page without a touch value; any
                // other type is passed on with its value.
                if (bean!!.touchType == BannerTouchType.Home || bean!!.touchType == BannerTouchType.Banner) {
                    AppHelper.openTouch("main_page", activity = this@WelcomeActivity)
                } else {
                    AppHelper.openTouch(bean!!.touchType, bean!!.touchValue, this@WelcomeActivity, true)
                }
                // Set before finishing so the still-running countdown's end, routed through
                // startActivityAuto, opens nothing more.
                hasJump = true
                finish()
            }
        }
    }

    private val viewModel: WelcomeViewModel by viewModels()
    private val mPersonalInformationProtectionViewModel: PersonalInformationProtectionViewModel by viewModels()

    /**
     * Picked in showAds; the tap handler reads its touch type and value.
     */
    private var bean: RoomBanner? = null

    private var hasJump = false//是否已点击广告跳转
    /**
     * Created only when a cached ad picture is shown; while null, the countdown tap does nothing.
     */
    private var countAnimator: ValueAnimator? = null

    private fun prepare() {
        getWakeUp(intent)
        // 不在这里跳转
        getMusicData()
    }

    /**
     * Only intents whose MIME type contains "audio/" are handled, on the IO dispatcher; a missing
     * type, data URI or path ends the work quietly.
     */
    private fun getMusicData(){
        val mime = intent.type ?: return
        if (mime.contains("audio/")) { //音乐文件
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val uri = intent.data ?: return@launch
                    //有的微信QQ分享过来得到是一个content类型的Uri
                    //不是具体的文件路径，要转换为路径得到具体的文件名
                    //微信的具体链接是：content://com.tencent.mm.external.fileprovider/external/tencent/
                    // MicroMsg/Download/汽车点火声.mp3
                    //QQ的Uri是：content://com.tencent.mobileqq.fileprovider/external_files/storage
                    // /emulated/0/Tencent/QQfile_recv/2575544966.MP3
                    var path: String = uri.path ?: return@launch

                    //微信和QQ的Uri路径不同
                    logger.info("收到音乐：" + intent.data + "  path=" + intent.data?.path)

                    // Content URIs from the two providers differ: a path with the first package
                    // string has every "/external" replaced by the external storage root, and one
                    // with the second has "/external_files" removed.
                    if (path.contains("com.tencent.mm")) {
                        path = path.replace("/external", Environment.getExternalStorageDirectory().path)
                    }else if(path.contains("com.tencent.mobileqq")){
                        path = path.replace("/external_files", "")
                    }
                    val file = File(path);
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            }
        }
    }

    private fun initViewModel(){
        viewModel.readAds()
        viewModel.startBanner.observe(this) { banners ->
            logger(this,"获取广告 2")
            // LiveData delivers banners only while the activity is started, and a null list is
            // ignored.
            banners ?: return@observe
            showAds(banners)
        }
        mPersonalInformationProtectionViewModel.agreeClickState.observe(this) {
            if (it == true) {
                // Resetting to null stops LiveData from handing the same true to this observer
                // again, for example after recreation with the same ViewModel.
                mPersonalInformationProtectionViewModel.agreeClickState.value = null
                if (SessionUtils.hasAgreePrivacy) {
                    // The deferred SDKs start only after consent, before checkPermissions
                    // continues start-up.
                    LateInitSdkManager.initOpenInstall(application)
                    LateInitSdkManager.initSdk(application)
                    checkPermissions()
                }
            }
        }
        mPersonalInformationProtectionViewModel.cancelClickState.observe(this) {
            if (it == true) {
                mPersonalInformationProtectionViewModel.cancelClickState.value = null
                // Declining the privacy dialog closes the splash without starting anything.
                finish()
            }
        }
    }
    private fun showAds(banners: List<RoomBanner>) {
        // An empty list leaves the pending main-page jump untouched. Only picture banners go
        // further; other resource types are picked but never shown.
        if (banners.isEmpty()) {
            return
        }
        logger(this,"获取广告 3")
        // With three banners, nextInt(3) yields index 0, 1 or 2.
        bean = banners[Random().nextInt(banners.size)]

        if (bean!!.resType == BannerResType.Pic) {
            logger(this,"获取广告 4")
            // 是否已经缓存在本地了
            val imagePipelineFactory = Fresco.getImagePipelineFactory()
            val mainFileCache = imagePipelineFactory.mainFileCache
            // The disk-cache key is built from the full image URL; a null resUrl ends showAds with
            // no ad shown.
            val key = SimpleCacheKey(StringHelper.getOssImgUrl(bean?.resUrl ?: return))
            val resource = mainFileCache.getResource(key)
            val binaryResource = resource as? FileBinaryResource
            val file = binaryResource?.file

            // False when the key is absent or the cached resource is not file-backed.
            val exists = file?.exists() ?: false

            if (exists) {
                logger(this,"获取广告 5")
                // 已经有缓存了
                initCountDownSeconds(bean!!.extJsonCfg)
                ImageUtils.loadImageNoResize(findViewById<SimpleDraweeView>(R.id.sdv), bean!!.resUrl ?: return)
                findViewById<RelativeLayout>(R.id.rl).visibility = View.VISIBLE
                // initAnimator cancels the pending start-up jump and hands it to the countdown.
                initAnimator()
            } else {
                // Preload the image into the cache.
                ImageUtils.requestImageForBitmap(bean!!.resUrl?:return, {}, 0)
            }
        }
    }


    private fun initAnimator(){//图片加载完成
        logger(this,"获取广告 6")
        lastJob?.cancel() // the ad holds the start-up jump; the end of its countdown makes it
        // Counts from totalCount down to 0 over totalCount seconds. The int evaluator truncates,
        // so with 3 seconds the value at 1500 ms is (int)(3 - 1.5) = 1.
        countAnimator = ValueAnimator.ofInt(totalCount, 0)
        countAnimator?.duration = totalCount * 1000L
        countAnimator?.interpolator = LinearInterpolator()

        countAnimator?.addUpdateListener { va ->
            val progress = va.animatedValue as? Int ?: return@addUpdateListener
            initJumpAd(progress)
        }

        countAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                logger(this,"获取广告 7")
                // Even with zero delay this goes through startActivityAuto, so hasJump and the
                // resumed-state wait still apply.
                startActivityAuto(0)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        countAnimator?.start()
    }


    /**
     * A null config, or one that yields no playSeconds, falls back to 3. The result sets both the
     * start number and the duration.
     */
    private fun initCountDownSeconds(extJsonCfg: String?) {
        totalCount =
                if (extJsonCfg == null) {
                    3
                } else {
                    val shareConfig = JsonUtil.deserializeAsObject(extJsonCfg, ShareConfig::class.java)
                    shareConfig?.playSeconds ?: 3
                }
    }

    /**
     * Formats the remaining seconds into the jump_ad string and colours its first character with
     * the accent colour and the rest white.
     */
    private fun initJumpAd(integer: Int) {
        val string = GlobalUtils.getString(R.string.jump_ad)
        val content = String.format(string, integer)
        val spannableString =
                SpannableStringBuilder(content)

        spannableString.setSpan(
                ForegroundColorSpan(GlobalUtils.getColor(R.color.colorAccent_lib)),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(
                ForegroundColorSpan(Color.WHITE),
                1,
                content.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        findViewById<TextView>(R.id.tv_count_down).text = spannableString
    }


    /**
     * Holds the single pending jump; startActivityAuto replaces it and initAnimator cancels it.
     */
    private var lastJob: Job? = null//调用跳转的协程

    // 最后阶段
    private fun checkPermissions() {
        // Pre-login runs only for users who have not finished registration.
        if (!SessionUtils.regComplete) {
            FastLoginManager.preLogin()
        }
        prepare()

        finalInit()
    }

    private fun finalInit() {
        // Schedules the main-page jump 50 ms out. A splash ad shown meanwhile cancels this pending
        // job and jumps when its countdown ends.
        startActivityAuto(50)
    }

    private fun getWakeUp(intent: Intent?) {
        // Only data URIs with a host are passed to OpenInstall as possible wake-ups.
        if (intent != null && intent.data?.host != null) {
            OpenInstall.getWakeUp(intent, wakeUpAdapter)
        }
    }
    private var wakeUpAdapter: AppWakeUpAdapter = object : AppWakeUpAdapter() {
        override fun onWakeUp(appData: AppData) {//获取渠道数据
            //appData为渠道相关参数
            val channelCode = appData.channel ?: ""
            val bindData = appData.data ?: ""
            ChannelCodeHelper.saveWakeParams(channelCode, bindData)

            logger.info("获取wakeUpAdapter数据成功：$channelCode 额外参数${appData.data}")
        }
    }

   private fun startActivityAuto(delayTime : Long){

       logger.info("startActivity hasJump=$hasJump" )
        // After an ad tap or a jump has already opened a page, neither the timer nor the start-up
        // call opens the main page a second time.
        if (hasJump) {
            return
        }

        // 防止被再次调用
       val job = lastJob
       // An active pending jump is cancelled first, so only the latest delay counts.
       if (job != null && job.isActive) {
           job.cancel()
       }

       // The block runs only while the activity is resumed, suspends otherwise and is cancelled
       // when the activity is destroyed, so the delay is counted in the resumed state.
       lastJob = lifecycleScope.launchWhenResumed {
           delay(delayTime)
           realStart()
       }
   }

    private fun realStart() {
       logger.info("RegComplete = " + SessionUtils.regComplete)
       AppHelper.openTouch("main_page", activity = this)
       // Zero animations remove the transition between the splash and the main page.
       overridePendingTransition(0, 0)
       // As after an ad tap: the splash is done, so back from the main page does not return here.
       hasJump = true
       finish()
   }

    /**
     * Countdown length in seconds, set by initCountDownSeconds before a cached ad is shown.
     */
    private var totalCount = 3

    override fun onDestroy() {
        super.onDestroy()
    }

}
