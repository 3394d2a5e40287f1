/*
 * Shows a title and content strip at the top of the screen that closes itself after a delay. The
 * strings come from newInstance, and if both are missing the dialog dismisses at once. The window
 * is made non-focusable and undimmed, so the screen underneath stays visible and keeps keyboard
 * focus.
 */
package com.jalvitra.shimi.comn.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.jalvitra.shimi.comn.R
import com.jalvitra.shimi.comn.base.BaseDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TopTipsDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(title: String, content: String) = TopTipsDialog().apply {
            arguments = Bundle().apply {
                putString("TITLE", title)
                putString("CONTENT", content)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_top_permission_tips

    override fun initViews() {
        val title = arguments?.getString("TITLE")
        val content = arguments?.getString("CONTENT")
        // One string alone is enough to show the dialog; a missing one just leaves its TextView
        // empty.
        if (title == null && content == null) {
            dismiss()
            return
        }
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        requireView().findViewById<TextView>(R.id.tv_content).text = content
        // Closes itself after 6 s, also when the app went to the background meanwhile. lifecycleScope
        // cancels this if the fragment is destroyed first.
        lifecycleScope.launch {
            delay(6000)
            dismissAllowingStateLoss()
        }
    }

    override fun configDialog() {
        setDialogSize(Gravity.TOP)
        dialog?.window?.let {
            //背景变暗 false
            it.attributes.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }


}
