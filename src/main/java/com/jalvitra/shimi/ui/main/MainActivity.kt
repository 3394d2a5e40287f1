/*
 * Hosts a two-tab main screen in which a home player fragment and a mine fragment share
 * R.id.container and are switched by hide/show transactions. A tab request comes from an intent
 * extra, a saved index or a stored default. It goes through filterIndexData into
 * mMainViewModel.indexData, whose observer clicks the matching tab view, and the click handler
 * runs showFragmentNew. Back presses first return to the home tab, then may be consumed by the
 * view model, and otherwise need a second press within two seconds to exit. A gray-mode flag from
 * home info renders both tab views without colour.
 */
package com.jalvitra.shimi.ui.main

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.aliyunlistplayer.HomePlayFragment
import com.jalvitra.shimi.comn.constant.IntentParamKey
import com.jalvitra.shimi.comn.constant.MainPageIndexConst
import com.jalvitra.shimi.comn.helper.StorageHelper
import com.jalvitra.shimi.comn.manager.ActivitiesManager
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.utils.ToastUtils
import com.jalvitra.shimi.ui.main.base.BaseAppMainActivity
import com.jalvitra.shimi.ui.welcome.PersonalInformationProtectionFragment

@Route(path = "/app/activity/MAIN_ACTIVITY")
class MainActivity: BaseAppMainActivity(){
    /**
     * Set only when a back press shows the exit toast, so the first press never falls inside the
     * two-second window.
     */
    private var firstTime = 0L //首次返回按钮点击时间
    /**
     * When true, requests for the home tab are ignored and back presses no longer jump to home
     * first.
     */
    private var hideHome = false   //是否隐藏首页
    /**
     * Lazy so that findViewById runs only after the layout exists; used only to mark which tab
     * view is selected.
     */
    private val tabViewMap by lazy {
        hashMapOf(
            MainPageIndexConst.MAIN_FRAGMENT_INDEX to findViewById<FrameLayout>(R.id.view_home),
            MainPageIndexConst.MINE_FRAGMENT_INDEX to findViewById<FrameLayout>(R.id.view_mine),
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        registerMessage()
        initViewModel()
        initBottomTab()

        //判断当前索引
        lifecycleScope.launchWhenResumed {
            // Resolution order: intent extra, then savedIndex, then StorageHelper.defaultHomeTab,
            // then the home tab. For example, no extra, a null savedIndex and a default of -1 end
            // at MAIN_FRAGMENT_INDEX. This block runs after the activity resumes.
            var targetIndex = intent?.getIntExtra(IntentParamKey.TARGET_INDEX.name, -1)
            val targetHomeSubIndex = intent?.getStringExtra(IntentParamKey.TARGET_HOME_SUB_TAB.name)
            if (targetIndex == null || targetIndex == -1) {
                targetIndex = savedIndex
                // Cleared so the saved index is used only once.
                savedIndex = null
            }
            if (targetIndex == null || targetIndex == -1) targetIndex = StorageHelper.defaultHomeTab
            if (targetIndex == -1) targetIndex = MainPageIndexConst.MAIN_FRAGMENT_INDEX
            filterIndexData(targetIndex, targetHomeSubIndex)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * mainActivity的观察数据
     */
    private fun initViewModel() {
        //切换tab
        mMainViewModel.indexData.observe(this) { index ->
            if(index != null) goToTab(index)
        }
        // Any value other than the exact string "True", null included, queues the protection
        // dialog again on each emission.
        mMainViewModel.userProtocolSignFlag.observe(this) { flag ->
            if(flag!="True") addOrderDialog(PersonalInformationProtectionFragment.newInstance("MainActivity"))
        }

        // 置灰
        mainConnectViewModel.homeInfo.observe(this) {
            if(it!=null){
                if(it.showSignPopup){
                }
                // A saturation of 0 turns the hardware layer's paint filter grayscale; only the
                // two tab views get it.
                if (it.grayMode){
                    try {
                        val paint = Paint()
                        val cm = ColorMatrix()
                        cm.setSaturation(0f)
                        paint.colorFilter = ColorMatrixColorFilter(cm)
                        findViewById<FrameLayout>(R.id.view_home).setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                        findViewById<FrameLayout>(R.id.view_mine).setLayerType(View.LAYER_TYPE_HARDWARE, paint)
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 注册event
     */
    private fun registerMessage(){
    }

    /**
     * 设置点击事件
     */
    override fun initEvents(rootView: View) {
        // Taps go straight to showFragmentNew; programmatic switches reach the same code via
        // performClick in goToTab.
        findViewById<FrameLayout>(R.id.view_home).onClickNew {
            showFragmentNew(MainPageIndexConst.MAIN_FRAGMENT_INDEX)
        }
        findViewById<FrameLayout>(R.id.view_mine).onClickNew {
            showFragmentNew(MainPageIndexConst.MINE_FRAGMENT_INDEX)
        }
    }

    /**
     * 切换到某个主页
     */
    private fun goToTab(index: Int) {
        when (index) {
            // Indices other than the two tabs are ignored.
            MainPageIndexConst.MAIN_FRAGMENT_INDEX -> findViewById<FrameLayout>(R.id.view_home).performClick()
            MainPageIndexConst.MINE_FRAGMENT_INDEX -> findViewById<FrameLayout>(R.id.view_mine).performClick()
        }
    }

    /**
     * tab图标动画
     */
    private fun tabIconAnimation(index: Int) {
        // Exactly one view ends up selected when the index is a key in the map; otherwise none is.
        tabViewMap.forEach {
            it.value.isSelected = (it.key == index)
        }
    }

    /**
     * 显示页面
     */
    private fun showFragmentNew(index: Int): Boolean {
        // Recorded before the lookup, so it keeps the index even when false is returned.
        currentIndex = index
        val oldFragment = getCurrentFragment()
        val newFragment = getFragmentByIndex(index)
        // 拿不到要显示的Fragment
        if (newFragment == null) {
            return false
        }
        //判断当前fragment 与需要显示的 是否同一个
        if (oldFragment != newFragment) {
            //设置底部图标状态
            tabIconAnimation(index)
        } else {
            // A fragment that is the same and already visible needs no transaction. If it is the
            // same but hidden, the code goes on to show it.
            if (oldFragment?.isVisible == true) return true
        }
        //开启事务,之后 记住commit
        val transaction = supportFragmentManager.beginTransaction()
        //隐藏上一个
        oldFragment?.let {
            transaction.hide(it)
        }
        // Each fragment is added once, tagged with its class name; after that it is only hidden or
        // shown, so its views and state persist.
        if (!newFragment.isAdded) {
            //赋予id
            transaction.add(R.id.container, newFragment, newFragment::class.java.name)
        }
        // Allows the commit even after state has been saved. Running the pending transactions at
        // once makes isVisible current for getCurrentFragment and exit.
        transaction.show(newFragment).commitAllowingStateLoss()
        //同步执行
        supportFragmentManager.executePendingTransactions()
        return true
    }


    //homeFragment
    private val mHomeFragment: HomePlayFragment by lazy {
        // Created on first access. getCurrentFragment reads isVisible, which can create both
        // instances before either is shown.
        HomePlayFragment.newInstance()
    }

    //mineFragment
    private val mMineFragment: MineFragment by lazy {
        MineFragment.newInstance()
    }

    /**
     * 通过下标获取出当前显示的tab的fragment
     */
    private fun getFragmentByIndex(index: Int): Fragment? {
        return when (index) {
            MainPageIndexConst.MAIN_FRAGMENT_INDEX -> mHomeFragment
            MainPageIndexConst.MINE_FRAGMENT_INDEX -> mMineFragment
            else -> null
        }
    }

    /**
     * 通过显示状态下的fragment
     */
    private fun getCurrentFragment(): Fragment? {
        // Home is checked first, so it wins if both report visible.
        if (mHomeFragment.isVisible){
            return mHomeFragment
        }
        if (mMineFragment.isVisible){
            return mMineFragment
        }
        return null
    }

    /**
     * super is not called, so exit alone decides what back does.
     */
    override fun onBackPressed() {
        exit()
    }

    /**
     * 退出app
     */
    private fun exit(){
        // From the mine tab, a back press only switches to home, through the same observer path as
        // any tab request.
        if(!hideHome && !mHomeFragment.isVisible){
            mMainViewModel.indexData.value = MainPageIndexConst.MAIN_FRAGMENT_INDEX
            return
        }
        val locationBean = mainConnectViewModel.locationTag.value
        // A true result consumes the back press before the exit timer is checked.
        if (mMainViewModel.quitAndStay(locationBean)) return
        //判断退出应用
        val currentTime = System.currentTimeMillis()
        // Example: a press at t shows the toast and sets firstTime to t. A press at t+1500
        // finishes the app, while a press at t+2500 shows the toast again and restarts the window.
        if (currentTime - firstTime < 2000) {
            finish()
            ActivitiesManager.INSTANCE.finishApp()
        } else {
            ToastUtils.show("再按一次退出程序")
            firstTime = currentTime
        }
    }

    /**
     * 过滤并执行目标索引数据
     */
    private fun filterIndexData(index: Int, targetHomeSubIndex:String? = null) {
        // With hideHome set, a home request leaves indexData untouched.
        if(hideHome && index == MainPageIndexConst.MAIN_FRAGMENT_INDEX) return
        mMainViewModel.indexData.value = index
        if(index == MainPageIndexConst.MAIN_FRAGMENT_INDEX && !targetHomeSubIndex.isNullOrEmpty()) {
            findViewById<FrameLayout>(R.id.container).post {
            }
        }
    }

    /**
     * 重新打开时处理目标索引
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Unlike initViews, there is no fallback to a saved or default index, so a missing extra
        // keeps the current tab.
        val targetIndex = intent?.getIntExtra(IntentParamKey.TARGET_INDEX.name, -1)
        val targetHomeSubIndex = intent?.getStringExtra(IntentParamKey.TARGET_HOME_SUB_TAB.name)
        if (targetIndex == null || targetIndex == -1) return
        filterIndexData(targetIndex, targetHomeSubIndex)
    }
    private fun initBottomTab(){

    }

}
