package com.jalvitra.shimi.comn.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import com.jalvitra.shimi.comn.manager.OrderDialogManager
import org.greenrobot.eventbus.EventBus

/**
 * A dialog whose content is getLayoutId(). initViews runs once the view exists (reCoverView
 * instead when the fragment comes back from saved state), configDialog when the window is
 * there. order() ranks dialogs queued with BaseActivity.addOrderDialog: higher shows first.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    abstract fun configDialog()

    open fun order(): Int = 0

    open fun isRegisterEventBus(): Boolean = false

    open fun reCoverView() {}

    open fun needEnterAnimation(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (getLayoutId() == 0) null else inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (savedInstanceState == null) initViews() else reCoverView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (needEnterAnimation()) it.setWindowAnimations(android.R.style.Animation_Dialog)
        }
        configDialog()
    }

    /**
     * Places the window at gravity. The width is the screen's less widthMarginDp on each side (a
     * negative widthMarginDp takes margin instead); height is a pixel size or a LayoutParams
     * constant.
     */
    fun setDialogSize(
        gravity: Int,
        widthMarginDp: Int = 0,
        height: Int = WindowManager.LayoutParams.WRAP_CONTENT,
        margin: Int = 0
    ) {
        val window = dialog?.window ?: return
        val metrics = resources.displayMetrics
        val side = if (widthMarginDp >= 0) widthMarginDp else margin
        window.setGravity(gravity)
        window.setLayout(metrics.widthPixels - (2 * side * metrics.density).toInt(), height)
    }

    fun show(activity: FragmentActivity, tag: String) {
        show(activity.supportFragmentManager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        OrderDialogManager.onDismiss(this)
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
