/*
 * Shows the signed-in user's profile header (avatar, coloured nickname and ID) from
 * MineViewModel.userInfo, with pull-to-refresh and a state pager for the loading and error states.
 * Data is loaded by queryInfo: lazily on first display, with QueryType.REFRESH on pull, on resume
 * after a header tap, and on several EventBus events. A separate observer on checkAuthorResult
 * turns certain business error codes into navigation to the real-name or account-security screens.
 * The balance is queried again each time the fragment is shown again.
 */
package com.jalvitra.shimi.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.BaseVMFragment
import com.jalvitra.shimi.comn.basic.NetState
import com.jalvitra.shimi.comn.basic.NetStateType
import com.jalvitra.shimi.comn.basic.QueryType
import com.jalvitra.shimi.comn.bean.events.LoginEvent
import com.jalvitra.shimi.comn.bean.events.PayResultEvent
import com.jalvitra.shimi.comn.bean.events.RHVerifyResult
import com.jalvitra.shimi.comn.bean.events.RPVerifyResult
import com.jalvitra.shimi.comn.bean.events.UserInfoChangeEvent
import com.jalvitra.shimi.comn.bean.UserDetailInfo
import com.jalvitra.shimi.comn.constant.ErrorCodes
import com.jalvitra.shimi.comn.constant.PayResult
import com.jalvitra.shimi.comn.helper.MixedHelper
import com.jalvitra.shimi.comn.suger.hide
import com.jalvitra.shimi.comn.suger.loadImage
import com.jalvitra.shimi.comn.suger.logger
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.suger.show
import com.jalvitra.shimi.comn.ui.web.WebActivity
import com.jalvitra.shimi.comn.utils.ForceUtils
import com.jalvitra.shimi.comn.utils.GlobalUtils
import com.jalvitra.shimi.comn.utils.ToastUtils
import com.jalvitra.shimi.ui.safe.AccountAndSecurityActivity
import com.jalvitra.shimi.ui.setting.SettingActivity
import com.jalvitra.shimi.ui.teenager.TeenagerActivity
import kotlinx.android.synthetic.main.fragment_mine.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.textColor

class MineFragment : BaseVMFragment<MineViewModel>() {
    private val mMainViewModel by activityViewModels<MainViewModel>()

    /**
     * Set by a header tap and read in onResume, so the profile is refetched once when the user
     * comes back to this screen.
     */
    private var mNeedRefresh = false

    override fun getLayoutId(): Int = R.layout.fragment_mine

    companion object {
        fun newInstance() = MineFragment()
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        MixedHelper.setSwipeRefreshStyle(refreshView)
        initViewModel()
    }

    private fun initViewModel() {
        // Refreshing is stopped on every emission, success or not, so the spinner cannot stay
        // stuck after a failed pull; only a successful result repopulates the views.
        mViewModel.userInfo.observe(this) {
            refreshView.isRefreshing = false
            if (it.isSuccess) {
                loadData(it.requireT())
            }
        }
        // Only failures in the ERROR state are handled here; successes and any other failure state
        // produce no toast or navigation.
        mViewModel.checkAuthorResult.observe(this) {
            if (!it.isSuccess) {
                when (it.state) {
                    NetStateType.ERROR -> {
                        // With no error object, the observer returns without showing a toast.
                        val error = it.error ?: return@observe
                        ToastUtils.show(error.busiMessage)
                        when (error.busiCode) {
                            // real-name verification required
                            ErrorCodes.NOT_REAL_NAME -> {
                                ARouter.getInstance()
                                    .build("/realname/activity/RealNameActivity").navigation()
                            }
                            // account security step required
                            ErrorCodes.NOT_BIND_WECHAT -> {
                                val intent = Intent(requireActivity(), AccountAndSecurityActivity::class.java)
                                // The activity is started only if ForceUtils.activityMatch accepts
                                // the intent.
                                if (ForceUtils.activityMatch(intent)) {
                                    startActivity(intent)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * This runs on show/hide transactions rather than on lifecycle resume, so the balance is
     * requeried whenever the tab becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden.not()) {
            //查询余额
            mViewModel.queryBalance()
        }
    }

    private fun loadData(info: UserDetailInfo) {
        headImage.loadImage(info.userBasic.headPic + "!160")
        tvNickName.text = info.userBasic.nickname
        tvNickName.textColor =
                GlobalUtils.formatColor(info.userBasic.nickColor, R.color.black_333)
        // For example, userId 1024 is shown as "ID 1024".
        tv_user_id.text = "ID ${info.userBasic.userId}"
    }

    override fun initEvents(rootView: View) {

        // A pull uses QueryType.REFRESH, while the retry button in showLoadState and lazyLoadData
        // call queryInfo with its default type.
        refreshView.setOnRefreshListener {
            mViewModel.queryInfo(QueryType.REFRESH)
        }

        tv_test.hide()

        // The tap only sets the flag; the refetch happens in onResume.
        clHeadRoot.onClickNew {
            mNeedRefresh = true
        }

        con_setting.onClickNew {
            val value = mViewModel.userInfo.value
            // If user info has not loaded or lacks a basic record, SettingActivity receives anchor
            // level 0.
            val anchorLevel = value?.t?.userBasic?.anchorLevel ?: 0
            SettingActivity.newInstance(requireActivity(), anchorLevel)
        }

        con_teenager.onClickNew {
            activity?.startActivity<TeenagerActivity>()
        }

        //运营定制相关
        con_operation_custom.onClickNew {
            val value = mViewModel.userInfo.value
            val url = value?.t?.operationCustomInfo?.operationCustomUrl
            // With no operation-custom URL in the loaded info, the tap does nothing.
            if (url != null) {
                WebActivity.startWeb(requireActivity(), url)
            }

        }

    }

    /**
     * SUCCESS reveals the refresh container and both error types hide it, while LOADING leaves its
     * visibility as it was and only switches the pager.
     */
    override fun showLoadState(state: NetState) {
        when (state.state) {
            NetStateType.SUCCESS -> {
                state_pager_view.showSuccess()
                refreshView.show()
            }
            NetStateType.LOADING -> {
                state_pager_view.showLoading()
            }
            NetStateType.ERROR, NetStateType.NETWORK_ERROR -> {
                refreshView.hide()
                // The retry button reissues the query with the default type, so the pager cycles
                // through its LOADING state again.
                state_pager_view.showError(showBtn = true, btnClick = {
                    mViewModel.queryInfo()
                })
            }
            else -> {
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if (mNeedRefresh) {
            // The flag is cleared before querying, so each header tap causes at most one refresh.
            mNeedRefresh = false
            mViewModel.queryInfo(QueryType.REFRESH)
        }
    }

    override fun lazyLoadData() {
        mViewModel.queryInfo()
    }

    /**
     * MAIN delivery runs these handlers on the UI thread, so they can call the view model
     * directly. Only a true result triggers a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLoginCode(event: LoginEvent) {
        logger.info("登录事件:${event.result}")
        if (event.result) {
            mViewModel.queryInfo(QueryType.REFRESH)
        }
    }

    /**
     * 认证结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRH(event: RHVerifyResult) {
        logger(this , "收到真人头像认证结果：${event.result}")
        // Only the exact string "success" triggers a refresh; any other result is logged and
        // ignored.
        if (event.result == "success") {
            mViewModel.queryInfo(QueryType.REFRESH)
        }
    }

    /**
     * 实名认证结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRP(event: RPVerifyResult) {
        logger(this , "收到实名认证结果：${event.result}")
        if (event.result == "success") {
            mViewModel.queryInfo(QueryType.REFRESH)
        }
    }

    override fun isRegisterEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePayResult(result: PayResultEvent) {
        logger.info("收到支付结果：${result.payResult} type=${result.payType}")
        // Only PAY_SUCCESS refreshes the profile; other pay results are just logged with their pay
        // type.
        if (result.payResult == PayResult.PAY_SUCCESS) {
            //支付成功 之后查询用户信息
            mViewModel.queryInfo(QueryType.REFRESH)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun informationChange(event: UserInfoChangeEvent) {
        // Any user-info change event refreshes the profile, whatever the event's contents.
        mViewModel.queryInfo(QueryType.REFRESH)
    }
}
