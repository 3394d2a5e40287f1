/*
 * Base main screen: onCreate keeps only the saved tab index, closes other tracked activities,
 * reports rooted devices and opens TeenagerActivity when a TeenagerPw value is stored. initViews
 * then either starts WelcomeActivity, when registration or session is incomplete, or starts the
 * update check, and it wires the view-model observers and the screen-action listener. EventBus
 * handlers restart location after login and navigate to LoginActivity on logout. A gallery flow
 * (permission, then PictureSelector) comes back through onActivityResult. Each touch is flagged on
 * mainConnectViewModel, and onDestroy releases the singleton managers used here.
 */
package com.jalvitra.shimi.ui.main.base

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.jalvitra.shimi.R
import com.jalvitra.shimi.app.update.AppChecker
import com.jalvitra.shimi.comn.base.BaseActivity
import com.jalvitra.shimi.comn.base.dialog.LoadingDialog
import com.jalvitra.shimi.comn.bean.events.LoginEvent
import com.jalvitra.shimi.comn.bean.events.LoginOutEvent
import com.jalvitra.shimi.comn.constant.IntentParamKey
import com.jalvitra.shimi.comn.constant.MainPageIndexConst
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.manager.ActivitiesManager
import com.jalvitra.shimi.comn.manager.FloatTouchViewManager
import com.jalvitra.shimi.comn.manager.GlobalDialogManager
import com.jalvitra.shimi.comn.manager.HuanViewModelManager
import com.jalvitra.shimi.comn.manager.OrderDialogManager
import com.jalvitra.shimi.comn.manager.ScreenActionListener
import com.jalvitra.shimi.comn.manager.ScreenActionManager
import com.jalvitra.shimi.comn.manager.UserHeartManager
import com.jalvitra.shimi.comn.suger.reportQuick
import com.jalvitra.shimi.comn.utils.ForceUtils
import com.jalvitra.shimi.comn.utils.SPUtils
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.comn.utils.StatusBarUtil
import com.jalvitra.shimi.comn.utils.ToastUtils
import com.jalvitra.shimi.comn.utils.device.CheckRootUtils
import com.jalvitra.shimi.comn.utils.permission.PermissionUtils
import com.jalvitra.shimi.comn.viewmodel.BanNiViewModel
import com.jalvitra.shimi.support.LoginManager
import com.jalvitra.shimi.ui.main.MainConnectViewModel
import com.jalvitra.shimi.ui.main.MainViewModel
import com.jalvitra.shimi.ui.teenager.TeenagerActivity
import com.jalvitra.shimi.ui.welcome.PersonalInformationProtectionFragment
import com.jalvitra.shimi.ui.welcome.WelcomeActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

abstract class BaseAppMainActivity : BaseActivity() {

    val mMainViewModel by viewModels<MainViewModel>()
    val mainConnectViewModel by viewModels<MainConnectViewModel>()

    /**
     * Taken from HuanViewModelManager rather than viewModels(), so its lifetime is not tied to
     * this activity's ViewModelStore.
     */
    val mBanNiViewModel: BanNiViewModel = HuanViewModelManager.huanQueViewModel

    /**
     * Null when there was no saved state or when the main tab was current, because
     * onSaveInstanceState writes only non-main indexes.
     */
    var savedIndex: Int? = null
    var currentIndex: Int = MainPageIndexConst.MAIN_FRAGMENT_INDEX

    private val mLoadingDialog by lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The index is read before super.onCreate, which is handed null, so no other saved state
        // (such as restored fragments) reaches the base class; this value is all that survives.
        savedIndex = savedInstanceState?.getInt(IntentParamKey.TARGET_INDEX.name)
        super.onCreate(null)

        StatusBarUtil.setTransparent(this)
        // Closes every other activity tracked by ActivitiesManager and keeps this one; onNewIntent
        // repeats it when the activity is reused.
        ActivitiesManager.INSTANCE.finishActivityExcept(localClassName)

        if (CheckRootUtils.isRoot) {
            logger.info("该手机已经root")
            reportQuick("Root")
        }

        if(SPUtils.getString("TeenagerPw","").isNotEmpty()) startActivity<TeenagerActivity>()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The main index is the default, so only other tabs are stored; e.g. currentIndex 2 is
        // saved and comes back as savedIndex 2, while the main index leaves savedIndex null.
        if (currentIndex != MainPageIndexConst.MAIN_FRAGMENT_INDEX) {
            outState.putInt(IntentParamKey.TARGET_INDEX.name, currentIndex)
        }
        super.onSaveInstanceState(outState)
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {

        // Either a registration flag that is not complete or an empty session id sends the user to
        // WelcomeActivity. The rest of initViews still runs, because this activity is not finished
        // here.
        if (!SessionUtils.regComplete || SessionUtils.getSessionId().isEmpty()) {
            val intent =
                Intent(this, WelcomeActivity::class.java)
            // The welcome screen is started only when ForceUtils.activityMatch returns true for
            // the intent.
            if (ForceUtils.activityMatch(intent)) {
                startActivity(intent)
            }
        } else {
            AppChecker.startCheck(true)
        }

        judgeUpdateInfoFragment(intent)

        CommonInit.instance.mainActivity = this

        initViewModel()
        mBanNiViewModel.appStartCheck()

        mainConnectViewModel.queryEldInfo()

        ScreenActionManager.register(
            this,
            object : ScreenActionListener {
                override fun onScreenAction(action: String) {
                    logger.info("onScreenAction $action")
                }
            })
    }

    fun judgeUpdateInfoFragment(intent: Intent) {
        // The default "True" makes a missing AgreeUp key count as agreed; any other stored value
        // queues the personal-information dialog.
        if (SPUtils.getString("AgreeUp", "True") != "True") {
            //没有同意个人信息
            addOrderDialog(
                PersonalInformationProtectionFragment.newInstance("MainActivity")
            )
        }
    }

    override fun onResume() {

        super.onResume()
        // Posting to the decor view runs doWithChannelCode on the main thread after the messages
        // already queued, not inside onResume itself.
        window.decorView.post {
            mMainViewModel.doWithChannelCode()
        }

    }

    override fun onStop() {
        super.onStop()
        // Location stops whenever the screen is hidden; in this class it is restarted only by
        // receiveLoginCode.
        mainConnectViewModel.stopLocation()
    }

    override fun onDestroy() {
        // Each manager used by this screen is released here; ScreenActionManager.unRegister pairs
        // with the register call in initViews.
        super.onDestroy()
        UserHeartManager.stopBeat()
        OrderDialogManager.release()
        FloatTouchViewManager.destroy()
        GlobalDialogManager.closeDialog()
        ScreenActionManager.unRegister(this)
    }

    private fun initViewModel() {

        //协议签署状况
        mMainViewModel.userProtocolSignFlag.observe(this, Observer {
            // Any value other than "True", including null, queues the protocol dialog.
            if (it != "True") {
                addOrderDialog(
                    PersonalInformationProtectionFragment.newInstance(
                        "MainActivity"
                    )
                )
            }
        })

        mainConnectViewModel.locationTag.observe(this, Observer {
        })


    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        ActivitiesManager.INSTANCE.finishActivityExcept(localClassName)
    }

    /**
     * sticky = true means a LoginEvent posted before this subscriber registered is still delivered
     * on registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun receiveLoginCode(event: LoginEvent) {
        logger.info("登录事件:${event.result}")
        if (event.result) {
            // A successful login switches back to the main tab.
            mMainViewModel.indexData.value = MainPageIndexConst.MAIN_FRAGMENT_INDEX
            //更新服务的范围
            mainConnectViewModel.hasLocation = false
            mainConnectViewModel.startLocation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginOut(event: LoginOutEvent) {
        // The lambda runs as doLoginOut's callback: it routes to the login screen by its ARouter
        // path and then finishes this activity.
        LoginManager.doLoginOut({
            ARouter.getInstance()
                .build("/app/activity/LoginActivity")
                .navigation(this)
            finish()
        })
    }

    private fun checkPermissions() {

        PermissionUtils.requestPermissions(
            this,
            *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            // Granted opens the gallery; a denial that can still show a rationale gets a short
            // toast; anything else is treated as permanent denial and points the user to system
            // settings.
            when {
                it.granted -> {
                    logger.info("获取权限成功")
                    goToPictureSelectPager()
                }
                it.shouldShowRequestPermissionRationale -> ToastUtils.show("权限无法获取")
                else -> {
                    logger.info("获取权限被永久拒绝")
                    ToastUtils.show("无法获取到相机/存储权限，请手动到设置中开启")
                }
            }
        }
    }

    private fun goToPictureSelectPager() {
        // Single image selection with a 3:4 crop; the picked file comes back to onActivityResult
        // under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_me_style_single)// 主题样式设置 具体参考 values/styles
            .minSelectNum(1)// 最小选择数量
            .imageSpanCount(4)// 每行显示个数
            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
            .previewImage(false)// 是否可预览图片
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
            .enableCrop(true) // 是否打开裁切
            .compress(true)// 是否压缩
            .synOrAsy(true)//同步true或异步false 压缩 默认同步
            .glideOverride(120, 120)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
            .isGif(false)// 是否显示gif图片
            .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .withAspectRatio(3, 4)// 裁剪比例
            .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
            .isDragFrame(false)// 是否可拖动裁剪框(固定)
            .scaleEnabled(true)// 裁剪是否可放大缩小图片
            .forResult(PictureConfig.CHOOSE_REQUEST) //结果回调onActivityResult code

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            PictureConfig.CHOOSE_REQUEST -> {
                // Any exception while reading the picker result is caught and logged, so a bad or
                // null result does not crash the activity.
                try {
                    logger.info("收到图片")
                    val result = PictureSelector.obtainMultipleResult(data)
                    result.forEach {
                        Log.i("图片-----》", it.path)
                    }

                    if (result.size > 0) {
                        //选取第一个
                        val lastMedia = result[0]

                        //看看有没有压缩图
                        val picturePath = if (lastMedia.isCut && !lastMedia.isCompressed) {
                            lastMedia.cutPath
                        } else if (!lastMedia.isCompressed) {
                            lastMedia.path
                        } else if (lastMedia.isCompressed || (lastMedia.isCut && lastMedia.isCompressed)) {
                            lastMedia.compressPath
                        } else {
                            lastMedia.path
                        }
                        logger.info("收到图片:$picturePath")
                        if (!mLoadingDialog.isShowing) mLoadingDialog.showDialog()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    logger.info("图片返回出错了")
                }

            }

        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        // Every touch sets the LiveData to true before normal dispatch, so observers see each user
        // interaction. dispatchTouchEvent runs on the main thread, which setting .value requires.
        mainConnectViewModel.dispatchTouchEvent.value = true
        return super.dispatchTouchEvent(ev)
    }

    override fun isRegisterEventBus() = true
}
