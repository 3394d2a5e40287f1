/*
 * Shows a dialog anchored to the bottom edge with three time-range options (24 hours, 3 days, 7
 * days), a cancel button and a close icon. Each option and cancel calls the matching method on the
 * optional callback and then dismisses the dialog. The close icon only dismisses and does not
 * notify the callback.
 */
package com.jalvitra.shimi.ui.dialog

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.base.BaseDialogFragment
import com.jalvitra.shimi.comn.suger.onClickNew

/**
 * 选择全网-时间滞距弹窗
 */
class SelectAllTimeDialogFragment : BaseDialogFragment() {

    /**
     * Assign before the dialog is shown; while it is null, every button only dismisses the dialog.
     */
    var callback: Callback? = null

    override fun initViews() {
        // 关闭按钮
        requireView().findViewById<ImageView>(R.id.iv_close).onClickNew { dismiss() }
        requireView().findViewById<TextView>(R.id.tv_time_24_hour).onClickNew {
            callback?.perform24hours()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_time_3_day).onClickNew {
            callback?.perform3days()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_time_7_day).onClickNew {
            callback?.perform7days()
            dismiss()
        }

        // 取消按钮
        requireView().findViewById<TextView>(R.id.tv_cancel).onClickNew {
            callback?.performCancel()
            dismiss()
        }
    }

    override fun getLayoutId() = R.layout.dialog_select_all_time

    /**
     * Pins the dialog to the bottom of the screen and lets its height follow the layout content.
     */
    override fun configDialog() {
        setDialogSize(Gravity.BOTTOM, height = ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    interface Callback {

        fun perform24hours()

        fun perform3days()

        fun perform7days()

        fun performCancel()
    }
}
