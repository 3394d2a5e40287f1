/*
 * Shows the teenager-mode screen in one of two looks, chosen by the "isOpen" argument, and turns
 * its two clicks into commands on the view model it shares with the host activity. In the open
 * look, the title, button text and button style change and the back icon is hidden. The button
 * then posts "GoToPasswordThree" to ask for the password, instead of "GoToPassword" to start
 * setting one. The back icon posts "Finish".
 */
package com.jalvitra.shimi.ui.teenager

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.BaseFragment
import com.jalvitra.shimi.comn.suger.inVisible
import com.jalvitra.shimi.comn.suger.onClickNew
import com.jalvitra.shimi.comn.suger.setBoldPercent
import com.jalvitra.shimi.comn.utils.StatusBarUtil

class TeenagerFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.frag_teenager
    }

    /**
     * activityViewModels returns the instance the activity observes, so values set here reach its
     * switchState observer.
     */
    private val mMainViewModel: TeenagerViewModel by activityViewModels<TeenagerViewModel>()

    /**
     * Copied from the arguments in initViews and read later by the button's click handler.
     */
    private var isOpen: Boolean = false

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        rootView.findViewById<ImageView>(R.id.iv_back).apply {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtil.getStatusBarHeight(activity)
        }

        rootView.findViewById<TextView>(R.id.tv_title).setBoldPercent()

        // A missing bundle or key reads as false and gives the closed look. For example,
        // newInstance(true) stores true, which gives the open look.
        isOpen = arguments?.getBoolean("isOpen", false) == true
        if (isOpen) {
            rootView.findViewById<TextView>(R.id.tv_title).text = "青少年模式已开启"
            rootView.findViewById<TextView>(R.id.btn).text = "关闭青少年模式"
            rootView.findViewById<TextView>(R.id.btn).setBackgroundResource(R.drawable.bg_shape_teenager_02)
            rootView.findViewById<TextView>(R.id.btn).setTextColor(ContextCompat.getColor(requireContext(), R.color.app_main))
            rootView.findViewById<ImageView>(R.id.iv_back).inVisible()
        }

        rootView.findViewById<ImageView>(R.id.iv_back).onClickNew {
            mMainViewModel.switchState.value = "Finish"
        }

        rootView.findViewById<TextView>(R.id.btn).onClickNew {
            if (isOpen) {
                mMainViewModel.switchState.value = "GoToPasswordThree"
            } else {
                mMainViewModel.switchState.value = "GoToPassword"
            }
        }
    }

    companion object {
        /**
         * The flag travels in the arguments bundle, so it is still there when the fragment is
         * recreated.
         */
        fun newInstance(isOpen: Boolean): TeenagerFragment {
            val fragment = TeenagerFragment()
            val args = Bundle()
            args.putBoolean("isOpen", isOpen)
            fragment.arguments = args
            return fragment
        }
    }

}
