package com.jalvitra.shimi.comn.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jalvitra.shimi.comn.manager.OrderDialogManager
import com.jalvitra.shimi.comn.utils.ULog
import org.greenrobot.eventbus.EventBus

/**
 * Sets the layout from getLayoutId(), then runs initViews and initEvents on the content view.
 * EventBus registration, when asked for, starts after both and ends in onDestroy.
 */
abstract class BaseActivity : AppCompatActivity() {

    val logger get() = ULog.getLogger(javaClass.simpleName)

    abstract fun getLayoutId(): Int

    open fun initViews(rootView: View, savedInstanceState: Bundle?) {}

    open fun initEvents(rootView: View) {}

    /** True when the activity sets up the status bar itself. */
    open fun isNeedStatusSelf(): Boolean = false

    open fun isRegisterEventBus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        val rootView = findViewById<View>(android.R.id.content) ?: window.decorView
        initViews(rootView, savedInstanceState)
        initEvents(rootView)
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /** Queues the dialog so that dialogs of this activity show one at a time, by their order(). */
    fun addOrderDialog(dialog: BaseDialogFragment) {
        OrderDialogManager.add(this, dialog)
    }

    fun jump(cls: Class<out Activity>) {
        startActivity(Intent(this, cls))
    }
}
