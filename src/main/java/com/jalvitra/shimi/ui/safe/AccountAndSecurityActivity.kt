/*
 * Shows the bound phone, WeChat and AliPay state from the view model's securityInfo LiveData,
 * switching a StatePageView between loading, success and error. The observer is registered before
 * the first queryInfo call, so the first result reaches it. The error page's retry button calls
 * queryInfo again, and that result goes through the same observer.
 */
package com.jalvitra.shimi.ui.safe

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.BaseActivity
import com.jalvitra.shimi.comn.basic.NetStateType
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.widgets.HeaderPageView
import com.jalvitra.shimi.comn.widgets.statepage.StatePageView

/** What the user's account has bound (phone, WeChat, AliPay), loaded from the backend. */
class AccountAndSecurityActivity : BaseActivity() {

    private val viewModel by viewModels<AccountAndSecurityViewModel>()

    override fun getLayoutId(): Int = R.layout.act_account_security

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        findViewById<HeaderPageView>(R.id.header_view).textTitle.text = "账号与安全"
        val statePage = findViewById<StatePageView>(R.id.state_pager_view)
        viewModel.securityInfo.observe(this) {
            when (it.state) {
                NetStateType.SUCCESS -> {
                    statePage.showSuccess()
                    val info = it.requireT()
                    // An empty mobile shows "未绑定" instead of a blank line; each of the two bind
                    // flags maps true to "已绑定" and false to "未绑定".
                    findViewById<TextView>(R.id.tv_mobile).text = info.mobile.ifEmpty { "未绑定" }
                    findViewById<TextView>(R.id.tv_wechat).text = if (info.weiXinBind) "已绑定" else "未绑定"
                    findViewById<TextView>(R.id.tv_alipay).text = if (info.aliPayBind) "已绑定" else "未绑定"
                }
                // Any state other than SUCCESS and LOADING falls to the error page, whose button
                // starts queryInfo again.
                NetStateType.LOADING -> statePage.showLoading()
                else -> statePage.showError(showBtn = true, btnClick = { viewModel.queryInfo() })
            }
        }
        // The loading page is shown at once, before the view model reports any state.
        statePage.showLoading()
        viewModel.queryInfo()
    }

    override fun initEvents(rootView: View) {
        findViewById<HeaderPageView>(R.id.header_view).imageViewBack.onClickNew { finish() }
    }
}
