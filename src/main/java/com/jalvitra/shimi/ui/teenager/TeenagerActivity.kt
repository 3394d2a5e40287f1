/*
 * Runs a teenager-mode flow in one container, swapping screens in response to string commands that
 * its fragments post to the shared view model's switchState. The first screen is a
 * TeenagerFragment that is shown as open when a non-empty password is stored under the
 * "TeenagerPw" preference key. Password screens are pushed with back stack entries, each in one of
 * three modes. "Back" pops one entry, "Finish" closes the activity, and any other string is
 * ignored.
 */
package com.jalvitra.shimi.ui.teenager

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.BaseVMActivity
import com.jalvitra.shimi.comn.basic.NetState
import com.jalvitra.shimi.comn.utils.SPUtils
import com.jalvitra.shimi.comn.utils.StatusBarUtil

@Route(path = "/app/activity/TeenagerActivity")
class TeenagerActivity : BaseVMActivity<TeenagerViewModel>() {

    override fun getLayoutId(): Int = R.layout.act_teenager

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparent(this)
        // The fragment is built on every call, but it is only used when there is no saved state.
        val fragment = TeenagerFragment.newInstance(SPUtils.getString("TeenagerPw", "").isNotEmpty())
        // This is added without a back stack entry, so popping every entry returns to this screen,
        // and a further back press finishes the activity. A recreated activity keeps its restored
        // fragments.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_container, fragment).commit()
        }

        mViewModel.switchState.observe(this) { state ->
            state ?: return@observe
            when (state) {
                "GoToPassword" -> {
                    // "setPw", "confirmPw" and "enterPw" are the mode strings that the three
                    // password commands pass to TeenagerPasswordFragment.
                    val fragment = TeenagerPasswordFragment.newInstance("setPw")
                    supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment)
                        .addToBackStack(null).commit()
                }

                "GoToPasswordTwo" -> {
                    val fragment = TeenagerPasswordFragment.newInstance("confirmPw")
                    supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment)
                        .addToBackStack(null).commit()
                }

                "GoToPasswordThree" -> {
                    val fragment = TeenagerPasswordFragment.newInstance("enterPw")
                    supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment)
                        .addToBackStack(null).commit()
                }

                "Back" -> {
                    // If no entry is on the back stack, this pops nothing and the current screen
                    // stays.
                    supportFragmentManager.popBackStack()
                }

                "GoToTeenager" -> {
                    // This is pushed on top of the earlier password screens, which stay beneath it
                    // on the back stack.
                    val fragment = TeenagerFragment.newInstance(true)
                    supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment)
                        .addToBackStack(null).commit()
                }

                "Finish" -> finish()
            }
        }
    }

    // Back is blocked on the mode screen while a teenager password is set
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_container)
        // The preference is read at press time, so a password saved during the flow applies at
        // once. For example, with a password set and the mode screen showing, the press is
        // ignored, while on a password screen the default handling pops the entry.
        if (!(currentFragment is TeenagerFragment && SPUtils.getString("TeenagerPw", "").isNotEmpty())) {
            super.onBackPressed()
        }
    }

    /**
     * Load-state updates have no effect on this screen.
     */
    override fun showLoadState(state: NetState) {

    }

}
