/*
 * Runs one step of a teenager-mode password flow, chosen by the "state" argument: set, confirm or
 * enter the password. Steps share a TeenagerViewModel owned by the activity. The set step stores
 * the typed password in its password LiveData and posts "GoToPasswordTwo" to switchState. The
 * confirm step compares against that value and saves it under "TeenagerPw" in SPUtils. The enter
 * step checks the saved value, removes it and finishes the activity. The confirm step only works
 * after the set step has run in the same activity.
 */
package com.jalvitra.shimi.ui.teenager

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.BaseFragment
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.suger.setBoldPercent
import com.jalvitra.shimi.comn.utils.GlobalUtils
import com.jalvitra.shimi.comn.utils.SPUtils
import com.jalvitra.shimi.comn.utils.ScreenUtils
import com.jalvitra.shimi.comn.utils.StatusBarUtil
import com.jalvitra.shimi.comn.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_teenager_password.view.*

class TeenagerPasswordFragment : BaseFragment() {
    companion object {
        /**
         * The step name must be "setPw", "confirmPw" or "enterPw"; any other value matches no
         * branch, leaving default labels and a button that does nothing.
         */
        fun newInstance(state: String) = TeenagerPasswordFragment().apply {
            arguments = Bundle().apply {
                putString("state", state)
            }
        }
    }

    override fun getLayoutId() = R.layout.frag_teenager_password

    // Scoped to the activity, so each step fragment there sees the same password and switchState.
    private val mMainViewModel by activityViewModels<TeenagerViewModel>()

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        // Sets the back button's top margin to the status bar height so it sits below the bar.
        val constraintLayout = requireView().iv_back.layoutParams as ConstraintLayout.LayoutParams
        constraintLayout.topMargin = StatusBarUtil.getStatusBarHeight(activity)

        // Without arguments the fragment acts as the set step.
        val state = arguments?.getString("state") ?: "setPw"
        requireView().tv_title.setBoldPercent()
        when (state) {
            "setPw" -> {
                requireView().tv_title.text = "设置独立密码"
                requireView().tv_sub_title.text = "开启青少年模式需要独立密码"
                requireView().btn.text = "下一步"
            }
            "confirmPw" -> {
                requireView().tv_title.text = "确认密码"
                requireView().tv_sub_title.text = "请再次输入你刚才的密码"
                requireView().btn.text = "确定"
            }
            "enterPw" -> {
                requireView().tv_title.text = "请输入密码"
                requireView().tv_sub_title.text = "输入密码确认关闭青少年模式"
                requireView().btn.text = "确认关闭"
            }
        }

        requireView().iv_back.onClickNew {
            // Back is only signalled; whatever observes switchState decides what to show.
            mMainViewModel.switchState.value = "Back"
        }

        requireView().password_view.requestFocus()
        requireView().password_view.setCursorColor(GlobalUtils.getColor(R.color.app_main))
        ScreenUtils.showSoftInput(requireView().password_view)

        requireView().btn.onClickNew {
            // Ignore clicks until at least 4 digits are entered
            if (requireView().password_view.text.toString().length < 4) {
                return@onClickNew
            }
            when (state) {
                "setPw" -> {
                    mMainViewModel.password.value = requireView().password_view.text.toString()
                    // The first entry is kept only in memory; nothing is persisted until
                    // confirmation matches.
                    mMainViewModel.switchState.value = "GoToPasswordTwo"
                }
                "confirmPw" -> {
                    val pw = requireView().password_view.text.toString()
                    // If the set step never ran, password is null and no input matches.
                    if (pw == mMainViewModel.password.value) {
                        mMainViewModel.switchState.value = "GoToTeenager"
                        SPUtils.commitString("TeenagerPw", pw)
                        ToastUtils.show("青少年模式开启成功")
                    } else {
                        ToastUtils.show("输入密码不一致")
                    }
                }
                "enterPw" -> {
                    // With no saved password, the default is empty, so no input of four or more
                    // digits matches.
                    val pw = SPUtils.getString("TeenagerPw", "")
                    if (requireView().password_view.text.toString() == pw) {
                        // Deleting the key undoes the write made by the confirm step.
                        SPUtils.remove("TeenagerPw")
                        activity?.finish()
                    } else {
                        ToastUtils.show("密码错误")
                    }
                }
            }
        }
    }
}
